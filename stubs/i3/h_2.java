package i3;

/**
 * Stand-in for Play Core's service request. There is no review service to reach, so running it fails
 * the request's task.
 */
public final class h_2 implements Runnable
{
    private final h2.c_2 source;

    public h_2(Object owner,h2.c_2 source,Object next,int kind)
    {
        this.source = source;
    }

    @Override public void run()
    {
        if (!source.a.c)
            source.a.complete(null,new v1.h_2());
    }
}

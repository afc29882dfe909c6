package i3;

/**
 * Stand-in for Play Core's service request. There is no review service to reach, so running it fails
 * the request's task.
 */
public final class h_2 implements Runnable
{
    public final Object owner;
    public final h2.c_2 source;
    public final Object next;
    public final int kind;

    public h_2(Object owner,h2.c_2 source,Object next,int kind)
    {
        this.owner = owner;
        this.source = source;
        this.next = next;
        this.kind = kind;
    }

    @Override public void run()
    {
        if (!source.a.c)
            source.a.complete(null,new v1.h_2());
    }
}

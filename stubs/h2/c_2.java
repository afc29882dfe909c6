package h2;

/**
 * Stand-in for Play Core's task completion source: a is its task.
 */
public final class c_2
{
    public final g_2 a = new g_2();
}

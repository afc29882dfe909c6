package b2;

import h2.g_2;

/**
 * Stand-in for Play Core's task factory: w gives a task failed with the exception.
 */
public final class b_2
{
    public static g_2 w(Exception error)
    {
        g_2 task = new g_2();
        task.complete(null,error);
        return task;
    }
}

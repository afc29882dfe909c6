package h2;

/**
 * Stand-in for Play Core's task-completion listener.
 */
public interface b_2
{
    void a(g_2 task);
}

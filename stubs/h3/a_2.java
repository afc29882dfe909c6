package h3;

/**
 * Stand-in for Play Core's review info.
 */
public abstract class a_2
{
}

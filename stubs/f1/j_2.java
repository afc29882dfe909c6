package f1;

/**
 * Stand-in for Play Billing's offer details: a is the offer token.
 */
public final class j_2
{
    public final String a;

    public j_2(String offerToken)
    {
        this.a = offerToken;
    }
}

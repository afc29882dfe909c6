package f1;

import java.util.List;

/**
 * Stand-in for Play Billing's purchases-updated listener.
 */
public interface l_2
{
    void y(f_2 billingResult,List purchases);
}

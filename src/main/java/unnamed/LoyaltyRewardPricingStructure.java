/*
 * PointsCost 150 with PriceInCents 200 reads as 150 points plus 2.00.
 */
package unnamed;

/**
 * What a loyalty reward costs: points, plus an amount of money when it is not free.
 */
public class LoyaltyRewardPricingStructure {
    public long PointsCost;
    public long PriceInCents;
}

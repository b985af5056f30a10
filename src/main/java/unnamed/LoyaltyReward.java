/*
 * Name is the reward's title; its points and money cost sit in PricingStructure.
 */
package unnamed;

/**
 * A reward that a loyalty member can redeem.
 */
public class LoyaltyReward {
    public String Name;
    public LoyaltyRewardPricingStructure PricingStructure;
}

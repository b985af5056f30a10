/*
 * Turns a reward's pricing into display text. It uses the points-and-price string when
 * PriceInCents is above zero and the points-only string otherwise.
 */
package nz.co.garlerex.android.movie.abc.formatting;

import android.content.Context;

import java.text.NumberFormat;

import nz.co.garlerex.android.movie.abc.R;

import unnamed.LoyaltyRewardPricingStructure;

/**
 * Shows what a reward costs: its points, and its price when it has one.
 */
public class PricingStructureFormatter {

    public String format(Context context, CurrencyDisplayFormatting currencyDisplayFormatting, LoyaltyRewardPricingStructure pricingStructure) {
        // Uses the default locale's integer format with grouping, so 2500 points shows as 2,500 in
        // English.
        String points = NumberFormat.getIntegerInstance().format(pricingStructure.PointsCost);
        if (pricingStructure.PriceInCents > 0) {
            return context.getString(R.string.loyalty_reward_points_and_price, points,
                    currencyDisplayFormatting.formatCurrency(null, pricingStructure.PriceInCents));
        }
        return context.getString(R.string.loyalty_reward_points, points);
    }
}

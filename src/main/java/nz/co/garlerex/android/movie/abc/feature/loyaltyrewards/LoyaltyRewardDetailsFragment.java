/*
 * Reads the reward that the shared LoyaltyRewardsController holds and shows its name and its
 * pricing, formatted by PricingStructureFormatter with the app's currency formatting. The
 * controller is a singleton, so the list screen must select a reward before this fragment's view
 * is created.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.formatting.PricingStructureFormatter;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment;

import unnamed.LoyaltyReward;

/**
 * Shows the reward that LoyaltyRewardsController last selected.
 */
public class LoyaltyRewardDetailsFragment extends VistaContentFragment {

    public static final String TAG = "LoyaltyRewardDetailsFragment";

    /**
     * Nothing in this class injects these fields, so they depend on injection having happened
     * before onCreateView.
     */
    @Inject
    LoyaltyRewardsController mController;

    @Inject
    PricingStructureFormatter mPricingStructureFormatter;

    @Inject
    CurrencyDisplayFormatting mCurrencyDisplayFormatting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loyalty_reward_details, container, false);
        // Read when the view is built, so a selection made later is not shown until the view is
        // recreated.
        LoyaltyReward reward = mController.getSelectedReward();
        ((TextView) view.findViewById(R.id.reward_details_name)).setText(reward.Name);
        ((TextView) view.findViewById(R.id.reward_details_points)).setText(
                mPricingStructureFormatter.format(getContext(), mCurrencyDisplayFormatting, reward.PricingStructure));
        return view;
    }
}

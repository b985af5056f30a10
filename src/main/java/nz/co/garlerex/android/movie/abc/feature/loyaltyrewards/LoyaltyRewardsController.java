/*
 * Supplies the member's loyalty rewards to the list screen and keeps the reward last chosen there.
 * getSelectedReward returns null until showRewardDetails has been called at least once.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;

import com.google.inject.Inject;
import unnamed.LoyaltyReward;

public class LoyaltyRewardsController {

    private final NavigationController navigationController;
    private final LoyaltyService mLoyaltyService;
    private LoyaltyReward mSelectedReward;

    @Inject
    public LoyaltyRewardsController(NavigationController navigationController,
                                    LoyaltyService loyaltyService){
        this.navigationController = navigationController;
        this.mLoyaltyService = loyaltyService;
    }

    public List<LoyaltyReward> getLoyaltyRewards() {
        // When no member items are loaded, this returns an empty list rather than null, so callers
        // can show their empty state.
        if (mLoyaltyService.getLoyaltyMemberItems() == null) {
            return Collections.emptyList();
        }

        return mLoyaltyService.getLoyaltyMemberItems().getLoyaltyRewards();
    }

    public void showRewardDetails(LoyaltyReward reward) {
        // Stored before the push so that the pushed screen can read it through getSelectedReward.
        mSelectedReward = reward;
        navigationController.pushFragment(new LoyaltyRewardDetailsFragment(), LoyaltyRewardDetailsFragment.TAG);
    }

    public LoyaltyReward getSelectedReward() {
        return mSelectedReward;
    }
}

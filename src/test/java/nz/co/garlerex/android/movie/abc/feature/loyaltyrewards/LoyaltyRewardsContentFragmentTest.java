/*
 * Pushes the rewards fragment over a running wizard and reads it by text, once with a member
 * signed in and once signed out. push goes through NavigationController and idles the main looper
 * so the fragment transaction runs. It then lays the window out so the ListView creates its rows.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static nz.co.garlerex.android.movie.abc.WizardScreen.texts;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.StubServerRule;
import nz.co.garlerex.android.movie.abc.WizardScreen;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rewards screen, pushed over the running app through NavigationController. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyRewardsContentFragmentTest {

    @Rule public final StubServerRule server = new StubServerRule();

    @Test public void listsTheSignedInMembersRewardsAndShowsTheTappedOne() {
        WizardScreen screen = new WizardScreen();
        // The reward list checked below belongs to the signed-in member.
        screen.signIn(new Intent(screen.activity, LoyaltyLoginActivity.class), "ana@example.com", "secret");
        View rewards = push(screen);

        assertEquals("Rewards", ((Toolbar) rewards.findViewById(R.id.toolbar)).getTitle().toString());
        ListView list = rewards.findViewById(android.R.id.list);
        // Each reward gives two texts, its name then its cost; money is added to points when the
        // reward is not free.
        assertEquals(List.of("Free Member Ticket", "500 points", "Popcorn Upgrade", "150 points + $2.00"), texts(list));

        // Position 1 is the second reward, Popcorn Upgrade.
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The details fragment is found by its TAG once the click's transaction has run.
        View details = screen.activity.getSupportFragmentManager().findFragmentByTag(LoyaltyRewardDetailsFragment.TAG).getView();
        assertEquals(List.of("Popcorn Upgrade", "150 points + $2.00"), texts(details));
    }

    @Test public void showsTheNoRewardViewWhenSignedOut() {
        View rewards = push(new WizardScreen());
        assertTrue(rewards.findViewById(R.id.no_reward_item).getVisibility() == View.VISIBLE);
        // When signed out, the list is empty and the no-reward view is shown in its place.
        assertEquals(0, ((ListView) rewards.findViewById(android.R.id.list)).getCount());
    }

    private static View push(WizardScreen screen) {
        Injection.getInjector().getInstance(NavigationController.class)
                .pushFragment(new LoyaltyRewardsContentFragment(), LoyaltyRewardsContentFragment.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        // ListView creates child views only during layout, and texts reads those children, so the
        // window is laid out first.
        screen.list();
        return screen.activity.getSupportFragmentManager().findFragmentByTag(LoyaltyRewardsContentFragment.TAG).getView();
    }
}

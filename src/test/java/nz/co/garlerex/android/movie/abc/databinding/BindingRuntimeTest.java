package nz.co.garlerex.android.movie.abc.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyAddSavedCardViewBinding;

@RunWith(RobolectricTestRunner.class)
public class BindingRuntimeTest {

  static class Sheet implements IThirdPartyAddSavedCardViewBinding {
    final ObservableField<String> cardNumber = new ObservableField<>("");
    final ObservableField<Boolean> validated = new ObservableField<>(false);
    int submits;
    int cancels;

    @Override public ObservableField<String> getCardNumberToAdd() { return cardNumber; }
    @Override public String getCardType() { return "Member"; }
    @Override public ObservableField<Boolean> getHasBeenValidated() { return validated; }
    @Override public boolean getCanRememberCard() { return true; }
    @Override public void submit() { submits++; }
    @Override public void cancel() { cancels++; }
  }

  @Test public void addCardSheetTextIsTwoWayAndTheButtonFollowsTheValidationState() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    Sheet sheet = new Sheet();
    ThirdPartyAddSavedCardBinding binding =
        DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.third_party_add_saved_card, null, false);
    binding.setViewBinding(sheet);
    activity.setContentView(binding.getRoot());
    shadowOf(Looper.getMainLooper()).idle();
    Button add = (Button) ((ViewGroup) binding.fragmentComponentLoyaltyLoginButtonSpinner.getParent()).getChildAt(0);
    assertEquals(activity.getString(R.string.third_party_add_card), add.getText().toString());
    assertFalse(add.isEnabled());

    binding.thirdPartyEntryMemberCard.setText("4000");
    assertEquals("4000", sheet.cardNumber.get());
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(add.isEnabled());
    add.performClick();
    binding.imageViewClose.performClick();
    assertEquals(1, sheet.submits);
    assertEquals(1, sheet.cancels);

    sheet.validated.set(null);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, binding.fragmentComponentLoyaltyLoginButtonSpinner.getVisibility());
    assertEquals(activity.getString(R.string.third_party_checking_card), add.getText().toString());
    assertFalse(add.isEnabled());
    assertFalse(binding.thirdPartyEntryMemberCard.isEnabled());
  }

  @Test public void attachedInflationBindsTheAddedChildAndIncludesGetTheirBindings() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    LinearLayout host = new LinearLayout(activity);
    ThirdPartyTicketBinding tickets = ThirdPartyTicketBinding.inflate(LayoutInflater.from(activity), host, true);
    assertSame(host.getChildAt(0), tickets.getRoot());
    assertSame(tickets, DataBindingUtil.getBinding(host.getChildAt(0)));

    FragmentWizardTicketSelectBinding screen =
        DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_wizard_ticket_select, null, false);
    assertSame(screen.badge, DataBindingUtil.getBinding(screen.badge.getRoot()));
    assertSame(screen.badge.getRoot(), screen.badge.timer.getParent());
  }
}

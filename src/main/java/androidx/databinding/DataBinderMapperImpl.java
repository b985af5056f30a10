/*
 * Connects layout resource ids to the binding classes that wire up their views, and turns a root
 * view tag back into a layout id. getDataBinder first checks that the root view carries the tag
 * derived from the layout's resource name, then picks a binding by id. getLayoutId works the other
 * way: it strips the tag's prefix and suffix and resolves the rest through the running
 * application's resources. getLayoutId therefore needs the application's onCreate to have run,
 * since it reads the static current instance.
 */
package androidx.databinding;

import android.view.View;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.databinding.FragmentLoyaltyRewardsBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentWizardTicketSelectBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.LayoutActionBarBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ListItemThirdPartyTicketRowItemBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ListTicketThirdPartyItemBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.SelectionDetailRowBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.SelectionInfoRowBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.SelectionQuantityStepperRowBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ThirdPartyAddSavedCardBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ThirdPartySavedCardBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ThirdPartySavedCardsBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ThirdPartyTicketBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.TitleHeaderBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.ViewTicketVoucherEntryBindingImpl;

/**
 * The app's binding layouts: a layout "name_like_this", whose root tag is "layout/name_like_this_0",
 * is bound by NameLikeThisBindingImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For fragment_loyalty_rewards the expected tag is "layout/fragment_loyalty_rewards_0".
        // Only the "_0" root form is ever built or checked.
        String tag = "layout/" + view.getResources().getResourceEntryName(layoutId) + "_0";
        // A root from another layout, or one with no tag at all (null never equals the string), is
        // rejected here, before any binding object is made.
        if (!tag.equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for " + tag + " is invalid. Received: " + view.getTag());
        }
        // Every case passes the same component and root view to the binding's public constructor,
        // which walks the view tree itself.
        switch (layoutId) {
            case R.layout.fragment_loyalty_rewards:
                return new FragmentLoyaltyRewardsBindingImpl(component, view);
            case R.layout.fragment_wizard_ticket_select:
                return new FragmentWizardTicketSelectBindingImpl(component, view);
            case R.layout.layout_action_bar:
                return new LayoutActionBarBindingImpl(component, view);
            case R.layout.layout_badge:
                return new LayoutBadgeBindingImpl(component, view);
            case R.layout.list_item_third_party_ticket_row_item:
                return new ListItemThirdPartyTicketRowItemBindingImpl(component, view);
            case R.layout.list_ticket_third_party_item:
                return new ListTicketThirdPartyItemBindingImpl(component, view);
            case R.layout.selection_detail_row:
                return new SelectionDetailRowBindingImpl(component, view);
            case R.layout.selection_info_row:
                return new SelectionInfoRowBindingImpl(component, view);
            case R.layout.selection_quantity_stepper_row:
                return new SelectionQuantityStepperRowBindingImpl(component, view);
            case R.layout.third_party_add_saved_card:
                return new ThirdPartyAddSavedCardBindingImpl(component, view);
            case R.layout.third_party_saved_card:
                return new ThirdPartySavedCardBindingImpl(component, view);
            case R.layout.third_party_saved_cards:
                return new ThirdPartySavedCardsBindingImpl(component, view);
            case R.layout.third_party_ticket:
                return new ThirdPartyTicketBindingImpl(component, view);
            case R.layout.title_header:
                return new TitleHeaderBindingImpl(component, view);
            case R.layout.view_ticket_voucher_entry:
                return new ViewTicketVoucherEntryBindingImpl(component, view);
            // Any other layout id gives null rather than an exception, even though its tag check
            // above already passed.
            default:
                return null;
        }
    }

    @Override
    public int getLayoutId(String tag) {
        // current is lateinit, so reading it before the application's onCreate has set it throws.
        VistaApplication app = VistaApplication.Companion.getCurrent();
        // "layout/" is 7 characters and "_0" is 2, so "layout/title_header_0" becomes
        // "title_header". A tag of any other shape is replaced by an empty name. The tag must not
        // be null.
        String name = tag.startsWith("layout/") && tag.endsWith("_0") ? tag.substring(7, tag.length() - 2) : "";
        // getIdentifier returns 0 when the package has no layout of that name.
        return app.getResources().getIdentifier(name, "layout", app.getPackageName());
    }
}

/*
 * Guava predicate that hides ticket list items the user may not see under loyalty rules. Voucher
 * heading items always pass. For a user without loyalty access, loyalty-category or members-only
 * types pass only when teasers are allowed and the type is marked to show to non-members. In
 * loyalty-only mode, only loyalty, voucher and third-party member categories pass, and third-party
 * member types must also be members-only.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.adapters.TicketListAdapter.TicketListAdapterItem;
import nz.co.garlerex.android.movie.abc.adapters.TicketListAdapter.VoucherHeadingItem;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType;

import com.google.common.base.Predicate;
import unnamed.TicketCategory;

/**
 * Filters ticket list items by loyalty membership rules.
 */
public class LoyaltyTicketsPredicate implements Predicate<TicketListAdapterItem> {

    private boolean mLoyaltyOk;
    private boolean mLoyaltyOnly;
    private boolean canShowTeaser;

    public LoyaltyTicketsPredicate(boolean isLoyaltyOk, boolean isLoyaltyOnly, boolean canShowTeaser) {
        this.mLoyaltyOk = isLoyaltyOk;
        this.mLoyaltyOnly = isLoyaltyOnly;
        this.canShowTeaser = canShowTeaser;
    }

    @Override
    public boolean apply(TicketListAdapterItem input) {

        TicketType type = input.type;

        // always allow tickets when booking vouchers
        if (input instanceof VoucherHeadingItem) {
            return true;
        }

        if (!mLoyaltyOk && (type.getTicketCategory() == TicketCategory.LOYALTY
                || type.isAvailableForLoyaltyMembersOnly())) {
            if (!canShowTeaser) {
                return false;
            } else {
                if (!type.getShowToNonMembers()) {
                    return false;
                }
            }

        }


        if (mLoyaltyOnly && !(type.getTicketCategory() == TicketCategory.LOYALTY
                || type.getTicketCategory() == TicketCategory.VOUCHER || type.getTicketCategory() == TicketCategory.THIRD_PARTY_MEMBER_TICKETS)) {

            return false;

        }

        // Example: in loyalty-only mode, a third-party member type without the members-only flag
        // returns false. The same type with the flag returns true.
        return !(mLoyaltyOnly && type.getTicketCategory() == TicketCategory.THIRD_PARTY_MEMBER_TICKETS && !type.isAvailableForLoyaltyMembersOnly());
    }
}

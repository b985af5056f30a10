package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.adapters.TicketListAdapter$TicketListAdapterItem;
import nz.co.garlerex.android.movie.abc.adapters.TicketListAdapter$VoucherHeadingItem;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType;

import unnamed.csw;
import unnamed.fzx;

/**
 * Filters ticket list items by loyalty membership rules.
 */
public class LoyaltyTicketsPredicate implements csw<TicketListAdapter$TicketListAdapterItem> {

    private boolean mLoyaltyOk;
    private boolean mLoyaltyOnly;
    private boolean canShowTeaser;

    public LoyaltyTicketsPredicate(boolean isLoyaltyOk, boolean isLoyaltyOnly, boolean canShowTeaser) {
        this.mLoyaltyOk = isLoyaltyOk;
        this.mLoyaltyOnly = isLoyaltyOnly;
        this.canShowTeaser = canShowTeaser;
    }

    @Override
    public boolean apply(TicketListAdapter$TicketListAdapterItem input) {

        TicketType type = input.type;

        // always allow tickets when booking vouchers
        if (input instanceof TicketListAdapter$VoucherHeadingItem) {
            return true;
        }

        // Non-members see loyalty or members-only types only as teasers, and only when the type
        // allows showing to non-members. Otherwise the type goes on to the next checks.
        if (!mLoyaltyOk && (type.getTicketCategory() == fzx.LOYALTY
                || type.isAvailableForLoyaltyMembersOnly())) {
            if (!canShowTeaser) {
                return false;
            } else {
                if (!type.getShowToNonMembers()) {
                    return false;
                }
            }

        }


        // In loyalty-only mode, only loyalty, voucher and third-party member categories can pass.
        if (mLoyaltyOnly && !(type.getTicketCategory() == fzx.LOYALTY
                || type.getTicketCategory() == fzx.VOUCHER || type.getTicketCategory() == fzx.THIRD_PARTY_MEMBER_TICKETS)) {

            return false;

        }

        // Of those, a third-party member ticket also needs the members-only flag.
        return !(mLoyaltyOnly && type.getTicketCategory() == fzx.THIRD_PARTY_MEMBER_TICKETS && !type.isAvailableForLoyaltyMembersOnly());
    }
}

/*
 * Checks a requested quantity of a ticket type against the app's ticket limits, the loyalty point
 * balance, loyalty quantity limits and the loyalty-purchases-only setting, in that order. The
 * first failing check returns false, in most cases after showing an error. Counts of tickets
 * already chosen come from the order state.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;
import nz.co.garlerex.android.movie.abc.utils.OrderStateUtilsKt;

import unnamed.TicketCategory;

public class TicketValidationService implements ITicketValidationService {
    private final AppSettings settings;
    private final OrderState orderState;
    private final IErrorPresenter errorPresenter;
    private final LoyaltyService loyaltyService;

    @Inject
    public TicketValidationService(AppSettings settings,
                                   IErrorPresenter errorPresenter,
                                   LoyaltyService loyaltyService,
                                   OrderState orderState) {
        this.settings = settings;
        this.errorPresenter = errorPresenter;
        this.loyaltyService = loyaltyService;
        this.orderState = orderState;
    }

    /**
     * value is the quantity the type would have after the change, so the count of this type
     * already in the order is subtracted from the totals.
     */
    @Override
    public boolean isTicketSelectionValid(TicketType ticketType, int value) {
        int maxTicketsAllowed = settings.getMaxTicketsAllowed();
        int maxTicketsAllowedPerOrder = ticketType.getQuantityAvailablePerOrder();
        int countOfTypeOnItemBeingEdited = OrderStateUtilsKt.getCountOfType(orderState, ticketType);

        // A negative maximum turns off both the order total check and the per-type check. Example:
        // a maximum of 10 with 8 non-voucher tickets, 2 of them this type, and value 3 gives 8 + 3
        // - 2 = 9, which passes.
        if (maxTicketsAllowed >= 0) {
            if ((OrderStateUtilsKt.getCountExcludingVouchers(orderState) + value - countOfTypeOnItemBeingEdited) > maxTicketsAllowed) {
                errorPresenter.showError(R.string.error_max_tickets_reached);
                return false;
            }
            if (value > maxTicketsAllowedPerOrder) {
                errorPresenter.showError(R.string.error_max_tickets_per_type_reached, ticketType.getDescription());
                return false;
            }
        }

        double availablePoints = loyaltyService.getLoyaltyBalance(ticketType.getLoyaltyBalanceTypeId());
        double pendingPointsUsage = OrderStateUtilsKt.getTotalLoyaltyPoints(orderState, ticketType.getLoyaltyBalanceTypeId());

        if (ticketType.getLoyaltyPointsCost() != null && ticketType.getLoyaltyPointsCost() > 0) {
            // Example: a balance of 100, 40 points already pending, a cost of 25 and value 3 give
            // 40 + 75 = 115, more than 100, so the check fails.
            pendingPointsUsage += ticketType.getLoyaltyPointsCost() * value;
        }
        // Zero or negative pending usage passes, even with no balance.
        if (availablePoints < pendingPointsUsage && pendingPointsUsage > 0) {
            errorPresenter.showError(R.string.error_reached_max_points_to_use);
            return false;
        }

        // Only loyalty-restricted types with a positive loyalty quantity are limited here.
        if ((ticketType.isAvailableAsLoyaltyRecognitionOnly() || ticketType.isAvailableForLoyaltyMembersOnly())
                && ticketType.getLoyaltyQuantityAvailable() != null
                && ticketType.getLoyaltyQuantityAvailable() > 0) {

            int totalLoyaltyTicketCount = OrderStateUtilsKt.getTotalLoyaltyCount(orderState, ticketType.getLoyaltyBalanceTypeId());

            if ((totalLoyaltyTicketCount + value - countOfTypeOnItemBeingEdited) > ticketType.getLoyaltyQuantityAvailable()) {
                errorPresenter.showError(R.string.error_max_tickets_per_type_reached, ticketType.getDescription());
                return false;
            }

            // This second check returns false without a message whenever the loyalty count already
            // reaches the limit.
            if (totalLoyaltyTicketCount >= ticketType.getLoyaltyQuantityAvailable()) {
                return false;
            }
        }

        // When only loyalty purchases are allowed, the only types accepted are vouchers and
        // members-only types.
        if (settings.getAllowLoyaltyPurchasesOnly() &&
                !ticketType.isAvailableForLoyaltyMembersOnly() &&
                ticketType.getTicketCategory() != TicketCategory.VOUCHER) {

            errorPresenter.showError(R.string.error_non_series_loyalty_ticket_type);
            return false;
        }

        return true;
    }
}

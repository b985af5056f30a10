/*
 * Drives one ticket-type row with a quantity stepper. bind copies the ticket's title, price label,
 * points cost and current count from the order into a row view model that the holder reuses, then
 * chooses between the stepper and a sign-in link. Stepper taps arrive through the view model's
 * increment and decrement events, which init subscribes to. The handlers only report the proposed
 * old and new counts to the listener and never set the quantity, which populateViewModel reads
 * back from the order state on each bind.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.tickets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.TicketListAdapter.TicketListAdapterItem
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.QuantityStepperSelectionViewHolder
import nz.co.garlerex.android.movie.abc.appservice.FeeService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.databinding.SelectionQuantityStepperRowBinding
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.loyalty.LoyaltyPointsFormatHelper
import nz.co.garlerex.android.movie.abc.feature.selection.QuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketValidationService
import nz.co.garlerex.android.movie.abc.ui.utils.formatPriceLabel
import nz.co.garlerex.android.movie.abc.utils.countExcludingVouchers
import nz.co.garlerex.android.movie.abc.utils.getMaxTicketSelections
import nz.co.garlerex.android.movie.abc.utils.getTicketsForType

/**
 * Viewholder to display a row of quantity stepper selection to select tickets (normal tickets).
 */
class NormalTicketSelectionViewHolder private constructor(
        private val listener: Listener?,
        binding: SelectionQuantityStepperRowBinding
) : QuantityStepperSelectionViewHolder(binding) {

    /**
     * Callbacks to the row's owner. ticketQuantityChanged receives the count before and after a
     * single step, such as 2 and 3.
     */
    interface Listener {
        fun ticketQuantityChanged(ticketType: TicketType, previousQuantity: Int, newQuantity: Int)
        fun loginRequest(ticketType: TicketType)
    }

    companion object {
        fun create(parent: ViewGroup, listener: Listener?): NormalTicketSelectionViewHolder {
            // Inflated with attachToRoot false because the RecyclerView attaches item views
            // itself.
            val binding = SelectionQuantityStepperRowBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
            return NormalTicketSelectionViewHolder(listener, binding)
        }
    }

    @Inject
    lateinit var currencyDisplayFormatting: CurrencyDisplayFormatting
    @Inject
    lateinit var feeService: FeeService
    @Inject
    lateinit var loyaltyPointsFormatHelper: LoyaltyPointsFormatHelper
    @Inject
    lateinit var loyaltyService: LoyaltyService
    @Inject
    lateinit var orderState: OrderState
    @Inject
    lateinit var stringResources: StringResources
    /**
     * Created once per holder with a null payload and kept across rebinds. init hands it to the
     * base bind through an unchecked cast to Any.
     */
    private val viewModel = QuantityStepperSelectionRowViewModel<Void>(null)
    @Inject
    lateinit var ticketValidationService: TicketValidationService
    @Inject
    lateinit var ticketingSettings: TicketingSettings
    private lateinit var ticketListItem: TicketListAdapterItem

    init {
        // Injection must run before anything reads the lateinit services, because reading one
        // earlier throws UninitializedPropertyAccessException.
        Injection.getInjector().injectMembers(this)
        // These subscriptions last for the holder's lifetime. The handlers read ticketListItem, so
        // a tap before the first bind(ticket) would throw.
        viewModel.incrementEvent.subscribe { didIncrementItemQuantity() }
        viewModel.decrementEvent.subscribe { didDecrementItemQuantity() }
        @Suppress("UNCHECKED_CAST")
        bind(viewModel as QuantityStepperSelectionRowViewModel<Any>)
    }

    /**
     * Call this on every rebind of a recycled holder. Both branches set every visibility, click
     * listener and alpha, so no state from the previously shown ticket type carries over.
     */
    fun bind(ticket: TicketListAdapterItem) {
        ticketListItem = ticket
        populateViewModel()

        // Handle non-loyalty members
        // Show sign-in link and hide quantity steppers if user is not logged in
        if (ticket.type.showToNonMembers && ticket.type.isAvailableForLoyaltyMembersOnly && !loyaltyService.isMemberLoggedIn()) {
            // A members-only type is shown to a logged-out user: the steppers are hidden, the
            // sign-in link forwards the type to the listener, and the details are dimmed to half
            // opacity.
            binding.stepper.visibility = View.GONE
            binding.signin.visibility = View.VISIBLE
            binding.signin.setOnClickListener { listener?.loginRequest(ticket.type) }
            binding.detailLayout.additional.alpha = .5f
            binding.detailLayout.primary.alpha = .5f
            binding.detailLayout.secondary.alpha = .5f
            binding.detailLayout.title.alpha = .5f
            // Applies the pending binding values now instead of on the next frame.
            binding.executePendingBindings()
        } else {
            // Reset login link
            binding.stepper.visibility = View.VISIBLE
            binding.signin.visibility = View.GONE
            // Clearing the listener drops the lambda that captured the previously bound ticket's
            // type.
            binding.signin.setOnClickListener(null)
            binding.detailLayout.additional.alpha = 1.0f
            binding.detailLayout.primary.alpha = 1.0f
            binding.detailLayout.secondary.alpha = 1.0f
            binding.detailLayout.title.alpha = 1.0f
            binding.executePendingBindings()
        }
    }

    private fun populateViewModel() {
        viewModel.title.set(ticketListItem.type.description)
        viewModel.primaryDetail.set(formatPriceLabel(ticketListItem.type,
                stringResources,
                currencyDisplayFormatting,
                orderState.cinemaId,
                loyaltyService.isMemberLoggedIn()))
        // Add the required loyalty points cost to the secondary detail
        val pointsValue = ticketListItem.type.loyaltyPointsCost
        // The points cost is shown only when it is positive; a null or 0 cost clears the secondary
        // detail.
        if (pointsValue != null && pointsValue > 0) {
            viewModel.secondaryDetail.set(
                    stringResources.getString(R.string.selection_ticket_points_cost_format,
                            loyaltyPointsFormatHelper.formatPointsValue(pointsValue)))
        } else {
            viewModel.secondaryDetail.set(null)
        }

        // Counts the tickets of this type already in the order, matched by ticket type code.
        val existingTicketsOfType = orderState.getTicketsForType(ticketListItem.type.ticketTypeCode).size
        // Example: with 3 of this type in the order and a per-type maximum of 3, maxReached
        // becomes true even when the voucher-excluding order total is still below
        // maxTicketsAllowed.
        viewModel.quantity.set(existingTicketsOfType)

        // Disable adding more if this is the maximum of this ticket type, or if
        // the maximum allowable tickets has been reached.
        viewModel.maxReached.set(
                existingTicketsOfType >= maxQuantity
                        || orderState.countExcludingVouchers >= ticketingSettings.maxTicketsAllowed
        )
    }

    /**
     * Example: at quantity 2 with a maximum of 4, it reports (2, 3). At quantity 4 the new value 5
     * exceeds 4, so nothing is reported.
     */
    internal fun didIncrementItemQuantity() {
        val quantity = viewModel.quantity.get()
        val newQuantity = quantity + 1

        if (newQuantity <= maxQuantity) {
            listener?.ticketQuantityChanged(ticketListItem.type, quantity, newQuantity)
        }
    }

    /**
     * A decrement at 0 is ignored, so the listener never receives a negative new quantity. At
     * quantity 1 it reports (1, 0).
     */
    internal fun didDecrementItemQuantity() {
        val quantity = viewModel.quantity.get()
        val newQuantity = quantity - 1

        if (quantity > 0) {
            listener?.ticketQuantityChanged(ticketListItem.type, quantity, newQuantity)
        }
    }

    /**
     * Recomputed from the current order state and settings on every read. It throws if read before
     * bind has set ticketListItem.
     */
    private val maxQuantity: Int
        get() = getMaxTicketSelections(orderState, ticketingSettings, ticketListItem.type)
}

/*
 * A RecyclerView row holder for one third-party ticket type. It fills its service fields by member
 * injection when built, and on each bind it builds a fresh ThirdPartyTicketsViewModel for the row.
 * Bind then connects the added-tickets list and the add event to the Listener, gives the tickets
 * model to the row's view and fills the title and price details. Next it picks sign-in or
 * increment controls by member login, copies tickets already in the order into the new model and
 * sets the max-reached flag. The order inside bind matters: the item field is set before the
 * details are filled, and the model gets its item before tickets are copied in.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.tickets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.TicketListAdapter.TicketListAdapterItem
import nz.co.garlerex.android.movie.abc.appservice.FeeService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.databinding.ListItemThirdPartyTicketRowItemBinding
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.loyalty.LoyaltyPointsFormatHelper
import nz.co.garlerex.android.movie.abc.feature.selection.ThirdPartyTicketSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyLoyaltyCardStorageService
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyService
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IWindowTouchEnableService
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketsViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.ITicketValidationService
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.ui.utils.formatPriceLabel
import nz.co.garlerex.android.movie.abc.utils.getMaxTicketSelections
import nz.co.garlerex.android.movie.abc.utils.getTicketsForType
import nz.co.garlerex.android.movie.abc.utils.onListChanged

/**
 * The constructor is private, so every holder comes from create, and injection in init runs once
 * for each holder.
 */
class ThirdPartyTicketSelectionViewHolder private constructor(val binding: ListItemThirdPartyTicketRowItemBinding, val listener: Listener) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Both ticket callbacks pass the tickets model that the row holds at the time of the call,
     * which is replaced on each bind.
     */
    interface Listener {
        fun onAddThirdPartyTicket(item: TicketListAdapterItem, ticketsModel: ThirdPartyTicketsViewModel)
        fun onThirdPartyTicketsChange(item: TicketListAdapterItem, ticketsModel: ThirdPartyTicketsViewModel)
        fun loginRequest(type: TicketType)
    }

    companion object {

        fun create(parent: ViewGroup, listener: Listener): ThirdPartyTicketSelectionViewHolder {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            val binding = ListItemThirdPartyTicketRowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return ThirdPartyTicketSelectionViewHolder(binding, listener)
        }
    }

    @Inject
    lateinit var loyaltyService: LoyaltyService

    @Inject
    lateinit var currencyDisplayFormatting: CurrencyDisplayFormatting

    @Inject
    lateinit var orderState: OrderState

    @Inject
    lateinit var seatingData: SeatingData

    @Inject
    lateinit var errorPresenter: IErrorPresenter

    @Inject
    lateinit var stringResources: StringResources

    @Inject
    lateinit var loyaltyPointsFormatHelper: LoyaltyPointsFormatHelper

    @Inject
    lateinit var feeService: FeeService

    @Inject
    lateinit var userSessionProvider: UserSessionProvider

    @Inject
    lateinit var ticketingSettings: TicketingSettings

    @Inject
    lateinit var thirdPartyService: IThirdPartyService

    @Inject
    lateinit var ticketValidationService: ITicketValidationService

    @Inject
    lateinit var windowTouchEnableService: IWindowTouchEnableService

    @Inject
    lateinit var thirdPartyLoyaltyCardStorageService: IThirdPartyLoyaltyCardStorageService

    /**
     * Set in bind. populateDetails, recoverList, getMaxQuantity and the add-event subscription all
     * read it, so reading it before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var item: TicketListAdapterItem

    /**
     * One per holder and kept across binds; bind replaces only its ticketsModel.
     */
    internal val viewModel = ThirdPartyTicketSelectionRowViewModel()

    init {
        // Fills the @Inject fields above; bind uses them right away to build the tickets model.
        Injection.getInjector().injectMembers(this)
    }

    fun bind(item: TicketListAdapterItem) {
        // A new model on every bind drops the previous row's ticket state; the row's tickets come
        // back from orderState through recoverList.
        viewModel.ticketsModel =
                ThirdPartyTicketsViewModel(orderState,
                        seatingData,
                        thirdPartyService,
                        errorPresenter,
                        stringResources,
                        ticketValidationService,
                        windowTouchEnableService,
                        thirdPartyLoyaltyCardStorageService,
                        ticketingSettings,
                        userSessionProvider)

        // This callback goes on the new model's list, and its lambda captures this bind's item
        // parameter.
        viewModel.ticketsModel.addedTickets.onListChanged {
            listener.onThirdPartyTicketsChange(item, viewModel.ticketsModel)
        }

        // One subscription for the holder's life: it reads the item bound last when the tap comes.
        if (!viewModel.addEvent.hasObservers()) viewModel.addEvent.subscribe {
            listener.onAddThirdPartyTicket(this.item, viewModel.ticketsModel)
        }

        binding.viewModel = viewModel
        binding.thirdPartyView.setViewModel(viewModel.ticketsModel)

        // Must precede populateDetails, which reads this lateinit field; the list lambda above
        // captures the parameter instead.
        this.item = item

        populateDetails()

        // Sign-in case: the type is shown to non-members but only members may buy it, and no
        // member is logged in. The increment button is hidden, sign-in is shown, and the details
        // are dimmed to half alpha.
        if (item.type.showToNonMembers && item.type.isAvailableForLoyaltyMembersOnly && !loyaltyService.isMemberLoggedIn()) {
            binding.incrementButton.visibility = View.GONE
            binding.signin.visibility = View.VISIBLE
            binding.signin.setOnClickListener {
                listener.loginRequest(item.type)
            }

            binding.detailLayout.let {
                it.additional.alpha = 0.5f
                it.primary.alpha = 0.5f
                it.secondary.alpha = 0.5f
                it.title.alpha = 0.5f
            }
        } else {
            // Every field changed in the sign-in branch is reset here, because a recycled holder
            // may still carry that state from an earlier item.
            binding.incrementButton.visibility = View.VISIBLE
            binding.signin.visibility = View.GONE
            binding.signin.setOnClickListener(null)
            binding.detailLayout.let {
                it.additional.alpha = 1f
                it.primary.alpha = 1f
                it.secondary.alpha = 1f
                it.title.alpha = 1f
            }
        }

        // The model receives its item before recoverList adds tickets to it.
        viewModel.ticketsModel.setItem(item)

        recoverList()

        // Example: with a limit of 4 and 4 tickets of this type in the order, maxReached is true;
        // with 3 it is false.
        val maxQuantity = getMaxQuantity()
        // The row is full once the order holds the most tickets of the type it may.
        viewModel.maxReached.set(getTicketsForType(orderState, item.type).size >= maxQuantity)

        binding.executePendingBindings()
    }

    private fun populateDetails() {
        viewModel.detailModel.let {
            it.title.set(item.type.description)
            // The price label depends on the cinema and on login state, so it is worked out again
            // on each bind.
            it.primaryDetail.set(formatPriceLabel(item.type, stringResources, currencyDisplayFormatting, orderState.cinemaId, loyaltyService.isMemberLoggedIn()))

            // A points cost is shown only when it is above zero. A null, zero or negative cost
            // sets the secondary detail to null, so a recycled row keeps no old text.
            item.type.loyaltyPointsCost?.let { loyaltyPointsCost ->
                if (loyaltyPointsCost > 0) {
                    it.secondaryDetail.set(stringResources.getString(R.string.selection_ticket_points_cost_format, loyaltyPointsFormatHelper.formatPointsValue(loyaltyPointsCost)))
                } else {
                    it.secondaryDetail.set(null)
                }
            } ?: it.secondaryDetail.set(null)
        }
    }

    private fun recoverList() {
        // Adds each ticket of this type already in orderState to the fresh tickets model, in the
        // order getTicketsForType returns them.
        getTicketsForType(orderState, item.type).forEach {
            viewModel.ticketsModel.addTicket(it)
        }
    }

    /**
     * The limit comes from the order, the ticketing settings and the item's type, and it is worked
     * out again on each bind.
     */
    private fun getMaxQuantity() = getMaxTicketSelections(orderState, ticketingSettings, item.type)
}

/*
 * Backs the voucher entry part of ticket selection: it validates a voucher barcode and optional
 * PIN, asks the voucher service to validate them, and records the PIN of each accepted voucher
 * against the current order. The barcode and pin fields are bound to the UI, and every edit
 * notifies the state listener and refreshes the add-button bindings. Changes to the order's
 * selected tickets rebuild the voucher list, using ticket types loaded once from the repository.
 * Adding or removing a voucher resets seat selection for the session and reports back through the
 * result listener, with showProgress and hideProgress around each service call. Each Rx
 * subscription it makes goes into one composite disposable owned by the caller.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.FeeService;
import nz.co.garlerex.android.movie.abc.appservice.IVoucherService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VoucherSettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.ChildTicket;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketTypeRepository;
import nz.co.garlerex.android.movie.abc.feature.validation.RequiredStringValidator;
import nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField;
import nz.co.garlerex.android.movie.abc.utils.OrderStateUtilsKt;
import nz.co.garlerex.android.movie.abc.utils.RxHelperKt;
import nz.co.garlerex.android.movie.abc.utils.barcodescanner.BarcodeScanner;
import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode;

import com.google.common.base.Strings;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.TicketCategory;
import unnamed.Logger;

public class TicketVoucherEntryViewModelImpl extends BaseObservable implements TicketVoucherEntryViewModel {

    // Data binding objects
    public final ValidatedObservableField<String> barcode = new ValidatedObservableField<>();
    /**
     * Gets an error display and a required-value validator only when the settings require a PIN;
     * otherwise its validation result is never consulted.
     */
    public final ValidatedObservableField<String> pin = new ValidatedObservableField<>();
    public final ObservableField<String> barcodeError = new ObservableField<>();
    public final ObservableField<String> pinError = new ObservableField<>();
    /**
     * Tracks only whether the barcode is non-empty; the PIN rule is applied separately by
     * getAddButtonEnabled.
     */
    public final ObservableBoolean showAddButton = new ObservableBoolean(false);
    public final ObservableBoolean isVoucherPinRequired = new ObservableBoolean(false);

    /**
     * Filled from the first emission of the repository's available tickets; until then it is
     * empty, and voucher detection relies on the VOUCHER category alone.
     */
    private List<TicketType> ticketTypes = new ArrayList<>();
    /**
     * Cleared and refilled in place by getVouchersFromOrderState, so anyone holding the reference
     * returned by getVouchers sees the current contents.
     */
    private List<Ticket> vouchers = new ArrayList<>();

    // setup for callbacks for interface methods
    private final TicketVoucherEntryViewModelImpl.ProgressListener progressListener;
    private final TicketVoucherEntryViewModelImpl.VoucherResultListener voucherResultListener;
    private final TicketVoucherEntryViewModelImpl.UserControlManager userControlManager;
    private final TicketVoucherEntryViewModelImpl.InputFieldManager inputFieldManager;
    private final TicketVoucherEntryViewModel.VoucherEntryStateData.VoucherEntryStateDataChangedListener voucherEntryStateDataChangedListener;

    // external dependencies
    private final VoucherSettings voucherSettings;
    private final IVoucherService voucherService;
    private final BarcodeScanner barcodeScanner;
    private final StringResources stringResources;
    private final OrderState orderState;
    private final SeatingData seatingData;
    private final TicketTypeRepository ticketTypeRepository;

    /** Disposed by the owner of the entry view when its screen is destroyed. */
    public final CompositeDisposable disposables;

    public TicketVoucherEntryViewModelImpl(VoucherSettings voucherSettings,
                                           ProgressListener progressListener,
                                           IVoucherService voucherService,
                                           VoucherResultListener voucherResultListener,
                                           UserControlManager userControlManager,
                                           BarcodeScanner barcodeScanner,
                                           InputFieldManager inputFieldManager,
                                           StringResources stringResources,
                                           TicketVoucherEntryViewModel.VoucherEntryStateData.VoucherEntryStateDataChangedListener voucherEntryStateDataChangedListener,
                                           OrderState orderState,
                                           FeeService feeService,
                                           SeatingData seatingData,
                                           TicketTypeRepository ticketTypeRepository) {
        this.voucherSettings = voucherSettings;
        this.progressListener = progressListener;
        this.voucherService = voucherService;
        this.voucherResultListener = voucherResultListener;
        this.userControlManager = userControlManager;
        this.barcodeScanner = barcodeScanner;
        this.inputFieldManager = inputFieldManager;
        this.stringResources = stringResources;
        this.orderState = orderState;
        this.voucherEntryStateDataChangedListener = voucherEntryStateDataChangedListener;
        this.seatingData = seatingData;
        this.ticketTypeRepository = ticketTypeRepository;

        // The PIN requirement is read only once, at construction, and decides which validators and
        // restored fields apply.
        isVoucherPinRequired.set(voucherSettings.isVoucherPinRequired());

        if (isVoucherPinRequired.get()) {
            pin.errorDisplay = pinError;
            pin.validators.add(new RequiredStringValidator(stringResources.getString(R.string.enter_pin)));
        }

        barcode.errorDisplay = barcodeError;
        barcode.validators.add(new RequiredStringValidator(stringResources.getString(R.string.enter_voucher_number)));

        disposables = new CompositeDisposable();

        // Any change to either field tells the state listener that the entry state changed, sets
        // showAddButton from the barcode alone, and re-evaluates the addButtonEnabled binding,
        // which also considers the PIN.
        disposables.add(
                Observable.merge(RxHelperKt.toRx(barcode), RxHelperKt.toRx(pin))
                        .subscribe(s -> {
                            handleVoucherEntryStateChanged();
                            showAddButton.set(!Strings.isNullOrEmpty(barcode.get()));
                            // refresh the add button binding
                            notifyPropertyChanged(BR.addButtonEnabled);
                        })
        );

        // take(1) keeps only the first list of available ticket types; later updates from the
        // repository are ignored.
        disposables.add(ticketTypeRepository.getAvailableTickets()
                .take(1L)
                .subscribe(ticketTypes ->
                        this.ticketTypes = ticketTypes
                )
        );
        // Each change to the selected tickets rebuilds the voucher list from the ticketTypes field
        // as it is at that moment; the emitted tickets are ignored and read again from order
        // state.
        disposables.add(orderState.getSelectedTicketsObservable()
                .subscribe(tickets -> getVouchersFromOrderState(this.ticketTypes)));
    }


    /**
     * On failure, focus moves to the first bad field, barcode before PIN, so a missing barcode and
     * PIN focus the barcode; only a fully valid entry reaches the voucher service.
     */
    public void submit() {
        Logger.info("On Click called to Add item %s %s", barcode.get(), pin.get());
        switch (validate()) {
            case Invalid_Barcode_And_Pin:
                inputFieldManager.focusBarcodeField();
                break;
            case Invalid_Barcode:
                inputFieldManager.focusBarcodeField();
                break;
            case Invalid_Pin:
                inputFieldManager.focusPinField();
                break;
            case Valid:
                Logger.log("Calling requestValidateVoucher to validate the barcode " + barcode.get() + " " + pin.get());
                requestValidateVoucher(barcode.get(), pin.get());
                break;


        }
    }

    /**
     * Checks run in a fixed order so the combined case wins: if the barcode fails and a required
     * PIN also fails, the result is Invalid_Barcode_And_Pin; a failing barcode alone gives
     * Invalid_Barcode; a passing barcode with a failing required PIN gives Invalid_Pin. When no
     * PIN is required, the PIN is never validated.
     */
    public VoucherValidationResult validate() {
        if (!barcode.validate() && isVoucherPinRequired.get() && !pin.validate()) {
            return VoucherValidationResult.Invalid_Barcode_And_Pin;
        } else if (!barcode.validate()) {
            return VoucherValidationResult.Invalid_Barcode;
        } else if (isVoucherPinRequired.get() && !pin.validate()) {
            return VoucherValidationResult.Invalid_Pin;
        }

        return VoucherValidationResult.Valid;
    }

    public void openBarcodeScanner() {
        barcodeScanner.openBarcodeScanner();
    }

    @Override
    @Bindable
    public boolean getAddButtonEnabled() {
        // True only when the barcode is non-empty and, if a PIN is required, the PIN is non-empty
        // too; for example, barcode "123" with an empty required PIN gives false, while the same
        // barcode with no PIN required gives true.
        return !((isVoucherPinRequired.get()) && TextUtils.isEmpty(pin.get())) && !TextUtils.isEmpty(barcode.get());
    }

    @Override
    public void requestValidateVoucher(final String barcode, final String pin) {
        // The state returned by showProgress is handed back unchanged to hideProgress, which
        // doFinally runs once whether validation succeeds or fails.
        final VoucherEntryButtonState startState = progressListener.showProgress();
        disposables.add(voucherService.validateVoucher(barcode, pin)
                .doFinally(() -> progressListener.hideProgress(startState))
                .subscribe(voucherResponse -> {
                            // The response's ticket type code is resolved within the current
                            // ticketing session; if the code is unknown there, nothing is
                            // recorded, but the inputs are still cleared below.
                            TicketType ticketType = ticketTypeRepository.getTicketType(orderState.getTicketingSessionId(), voucherResponse.getTicketTypeCode());
                            if (ticketType != null) {
                                // addVoucher uses this ticket only for its barcode; it does not
                                // add the ticket to the selected tickets itself.
                                Ticket newTicket = new Ticket(voucherResponse, orderState.getOrderId(), ticketType);
                                addVoucher(newTicket, pin);
                            }

                            clearInputFields();
                        }
                        , e -> {
                            // The error message is both passed to the listener for display and
                            // compared with the service's PIN messages to choose which field gets
                            // focus.
                            String message = e.getMessage();
                            voucherResultListener.handleInvalidVoucherResult(message);
                            if (isInvalidPinError(message)) { // this is a validated vouccher with an incorrect or missing pin
                                inputFieldManager.focusPinField();
                            } else {
                                inputFieldManager.focusBarcodeField();
                            }
                        }));
    }

    @Override
    public void requestRemoveVoucher(Ticket ticket) {
        // Progress is shown before the search, so every path, including no match, ends with
        // hideProgress.
        final VoucherEntryButtonState startState = progressListener.showProgress();

        String voucherId = null;
        Ticket voucherToRemove = null;
        // Matches against the order's tickets by barcode; the loop does not stop early, so with
        // duplicate barcodes the last match is the one used.
        for (Ticket ticketInOrder : orderState.getSelectedTickets()) {
            if (ticketInOrder.getBarcode() != null && ticketInOrder.getBarcode().equals(ticket.getBarcode())) {
                voucherId = ticketInOrder.getId();
                voucherToRemove = ticketInOrder;
            }
        }

        // With no matching barcode, no service call is made and only the progress indicator is
        // closed.
        if (voucherId != null) {
            Ticket finalVoucherToRemove = voucherToRemove;
            voucherService.removeVoucher(voucherId)
                    .done(r -> removeVoucher(finalVoucherToRemove))
                    .fail(promiseState -> {
                        // Only a network failure is reported to the user; server errors, bad data
                        // and the Finished state still remove the ticket passed in from the local
                        // order, and the always callback closes progress after either outcome.
                        switch (promiseState) {
                            case FailedNetworkError:
                                voucherResultListener.handleRemoveVoucherFailed(voucherService.getErrorMessage(promiseState));
                                break;
                            case FailedServerError:
                            case FailedBadData:
                            case Finished:
                                removeVoucher(ticket);
                                break;
                        }
                    })
                    .always((state, resolved, rejected) -> progressListener.hideProgress(startState));
        } else {
            progressListener.hideProgress(startState);
        }
    }

    @Override
    public void restoreVoucherEntryState(VoucherEntryStateData voucherEntryStateData) {
        // A null snapshot leaves the current fields untouched.
        if (voucherEntryStateData == null) {
            return;
        }

        barcode.set(voucherEntryStateData.barcode);
        barcodeError.set(voucherEntryStateData.barcodeError);
        if (voucherEntryStateData.isBarcodeFieldFocused) {
            inputFieldManager.focusBarcodeField();
        }

        // PIN value, error and focus are restored only when a PIN is required, matching the fields
        // that are validated.
        if (isVoucherPinRequired.get()) {
            pin.set(voucherEntryStateData.pin);
            pinError.set(voucherEntryStateData.pinError);
            if (voucherEntryStateData.isPinFieldFocused) {
                inputFieldManager.focusPinField();
            }
        }
    }

    @Override
    public void clear() {
        barcode.set("");
        pin.set("");
    }

    @Override
    public VoucherEntryStateData getVoucherEntryStateData() {
        // Captures values, focus and error texts in the order the VoucherEntryStateData
        // constructor takes them, for later use by restoreVoucherEntryState.
        return new VoucherEntryStateData(barcode.get(),
                inputFieldManager.isBarcodeFieldFocused(),
                barcodeError.get(),
                pin.get(),
                inputFieldManager.isPinFieldFocused(),
                pinError.get());
    }

    @Override
    public List<Ticket> getVouchers() {
        return vouchers;
    }

    @Override
    public void reloadVouchers() {
        // Rebuilds from the ticket types already loaded; if the repository has not emitted yet,
        // only VOUCHER-category tickets are found.
        getVouchersFromOrderState(ticketTypes);
    }

    private void addVoucher(Ticket ticket, String pin) {
        // The PIN is stored in order state under the voucher's barcode, then seats for the
        // indexing session are reset before the listener is told the voucher was added.
        orderState.getBarcodeToPinMap().put(ticket.getBarcode(), pin);
        seatingData.resetSeatsForSession(orderState.getIndexingSessionId());
        voucherResultListener.confirmVoucherAddition();
    }

    private void removeVoucher(Ticket ticket) {
        // Removes the ticket by id, then resets session seats and clears the selected seats, so no
        // seat choice survives the removed voucher.
        OrderStateUtilsKt.removeTicket(orderState, ticket.getId());
        seatingData.resetSeatsForSession(orderState.getIndexingSessionId());
        // Clear any selected seats
        orderState.getSelectedSeats().setSelectedSeats(null);
        voucherResultListener.confirmVoucherRemoval();
    }

    private void clearInputFields() {
        inputFieldManager.clearInputFields();
        // After the input manager clears the fields, the state listener is notified so it sees the
        // emptied inputs.
        handleVoucherEntryStateChanged();
    }

    public void handleVoucherEntryStateChanged() {
        voucherEntryStateDataChangedListener.onVoucherEntryStateDataChanged();
    }

    /**
     * Matches only exact text equality with the messages the service gives for the
     * VoucherPinRequired and VoucherPinIncorrect codes.
     */
    public boolean isInvalidPinError(String message) {
        return message.equals(voucherService.getErrorMessage(ExtendedResultCode.VoucherPinRequired)) ||
                message.equals(voucherService.getErrorMessage(ExtendedResultCode.VoucherPinIncorrect));
    }

    @Override
    public int getPinMaxLength() {
        return voucherSettings.getVoucherPinMaxLength();
    }

    @Override
    public int getVoucherMaxLength() {
        return voucherSettings.getVoucherMaxLength();
    }

    public UserControlManager getUserControlManager() {
        return userControlManager;
    }

    /**
     * First collects the codes of redemption ticket types, then lists a selected ticket if its
     * category is VOUCHER or, for a non-redemption package ticket, if any child's type code is in
     * that set. For example, a package holding a child with a redemption type code is listed,
     * while a package with only other children is listed only if its own category is VOUCHER; a
     * redemption ticket itself counts only through its category.
     */
    private void getVouchersFromOrderState(List<TicketType> ticketTypes) {
        Set<String> vouchersTicketTypes = new HashSet<>();
        vouchers.clear();

        for (TicketType ticketType : ticketTypes) {
            if (ticketType.isRedemptionTicket()) {
                vouchersTicketTypes.add(ticketType.getTicketTypeCode());
            }
        }

        for (Ticket t : orderState.getSelectedTickets()) {
            boolean isVoucher = false;
            TicketType ticketType = t.getType();
            if (!ticketType.isRedemptionTicket()) {
                if (ticketType.isPackageTicket()) {
                    // Packages without content or without child tickets are skipped instead of
                    // being searched.
                    if (ticketType.getPackageContent() != null && ticketType.getPackageContent().getTickets() != null) {
                        for (ChildTicket childTicket : ticketType.getPackageContent().getTickets()) {
                            if (vouchersTicketTypes.contains(childTicket.getTicketTypeCode())) {
                                isVoucher = true;
                                break;
                            }
                        }
                    }
                }
            }

            if ((ticketType.getTicketCategory() == TicketCategory.VOUCHER) || isVoucher) {
                vouchers.add(t);
            }
        }
    }

    /**
     * showProgress returns a button state that callers pass back to hideProgress when the call
     * ends.
     */
    public interface ProgressListener {

        VoucherEntryButtonState showProgress();

        void hideProgress(VoucherEntryButtonState voucherEntryButtonState);
    }

    /**
     * Callbacks to the screen for add and remove outcomes; the String arguments carry error
     * messages from the voucher calls.
     */
    public interface VoucherResultListener {

        void confirmVoucherAddition();

        void confirmVoucherRemoval();

        void handleInvalidVoucherResult(String message);

        void handleRemoveVoucherFailed(String message);
    }

    public interface UserControlManager {

        void disableControls();

        void enableControls();
    }

    public interface InputFieldManager {

        void focusBarcodeField();

        void focusPinField();

        void clearInputFields();

        boolean isBarcodeFieldFocused();

        boolean isPinFieldFocused();
    }

    /**
     * Outcome of validate, used by submit to choose which field gets focus.
     */
    public enum VoucherValidationResult {

        Valid,

        Invalid_Barcode_And_Pin,

        Invalid_Barcode,

        Invalid_Pin
    }
}

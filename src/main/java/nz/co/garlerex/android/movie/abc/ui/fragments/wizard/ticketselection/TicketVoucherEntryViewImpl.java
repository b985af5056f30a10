/*
 * Builds the voucher entry row from a data binding and connects its barcode field, pin field, scan
 * button and add button to a voucher entry view model. The full constructor creates that view
 * model, passing this view, which implements the model's InputFieldManager and ProgressListener,
 * then sets up the voucher list and input length limits. The other constructors only inflate, so
 * the view model stays null until setViewModel is called. While a request is in progress the
 * fields and add button are disabled and the visible scan and add buttons are hidden; showProgress
 * returns their earlier visibility so hideProgress can restore it.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import nz.co.garlerex.android.movie.abc.appservice.FeeService;
import nz.co.garlerex.android.movie.abc.appservice.IVoucherService;
import nz.co.garlerex.android.movie.abc.databinding.ViewTicketVoucherEntryBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VoucherSettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketTypeRepository;
import nz.co.garlerex.android.movie.abc.utils.barcodescanner.BarcodeScanner;

public class TicketVoucherEntryViewImpl extends RelativeLayout implements TicketVoucherEntryView {

    /**
     * Created in init, which every constructor calls before anything else uses it.
     */
    ViewTicketVoucherEntryBinding binding;
    /**
     * Only the full constructor sets this; each voucher list adapter receives it.
     */
    OrderState orderState;

    private TicketVoucherEntryViewModel.VoucherEntryButtonState buttonState;

    public TicketVoucherEntryViewImpl(Context context) {
        super(context);
        init();
    }

    public TicketVoucherEntryViewImpl(Context context,
                                      VoucherSettings voucherSettings,
                                      IVoucherService voucherService,
                                      TicketVoucherEntryViewModelImpl.VoucherResultListener voucherResultListener,
                                      TicketVoucherEntryViewModelImpl.UserControlManager userControlManager,
                                      BarcodeScanner barcodeScanner,
                                      StringResources stringResources,
                                      TicketVoucherEntryViewModel.VoucherEntryStateData.VoucherEntryStateDataChangedListener stateDataChangedListener,
                                      OrderState orderState,
                                      FeeService feeService,
                                      SeatingData seatingData,
                                      TicketTypeRepository ticketTypeRepository) {
        super(context);
        // orderState is assigned before setViewModel because setAdapter hands it to the new list
        // adapter, and init runs first because setViewModel uses the binding.
        this.orderState = orderState;
        init();
        setViewModel(new TicketVoucherEntryViewModelImpl(
                voucherSettings,
                this,
                voucherService,
                voucherResultListener,
                userControlManager,
                barcodeScanner,
                this,
                stringResources,
                stateDataChangedListener,
                orderState,
                feeService,
                seatingData,
                ticketTypeRepository
        ));
        // Length limits are read from the new model; setViewModel alone does not apply them.
        setInputFieldsMaxLength(binding.getViewModel());
    }


    public TicketVoucherEntryViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TicketVoucherEntryViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TicketVoucherEntryViewImpl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();

    }

    /**
     * Accepts only TicketVoucherEntryViewModelImpl, because of the cast, and rebuilds the voucher
     * list for the new model.
     */
    @Override
    public void setViewModel(TicketVoucherEntryViewModel viewModel) {
        binding.setViewModel((TicketVoucherEntryViewModelImpl) viewModel);
        setAdapter();
    }

    public TicketVoucherEntryViewModelImpl getViewModel() {
        return binding.getViewModel();
    }

    @Override
    public void reloadVouchers() {
        setAdapter();
    }

    /**
     * Does nothing without a view model; otherwise the model reloads its vouchers first, and a new
     * layout manager and adapter are built over the reloaded list on each call.
     */
    private void setAdapter() {
        if (binding.getViewModel() != null) {
            binding.getViewModel().reloadVouchers();

            binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.list.setAdapter(new VoucherRecyclerViewAdapter(
                    binding.getViewModel(), orderState, binding.getViewModel().getVouchers()
            ));
        }
    }

    public void setInputFieldsMaxLength(TicketVoucherEntryViewModel viewModel) {
        if (viewModel == null) {
            return;
        }

        // setFilters replaces any earlier filters, so repeated calls do not stack limits.
        binding.barcode.setFilters(new InputFilter[] {new InputFilter.LengthFilter(viewModel.getVoucherMaxLength())});

        // A pin maximum of zero or less leaves the pin field without a length filter.
        if (binding.getViewModel().getPinMaxLength() > 0) {
            binding.pin.setFilters(new InputFilter[] {new InputFilter.LengthFilter(viewModel.getPinMaxLength())});
        }
    }

    @Override
    public void restoreVoucherEntryState(TicketVoucherEntryViewModel.VoucherEntryStateData state) {
        binding.getViewModel().restoreVoucherEntryState(state);
    }

    @Override
    public TicketVoucherEntryViewModel.VoucherEntryStateData getVoucherEntryStateData() {
        return binding.getViewModel().getVoucherEntryStateData();
    }

    private void init() {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflates the layout and attaches it to this view. The listeners below keep this view and
        // reach the model through the binding when an event occurs, so they also work with a model
        // set later.
        binding = ViewTicketVoucherEntryBinding.inflate(inflater, this, true);


        binding.scanButton.setOnClickListener(new ScanClickListener(this));

        binding.barcode.setOnKeyListener(new EnterKeySubmitListener(this));

        binding.pin.setOnKeyListener(new EnterKeySubmitListener(this));

        binding.incrementButton.setOnClickListener(new AddClickListener(this));

        binding.incrementButton.setOnFocusChangeListener(new EntryStateFocusListener(this));

        binding.pin.setOnFocusChangeListener(new EntryStateFocusListener(this));
    }

    /* package */ final void requestSubmit() {
        // Needs a view model to be set; both the add button and the Enter key reach the model's
        // submit through here.
        binding.getViewModel().submit();
    }

    /**
     * Records the scan and add button visibility before hiding the visible ones, so hideProgress
     * returns each to its earlier state; a scan button that was already GONE stays GONE.
     */
    @Override
    public TicketVoucherEntryViewModel.VoucherEntryButtonState showProgress() {
        TicketVoucherEntryViewModel.VoucherEntryButtonState result = new TicketVoucherEntryViewModel.VoucherEntryButtonState(
                binding.scanButton.getVisibility(), binding.incrementButton.getVisibility());

        if (binding.scanButton.getVisibility() == View.VISIBLE) {
            binding.scanButton.setVisibility(View.GONE);
        }

        if (binding.incrementButton.getVisibility() == View.VISIBLE) {
            binding.incrementButton.setVisibility(View.GONE);
        }

        setInProgress(true);
        return result;
    }

    /**
     * A null state restores nothing and leaves the fields disabled and the progress bar shown.
     */
    @Override
    public void hideProgress(TicketVoucherEntryViewModel.VoucherEntryButtonState buttonState) {

        if (buttonState != null) {
            binding.scanButton.setVisibility(buttonState.CameraButtonVisibility);
            binding.incrementButton.setVisibility(buttonState.AddButtonVisibility);
            setInProgress(false);
        }
    }

    /**
     * Turns the editability and focusability of both fields and the add button on or off together,
     * switches the progress bar, and has the user control manager disable or enable its controls.
     */
    private void setInProgress(boolean progress) {
        binding.barcode.setEnabled(!progress);
        binding.barcode.setFocusable(!progress);
        binding.barcode.setFocusableInTouchMode(!progress);

        binding.pin.setEnabled(!progress);
        binding.pin.setFocusable(!progress);
        binding.pin.setFocusableInTouchMode(!progress);

        binding.incrementButton.setEnabled(!progress);
        binding.setProgressBarEnabled(progress);

        if (progress) {
            binding.getViewModel().getUserControlManager().disableControls();
        } else {
            binding.getViewModel().getUserControlManager().enableControls();
        }
    }

    //region InputFieldManager Members
    @Override
    public boolean isBarcodeFieldFocused() {
        return binding.barcode.isFocused();
    }

    @Override
    public boolean isPinFieldFocused() {
        return binding.pin.isFocused();
    }

    @Override
    public void focusBarcodeField() {
        // The focus request is posted to the field's message queue, so it runs after the current
        // event has finished rather than inside it.
        binding.barcode.post(new BarcodeFocusRequest(this));
    }

    @Override
    public void focusPinField() {
        binding.pin.post(new PinFocusRequest(this));
    }

    @Override
    public void clearInputFields() {
        // Both texts are cleared before the model clears its own state.
        binding.barcode.setText("");
        binding.pin.setText("");

        binding.getViewModel().clear();
    }
    //endregion InputFieldManager Members

    /**
     * A click on the scan button opens the barcode scanner.
     */
    private static class ScanClickListener implements View.OnClickListener {
        final TicketVoucherEntryViewImpl entryView;

        ScanClickListener(TicketVoucherEntryViewImpl entryView) {
            this.entryView = entryView;
        }

        @Override
        public void onClick(View v) {
            entryView.binding.getViewModel().openBarcodeScanner();
        }
    }

    /**
     * Enter pressed down in the barcode or pin field submits, once per press. Returning false
     * leaves the event to default handling.
     */
    private static class EnterKeySubmitListener implements View.OnKeyListener {
        final TicketVoucherEntryViewImpl entryView;

        EnterKeySubmitListener(TicketVoucherEntryViewImpl entryView) {
            this.entryView = entryView;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                entryView.requestSubmit();
            }

            return false;
        }
    }

    /**
     * The add button submits along the same path as the Enter key.
     */
    private static class AddClickListener implements View.OnClickListener {
        final TicketVoucherEntryViewImpl entryView;

        AddClickListener(TicketVoucherEntryViewImpl entryView) {
            this.entryView = entryView;
        }

        @Override
        public void onClick(View v) {
            entryView.requestSubmit();
        }
    }

    /**
     * A focus change on the add button or the pin field updates the entry state kept for the row.
     */
    private static class EntryStateFocusListener implements View.OnFocusChangeListener {
        final TicketVoucherEntryViewImpl entryView;

        EntryStateFocusListener(TicketVoucherEntryViewImpl entryView) {
            this.entryView = entryView;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // hasFocus is not read, so gaining and losing focus both trigger the update.
            entryView.binding.getViewModel().handleVoucherEntryStateChanged();
        }
    }

    /**
     * Gives the barcode field the focus.
     */
    private static class BarcodeFocusRequest implements Runnable {
        final TicketVoucherEntryViewImpl entryView;

        BarcodeFocusRequest(TicketVoucherEntryViewImpl entryView) {
            this.entryView = entryView;
        }

        @Override
        public void run() {
            entryView.binding.barcode.requestFocus();
        }
    }

    /**
     * Gives the pin field the focus.
     */
    private static class PinFocusRequest implements Runnable {
        final TicketVoucherEntryViewImpl entryView;

        PinFocusRequest(TicketVoucherEntryViewImpl entryView) {
            this.entryView = entryView;
        }

        @Override
        public void run() {
            entryView.binding.pin.requestFocus();
        }
    }
}

/*
 * Declares what the voucher entry view needs from its view model: validating and removing
 * vouchers, the voucher list, input limits, the add button state, and saving or restoring what the
 * row shows. Two small carriers pass between view and model: the entry state, which can be written
 * to and read from a Bundle, and the button visibility recorded around a request.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import android.os.Bundle;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket;

public interface TicketVoucherEntryViewModel {
    void requestValidateVoucher(String barcode, String pin);

    int getVoucherMaxLength();

    void restoreVoucherEntryState(VoucherEntryStateData entryState);
    VoucherEntryStateData getVoucherEntryStateData();

    void reloadVouchers();
    void requestRemoveVoucher(Ticket ticket);

    List<Ticket> getVouchers();

    boolean getAddButtonEnabled();

    void clear();

    // Determines whether or not pin entry should be enabled
    int getPinMaxLength();

    /**
     * What the voucher entry row shows (texts, errors, focus), kept while the row is recycled and
     * across a configuration change.
     */
    class VoucherEntryStateData {
        /**
         * All fields are nested under this one key, so they cannot clash with other entries in the
         * same saved state.
         */
        private static final String KEY = "voucherEntryStateData";

        public String barcode;
        public boolean isBarcodeFieldFocused;
        public String barcodeError;
        public String pin;
        public boolean isPinFieldFocused;
        public String pinError;

        /**
         * Leaves the texts and errors null and both focus flags false.
         */
        public VoucherEntryStateData() {
        }

        public VoucherEntryStateData(String barcode, boolean isBarcodeFieldFocused, String barcodeError,
                                     String pin, boolean isPinFieldFocused, String pinError) {
            this.barcode = barcode;
            this.isBarcodeFieldFocused = isBarcodeFieldFocused;
            this.barcodeError = barcodeError;
            this.pin = pin;
            this.isPinFieldFocused = isPinFieldFocused;
            this.pinError = pinError;
        }

        public void saveToBundle(Bundle outState) {
            // The key names written here must match those read in restoreFromBundle.
            Bundle state = new Bundle();
            state.putString("barcode", barcode);
            state.putBoolean("isBarcodeFieldFocused", isBarcodeFieldFocused);
            state.putString("barcodeError", barcodeError);
            state.putString("pin", pin);
            state.putBoolean("isPinFieldFocused", isPinFieldFocused);
            state.putString("pinError", pinError);
            outState.putBundle(KEY, state);
        }

        /**
         * An empty state when the bundle is null or holds none.
         */
        public static VoucherEntryStateData restoreFromBundle(Bundle savedInstanceState) {
            Bundle state = savedInstanceState != null ? savedInstanceState.getBundle(KEY) : null;
            if (state == null) {
                return new VoucherEntryStateData();
            }
            // Missing entries come back as null strings and false flags, the same as the empty
            // state.
            return new VoucherEntryStateData(state.getString("barcode"), state.getBoolean("isBarcodeFieldFocused"),
                    state.getString("barcodeError"), state.getString("pin"), state.getBoolean("isPinFieldFocused"),
                    state.getString("pinError"));
        }

        public interface VoucherEntryStateDataChangedListener {
            void onVoucherEntryStateDataChanged();
        }
    }

    /**
     * The visibility of the scan and add buttons before a request, restored after it.
     */
    class VoucherEntryButtonState {
        /**
         * Hold View visibility values read by showProgress and applied again by hideProgress.
         */
        public final int CameraButtonVisibility;
        public final int AddButtonVisibility;

        public VoucherEntryButtonState(int cameraButtonVisibility, int addButtonVisibility) {
            CameraButtonVisibility = cameraButtonVisibility;
            AddButtonVisibility = addButtonVisibility;
        }
    }
}

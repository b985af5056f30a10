/*
 * Text view that shows the order total on demand. It reads OrderState and the currency formatter,
 * both injected as it is constructed, and its text changes only when update is called.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;

/**
 * The order's total, in the cinema's currency.
 */
public class OrderTotalView extends AppCompatTextView {

    @Inject
    private OrderState mOrderState;

    @Inject
    private CurrencyDisplayFormatting mCurrencyDisplayFormatting;

    public OrderTotalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injected in the two-argument constructor used for layout inflation, so views created
        // from XML get their fields.
        Injection.getInjector().injectMembers(this);
    }

    /**
     * Shows the total; with includesOverrideFee, the total with the booking fee overrides and a
     * note that it includes them.
     */
    public void update(boolean animate, boolean includesOverrideFee) {
        // The fee-including total comes ready from OrderState; nothing is added here.
        long cents = includesOverrideFee ? mOrderState.getOrderTotalInCentsIncludingOverrideFeeOnly() : mOrderState.getOrderTotalInCents();
        String total = mCurrencyDisplayFormatting.formatCurrency(mOrderState.getCinemaId(), cents);
        // The formatted total fills order_total_including_fees when fees are included and
        // order_total otherwise, so the text says which total it is.
        setText(getContext().getString(includesOverrideFee ? R.string.order_total_including_fees : R.string.order_total, total));
    }
}

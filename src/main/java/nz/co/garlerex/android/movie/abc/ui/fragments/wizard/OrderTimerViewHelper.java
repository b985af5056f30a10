/*
 * Wraps the badge binding, exposes its timer text view and sets its visibility from an
 * OrderTimeout.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard;

import android.view.View;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding;
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout;

/**
 * The order's countdown badge: shown while an order timer runs.
 */
public class OrderTimerViewHelper {

    private final LayoutBadgeBinding mBadge;

    public OrderTimerViewHelper(LayoutBadgeBinding badge) {
        mBadge = badge;
    }

    public TextView getTimerTextView() {
        return mBadge.timer;
    }

    public void refreshState(OrderTimeout orderTimeout) {
        // A null timeout, or one that is not running, hides the badge with GONE so it takes no
        // space.
        mBadge.getRoot().setVisibility(orderTimeout != null && orderTimeout.isRunning() ? View.VISIBLE : View.GONE);
    }
}

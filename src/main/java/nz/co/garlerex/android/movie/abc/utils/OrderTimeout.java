/*
 * Counts down how long an order is held and writes the time left into a TextView as minutes and
 * seconds. Each order's deadline lives in a static map keyed by order id, so an OrderTimeout made
 * when a screen comes back keeps the same deadline instead of restarting it. resumeTimer creates
 * the deadline on first use and starts a timer that ticks once a second. resetTimeoutValue moves
 * the deadline to the full timeout from now, and cancelTimer stops a timer.
 */
package nz.co.garlerex.android.movie.abc.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;

/**
 * The countdown of the time an order is held, from the timeout in PaymentSettings; it shows the
 * time left as m:ss in the timer view.
 */
public class OrderTimeout {

    /** When each order (by order id) runs out, in SystemClock.elapsedRealtime() time. */
    private static final Map<String, Long> sExpiry = new HashMap<>();

    private final CountDownTimer mTimer;
    /**
     * True from construction, before start is called; only onFinish and cancelTimer set it false.
     */
    private boolean mRunning = true;

    private OrderTimeout(long millisLeft, TextView timerView) {
        mTimer = new CountDownTimer(millisLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(timerView, millisUntilFinished);
            }

            @Override
            public void onFinish() {
                mRunning = false;
                show(timerView, 0);
            }
        };
    }

    public boolean isRunning() {
        return mRunning;
    }

    public static void cancelTimer(OrderTimeout orderTimeout) {
        if (orderTimeout != null) {
            orderTimeout.mTimer.cancel();
            orderTimeout.mRunning = false;
        }
    }

    /**
     * Starts showing the time the order has left; the order's timeout starts now if it has not
     * started yet.
     */
    public static OrderTimeout resumeTimer(FragmentManager fragmentManager, OrderState orderState, PaymentSettings paymentSettings,
                                           TextView timerView, Context context, boolean guest) {
        Long expiry = sExpiry.get(orderState.getOrderId());
        if (expiry == null) {
            resetTimeoutValue(orderState, paymentSettings);
            expiry = sExpiry.get(orderState.getOrderId());
        }
        // An order already past its deadline gets zero, and a CountDownTimer of zero finishes at
        // once, showing 0:00 and clearing mRunning.
        long left = Math.max(0, expiry - SystemClock.elapsedRealtime());
        OrderTimeout orderTimeout = new OrderTimeout(left, timerView);
        show(timerView, left);
        orderTimeout.mTimer.start();
        return orderTimeout;
    }

    /** Starts the order's timeout again from the full time. */
    public static void resetTimeoutValue(OrderState orderState, PaymentSettings paymentSettings) {
        // elapsedRealtime does not jump when the wall clock is changed; multiplying by 1000L does
        // the product in long arithmetic.
        sExpiry.put(orderState.getOrderId(), SystemClock.elapsedRealtime() + paymentSettings.getOrderTimeoutSeconds() * 1000L);
    }

    private static void show(TextView timerView, long millis) {
        // Rounds up to whole seconds, so 0:00 shows only at zero: 60500 ms becomes 61 seconds,
        // shown as 1:01.
        long seconds = (millis + 999) / 1000;
        timerView.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
    }
}

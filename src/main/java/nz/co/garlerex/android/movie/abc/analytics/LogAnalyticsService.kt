/*
 * Writes each event name to Logcat at info level under the Analytics tag. Nothing else is recorded
 * or sent.
 */
package nz.co.garlerex.android.movie.abc.analytics

import android.util.Log

/**
 * Stand-in for the analytics service, which is not rebuilt here: it only logs each event.
 */
class LogAnalyticsService : IAnalyticsService {
    override fun trackEvent(name: String) {
        Log.i("Analytics", name)
    }
}

/*
 * Analytics entry point where an event is nothing more than its name.
 */
package nz.co.garlerex.android.movie.abc.analytics

interface IAnalyticsService {
    fun trackEvent(name: String)
}

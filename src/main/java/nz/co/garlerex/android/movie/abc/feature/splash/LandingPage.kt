/*
 * Sealed hierarchy with three singleton cases for choosing a landing page.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

sealed class LandingPage {
    object Home: LandingPage()
    object Movie: LandingPage()
    object Cinema: LandingPage()
}

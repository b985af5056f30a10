/*
 * LoyaltyLoginActivity registers itself in onCreate and unregisters in onDestroy, and the form
 * calls onLoginComplete once the member is stored.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.login

/**
 * Drives the loyalty sign-in screens of the registered LoyaltyLoginActivity.
 */
interface LoyaltyLoginController {
    fun onLoginComplete()
    fun onSignUpComplete()
    fun showSignUpPage()
    fun showSignInPage()
    fun showSocialSignOnLoyaltyNotFoundDialog()
    fun registerActivity(activity: LoyaltyLoginActivity)
    fun unregisterActivity()
}

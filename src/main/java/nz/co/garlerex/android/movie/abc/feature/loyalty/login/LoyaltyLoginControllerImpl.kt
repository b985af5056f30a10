/*
 * Routes loyalty login screens through whichever LoyaltyLoginActivity is registered.
 * registerActivity stores it, unregisterActivity clears it, and every navigation or result call in
 * between acts on it. Calls made while no activity is registered are silently dropped. Login
 * completion and sign-up completion both end in the same success report.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.login

import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltySignupFormFragment
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.SocialSignOnLoyaltyNotFoundDialog

class LoyaltyLoginControllerImpl : LoyaltyLoginController {
    private var loyaltyLoginActivity: LoyaltyLoginActivity? = null

    override fun onLoginComplete() {
        notifyOfLoginSuccess()
    }

    override fun onSignUpComplete() {
        notifyOfLoginSuccess()
    }

    private fun notifyOfLoginSuccess() {
        // Only true is ever passed from here, and no failure result goes through this controller.
        loyaltyLoginActivity?.onLoginResult(true)
    }

    override fun showSignUpPage() {
        // The fragment's simple class name serves as its tag.
        loyaltyLoginActivity?.showFragmentEnableBack(LoyaltySignupFormFragment(),
                LoyaltySignupFormFragment::class.java.simpleName)
    }

    override fun showSignInPage() {
        loyaltyLoginActivity?.showFragmentEnableBack(LoyaltyLoginFragment(),
                LoyaltyLoginFragment::class.java.simpleName)
    }

    override fun showSocialSignOnLoyaltyNotFoundDialog() {
        if (loyaltyLoginActivity != null) {
            SocialSignOnLoyaltyNotFoundDialog().show(loyaltyLoginActivity!!.supportFragmentManager,
                    "SocialSignOnLoyaltyNotFoundDialog")
        }
    }

    override fun registerActivity(activity: LoyaltyLoginActivity) {
        this.loyaltyLoginActivity = activity
    }

    override fun unregisterActivity() {
        this.loyaltyLoginActivity = null
    }
}

/*
 * Hosts the sign-in flow: on create it injects itself, registers with the shared
 * LoyaltyLoginController and adds the first form, and on destroy it unregisters. The controller
 * swaps forms with showFragmentEnableBack and ends the flow with onLoginResult, which hands the
 * caller a result code.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.login

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.actionbar.setupActionBar
import nz.co.garlerex.android.movie.abc.ui.activities.ForegroundActivity

/**
 * Hosts the loyalty sign-in screens, which LoyaltyLoginController shows while this activity is
 * registered with it. It finishes when the sign-in completes.
 */
class LoyaltyLoginActivity : ForegroundActivity() {

    @Inject
    lateinit var loyaltyLoginController: LoyaltyLoginController

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate, so the controller is ready before the base class
        // restores any fragments.
        Injection.getInjector().injectMembers(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loyalty_login)
        setupActionBar(this, findViewById<Toolbar>(R.id.toolbar)!!)
        loyaltyLoginController.registerActivity(this)
        // Only on a fresh start; after recreation the fragment manager restores the form, and
        // adding it again would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.login_container, LoyaltyLoginFragment()).commit()
        }
    }

    override fun onDestroy() {
        // Called before super.onDestroy, so the controller lets go of this activity before it is
        // torn down.
        loyaltyLoginController.unregisterActivity()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    fun onLoginResult(success: Boolean) {
        setResult(if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        finish()
    }

    fun showFragmentEnableBack(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.login_container, fragment, tag)
                .addToBackStack(tag)
                .commit()
    }
}

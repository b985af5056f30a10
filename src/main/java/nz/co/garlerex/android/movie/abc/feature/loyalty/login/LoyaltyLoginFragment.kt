/*
 * Signs the member in: the form's username, password and the order's user session id go in a POST
 * to loyalty/login, the reply's member goes into LoyaltyMemberStorage, and the controller is told
 * the sign-in is complete. A failure shows an error line on the form instead.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.volley.Request
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMember
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager
import nz.co.garlerex.android.movie.abc.service.tasks.RestClient

/**
 * Stand-in for the sign-in page of the loyalty service, which is not rebuilt here: a plain form
 * that signs the member in on the cinema's server under the order's user session.
 */
class LoyaltyLoginFragment : Fragment() {

    /**
     * The body of the POST; the username is trimmed, but the password is sent exactly as typed.
     */
    private class LoginRequest(val username: String, val password: String, val userSessionId: String)

    /**
     * A reply without loyaltyMember leaves null, which LoyaltyMemberStorage treats as not signed
     * in.
     */
    private class LoginReply(val loyaltyMember: LoyaltyMember? = null)

    @Inject
    lateinit var restClient: RestClient

    @Inject
    lateinit var userSessionManager: UserSessionManager

    @Inject
    lateinit var loyaltyMemberStorage: LoyaltyMemberStorage

    @Inject
    lateinit var loyaltyLoginController: LoyaltyLoginController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injection has to come before the listeners below, which use the controller and the
        // client.
        Injection.getInjector().injectMembers(this)
        val view = inflater.inflate(R.layout.fragment_loyalty_login, container, false)
        view.findViewById<View>(R.id.login_submit)!!.setOnClickListener { signIn(view) }
        view.findViewById<View>(R.id.login_signup)!!.setOnClickListener { loyaltyLoginController.showSignUpPage() }
        return view
    }

    private fun signIn(view: View) {
        val error = view.findViewById<TextView>(R.id.login_error)!!
        // blockingGet waits on the calling thread, the main thread here, until the user session
        // token is available, and throws if obtaining it fails.
        val request = LoginRequest(view.findViewById<EditText>(R.id.login_username)!!.text.toString().trim(),
                view.findViewById<EditText>(R.id.login_password)!!.text.toString(),
                userSessionManager.userSessionToken.blockingGet().userSessionId)
        restClient.send(Request.Method.POST, "loyalty/login", request, LoginReply::class.java)
                .done { reply ->
                    loyaltyMemberStorage.loyaltyMember = reply.loyaltyMember
                    // Called only after the member is stored, so the controller sees the member as
                    // signed in.
                    loyaltyLoginController.onLoginComplete()
                }
                .fail { e ->
                    error.setText(if (e.networkResponse != null) R.string.loyalty_sign_in_failed else R.string.error_generic_connection_error)
                    error.visibility = View.VISIBLE
                }
    }
}

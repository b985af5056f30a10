/*
 * Builds a plain TextView in code instead of inflating a layout, showing one fixed message.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import nz.co.garlerex.android.movie.abc.R

/**
 * Stand-in for the loyalty sign-up of the loyalty service, which is not rebuilt here: it only
 * says that members sign up with the cinema.
 */
class LoyaltySignupFormFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(inflater.context).apply {
                // Padding is in raw pixels, so it looks smaller on denser screens.
                setPadding(48, 48, 48, 48)
                setText(R.string.loyalty_signup_unavailable)
            }
}

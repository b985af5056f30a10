/*
 * Builds a message-only AlertDialog whose OK button has no listener, so pressing it just
 * dismisses; as a DialogFragment it is recreated with its content after rotation.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.login

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import nz.co.garlerex.android.movie.abc.R

/**
 * Tells a social sign-on user that no loyalty membership matches the account.
 */
class SocialSignOnLoyaltyNotFoundDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                    .setMessage(R.string.social_sign_on_loyalty_not_found)
                    .setPositiveButton(android.R.string.ok, null)
                    .create()
}

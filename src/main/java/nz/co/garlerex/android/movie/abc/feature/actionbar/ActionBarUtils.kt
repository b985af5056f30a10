/*
 * Installs the toolbar as the activity's support action bar and shows the up arrow; the activity
 * still handles the press, as LoyaltyLoginActivity does in onSupportNavigateUp.
 */
package nz.co.garlerex.android.movie.abc.feature.actionbar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Makes the toolbar the activity's action bar, with the up button.
 */
fun setupActionBar(activity: AppCompatActivity, toolbar: Toolbar) {
    activity.setSupportActionBar(toolbar)
    activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    activity.supportActionBar?.setHomeButtonEnabled(true)
}

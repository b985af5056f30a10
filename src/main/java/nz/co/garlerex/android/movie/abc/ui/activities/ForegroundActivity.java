/*
 * Tracks the resumed activity in a static field for code that has no context of its own, such as
 * the error and window-touch services.
 */
package nz.co.garlerex.android.movie.abc.ui.activities;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's activities: it keeps track of the activity in the foreground, for the
 * services that act on the screen.
 */
public class ForegroundActivity extends AppCompatActivity {

  private static Activity sForegroundActivity;

  @Nullable public static Activity getForegroundActivity() {
    return sForegroundActivity;
  }

  @Override protected void onResume() {
    super.onResume();
    // Set on every resume, so the most recently resumed activity wins.
    sForegroundActivity = this;
  }

  @Override protected void onPause() {
    // Cleared only while it still points at this activity, so a pause never clears another
    // activity that has taken its place.
    if (sForegroundActivity == this) {
      sForegroundActivity = null;
    }
    super.onPause();
  }
}

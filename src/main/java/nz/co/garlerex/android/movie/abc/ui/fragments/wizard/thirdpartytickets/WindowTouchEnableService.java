/*
 * Acts on whatever activity ForegroundActivity reports at the time of the call.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import android.app.Activity;
import android.view.WindowManager;

import nz.co.garlerex.android.movie.abc.ui.activities.ForegroundActivity;

/**
 * Sets or clears FLAG_NOT_TOUCHABLE on the window of the activity in the foreground; with none in
 * front it does nothing.
 */
public class WindowTouchEnableService implements IWindowTouchEnableService {

    @Override
    public void setWindowTouchEnabled(boolean enabled) {
        Activity activity = ForegroundActivity.getForegroundActivity();
        // With no activity in front the call is dropped, so a disable made then has no later
        // effect.
        if (activity == null) {
            return;
        }
        if (enabled) {
            // FLAG_NOT_TOUCHABLE makes the window pass touches through instead of handling them;
            // clearing it restores input.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}

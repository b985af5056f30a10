/*
 * Applies the rotation setting to a given activity.
 */
package nz.co.garlerex.android.movie.abc.ui.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;

public class RotationManager {

    private final UiFlowSettings mUiFlowSettings;

    @Inject
    public RotationManager(UiFlowSettings uiFlowSettings) {
        mUiFlowSettings = uiFlowSettings;
    }

    public void setRequestedOrientationFromSettings(Activity activity) {
        // With rotation on, the sensor chooses the orientation; with it off, the activity is
        // locked to portrait.
        activity.setRequestedOrientation(mUiFlowSettings.getRotationEnabled() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}

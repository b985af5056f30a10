/*
 * Carries the three arguments of onActivityResult so subscribers on the bus can pick out the
 * request code they started; data may be null, as Android passes it.
 */
package nz.co.garlerex.android.movie.abc.eventbus.events;

import android.content.Intent;

/**
 * An activity result, posted on the bus by the activity that received it.
 */
public class ActivityResultEvent {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}

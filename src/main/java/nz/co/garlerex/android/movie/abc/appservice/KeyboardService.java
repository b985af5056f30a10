/*
 * Hides the on-screen keyboard for whichever view has focus in the activity that the injected
 * context provider reports as current. It does nothing when there is no current activity or no
 * focused view.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.inject.Inject;

public class KeyboardService implements IKeyboardService {

    private final IContextProvider contextProvider;

    @Inject
    public KeyboardService(IContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public void hideKeyboard() {
        Activity activity = contextProvider.getCurrentActivity();
        if (activity != null) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The focused view's window token tells the input method which window to close the
                // keyboard for, and flag 0 passes no extra hide options.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}

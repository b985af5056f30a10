/*
 * Drives the booking wizard in Robolectric tests. It opens WizardActivity from the app's launch
 * intent with cinema, session and film extras, then reads the screen by its visible text. list
 * lays the window out so RecyclerView binds its rows, and row and click find a row by a title
 * among its texts. find and texts walk the view tree depth-first.
 */
package nz.co.garlerex.android.movie.abc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.WizardActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The booking wizard as the launcher opens it for the server stand-in's session, and its ticket list. */
public class WizardScreen {

    public final ActivityController<WizardActivity> controller;
    public final WizardActivity activity;

    public WizardScreen() {
        this("1001", "HO00000101");
    }

    public WizardScreen(String sessionId, String filmId) {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(WizardActivity.EXTRA_CINEMA_ID, "0001")
                .putExtra(WizardActivity.EXTRA_SESSION_ID, sessionId)
                .putExtra(WizardActivity.EXTRA_FILM_ID, filmId);
        // setup takes the activity through create, start, resume and visible, so it is resumed and
        // attached to a window when the constructor returns.
        controller = Robolectric.buildActivity(WizardActivity.class, intent).setup();
        activity = controller.get();
    }

    public static OrderState order() {
        // Reads OrderState from the injector the app also uses, so tests see the order the screens
        // changed.
        return Injection.getInjector().getInstance(OrderState.class);
    }

    /** Signs the member in through the sign-in screen that the intent opens, then returns to this screen. */
    public void signIn(Intent login, String username, String password) {
        // The sign-in screen runs as its own activity built from the given intent, not one
        // launched by the wizard.
        LoyaltyLoginActivity activity = Robolectric.buildActivity(LoyaltyLoginActivity.class, login).setup().get();
        ((EditText) activity.findViewById(R.id.login_username)).setText(username);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.login_submit).performClick();
        // The sign-in activity finishes after the server accepts the sign-in, so waiting for
        // isFinishing waits for that reply.
        StubServerRule.await(activity::isFinishing);
        // Pausing and resuming the wizard makes it run its resume work again with the member
        // signed in.
        controller.pause().resume();
    }

    public RecyclerView list() {
        View root = activity.getWindow().getDecorView();
        // Robolectric does not lay views out by itself. A 1080 by 4000 pixel window is tall enough
        // for RecyclerView, which binds only the rows that fit, to bind every row.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return activity.findViewById(R.id.list_recycler_view);
    }

    /** The row of the list whose texts hold the title. */
    public View row(String title) {
        RecyclerView list = list();
        // Only bound rows are children, so a row below the laid-out height is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    /** Clicks the button of the row whose title is given; returns the button. */
    public View click(String title, String button) {
        View view = find(row(title), button);
        view.performClick();
        // Idling runs whatever the click posted to the main looper before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    public static View find(View view, String text) {
        // Searches depth-first for an exact text match. The first match in child order wins, and
        // null means no match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts the view shows, in order; the view and its ancestors' visibility counts. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, and empty texts are skipped.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        if (view.getId() == R.id.list_recycler_view) {
            // The empty, loading and error views lie over the list.
            texts.addAll(texts(((ViewGroup) view.getParent()).findViewById(R.id.empty_view_container)));
        }
        return texts;
    }
}

/*
 * Base of each wizard step. On attach it gets the shared OrderState and SeatingData, and across
 * recreation it saves and restores whether the step's work was in progress. nextAction asks the
 * overridable shouldShowOrderSummary first and, when that answers no, UseSeatSelectionTransition;
 * it then resolves a jdeferred promise with the chosen State after telling the WizardActivity.
 * showProgress and hideProgress flip the in-progress flag that both the next button and a
 * StatefulProgressButton subclass's button follow.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.google.inject.Inject;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.interfaces.StatefulProgressButton;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.UseSeatSelectionTransition;
import nz.co.garlerex.android.movie.abc.ui.activities.WizardActivity;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * A step of the booking wizard. Its fields are injected when it is attached; nextAction moves the
 * wizard on to the step that follows.
 */
public abstract class VistaWizardFragment extends Fragment {

    /**
     * Bundle key for the in-progress flag.
     */
    private static final String IN_PROGRESS_KEY = "wizardInProgress";

    /** The wizard's state saved with the step. */
    public static class SavedState {
        public boolean inProgress;
    }

    @Inject
    protected OrderState mOrderState;

    @Inject
    private SeatingData mSeatingData;

    protected Button mNextButton;

    /**
     * Null on a fresh start; subclasses read it through getSavedState.
     */
    private SavedState mSavedState;
    /**
     * True between showProgress and hideProgress; saved under IN_PROGRESS_KEY.
     */
    private boolean mInProgress;
    /**
     * Subscription from the latest nextAction call, disposed in onDestroy.
     */
    private Disposable mNextDisposable;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Injection.getInjector().injectMembers(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mSavedState = new SavedState();
            // Only the saved value is copied into mSavedState; mInProgress itself starts false
            // again.
            mSavedState.inProgress = savedInstanceState.getBoolean(IN_PROGRESS_KEY);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(IN_PROGRESS_KEY, mInProgress);
    }

    @Override
    public void onDestroy() {
        // Disposing stops a pending shouldShowOrderSummary result from resolving after the
        // fragment is gone.
        if (mNextDisposable != null)
            mNextDisposable.dispose();
        super.onDestroy();
    }

    /** The state saved with this step, or null when it was not restored. */
    public SavedState getSavedState() {
        return mSavedState;
    }

    public OrderState getOrderState() {
        return mOrderState;
    }

    public boolean ticketsAddedToOrder() {
        return mOrderState.hasSelectedTickets();
    }

    /** Next is enabled once tickets are in the order, and not while the step's work runs. */
    public void updateNextButton() {
        // Does nothing until a subclass sets mNextButton.
        if (mNextButton != null)
            mNextButton.setEnabled(!mInProgress && ticketsAddedToOrder());
    }

    public abstract void createComponents(Bundle savedInstanceState);

    public abstract void commitChanges();

    /** Whether the order summary follows this step directly. */
    public Single<Boolean> shouldShowOrderSummary() {
        // Subclasses override this to send the wizard elsewhere; the default always chooses the
        // order summary.
        return Single.just(true);
    }

    /**
     * Moves the wizard to the step that follows: the order summary, else seat selection when the
     * session uses it, else concessions.
     */
    public Promise<State, String, Progress> nextAction() {
        DeferredObject<State, String, Progress> deferred = new DeferredObject<>();
        // Trace: true goes straight to ORDER_SUMMARY. False, with a session id and the seat
        // setting "true", goes to SEAT_SELECTION, and otherwise to CONCESSIONS. An error from the
        // Single rejects with its message, and a rejection from the transition passes its message
        // straight on.
        mNextDisposable = shouldShowOrderSummary().subscribe(summary -> {
            if (summary) {
                moveTo(deferred, State.ORDER_SUMMARY);
            } else {
                new UseSeatSelectionTransition(mOrderState, mSeatingData).isAllowed()
                        .done(seats -> moveTo(deferred, seats ? State.SEAT_SELECTION : State.CONCESSIONS))
                        .fail(deferred::reject);
            }
        }, error -> deferred.reject(error.getMessage()));
        // Callers get a read-only promise; only this fragment resolves or rejects it.
        return deferred.promise();
    }

    private void moveTo(DeferredObject<State, String, Progress> deferred, State state) {
        // When the step is hosted elsewhere or already detached, getActivity is not a
        // WizardActivity, and only the promise is resolved.
        if (getActivity() instanceof WizardActivity)
            ((WizardActivity) getActivity()).showState(state);
        deferred.resolve(state);
    }

    /** Swaps the next button for its spinner while the step's work runs. */
    public void showProgress() {
        mInProgress = true;
        setProgressVisible(true);
    }

    public void hideProgress(@StringRes int errorResId) {
        mInProgress = false;
        setProgressVisible(false);
    }

    private void setProgressVisible(boolean visible) {
        // A subclass that is not a StatefulProgressButton gets no visual change, only the flag.
        if (!(this instanceof StatefulProgressButton))
            return;
        StatefulProgressButton button = (StatefulProgressButton) this;
        if (button.getButton() != null) {
            // INVISIBLE keeps the button's space so the layout does not shift, while a hidden
            // spinner uses GONE.
            button.getButton().setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
            // After progress, the button is enabled again only if tickets are in the order,
            // matching updateNextButton.
            button.getButton().setEnabled(!visible && ticketsAddedToOrder());
        }
        if (button.getProgressBar() != null)
            button.getProgressBar().setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

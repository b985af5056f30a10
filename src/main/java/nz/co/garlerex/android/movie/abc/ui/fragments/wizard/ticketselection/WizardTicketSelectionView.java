/*
 * Contract the presenter uses to drive the ticket-selection screen: list reloads, totals, button
 * states, progress display and moving on through nextAction's promise.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import androidx.annotation.StringRes;

import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.abc.statemachine.State;

import org.jdeferred.Promise;

public interface WizardTicketSelectionView {
    void reloadTicketList();

    void updateTotals();

    void setNextButtonEnabled();

    void enableTicketListControls();

    void disableTicketListControls();

    void setLoginButtonVisibility(int visibility);

    Promise<State, String, Progress> nextAction();

    void showProgress();

    void hideProgress(@StringRes int errorResId);

    void clearVoucherFields();
}

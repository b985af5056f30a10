/*
 * Names the booking wizard's steps; WizardActivity.showState prints them lowercased.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

/**
 * The steps of the booking wizard.
 */
public enum State {
    TICKET_SELECTION,
    SEAT_SELECTION,
    CONCESSIONS,
    ORDER_SUMMARY
}

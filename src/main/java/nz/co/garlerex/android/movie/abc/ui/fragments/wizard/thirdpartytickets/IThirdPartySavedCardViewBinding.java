/*
 * Row contract for the saved-cards list; getHasBeenValidated returns a boxed Boolean, so it can be
 * null.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

/**
 * One saved-card row: its number, its validation state and message, and the tap that picks it.
 */
public interface IThirdPartySavedCardViewBinding {
    void select();

    String getCardNumber();

    int getCardPosition();

    Boolean getHasBeenValidated();

    String getValidationMessage();
}

/*
 * Sheet-level contract: pick a number, start a new card, cancel, and an observable validation
 * state that the layout follows.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import nz.co.garlerex.android.movie.abc.observables.ObservableField;

/**
 * What the saved-cards sheet's layout and rows bind.
 */
public interface IThirdPartySavedCardsViewBinding {
    void select(String cardNumber);

    void addNew();

    String getCardType();

    ObservableField<Boolean> getValidationState();

    void cancel();
}

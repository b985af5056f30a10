/*
 * Contract the add-card sheet's layout binds to. Observable fields let the layout follow edits and
 * validation, while the plain getters give values it does not observe for change.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import nz.co.garlerex.android.movie.abc.observables.ObservableField;

/**
 * What the add-card sheet's layout binds: the card number entered, its validation state (null while
 * the server checks it), and the close and add actions.
 */
public interface IThirdPartyAddSavedCardViewBinding {
    ObservableField<String> getCardNumberToAdd();

    String getCardType();

    ObservableField<Boolean> getHasBeenValidated();

    boolean getCanRememberCard();

    void submit();

    void cancel();
}

/*
 * Observable state of one card, for data binding.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import nz.co.garlerex.android.movie.abc.observables.ObservableField;

/**
 * The card being entered or picked: its number, whether the server approved it (null while it
 * checks) and the message shown on it.
 */
public class ThirdPartyCardModel {
    public final ObservableField<String> cardNumber;
    /**
     * Starts as false rather than null, so a new card shows as not approved instead of being
     * checked.
     */
    public final ObservableField<Boolean> hasBeenValidated = new ObservableField<>(false);
    /**
     * Empty until a check sets a message.
     */
    public final ObservableField<String> validationMessage = new ObservableField<>("");

    public ThirdPartyCardModel(String cardNumber) {
        this.cardNumber = new ObservableField<>(cardNumber);
    }
}

/*
 * Card-number memory keyed by membership name; storing returns a success flag, and one call wipes
 * every key.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import java.util.ArrayList;

/**
 * Remembers the card numbers used, per third-party membership name.
 */
public interface IThirdPartyLoyaltyCardStorageService {
    ArrayList<String> getSavedCardNumbers(String storageKey);

    boolean storeThirdPartyTicketCard(String cardNumber, String storageKey);

    void removeAllSavedCardNumbers();
}

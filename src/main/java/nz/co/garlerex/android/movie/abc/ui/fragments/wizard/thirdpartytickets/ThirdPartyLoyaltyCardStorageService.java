/*
 * Keeps a list of saved card numbers per storage key on top of the injected ticket storage,
 * reading the stored string array and writing the whole array back on each change.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import java.util.ArrayList;
import java.util.Arrays;

import com.google.inject.Inject;

public class ThirdPartyLoyaltyCardStorageService implements IThirdPartyLoyaltyCardStorageService
{
	private final IThirdPartyTicketStorage thirdPartyTicketStorage;

	@Inject
	public ThirdPartyLoyaltyCardStorageService(IThirdPartyTicketStorage thirdPartyTicketStorage)
	{
		this.thirdPartyTicketStorage = thirdPartyTicketStorage;
	}

	@Override
	public ArrayList<String> getSavedCardNumbers(String storageKey)
	{
		// Copied into an ArrayList because Arrays.asList is fixed-size, and
		// storeThirdPartyTicketCard needs to add to it.
		return new ArrayList<>(Arrays.asList(thirdPartyTicketStorage.retrieve(storageKey)));
	}

	@Override
	public boolean storeThirdPartyTicketCard(String cardNumber, String storageKey)
	{
		ArrayList<String> cards = getSavedCardNumbers(storageKey);
		// A number already saved under the key is not written again. For example, storing "123"
		// twice returns true, then false.
		if (!cards.contains(cardNumber))
		{
			cards.add(cardNumber);
			thirdPartyTicketStorage.store(storageKey, cards.toArray(new String[cards.size()]));
			return true;
		}

		return false;
	}

	@Override
	public void removeAllSavedCardNumbers()
	{
		// Clears the underlying storage as a whole, not just one key.
		thirdPartyTicketStorage.clear();
	}


}

/*
 * Keeps string arrays in a private SharedPreferences file, storing each one as a JSON string under
 * its key. The preferences are opened on first use from the application context and reused after
 * that. Reads of a missing key yield an empty array, writes replace the whole array, and clear
 * empties the file.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.inject.Inject;

import unnamed.Deserializer;
import unnamed.Serializer;

public class ThirdPartyTicketStorageSharedPreferences implements IThirdPartyTicketStorage {

    public static final String storageFileName = "ThirdPartyTicketStorageSharedPreferences";
    private SharedPreferences sharedPreferences;
    private Context context;

    @Inject
    public ThirdPartyTicketStorageSharedPreferences(final Context context) {
        this.context = context;
    }

    protected SharedPreferences getPrefs() {

        // After the first open, calls skip the lock; the inner check keeps two threads from both
        // opening the preferences.
        if (this.sharedPreferences == null) {

            synchronized (this) {
                if (this.sharedPreferences == null) {
                    this.sharedPreferences =
                            context.getApplicationContext().getSharedPreferences(storageFileName, Context.MODE_PRIVATE);
                } else {
                    // Another thread opened the preferences while this one waited for the lock.
                    return sharedPreferences;
                }
            }
        }

        return this.sharedPreferences;
    }

    @Override
    public String[] retrieve(final String key) {

        final String json = getPrefs().getString(key, null);
        if (json != null){
            return Deserializer.deserialize(json, String[].class);
        }else {
            // A key that was never stored gives an empty array rather than null.
            return new String[0];
        }
    }

    @Override
    public void store(final String key, final String[] value) {

        final String json = Serializer.serialize(value);

        // apply updates the in-memory preferences at once and writes to disk in the background.
        getPrefs().edit().putString(key, json).apply();
    }

    @Override
    public void clear() {

        // Removes every key in this file, not just one array.
        getPrefs().edit().clear().apply();
    }
}

/*
 * Minimal key-value storage of string arrays; clear removes every key.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

/**
 * Keeps arrays of strings under keys; a key never stored gives an empty array.
 */
public interface IThirdPartyTicketStorage {
    String[] retrieve(String key);

    void store(String key, String[] value);

    void clear();
}

/*
 * One shared default Gson serves every call, which works because a Gson instance may be used from
 * several threads.
 */
package unnamed;

import com.google.gson.Gson;

/**
 * Reads objects from JSON text.
 */
public final class Deserializer {

    private static final Gson GSON = new Gson();

    private Deserializer() { }

    public static <T> T deserialize(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}

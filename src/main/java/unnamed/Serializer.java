/*
 * One shared default Gson writes the JSON; with default settings it leaves null fields out.
 */
package unnamed;

import com.google.gson.Gson;

/**
 * Writes objects as JSON text.
 */
public final class Serializer {

    private static final Gson GSON = new Gson();

    private Serializer() { }

    public static String serialize(Object value) {
        return GSON.toJson(value);
    }
}

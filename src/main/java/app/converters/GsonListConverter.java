package app.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Parses JSON strings into lists using Gson.
 */
public final class GsonListConverter {

    /**
     * One Gson instance per converter is reused for every parse.
     */
    public final Gson gson = new Gson();

    /**
     * Parses a JSON string into a list; returns null for null or empty input.
     */
    public final List parseStringList(String data) {
        if (data == null || data.isEmpty()) {
            return null;
        }

        // The anonymous type token keeps the generic list type, which a plain List.class would
        // lose to erasure.
        Type listType = new TypeToken<List<String>>() {}.getType();
        return (List) gson.fromJson(data, listType);
    }
}

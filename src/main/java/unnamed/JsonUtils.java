/*
 * Wraps one shared Gson instance that turns a JSON array into a typed list and turns any object
 * into JSON.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Gson helpers for lists. */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        // getParameterized builds the runtime type List<clazz>, so the elements come back as clazz
        // and not as Gson's generic maps.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}

package unnamed;

import com.google.gson.Gson;

/**
 * Creates type adapters for the given types.
 */
public interface GsonAdapterFactory {
    <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken);
}

/*
 * Implements the JSON converter by delegating both directions to one Gson instance with default
 * settings, created with each serializer.
 */
package unnamed;

import com.google.gson.Gson;

public class GsonSerializer implements JsonConverter {
  public Gson gson = new Gson();

  @Override
  public String toJson(Object object) {
    return gson.toJson(object);
  }

  @Override
  public <T> T fromJson(String json, Class<T> clazz) {
    return gson.fromJson(json, clazz);
  }
}

package unnamed;

import com.google.gson.Gson;

public class GsonSerializer implements JsonConverter {
  /**
   * One instance serves both directions. The field is public and not final.
   */
  public Gson gson = new Gson();

  @Override
  public String toJson(Object json) {
    return gson.toJson(json);
  }

  @Override
  public <T> T fromJson(String str, Class<T> clazz) {
    return gson.fromJson(str, clazz);
  }
}

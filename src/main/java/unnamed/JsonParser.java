package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

public final class JsonParser {

  /** @deprecated No need to instantiate this class, use the static methods instead. */
  @Deprecated
  public JsonParser() {}

  /**
   * Parses one value leniently. The finally block restores the caller's lenient setting, even when
   * parsing fails.
   */
  public static BaseSingleton a(OutputBuffer reader)
      throws JsonIoFailure, JsonSyntaxFailure {
    boolean lenient = reader.isLenient();
    reader.setLenient(true);
    try {
      return JsonStreams.parseJson(reader);
    } catch (StackOverflowError e) {
      throw new AppException("Failed parsing JSON source: " + reader + " to Json", e);
    } catch (OutOfMemoryError e) {
      throw new AppException("Failed parsing JSON source: " + reader + " to Json", e);
    } finally {
      reader.setLenient(lenient);
    }
  }

  public static BaseSingleton parseReader(Reader reader) throws JsonIoFailure, JsonSyntaxFailure {
    try {
      OutputBuffer jsonReader = new OutputBuffer(reader);
      BaseSingleton element = a(jsonReader);
      // Trailing content is rejected only when the parsed value is not null.
      if (!element.isNull() && jsonReader.peek() != JsonTokenKind.END_DOCUMENT) {
        throw new JsonSyntaxFailure("Did not consume the entire document.");
      }
      return element;
    } catch (ServiceException e) {
      throw new JsonSyntaxFailure(e);
    } catch (IOException e) {
      throw new JsonIoFailure(e);
    } catch (NumberFormatException e) {
      throw new JsonSyntaxFailure(e);
    }
  }

  public static BaseSingleton parseString(String json) throws JsonSyntaxFailure {
    return parseReader(new StringReader(json));
  }

  /** @deprecated Use {@link #parseString(String)} instead. */
  @Deprecated
  public BaseSingleton a(String json) throws JsonSyntaxFailure {
    return parseString(json);
  }
}

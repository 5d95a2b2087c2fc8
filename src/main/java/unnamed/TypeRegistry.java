/*
 * Indexes TypeHandlers by the class each one reports handling. A null list leaves both maps empty,
 * and when two handlers report the same class, the later one in the list replaces the earlier.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TypeRegistry {
  public Map<Class<?>, TypeHandler> handlersByClass = new HashMap<>();
  public Map<Class<?>, Object> instancesByClass = new HashMap<>();

  public TypeRegistry(List<TypeHandler> handlers) {
    if (handlers == null) {
      return;
    }
    for (TypeHandler handler : handlers) {
      handlersByClass.put(handler.getHandledType(), handler);
    }
  }
}

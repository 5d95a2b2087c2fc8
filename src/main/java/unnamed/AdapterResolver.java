/*
 * Picks how to create an instance of a requested type and returns a Provider from the first
 * strategy that applies. resolve tries these in order: an InstanceCreator keyed by the full type,
 * one keyed by the raw class, the class's no-argument constructor, a factory for known Collection
 * and Map types, and finally an unsafe adapter. A later strategy is used only when every earlier
 * one gives null. Every provider receives this resolver, and the caller's instanceCreators map is
 * kept by reference.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

@SuppressWarnings("unchecked")
public final class AdapterResolver {
  public final ConstructorHelper reflectionHelper = ConstructorHelper.getInstance();

  public final Map<Type, InstanceCreator<?>> instanceCreators;

  public AdapterResolver(Map<Type, InstanceCreator<?>> instanceCreators) {
    this.instanceCreators = instanceCreators;
  }

  public <T> Provider<T> resolve(TypeToken<T> typeToken) {
    Type type = typeToken.getType();
    Class<? super T> rawType = typeToken.getRawType();

    // first try an instance creator
    InstanceCreator<T> typeCreator = (InstanceCreator<T>) instanceCreators.get(type);
    // An exact-type match wins, so a creator registered for List<String> is chosen over one
    // registered for List.
    if (typeCreator != null) {
      return new GsonObjectProvider<>(this, typeCreator, type);
    }

    // Next try a rawtype instance creator
    InstanceCreator<T> rawTypeCreator = (InstanceCreator<T>) instanceCreators.get(rawType);
    // This lookup uses the raw class, so one creator for List serves List<String> and
    // List<Integer> alike, while the full type is still handed to the provider.
    if (rawTypeCreator != null) {
      return new GsonTypeSupplier<>(this, rawTypeCreator, type);
    }

    // first try the default constructor
    Provider<T> defaultConstructor = createDefaultAdapter(rawType);
    if (defaultConstructor != null) {
      return defaultConstructor;
    }

    // Next try the known Collection and Map types
    Provider<T> defaultImplementation = createCollectionOrMapAdapter(type, rawType);
    if (defaultImplementation != null) {
      return defaultImplementation;
    }

    // Finally fall back to the generic adapter
    return createUnsafeAdapter(type, rawType);
  }

  public final <T> Provider<T> createDefaultAdapter(Class<? super T> rawType) {
    try {
      // getDeclaredConstructor with no arguments finds the no-arg constructor whatever its
      // visibility. An interface, or a class without one, throws NoSuchMethodException, which
      // becomes null so that resolve moves on.
      Constructor<? super T> constructor = rawType.getDeclaredConstructor();
      if (!constructor.isAccessible()) {
        reflectionHelper.makeAccessible(constructor);
      }
      return new ConstructorAdapter<>(this, constructor);
    } catch (NoSuchMethodException e) {
      return null;
    }
  }

  public final <T> Provider<T> createCollectionOrMapAdapter(Type type, Class<? super T> rawType) {
    // Narrower interfaces are tested first. A NavigableSet raw type, for example, matches
    // SortedSet before the broader Set check, and any other Collection ends at ArrayListFactory.
    if (Collection.class.isAssignableFrom(rawType)) {
      if (SortedSet.class.isAssignableFrom(rawType)) {
        return new SortedSetFactory<>(this);
      } else if (EnumSet.class.isAssignableFrom(rawType)) {
        return new EnumSetFactory(this, type);
      } else if (Set.class.isAssignableFrom(rawType)) {
        return new SetFactory<>(this);
      } else if (Queue.class.isAssignableFrom(rawType)) {
        return new QueueFactory<>(this);
      }
      return new ArrayListFactory<>(this);
    } else if (Map.class.isAssignableFrom(rawType)) {
      // ConcurrentNavigableMap is tested first because it extends both ConcurrentMap and
      // SortedMap.
      if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
        return new ConcurrentNavigableMapFactory<>(this);
      } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
        return new ConcurrentMapFactory<>(this);
      } else if (SortedMap.class.isAssignableFrom(rawType)) {
        return new SortedMapFactory<>(this);
      } else if (type instanceof ParameterizedType
          && !String.class.isAssignableFrom(
              TypeToken.get(((ParameterizedType) type).getActualTypeArguments()[0]).getRawType())) {
        // Reached only for a parameterized Map whose key's raw class is not String, such as
        // Map<Integer, V>. Map<String, V> and a raw Map fall through to MapFactory.
        return new ParameterizedMapFactory<>(this);
      }
      return new MapFactory<>(this);
    }
    return null;
  }

  public final <T> Provider<T> createUnsafeAdapter(Type type, Class<? super T> rawType) {
    // Always returns a new adapter, so resolve never returns null.
    return new UnsafeAdapter<>(this, rawType, type);
  }

  @Override
  public String toString() {
    return instanceCreators.toString();
  }
}

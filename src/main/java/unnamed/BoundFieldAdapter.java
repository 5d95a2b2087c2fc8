package unnamed;

import com.google.gson.Gson;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapterRuntimeTypeWrapper;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Binds one reflected field to its type adapter, both for reading and for writing.
 */
public class BoundFieldAdapter extends ReflectiveTypeAdapterFactory.a {
  public final boolean useRuntimeType;
  public final Gson gson;
  public final TypeAdapter typeAdapter;
  public final Field field;
  public final boolean skipNullValues;
  public final TypeToken fieldType;
  public final ReflectiveTypeAdapterFactory factory;

  public BoundFieldAdapter(ReflectiveTypeAdapterFactory factory, String name, boolean serialized, boolean deserialized, Field field, boolean useRuntimeType, TypeAdapter typeAdapter, Gson gson, TypeToken fieldType, boolean skipNullValues) {
    super(name, serialized, deserialized);
    this.factory = factory;
    this.field = field;
    this.useRuntimeType = useRuntimeType;
    this.typeAdapter = typeAdapter;
    this.gson = gson;
    this.fieldType = fieldType;
    this.skipNullValues = skipNullValues;
  }

  @Override
  public void a(OutputBuffer reader, Object target) throws IOException, IllegalAccessException {
    Object fieldValue = typeAdapter.a(reader);
    // With skipNullValues set, a null read leaves the field's current value untouched. Otherwise
    // null is stored.
    if (fieldValue != null || !skipNullValues) {
        field.set(target, fieldValue);
    }

  }

  @Override
  public void a(JsonOutputWriter writer, Object target) throws IOException, IllegalAccessException {
    Object readValue = field.get(target);
    // When useRuntimeType is false, the adapter is wrapped together with the field's declared
    // type.
    TypeAdapter adapter = useRuntimeType ? typeAdapter : new TypeAdapterRuntimeTypeWrapper<>(gson, typeAdapter, fieldType.getType());
    adapter.a(writer, readValue);
  }

  @Override
  public boolean a(Object target) throws IOException, IllegalAccessException {
    // Returns false whenever b is false, without reading the field.
    if (!b) { return false; }
    Object fieldValue = field.get(target);
    return fieldValue != target;
  }
}

package unnamed;

import android.util.Property;

/**
 * Float property over FloatTarget, going through FloatTarget's static accessors.
 */
public final class ObjectFloatProperty extends Property<FloatTarget, Float> {
  public ObjectFloatProperty(Class cls, String str) {
    super(cls, str);
  }

  @Override
  public Float get(FloatTarget object) {
    return FloatTarget.getValue(object);
  }

  @Override
  public void set(FloatTarget object, Float value) {
    // Unboxing means a null value throws NullPointerException here.
    FloatTarget.setValue(object, value.floatValue());
  }
}

package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

/**
 * Class representing a {@link RectMeasurer} with a fixed size absolute value.
 */
public final class FixedCornerSize implements RectMeasurer {
  public final float value;

  /**
   * Create a {@link RectMeasurer} with a fixed size.
   */
  public FixedCornerSize(float size) {
    this.value = size;
  }

  @Override
  public float measure(RectF bounds) {
    // The bounds are never read, so every rectangle gets the same size, including an empty one.
    return value;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof FixedCornerSize)) {
      return false;
    }
    FixedCornerSize that = (FixedCornerSize) obj;
    return this.value == that.value;
  }

  @Override
  public int hashCode() {
    // The float is boxed, so the hash follows Float's own hashCode.
    return Arrays.hashCode(new Object[] {value});
  }
}

/*
 * Exposes an indicator drawable's fraction as a float scaled by 10000: a fraction of 0.25 reads as
 * 2500, and writing 2500 sets 0.25.
 */
package unnamed;

public final class ScaledFloatProperty extends FloatValueProperty<IndicatorDrawable> {
    public ScaledFloatProperty(String name) {
        super(name);
    }

    @Override
    public float getValue(IndicatorDrawable drawable) {
        return IndicatorDrawable.getIndicatorFraction(drawable) * 10000.0f;
    }

    @Override
    public void setValue(IndicatorDrawable drawable, float value) {
        IndicatorDrawable.setIndicatorFraction(drawable, value / 10000.0f);
    }
}

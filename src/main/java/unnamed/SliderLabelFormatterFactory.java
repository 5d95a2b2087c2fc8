package unnamed;

import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.slider.BaseSlider;

public class SliderLabelFormatterFactory implements BaseSlider.c {
  public final BaseSlider slider;
  public final AttributeSet attributes;
  public final int defStyleAttr;

  public SliderLabelFormatterFactory(BaseSlider slider, AttributeSet attributeSet, int defStyleAttr) {
    this.slider = slider;
    this.attributes = attributeSet;
    this.defStyleAttr = defStyleAttr;
  }

  @Override
  public SliderLabelFormatter a() {
    TypedArray theme_attrs = StyledAttributesHelper.obtainStyled(
        slider.getContext(),
        attributes,
        StyleableAttrs.Slider,
        defStyleAttr,
        BaseSlider.b);

    SliderLabelFormatter labelFormatter = BaseSlider.a(slider.getContext(), theme_attrs);
    // The array is recycled before returning, so the formatter must not keep reading from
    // theme_attrs.
    theme_attrs.recycle();
    return labelFormatter;
  }
}

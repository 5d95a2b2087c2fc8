/*
 * Rebuilds a SingleDateSelector from a Parcel by creating an empty one, reading one boxed Long and
 * passing both to the static method a. newArray supplies a sized array for the Parcelable
 * framework.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.datepicker.SingleDateSelector;

/**
 * date选择器
 * SingleDateSelector
 *
 */
public final class SingleDateSelectorCreator implements Parcelable.Creator<SingleDateSelector> {

    /**
     * 通过包裹创建SingleDateSelector
     *
     * @param source SingleDateSelector
     * @return 新的SingleDateSelector
     */
    @Override
    public SingleDateSelector createFromParcel(Parcel source) {
        SingleDateSelector singleDateSelector = new SingleDateSelector();
        // readValue is given Long's class loader and can return null. This read must match the
        // first value written to the parcel, or the cast to Long fails.
        SingleDateSelector.a(singleDateSelector, (Long) source.readValue(Long.class.getClassLoader()));
        return singleDateSelector;
    }

    /**
     * 创建相应大小的单日选择器
     *
     * @param size 个数
     * @return 单日选择器数组
     */
    @Override
    public SingleDateSelector[] newArray(int size) {
        // Every element of the returned array is null; the framework fills it.
        return new SingleDateSelector[size];
    }
}

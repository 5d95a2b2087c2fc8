/*
 * Parcelable creator for SubModuleListBean: createFromParcel passes the parcel to the bean's
 * Parcel constructor, and newArray returns an array of the requested size with null elements.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.phoneservice.faq.base.entity.ModuleConfigResponse;

public final class SubModuleListBeanCreator implements Parcelable.Creator<ModuleConfigResponse.SubModuleListBean> {

    @Override
    public ModuleConfigResponse.SubModuleListBean createFromParcel(Parcel source) {
        return new ModuleConfigResponse.SubModuleListBean(source);
    }

    @Override
    public ModuleConfigResponse.SubModuleListBean[] newArray(int size) {
        return new ModuleConfigResponse.SubModuleListBean[size];
    }
}

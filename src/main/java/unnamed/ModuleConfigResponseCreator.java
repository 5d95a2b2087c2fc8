package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.phoneservice.faq.base.entity.ModuleConfigResponse;

public final class ModuleConfigResponseCreator implements Parcelable.Creator<ModuleConfigResponse> {

    @Override
    public ModuleConfigResponse createFromParcel(Parcel in) {
        // The Parcel constructor must read fields in the same order the object writes them.
        return new ModuleConfigResponse(in);
    }

    @Override
    public ModuleConfigResponse[] newArray(int size) {
        // The returned array holds only nulls.
        return new ModuleConfigResponse[size];
    }
}

package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.translationlib.translate.ocr.OCRBlock;

/**
 * Rebuilds OCRBlock from a parcel, for passing blocks between screens.
 */
public class OCRBlockCreator implements Parcelable.Creator<OCRBlock> {
    @Override
    public OCRBlock createFromParcel(Parcel parcel) {
        return new OCRBlock(parcel);
    }

    @Override
    public OCRBlock[] newArray(int size) {
        return new OCRBlock[size];
    }
}

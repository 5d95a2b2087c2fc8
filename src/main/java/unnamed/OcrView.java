/*
 * View callbacks to show a bitmap, its recognised text blocks, and a progress indicator.
 */
package unnamed;

import android.graphics.Bitmap;

import com.huawei.translationlib.translate.ocr.OCRBlock;

import java.util.List;

public interface OcrView extends ResultListener {
    void showImage(Bitmap bitmap);

    void showOcrBlocks(List<OCRBlock> list);

    void showProgress();

    void hideProgress();
}

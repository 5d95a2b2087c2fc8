package unnamed;

import android.graphics.Bitmap;

import com.huawei.translationlib.translate.ocr.OCRBlock;

import java.util.List;

/**
 * Recognises the text blocks of a picture and translates each one into the target language.
 */
public interface OcrTranslator {
    void translateImage(String sourceLanguage, String targetLanguage, Bitmap bitmap, ResultCallback<List<OCRBlock>> callback);

    void release();
}

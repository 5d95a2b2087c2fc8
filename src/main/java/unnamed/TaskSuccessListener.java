package unnamed;

import com.huawei.hms.mlsdk.text.MLText;
import com.huawei.translationlib.translate.ocr.OCRBlock;

import java.util.List;

/**
 * Turns the on-device recognition result into OCR blocks, as OcrResultCallback2 does for the
 * cloud, and hands them on for translation.
 */
public class TaskSuccessListener implements SuccessListener<MLText> {
    public final LocalOcrTranslator translator;

    public final String targetLanguage;

    public TaskSuccessListener(LocalOcrTranslator translator, String targetLanguage) {
        this.translator = translator;
        this.targetLanguage = targetLanguage;
    }

    @Override
    public void onSuccess(MLText mlText) {
        List<OCRBlock> ocrBlockList = OcrResultCallback2.toOcrBlocks(mlText.getBlocks());
        if (LocalOcrTranslator.getCallback(translator) != null) {
            LocalOcrTranslator.recognizeBlocks(translator, ocrBlockList.size(), ocrBlockList, targetLanguage);
        }
    }
}

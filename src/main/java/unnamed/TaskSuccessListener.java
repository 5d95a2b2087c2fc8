package unnamed;

import com.huawei.hms.mlsdk.text.MLText;
import com.huawei.translationlib.translate.ocr.OCRBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the on-device recognition result into OCR blocks and hands them on for translation, as
 * OcrResultCallback2 does for the cloud.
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
        List<OCRBlock> ocrBlockList = new ArrayList<>();
        for (MLText.Block block : mlText.getBlocks()) {
            List<MLText.TextLine> lines = block.getContents();
            OCRBlock ocrBlock = new OCRBlock(block.getStringValue(), block.getBorder(), null);
            if (!lines.isEmpty()) {
                MLText.TextLine l1 = lines.get(0);
                ocrBlock.setConfidence(l1.getRotatingDegree() == 0 ? l1.getRotatingDegree() : BlockGeometry.computeAngle(block.getVertexes()));
                ocrBlock.setOrigin(BlockGeometry.computeOrigin(block.getVertexes()));
            }
            ocrBlockList.add(ocrBlock);
        }
        if (LocalOcrTranslator.getCallback(translator) != null) {
            LocalOcrTranslator.recognizeBlocks(translator, ocrBlockList.size(), ocrBlockList, targetLanguage);
        }
    }
}

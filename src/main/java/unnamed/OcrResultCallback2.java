/*
 * Success listener for text recognition: it turns each recognised block into an OCR block. It then
 * passes that list, the block count and the source language to the translator, but only when the
 * translator has a callback set.
 */
package unnamed;

import com.huawei.hms.mlsdk.text.MLText;
import com.huawei.translationlib.translate.ocr.OCRBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * 将文字识别结果转换为 OCR 块
 */
public class OcrResultCallback2 implements SuccessListener<MLText> {

    public final LocalOcrTranslator2 localOCRTranslator;

    public final String sourceLanguage;

    public OcrResultCallback2 (LocalOcrTranslator2 localOCRTranslator, String sourceLanguage) {
        this.localOCRTranslator = localOCRTranslator;
        this.sourceLanguage = sourceLanguage;
    }

    /**
     * onSuccess
     *
     * @param mlText 结果
     */
    @Override
    public void onSuccess(MLText mlText) {
        List<MLText.Block> blocks = mlText.getBlocks();

        // Taken from the raw blocks; it equals the OCR list size because each block yields exactly
        // one OCR block.
        int size = blocks.size();

        // 设置ocr block块
        List<OCRBlock> ocrBlockList = toOcrBlocks(blocks);

        if (LocalOcrTranslator2.getCallback(localOCRTranslator) != null) {
            LocalOcrTranslator2.dispatchBlocks(localOCRTranslator, size, ocrBlockList, sourceLanguage);
        }
    }

    /**
     * One OCR block for each recognised block, with its text and border.
     */
    public static List<OCRBlock> toOcrBlocks(List<MLText.Block> blocks) {
        List<OCRBlock> ocrBlockList = new ArrayList<>();
        for (MLText.Block block : blocks) {
            List<MLText.TextLine> lines = block.getContents();
            OCRBlock ocrBlock = new OCRBlock(block.getStringValue(), block.getBorder(), null);
            // A block with no lines keeps whatever angle and origin OCRBlock starts with.
            if (!lines.isEmpty()) {
                MLText.TextLine firstLine = lines.get(0);
                // The first line's rotation is used unless it is exactly 0; then the angle is
                // computed from the block's corner points.
                ocrBlock.setAngle(firstLine.getRotatingDegree() != 0 ? firstLine.getRotatingDegree() : BlockGeometry.computeAngle(block.getVertexes()));
                ocrBlock.setOrigin(BlockGeometry.computeOrigin(block.getVertexes()));
            }
            ocrBlockList.add(ocrBlock);
        }
        return ocrBlockList;
    }
}

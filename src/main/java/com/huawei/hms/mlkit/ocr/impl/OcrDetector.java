/*
 * Runs the native OCR engine on a bitmap and rebuilds its flat results into a nested tree of page,
 * blocks, paragraphs, lines and elements. init creates the engine and loads a model, and it must
 * come before run, which uses that engine. The engine returns parallel string arrays with one
 * entry per item, plus index arrays that give each item's parent position. run groups the items
 * bottom-up (elements under lines, lines under paragraphs, paragraphs under blocks, blocks under
 * the page), so each level reads the groups that the level below built. language and detectMode
 * persist between calls, so options given to one run stay in force for later runs that pass none.
 */
package com.huawei.hms.mlkit.ocr.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.huawei.hms.ml.common.ocr.TextDetectorOptionsParcel;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.ocr.KeyedMapUtil;
import com.huawei.hms.mlkit.ocr.RecognizedLanguage;
import com.huawei.hms.mlkit.ocr.ResultParser;
import com.huawei.hms.mlkit.ocr.ResultWrapper;
import com.huawei.hms.mlkit.ocr.TextBlock;
import com.huawei.hms.mlkit.ocr.TextElement;
import com.huawei.hms.mlkit.ocr.TextLine;
import com.huawei.hms.mlkit.ocr.TextResult;
import com.huawei.hms.mlkit.ocr.TextWord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OcrDetector {
    public static final String TAG = "OcrDetector";

    public static final int OCR_DETECT_MODE = 1;

    /**
     * Static, so a change here affects the next run of every detector; the default 1 selects bound
     * points.
     */
    public static int rectType = 1;

    public Context mContext;

    public OcrEngineDelegate ocrEngine = null;

    /**
     * Starts as 4, which is LanguageCode.LANGUAGE_MODE_RM, until options with a hinted language
     * replace it in init or run.
     */
    public int language = 4;

    public int detectMode = OCR_DETECT_MODE;

    /**
     * Calls the native unload directly. A code of 0 returns true and any other code throws
     * RemoteException, so the method never returns false.
     */
    public boolean destroy() throws RemoteException {
        int res = OcrEngineDelegate.unloadModelSync();
        SmartLog.e(TAG, "unloadModelSync result: " + res);
        if (res == 0) {
            return true;
        } else {
            throw new RemoteException("Unload ocr Model failed.");
        }
    }

    /**
     * Loads the library, then the model for the hinted language, or for mode 4 when option is
     * null; for example, hintedLanguage "ko" maps to mode 9 and the Japanese-Korean model. Only a
     * failed library load is turned into a RemoteException here.
     */
    public void init(Context context, TextDetectorOptionsParcel option) throws RemoteException {
        mContext = context;
        ocrEngine = new OcrEngineDelegate();
        boolean initResult = ocrEngine.init(mContext);
        if (option != null) {
            language = LanguageCode.bcp47ToLanguageMode(option.hintedLanguage);
        }
        ocrEngine.prepare(language);
        if (!initResult) {
            throw new RemoteException("Load ocr Model failed.");
        }
    }

    /**
     * Runs recognition and builds the page, block, paragraph, line and element tree from the native results.
     * With rectType 0 the axis-aligned rects are used, otherwise the bound points.
     */
    public ResultWrapper run(Bitmap srcBitmap, TextDetectorOptionsParcel option) {
        // A null bitmap returns before the option fields are touched, so the stored language and
        // detectMode stay as they were.
        if (srcBitmap == null) {
            return new ResultWrapper();
        }
        // Only the mode passed to the engine changes here; the loaded model stays the one that
        // init chose.
        if (option != null) {
            language = LanguageCode.bcp47ToLanguageMode(option.hintedLanguage);
            detectMode = option.detectMode;
        }

        ResultWrapper result = new ResultWrapper();
        int[] first = ocrEngine.run(srcBitmap, language, detectMode);
        // The engine must return exactly two status codes, both 0. A null array, an empty array
        // (as OcrEngineDelegate.run gives for a null bitmap), an array of another size, or any
        // nonzero code all yield the empty wrapper.
        if (first == null || first.length != 2) {
            return result;
        }
        if (first[0] != 0 || first[1] != 0) {
            return result;
        }
        // Read once, so all three levels use the same geometry kind even if rectType changes
        // during the run.
        int type = rectType;
        ResultWrapper parsed = new ResultWrapper();
        // Page confidences and full text are fetched before the block check, so a page with no
        // blocks still reports them.
        String[] pageConfidences = OcrEngineDelegate.getPageConfidencesResult();
        String allPageText = OcrEngineDelegate.getAllPageTextRecogResult();
        String[] blockPoints;
        if (type != 0) {
            blockPoints = OcrEngineDelegate.getTextBlockBoundPointsResult();
        } else {
            blockPoints = OcrEngineDelegate.getTextBlockRectsResult();
        }
        Map<Integer, List<TextBlock>> blockMap;
        // With no blocks, no lower level is fetched at all, and the page gets an empty block
        // array.
        if (blockPoints.length == 0) {
            blockMap = new HashMap<>(0);
        } else {
            String[] blockConfidences = OcrEngineDelegate.getTextBlockConfidencesResult();
            String[] blockIndexes = OcrEngineDelegate.getTextBlockIdxInPagesResult();
            String[] blockTexts = OcrEngineDelegate.getTextBlockTextRecogsResult();
            SmartLog.d("BlockBuilder", "confidences size:" + blockConfidences.length + " rects size:"
                    + blockPoints.length + " texts size:" + blockTexts.length + " indexes size:"
                    + blockIndexes.length);
            blockMap = new HashMap<>(blockPoints.length);
            String[] paragraphIndexes = OcrEngineDelegate.getParagraphIdxInBlocksResult();
            SmartLog.d("ParagraphBuilder", "confidences size: texts size: indexes size:" + paragraphIndexes.length);
            // Native paragraphs become TextLines and native lines TextWords, the levels that
            // TextRecognizerDelegate reads.
            Map<Integer, List<TextLine>> paragraphMap = new HashMap<>(paragraphIndexes.length);
            String[] linePoints;
            if (type != 0) {
                linePoints = OcrEngineDelegate.getLineBoundPointsResult();
            } else {
                linePoints = OcrEngineDelegate.getLineBoundRectsResult();
            }
            String[] lineIndexes = OcrEngineDelegate.getLineIdxInParagraphsResult();
            String[] lineConfidences = OcrEngineDelegate.getLineBoundConfidencesResult();
            String[] lineTexts = OcrEngineDelegate.getLineBoundTextRecogsResult();
            Map<Integer, List<TextWord>> lineMap = new HashMap<>(linePoints.length);
            String[] elementPoints;
            if (type != 0) {
                elementPoints = OcrEngineDelegate.getElementBoundPointsResult();
            } else {
                elementPoints = OcrEngineDelegate.getElementBoundRectsResult();
            }
            Map<Integer, List<TextElement>> elementMap;
            // With no elements, every line gets an empty element array, and every paragraph result
            // merges an empty array.
            if (elementPoints.length == 0) {
                elementMap = new HashMap<>(0);
            } else {
                String[] elementConfidences = OcrEngineDelegate.getElementBoundConfidencesResult();
                String[] elementLanguages = OcrEngineDelegate.getElementBoundTextLanguagesResult();
                String[] elementIndexes = OcrEngineDelegate.getElementIdxInLinesResult();
                String[] elementTexts = OcrEngineDelegate.getElementBoundTextRecogsResult();
                String[] elementBoundPoints = OcrEngineDelegate.getElementBoundPointsResult();
                elementMap = new HashMap<>(elementPoints.length);
                SmartLog.d("WordBuilder", "confidences size:" + elementConfidences.length + " rects size:"
                        + elementPoints.length + " languages size:" + elementLanguages.length + " texts size:"
                        + elementTexts.length + " points size:" + elementBoundPoints.length);
                int elementIndex = 0;
                // An element's entries sit at the same position in every element array, so those
                // arrays must be at least as long as elementPoints.
                for (String points : elementPoints) {
                    TextElement element = new TextElement();
                    element.bounds = ResultParser.parseQuads(points);
                    element.confidence = ResultParser.parseDouble(elementConfidences[elementIndex]);
                    element.text = elementTexts[elementIndex];
                    String languageInfo = elementLanguages[elementIndex];
                    RecognizedLanguage[] languages;
                    // For example, "en;0.9" gives language "en" with its confidence parsed from
                    // "0.9"; null or empty info gives no languages.
                    if (languageInfo != null && !languageInfo.isEmpty()) {
                        // language code and its confidence, separated by ';'
                        String[] parts = ResultParser.splitText(languageInfo, ";");
                        RecognizedLanguage recognizedLanguage = new RecognizedLanguage();
                        recognizedLanguage.language = parts[0];
                        recognizedLanguage.confidence = ResultParser.parseDouble(parts[1]);
                        languages = new RecognizedLanguage[]{recognizedLanguage};
                    } else {
                        languages = new RecognizedLanguage[0];
                    }
                    element.result = ResultParser.toResult(languages);
                    // elementIndexes[i] names the parent line of element i, and the list is stored
                    // back under that key through putMapped, whose return value becomes the next
                    // loop position.
                    List<TextElement> elements =
                            (List<TextElement>) KeyedMapUtil.getMapped(elementIndexes[elementIndex], elementMap);
                    if (elements == null) {
                        elements = new ArrayList<>();
                    }
                    elements.add(element);
                    elementIndex = KeyedMapUtil.putMapped(elementIndexes[elementIndex], elementMap, elements,
                            elementIndex, 1);
                }
            }
            SmartLog.d("LineBuilder", "confidences size:" + lineConfidences.length + " rects size:"
                    + linePoints.length + " texts size:" + lineTexts.length + " indexes size:"
                    + lineIndexes.length);
            int lineIndex = 0;
            for (String paragraphKey : lineIndexes) {
                TextWord line = new TextWord();
                line.bounds = ResultParser.parseQuads(linePoints[lineIndex]);
                line.confidence = ResultParser.parseDouble(lineConfidences[lineIndex]);
                line.text = lineTexts[lineIndex];
                // Elements were filed under their parent line's position, so the lookup by loop
                // position ties each line to its own elements.
                List<TextElement> elements = elementMap.get(lineIndex);
                if (elements == null) {
                    elements = new ArrayList<>(0);
                }
                TextElement[] elementArray = elements.toArray(new TextElement[elements.size()]);
                line.elements = elementArray == null ? null : elementArray.clone();
                List<TextWord> lines = (List<TextWord>) KeyedMapUtil.getMapped(paragraphKey, lineMap);
                if (lines == null) {
                    lines = new ArrayList<>();
                }
                lines.add(line);
                // The key is parsed to an Integer so that the paragraph loop can look lines up by
                // its int position.
                lineMap.put(ResultParser.parseInt(paragraphKey), lines);
                lineIndex++;
            }
            int paragraphIndex = 0;
            // Must run after the line loop because it reads lineMap. Paragraphs take no geometry,
            // text or confidence from the engine, only their lines and the block index they belong
            // to.
            while (paragraphIndex < paragraphIndexes.length) {
                TextLine paragraph = new TextLine();
                List<TextWord> lines = lineMap.get(paragraphIndex);
                if (lines == null) {
                    lines = new ArrayList<>(0);
                }
                TextWord[] lineArray = lines.toArray(new TextWord[lines.size()]);
                // The elements of all the paragraph's lines are flattened in line order so that
                // their results merge into one paragraph result.
                List<TextElement> paragraphElements = new ArrayList<>();
                for (TextWord line : lineArray) {
                    TextElement[] lineElements = line.getElements();
                    for (TextElement element : lineElements) {
                        paragraphElements.add(element);
                    }
                }
                TextElement[] elementArray = paragraphElements.toArray(new TextElement[paragraphElements.size()]);
                paragraph.words = lineArray.clone();
                paragraph.result = ResultParser.mergeResults(elementArray);
                List<TextLine> paragraphs =
                        (List<TextLine>) KeyedMapUtil.getMapped(paragraphIndexes[paragraphIndex], paragraphMap);
                if (paragraphs == null) {
                    paragraphs = new ArrayList<>();
                }
                paragraphs.add(paragraph);
                paragraphIndex = KeyedMapUtil.putMapped(paragraphIndexes[paragraphIndex], paragraphMap,
                        paragraphs, paragraphIndex, 1);
            }
            int blockIndex = 0;
            // Unlike paragraphs, blocks take bounds, confidence and text from the engine at the
            // same position, and their result merges those of the paragraphs filed under this
            // block's position.
            for (String points : blockPoints) {
                TextBlock block = new TextBlock();
                block.confidence = ResultParser.parseDouble(blockConfidences[blockIndex]);
                block.bounds = ResultParser.parseQuads(points);
                block.text = blockTexts[blockIndex];
                List<TextLine> paragraphs = paragraphMap.get(blockIndex);
                if (paragraphs == null) {
                    paragraphs = new ArrayList<>(0);
                }
                TextLine[] paragraphArray = paragraphs.toArray(new TextLine[paragraphs.size()]);
                block.result = ResultParser.mergeResults(paragraphArray);
                block.lines = paragraphArray.clone();
                // blockIndexes names each block's page, so blocks are grouped per page in the same
                // way lower levels are grouped per parent.
                List<TextBlock> blocks = (List<TextBlock>) KeyedMapUtil.getMapped(blockIndexes[blockIndex], blockMap);
                if (blocks == null) {
                    blocks = new ArrayList<>();
                }
                blocks.add(block);
                blockIndex = KeyedMapUtil.putMapped(blockIndexes[blockIndex], blockMap, blocks, blockIndex, 1);
            }
        }
        TextResult page = new TextResult();
        // The page confidence is the first tab-separated value from the engine.
        page.confidence = ResultParser.parseDouble(pageConfidences[0]);
        // Only blocks filed under page 0 are returned; blocks naming any other page index stay in
        // blockMap and are dropped.
        List<TextBlock> pageBlocks = blockMap.get(0);
        if (pageBlocks == null) {
            pageBlocks = new ArrayList<>(0);
        }
        TextBlock[] blockArray = pageBlocks.toArray(new TextBlock[pageBlocks.size()]);
        page.blocks = blockArray == null ? null : blockArray.clone();
        page.text = allPageText;
        parsed.result = page;
        return parsed;
    }
}

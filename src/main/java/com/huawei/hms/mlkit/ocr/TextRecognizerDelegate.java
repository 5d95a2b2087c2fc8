/*
 * Serves remote OCR requests: initial stores the caller's context, builds an NV21 converter and
 * starts the shared detector in DetectorState; detect turns a frame into a Bitmap, runs the
 * detector and reshapes its block, word and element tree into TextParcel objects; unloadModel
 * destroys the detector. detect returns null until initial has run and again after unloadModel.
 * Each detect call opens one analytics log record and closes that same record, while beginLog
 * updates the shared logProvider and analyticsLog fields under the object lock.
 */
package com.huawei.hms.mlkit.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.ocr.ElementParcel;
import com.huawei.hms.ml.common.ocr.IRemoteTextRecognizerDelegate;
import com.huawei.hms.ml.common.ocr.LineParcel;
import com.huawei.hms.ml.common.ocr.TextBlockParcel;
import com.huawei.hms.ml.common.ocr.TextDetectorFrameParcel;
import com.huawei.hms.ml.common.ocr.TextDetectorOptionsParcel;
import com.huawei.hms.ml.common.ocr.TextParcel;
import com.huawei.hms.ml.common.utils.NV21ToBitmapConverter;
import com.huawei.hms.mlkit.common.ha.HianalyticsLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLogProvider;
import com.huawei.hms.mlkit.ocr.impl.LanguageCode;
import com.huawei.hms.mlkit.ocr.impl.OcrDetector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Remote text recognizer delegate that runs OCR on frames.
 */
public class TextRecognizerDelegate extends IRemoteTextRecognizerDelegate.Stub {
    /**
     * Created once in the static initializer and handed out by
     * Creator.newRemoteTextRecognizerDelegate.
     */
    public static volatile TextRecognizerDelegate instance = null;

    /**
     * Set by initial from the unwrapped wrapper and passed to beginLog by detect.
     */
    public Context context = null;

    /**
     * Created in initial and set to null in unloadModel; while it is null, detect replaces NV21
     * frames with a blank 32x32 bitmap.
     */
    public NV21ToBitmapConverter converter;

    public HianalyticsLogProvider logProvider = null;

    /**
     * Latest record opened by beginLog; detect copies it into a local under the lock so its logEnd
     * closes the record that call opened.
     */
    public HianalyticsLog analyticsLog = null;

    static {
        instance = new TextRecognizerDelegate();
    }

    /**
     * Synchronized so the provider and the new record are assigned together; each call replaces
     * the previous record in the field.
     */
    public final synchronized void beginLog(Context context, Bundle bundle) {
        logProvider = HianalyticsLogProvider.getInstance();
        analyticsLog = logProvider.logBegin(context, bundle)
                .setModuleName("MLKitOCR")
                .setApiName("MLKitOCR")
                .setApkVersion("2.0.5.301");
    }

    @Override
    public TextParcel detect(Bundle bundle, TextDetectorFrameParcel frameDataParcel, TextDetectorOptionsParcel optionsParcel) throws RemoteException {
        // A null bundle or frame is reported to the caller as a RemoteException before any logging
        // starts.
        if (bundle == null) {
            throw new RemoteException("Argument:bundle must be mandatory");
        }
        if (frameDataParcel == null) {
            throw new RemoteException("Argument:frame must be mandatory");
        }

        HianalyticsLog log;
        synchronized (this) {
            // Logging starts from the options' bundle; the bundle argument is only checked for
            // null.
            beginLog(context, optionsParcel.bundle);
            log = analyticsLog;
        }

        Bitmap bitmap = null;
        int frameWidth = frameDataParcel.width;
        int frameHeight = frameDataParcel.height;
        int rotation = frameDataParcel.rotation;

        // NV21 bytes take priority over a bitmap in the same frame; the bitmap field is used only
        // when bytes is null.
        if (frameDataParcel.bytes != null) {

            if (converter == null) {
                bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
            } else {

                // Maps rotation codes 0 to 3 to degrees; any other value passes through unchanged,
                // so a value already in degrees, such as 90, reaches the converter as is.
                switch (rotation) {
                    case 0:
                        rotation = 0;
                        break;
                    case 1:
                        rotation = 90;
                        break;
                    case 2:
                        rotation = 180;
                        break;
                    case 3:
                        rotation = 270;
                        break;
                    default:
                        break;
                }

                // Any rotation other than 0 or 180 swaps the output size; a 640x480 frame with
                // code 1 becomes 480x640.
                boolean isUpright = rotation == 0 || rotation == 180;

                int dstWidth = isUpright ? frameWidth : frameHeight;
                int dstHeight = isUpright ? frameHeight : frameWidth;
                bitmap = converter.convert(frameDataParcel.bytes, frameWidth, frameHeight, dstWidth, dstHeight, rotation);
            }
        } else {
            bitmap = frameDataParcel.bitmap;
        }

        DetectorState detectorState = DetectorState.EngineHolder.instance;

        List<BlockResult> blockResults = null;

        String language = null;
        float confidence = 0.0F;
        Rect bounds = null;

        // Without an initialized detector no recognition runs, and the method returns null further
        // down.
        if (detectorState.initialized) {
            ResultWrapper resultWrapper = detectorState.detector.run(bitmap, optionsParcel);
            TextResult textResult = resultWrapper.result;
            if (textResult != null) {
                // Blocks, lines and words are cloned before iteration, so each loop walks its own
                // copy of the array.
                TextBlock[] blocks = textResult.blocks == null ? null : textResult.blocks.clone();
                if (blocks != null) {
                    blockResults = new ArrayList<>();
                    for (int i = 0; i < blocks.length; i++) {
                        TextBlock block = blocks[i];

                        TextLine[] lines = block.lines == null ? null : block.lines.clone();
                        if (lines != null) {
                            List<LineResult> lineResults = new ArrayList<>();
                            for (int j = 0; j < lines.length; j++) {
                                TextLine line = lines[j];
                                // Each TextWord, not each TextLine, becomes one LineResult, so a
                                // line of three words yields three line results sharing block
                                // index i; words whose elements array is null are dropped.
                                TextWord[] words = line.words == null ? null : line.words.clone();
                                if (words != null) {
                                    for (int k = 0; k < words.length; k++) {
                                        TextWord word = words[k];
                                        List<ElementResult> elementResults = new ArrayList<>();

                                        TextElement[] elements = word.getElements();
                                        if (elements != null) {
                                            for (TextElement element : elements) {
                                                // Null elements are skipped; each other element gets
                                                // a bounding Rect and corner Points computed from
                                                // the same Quad.
                                                if (element != null) {
                                                    ElementResult elementResult = new ElementResult();
                                                    elementResult.text = element.text;
                                                    elementResult.confidence = (float) element.confidence;
                                                    elementResult.bounds = DetectorState.toBoundingRect(element.getBounds());
                                                    elementResult.corners = DetectorState.toPointArray(element.getBounds()).clone();
                                                    elementResults.add(elementResult);
                                                }
                                            }
                                            LineResult lineResult = new LineResult();
                                            lineResult.text = word.text;
                                            lineResult.confidence = (float) word.confidence;
                                            lineResult.bounds = DetectorState.toBoundingRect(word.getBounds());
                                            lineResult.corners = DetectorState.toPointArray(word.getBounds()).clone();
                                            lineResult.elements = elementResults;
                                            // Records the source block; the line's index within
                                            // the block comes later from its list position.
                                            lineResult.blockIndex = i;
                                            lineResults.add(lineResult);
                                        }
                                    }
                                }
                            }
                            // A block is added even when it produced no line results, as long as
                            // its lines array is non-null.
                            BlockResult blockResult = new BlockResult();
                            blockResult.lines = lineResults;
                            blockResult.confidence = (float) block.confidence;
                            Rect boundingRect = DetectorState.toBoundingRect(block.getBounds());

                            // Stores the box as origin plus size; edges left 2, top 1, right 10,
                            // bottom 8 give width 8 and height 7, which are turned back into edges
                            // further down.
                            RectBox rectBox = new RectBox();
                            rectBox.left = boundingRect.left;
                            rectBox.top = boundingRect.top;
                            rectBox.height = boundingRect.bottom - boundingRect.top;
                            rectBox.width = boundingRect.right - boundingRect.left;
                            blockResult.bounds = rectBox;

                            blockResult.text = block.text;
                            blockResult.corners = DetectorState.toPointArray(block.getBounds()).clone();
                            blockResults.add(blockResult);
                        }
                    }
                    // Page-level language, confidence and bounds are set only when the blocks
                    // array exists; bounds spans the whole bitmap from (0,0).
                    language = textResult.language;
                    confidence = (float) textResult.confidence;
                    bounds = new Rect();
                    bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                }
            }
        }

        TextParcel textParcel;
        // Three outcomes: null when uninitialized, an empty TextParcel when the engine gave no
        // result or no blocks, otherwise the full conversion.
        if (!detectorState.initialized) {
            textParcel = null;
        } else if (blockResults == null) {
            textParcel = new TextParcel();
        } else {
            List<TextBlockParcel> blocks = new ArrayList<>();

            for (BlockResult blockResult : blockResults) {
                List<LineParcel> lineParcels = new ArrayList<>();
                List<LineResult> lineResults = blockResult.lines;
                for (int k = 0; k < lineResults.size(); ++k) {
                    LineResult lineResult = lineResults.get(k);
                    // LanguageCode converts the line's numeric code; a code of 0 is replaced by
                    // the hinted language from the options, which then applies to the line and all
                    // its elements.
                    String languageCode = LanguageCode.languageCodeToBcp47(lineResult.getLanguageCode());

                    if (lineResult.getLanguageCode() == 0) {
                        languageCode = optionsParcel.hintedLanguage;
                    }
                    List<ElementParcel> elements = new ArrayList<>();
                    Iterator iterator = lineResult.elements.iterator();
                    while (iterator.hasNext()) {
                        ElementResult elementResult = (ElementResult) iterator.next();
                        Point[] elementPoints = elementResult.corners == null ? null : elementResult.corners.clone();
                        List<Point> elementCorners = DetectorState.toPointList(elementPoints);
                        // Falls back to the box around the corners only when no Rect was stored.
                        Rect elementBounds = elementResult.bounds == null ? DetectorState.boundingRect(elementCorners) : elementResult.bounds;
                        elements.add(new ElementParcel(elementResult.text, elementResult.confidence, elementBounds, elementCorners, languageCode));
                    }

                    Point[] linePoints = lineResult.corners == null ? null : lineResult.corners.clone();
                    List<Point> lineCorners = DetectorState.toPointList(linePoints);
                    float orientation = 0.0F;
                    // Orientation is the angle in degrees of the edge from the first to the second
                    // corner, taken with atan2 in image coordinates; corners (0,0) and (10,10)
                    // give 45, and fewer than two corners give 0.
                    if (lineCorners.size() >= 2) {
                        orientation = (float) (Math.atan2((lineCorners.get(1)).y - (lineCorners.get(0)).y, (lineCorners.get(1)).x - (lineCorners.get(0)).x) * 180.0D / Math.PI);
                    }

                    Rect lineBounds = lineResult.bounds == null ? DetectorState.boundingRect(lineCorners) : lineResult.bounds;
                    // k, the line's position in this block's list, becomes its index within the
                    // block.
                    lineParcels.add(new LineParcel(lineResult.text, lineResult.confidence, lineBounds, lineCorners, languageCode, elements, lineResult.blockIndex, k, false, orientation));
                }

                Point[] blockCorners = blockResult.corners == null ? null : blockResult.corners.clone();
                List<Point> blockPoints = DetectorState.toPointList(blockCorners);

                RectBox blockBox = blockResult.getBounds();
                Rect blockRect = new Rect();
                if (blockBox != null) {
                    // Converts origin and size back to edges; left 2, top 1, width 8, height 7
                    // give right 10 and bottom 8.
                    blockRect.set(blockBox.left, blockBox.top, blockBox.left + blockBox.width, blockBox.top + blockBox.height);
                }

                // The box around the corners is used only when the block has no RectBox; the
                // conversion above assigns one to every block.
                Rect blockBounds = (blockResult.getBounds() == null) ? DetectorState.boundingRect(blockPoints) : blockRect;
                blocks.add(new TextBlockParcel(blockResult.text, blockResult.confidence, blockBounds, blockPoints, lineParcels));
            }

            // No page-level corners are passed, so cornerPoints is an empty list and textBounds is
            // the whole-bitmap Rect when set, otherwise an empty Rect.
            List<Point> cornerPoints = DetectorState.toPointList((Point[]) null);
            Rect textBounds = bounds == null ? DetectorState.boundingRect(cornerPoints) : bounds;
            String detectedLanguage = LanguageCode.languageCodeToBcp47(0);

            // The parcel's detected language is the hinted language from the options.
            detectedLanguage = optionsParcel.hintedLanguage;

            textParcel = new TextParcel(language, confidence, textBounds, cornerPoints, detectedLanguage, blocks);
        }

        // Closes the record this call opened, on every path that does not throw, including the
        // null result.
        logProvider.logEnd(log);
        return textParcel;
    }

    @Override
    public int initial(IObjectWrapper objectWrapper, TextDetectorOptionsParcel optionsParcel) throws RemoteException {
        // Starts the analytics timer that unloadModel later reports and cancels.
        HianalyticsLogProvider.getInstance().initTimer("MLKitOCR");

        context = (Context) ObjectWrapper.unwrap(objectWrapper);
        // A new converter is built on every initial call, even when the detector is already
        // running.
        converter = new NV21ToBitmapConverter(context);

        Bundle bundle = optionsParcel.bundle;
        // Logging starts here only when the options carry a bundle.
        if (bundle != null) {
            beginLog(context, bundle);
        }

        DetectorState detectorState = DetectorState.EngineHolder.instance;
        Context context = this.context;

        // Only the first call after start or unload creates the detector; later calls reuse it, so
        // their options do not reach engine setup.
        if (!detectorState.initialized) {
            detectorState.detector = new OcrDetector();
            detectorState.detector.init(context, optionsParcel);
            // The flag is set only after init returns, so an exception from init leaves the state
            // uninitialized.
            detectorState.initialized = true;
        }

        // Returns 0 whether or not setup was needed.
        return 0;
    }

    @Override
    public int unloadModel() throws RemoteException {
        HianalyticsLogProvider.getInstance().reportAndCancelTimer("MLKitOCR");
        converter = null;

        DetectorState detectorState = DetectorState.EngineHolder.instance;

        int result = 0;
        if (detectorState.initialized) {
            // The flag is cleared before destroy, so detect stops using the detector even if
            // destroy fails; -1 reports a failed destroy, 0 a success or nothing to unload.
            detectorState.initialized = false;
            boolean destroy = detectorState.detector.destroy();
            if (!destroy) {
                result = -1;
            }
        }

        return result;
    }
}

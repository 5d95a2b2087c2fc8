/*
 * Stand-in for the vendor ML SDK's text analyzer. A local analyzer (one with a setting) gets the
 * on-device engine through the dynamic-module loader, which builds the in-tree
 * com.huawei.hms.mlkit.ocr.Creator, and has it read the picture; stop unloads the engine's model.
 * The cloud analyzer reads the picture with CloudTextRecognizer. Both work on a worker thread, as
 * the vendor's calls would run off the caller's thread.
 */
package com.huawei.hms.mlsdk.text;

import android.graphics.Point;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.ocr.IRemoteTextCreator;
import com.huawei.hms.ml.common.ocr.IRemoteTextRecognizerDelegate;
import com.huawei.hms.ml.common.ocr.LineParcel;
import com.huawei.hms.ml.common.ocr.TextBlockParcel;
import com.huawei.hms.ml.common.ocr.TextDetectorFrameParcel;
import com.huawei.hms.ml.common.ocr.TextDetectorOptionsParcel;
import com.huawei.hms.ml.common.ocr.TextParcel;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.dynamic.AbstractInitializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.Task;
import unnamed.TaskImpl;

public class MLTextAnalyzer {
    private final MLLocalTextSetting setting;
    private IRemoteTextRecognizerDelegate delegate;

    /**
     * A local analyzer with the given setting, or the cloud one for null.
     */
    public MLTextAnalyzer(MLLocalTextSetting setting) {
        this.setting = setting;
    }

    public Task<MLText> asyncAnalyseFrame(MLFrame frame) {
        TaskImpl<MLText> task = new TaskImpl<>();
        new Thread(() -> {
            if (setting == null) {
                task.setResult(CloudTextRecognizer.recognize(frame.getPreviewBitmap()));
                return;
            }
            try {
                task.setResult(analyseOnDevice(frame));
            } catch (Exception e) {
                task.setException(new MLException("On-device text recognition failed: " + e.getMessage(), 2));
            }
        }).start();
        return task;
    }

    private synchronized MLText analyseOnDevice(MLFrame frame) throws Exception {
        OcrInitializer initializer = OcrInitializer.INSTANCE;
        initializer.initial(MLApplication.getInstance().getAppContext());
        delegate = (IRemoteTextRecognizerDelegate) initializer.getDynamicDelegate();
        if (delegate == null) {
            throw new IOException("the on-device text module is not available");
        }
        TextDetectorOptionsParcel options = new TextDetectorOptionsParcel(setting.getLanguage(), setting.getOCRMode(),
                new Bundle());
        delegate.initial(ObjectWrapper.wrap(initializer.getDynamicContext()), options);
        TextParcel text = delegate.detect(new Bundle(),
                new TextDetectorFrameParcel(frame.getPreviewBitmap(), null, 0, 0, 0), options);
        if (text == null) {
            throw new IOException("the on-device text engine did not start");
        }
        List<MLText.Block> blocks = new ArrayList<>();
        for (TextBlockParcel block : text.blocks) {
            List<MLText.TextLine> lines = new ArrayList<>();
            for (LineParcel line : block.lines) {
                lines.add(new MLText.TextLine(line.orientation));
            }
            blocks.add(new MLText.Block(block.text, block.bounds, block.corners.toArray(new Point[0]), lines));
        }
        return new MLText(blocks);
    }

    public synchronized void stop() throws IOException {
        if (delegate != null) {
            try {
                delegate.unloadModel();
            } catch (Exception e) {
                throw new IOException(e);
            }
            delegate = null;
        }
    }

    /**
     * The loader of the on-device text module, whose creator ships in the app.
     */
    private static class OcrInitializer extends AbstractInitializer {
        static final OcrInitializer INSTANCE = new OcrInitializer();

        @Override
        public IInterface generateDynamicDelegateBridge(IBinder binder) throws Exception {
            return IRemoteTextCreator.Stub.asInterface(binder).newRemoteTextRecognizerDelegate();
        }

        @Override
        public String getCreatorClass() {
            return "com.huawei.hms.mlkit.ocr.Creator";
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        public String getModuleName() {
            return "huawei_module_mlkit_ocr";
        }

        @Override
        public void release() {
        }
    }
}

package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;

import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.text.MLRemoteTextSetting;
import com.huawei.hms.mlsdk.text.MLText;
import com.huawei.hms.mlsdk.text.MLTextAnalyzer;
import com.huawei.translationlib.translate.ocr.OCRBlock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Local ocr translate class
 */
public class LocalOcrTranslator2 implements OcrTranslator {

    public static final String TAG = "xQ";

    public MLTextAnalyzer textAnalyzer = null;

    public TextTranslator translator = null;

    public OnlineTranslator resultCache = null;

    /**
     * Element 0 is the running flag. volatile covers only the list reference, not the element.
     */
    public volatile ArrayList<Boolean> runningFlags = null;

    public Handler resultHandler = null;

    public HandlerThread workerThread = null;

    public ResultCallback callback = null;


    /**
     * Initialize an instance of OCR.
     */
    public LocalOcrTranslator2() {
        translator = new TextTranslator();
        resultCache = new OnlineTranslator();
        workerThread = new HandlerThread("LocalOCRTranslator_HandlerThread");
        // The worker thread starts at construction. Its looper drives the block-count handler.
        workerThread.start();

        runningFlags = new ArrayList<>();
        runningFlags.add(true);
    }

    public static ResultCallback getCallback(LocalOcrTranslator2 owner) {
        return owner.callback;
    }

    public static void dispatchBlocks(LocalOcrTranslator2 owner, int size, List blocks, String translateCountry) {
        owner.processBlocks(size, blocks, translateCountry);
    }

    public static ArrayList getRunningFlags(LocalOcrTranslator2 owner) {
        return owner.runningFlags;
    }

    public static OnlineTranslator getResultCache(LocalOcrTranslator2 owner) {
        return owner.resultCache;
    }

    public final void processBlocks(int size, List<OCRBlock> blocks, String translateCountry) {
        // After release() the callback is null, so the blocks are dropped.
        if (callback == null) {
            return;
        }
        // size must not exceed blocks.size(). A size of 0 or less reports failure code 2.
        if (size > 0) {
            int[] sizeArray = new int[1];
            LocalOcrTranslator.BlockCountHandler blockCountHandler = new LocalOcrTranslator.BlockCountHandler(
                workerThread.getLooper(), sizeArray, size, blocks, callback);

            // This handler is replaced on each call, so release() clears messages only from the
            // latest one.
            resultHandler = blockCountHandler;

            // The flag is checked before each block. Clearing it stops further dispatch, but
            // blocks already sent still finish.
            for (int i = 0; i < size && runningFlags.get(0); i++) {
                translateBlock(blocks.get(i), translateCountry, blockCountHandler);
            }
        } else {
            callback.onError(new ListItem(2, "Picture is not recognized."));
        }
    }

    public final void translateBlock(OCRBlock block, String srcCountry, Handler uiCallback) {
        translateBlockWith(block, srcCountry, block.getText(), new BlockListener(this, uiCallback));
    }

    public final void translateBlockWith(OCRBlock block, String srcCountry, String text, ResultCallback<OCRBlock> uiCallback) {
        // After release() the translator is null and blocks are skipped silently.
        if (translator == null) {
            return;
        }
        translator.detect(text, new TranslateCallback(this, uiCallback, srcCountry, text, block));
    }

    public final void configureAnalyzer(List<String> langs) {
        // Stops the previous analyzer before building a fresh one for this image. An IOException
        // from stop is only logged.
        if (textAnalyzer != null) {
            try {
                textAnalyzer.stop();
            } catch (IOException ex) {
                Logger2.error(TAG, "IOException : " + ex.getMessage());
            }
        }
        // set remote text analyzer
        MLRemoteTextSetting setting = new MLRemoteTextSetting.Factory()
                .setTextDensityScene(1)
                .setLanguageList(langs)
                .setBorderType("NGON")
                .create();
        textAnalyzer = MLAnalyzerFactory.getInstance().getRemoteTextAnalyzer(setting);
    }

    public final void analyzeBitmap(List<String> langs, String srcLang, Bitmap bitmap) {
        configureAnalyzer(langs);

        MLFrame mLFrame = MLFrame.fromBitmap(bitmap);
        // Read into a local once, so the check and the call use the same analyzer.
        MLTextAnalyzer analyzer = textAnalyzer;
        // Without a callback, no analysis starts.
        if (analyzer != null && callback != null) {
            Task<MLText> task = analyzer.asyncAnalyseFrame(mLFrame);
            attachResultListener(task, srcLang);
            task.addOnFailureListener(new LocalOcrTranslator.MlFailureListener(callback));
        }
    }

    public final void attachResultListener(Task<MLText> task, String translateCountry) {
        // Results go to OcrResultCallback2 along with the target language.
        task.addOnSuccessListener(new OcrResultCallback2(LocalOcrTranslator2.this, translateCountry));
    }

    @Override
    public void translateImage(String detectCountry, final String translateCountry, Bitmap bmp, ResultCallback<List<OCRBlock>> cb) {
        // A null callback makes the whole call a no-op.
        if (null != cb) {
            List<String> languages = new ArrayList();
            languages.add(detectCountry);
            // Stored in a field, so a second call redirects results from any request still in
            // flight.
            this.callback = cb;
            analyzeBitmap(languages, translateCountry, bmp);
        }
    }

    @Override
    public void release() {
        if (resultHandler != null) {
            // Only messages with what 0 are removed.
            resultHandler.removeMessages(0);
        }
        if (translator != null) {
            translator.release();
            this.translator = null;
        }
        if (resultCache != null) {
            resultCache.stopTranslator();
            resultCache = null;
        }
        if (textAnalyzer != null) {
            try {
                textAnalyzer.stop();
            } catch (IOException ex) {
                Logger2.error(TAG, "IOException : " + ex.getMessage());
            }
        }
        if (workerThread != null) {
            workerThread.quitSafely();
        }
        callback = null;
    }

}

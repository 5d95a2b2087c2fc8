/*
 * Recognizes text in a bitmap with an on-device ML text analyzer, then passes each recognized
 * block to a TranslationEngine and reports the whole block list once the count of handled messages
 * reaches the number of blocks. translateImage rebuilds the analyzer, stores the caller's callback
 * and attaches success and failure listeners to the asynchronous analysis; recognizeBlocks then
 * starts one detect call per block. Counting happens on a dedicated HandlerThread through
 * BlockCountHandler. The listener classes reach this object's state through the static accessors,
 * and release tears down the engine, helper, analyzer and worker thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.text.MLLocalTextSetting;
import com.huawei.hms.mlsdk.text.MLText;
import com.huawei.hms.mlsdk.text.MLTextAnalyzer;
import com.huawei.translationlib.translate.ocr.OCRBlock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocalOcrTranslator implements OcrTranslator {
    public static final String TAG = "sQ";

    /**
     * MLTextAnalyzer的对象
     */
    public MLTextAnalyzer analyzer = null;

    /**
     * 翻译对象
     */
    public TranslationEngine translator = null;

    public FrameHelper helper = null;

    /**
     * Holds a single flag at index 0, initialised to true; recognizeBlocks stops starting new
     * block translations once it reads false.
     */
    public volatile ArrayList<Boolean> runningFlags = null;

    public HandlerThread workerThread = null;

    public Handler handler = null;

    public ResultCallback callback = null;

    public LocalOcrTranslator() {
        this.helper = new FrameHelper();
        this.translator = new TranslationEngine();
        this.workerThread = new HandlerThread("LocalOCRTranslator_HandlerThread");
        // Started here because BlockCountHandler needs this thread's looper; release quits it.
        workerThread.start();

        this.runningFlags = new ArrayList<>();
        this.runningFlags.add(true);
    }

    // 供识别与翻译回调类使用的访问方法
    public static String getTag() {
        return TAG;
    }

    public static ArrayList getRunningFlags(LocalOcrTranslator translator) {
        return translator.runningFlags;
    }

    public static void recognizeBlocks(LocalOcrTranslator translator, int blocksLen, List blocks, String src) {
        translator.recognizeBlocks(blocksLen, blocks, src);
    }

    public static ResultCallback getCallback(LocalOcrTranslator translator) {
        return translator.callback;
    }

    public static FrameHelper getHelper(LocalOcrTranslator translator) {
        return translator.helper;
    }

    /**
     * 识别图片中的文字
     *
     * @param source         识别语言编码
     * @param src            识别成功后处理文字块所用的语言编码
     * @param frame          原图
     * @param resultListener 识别结果回调
     */
    @Override
    public void translateImage(final String source, final String src, final Bitmap frame,
                          final ResultCallback<List<OCRBlock>> resultListener) {
        // Runs before the null checks, so any previous analyzer is stopped and replaced even when
        // the call then returns early.
        configureAnalyzer(source);

        // After release the translator and helper are null, so the call returns without storing
        // the callback or analysing.
        if(this.translator == null || this.helper == null || this.analyzer == null || resultListener == null)
        {
            return;
        }

        this.callback = resultListener;
        MLFrame imageToAnalyse = MLFrame.fromBitmap(frame);

        Task<MLText> asyncAnalyseResult = this.analyzer.asyncAnalyseFrame(imageToAnalyse);
        // Success goes to TaskSuccessListener with the processing language src, and failure goes
        // to MlFailureListener, which reports only to resultListener.
        attachResultHandler(asyncAnalyseResult, src);
        asyncAnalyseResult.addOnFailureListener(new MlFailureListener(resultListener));
    }

    @Override
    public void release() {
        if (this.handler != null)
            this.handler.removeMessages(0);

        if (this.translator != null) {
            this.translator.release();
            this.translator = null;
        }

        if (this.helper != null) {
            this.helper.release();
            this.helper = null;
        }

        if (this.analyzer != null) {
            try {
                this.analyzer.stop();
            } catch (IOException e) {
                Logger2.error(TAG, "IOException : " + e.getMessage());
            }
        }

        this.callback = null;

        if (this.workerThread != null) {
            this.workerThread.quit();
        }
    }

    public final void recognizeBlocks(final int blocksLen, final List<OCRBlock> blocks, final String src) {
        // With no stored callback, for example after release, nothing can be reported, so no
        // handler is created.
        if(this.callback == null)
            return;

        if (blocksLen <= 0) {
            this.callback.onError(new ListItem(2, "Picture is not recognized."));
            return;
        }

        // Single-element array so the handler can mutate a count shared with this call; increments
        // are serialised on the worker looper thread.
        final int[] count = new int[]{0};

        // A new handler is created per recognition and replaces the previous one, so release only
        // clears messages of the latest batch.
        this.handler = new BlockCountHandler(this.workerThread.getLooper(), count, blocksLen, blocks, this.callback);

        for (int i = 0; i < blocksLen; i++) {
            // 根据Flag停止处理剩余文字块
            if (!this.runningFlags.get(0))
                break;

            translateBlock(blocks.get(i), src, handler);
        }
    }

    public final void attachResultHandler(final Task<MLText> asyncAnalyseResult, String source) {
        asyncAnalyseResult.addOnSuccessListener(new TaskSuccessListener(this, source));
    }

    public final void translateBlock(OCRBlock block, String src, final Handler handler) {
        // BlockListener gets the counting handler; translateText then starts detection on the
        // block's own text.
        final ResultCallback<OCRBlock> callback = new BlockListener(this, handler);
        translateText(block, src, block.getText(), callback);

    }

    public final void translateText(OCRBlock block, String src, String targetText, final ResultCallback<OCRBlock> callback) {
        if(this.translator == null)
            return;

        // TextTranslateListener receives the block, language and text so it can continue once
        // detect answers.
        this.translator.detect(targetText, new TextTranslateListener(this, callback, src, targetText, block));
    }

    public final void configureAnalyzer(String source) {
        if (this.analyzer != null) {
            try {
                this.analyzer.stop();
            } catch (IOException e) {
                Logger2.error(TAG, "IOException : " + e.getMessage());
            }
        }
        // OCR mode 1 with the requested recognition language; each call builds a fresh analyzer.
        MLLocalTextSetting setting = new MLLocalTextSetting.Factory()
                .setOCRMode(1)
                .setLanguage(source)
                .create();
        this.analyzer = MLAnalyzerFactory.getInstance().getLocalTextAnalyzer(setting);
    }

    /**
     * 识别失败监听类
     */
    static class MlFailureListener implements FailureCallback {


        public ResultCallback callback;

        public MlFailureListener(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Exception e) {
            // ML errors are mapped to a ListItem; if mapping throws, code 28 is reported with that
            // exception's message, and any other exception type also becomes code 28.
            if (e instanceof MLException) {
                try {
                    callback.onError(ErrorMapper.map(e));
                } catch (Exception ex) {
                    callback.onError(new ListItem(28, "error : " + ex.getMessage()));
                    Logger2.error(TAG, "error : " + ex.getMessage());
                }
            } else {
                callback.onError(new ListItem(28, "OCR analyse fail."));
                Logger2.error(TAG, "error code : 28, " + e.getMessage());
            }
        }
    }

    static class TextCallback implements ResultCallback<String> {
        public OCRBlock block;

        public ResultCallback<OCRBlock> listener;

        public TextCallback(OCRBlock block, ResultCallback<OCRBlock> listener) {
            this.block = block;
            this.listener = listener;
        }

        @Override
        public void onError(ListItem item) {
            this.listener.onError(item);
        }

        @Override
        public void onSuccess(String result) {
            // The translated string becomes the block's label, and the same block object is passed
            // on.
            this.block.setLabel(result);
            this.listener.onSuccess(block);
        }
    }

    static class BlockCountHandler extends Handler {
        public int[] counter = null;
        public int blocksLen = 0;
        public List<OCRBlock> blocks = null;
        public ResultCallback callback = null;

        public BlockCountHandler(Looper looper, int[] counter, int blocksLen, List<OCRBlock> blocks, ResultCallback callback) {
            super(looper);
            this.counter = counter;
            this.blocksLen = blocksLen;
            this.blocks = blocks;
            this.callback = callback;

        }

        @Override
        public void handleMessage(Message msg) {
            this.counter[0] = this.counter[0] + 1;
            // Fires only when the counter equals blocksLen, e.g. on the third message for three
            // blocks; later messages push the count past it and do nothing.
            if (counter[0] == blocksLen) {
                this.callback.onSuccess(blocks);
            }
        }
    }

}

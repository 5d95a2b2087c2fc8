/*
 * Listens to the translation of each block of a page. Each success posts empty message 0 to the
 * given handler. A failure sets the first running flag to false and passes the error to the
 * translator's callback, if it has one. The two short constructors take the flags and the callback
 * from either translator kind.
 */
package unnamed;

import android.os.Handler;

import com.huawei.translationlib.translate.ocr.OCRBlock;

import java.util.ArrayList;

/**
 * Counts a translated block by posting message 0 to the block-count handler. A failed block stops
 * the remaining blocks and reports the error.
 */
public class BlockListener implements ResultCallback<OCRBlock> {
    public final ArrayList<Boolean> runningFlags;

    public final ResultCallback callback;

    public final Handler handler;

    public BlockListener(LocalOcrTranslator translator, Handler handler) {
        this(LocalOcrTranslator.getRunningFlags(translator), LocalOcrTranslator.getCallback(translator), handler);
    }

    public BlockListener(LocalOcrTranslator2 translator, Handler handler) {
        this(LocalOcrTranslator2.getRunningFlags(translator), LocalOcrTranslator2.getCallback(translator), handler);
    }

    public BlockListener(ArrayList<Boolean> runningFlags, ResultCallback callback, Handler handler) {
        this.runningFlags = runningFlags;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void onSuccess(OCRBlock block) {
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onError(ListItem error) {
        // This writes to the translator's own list, not a copy, which is how the translator sees
        // the stop before it starts further blocks.
        runningFlags.set(0, false);
        if (callback != null) {
            callback.onError(error);
        }
    }
}

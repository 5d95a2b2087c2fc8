/*
 * Receives the result of a font request for a FontRequestHolder. On failure, or on a retrieval
 * that did not come from a buffer, it marks the holder's font as updated. It then notifies the
 * FontCallback taken from the holder's reference when that reference still yields one. Retrievals
 * from a buffer change nothing.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * 支持调用的回调FontRequestCallback
 *
 */
public class WeakFontRequestCallback extends FontRequestCallback {
    /**
     * 这是一个FontRequestHolder
     */
    public final FontRequestHolder loader;

    /**
     * 构造函数.
     *
     * @param loader 包含字体加载信息和属性的类
     */
    public WeakFontRequestCallback(FontRequestHolder loader) {
        this.loader = loader;
    }

    /**
     * 字体检索失败时，调用该接口通知应用层.
     *
     * @param reason 失败的原因
     */
    @Override
    public void onFontRetrievalFailed(int reason) {
        // Failure sets the same flag as success, so the holder records that the request finished
        // whether or not a font arrived.
        FontRequestHolder.setFontUpdated(loader, true);
        // The reference can return null, so the callback is checked before it is notified.
        FontRequestHolder.FontCallback callback = FontRequestHolder.getCallbackRef(loader).get();
        if (callback != null) {
            callback.onFontUpdated();
        }
    }

    /**
     * 字体检索成功时，调用该接口通知应用层.
     *
     * @param typeface 检索的字体外观
     * @param fromBuffer 是缓冲还是检索
     */
    @Override
    public void onFontRetrieved(Typeface typeface, boolean fromBuffer) {
        // A typeface from a buffer returns early, without setting the flag or notifying the
        // callback.
        if (fromBuffer) {
            return;
        }
        // The retrieved typeface is not stored or passed on here; only the flag and the
        // notification change.
        FontRequestHolder.setFontUpdated(loader, true);
        FontRequestHolder.FontCallback callback = FontRequestHolder.getCallbackRef(loader).get();
        if (callback != null) {
            callback.onFontUpdated();
        }
    }
}

package unnamed;

import com.huawei.translationlib.translate.ocr.OCRBlock;

public class TranslateCallback implements ResultCallback<String> {
    public final LocalOcrTranslator2 translator;
    public final ResultCallback callback;
    public final String sourceLang;
    public final String targetLang;
    public final OCRBlock block;

    public TranslateCallback(LocalOcrTranslator2 translator, ResultCallback cb, String sourceLang, String targetLang, OCRBlock block) {
        this.translator = translator;
        callback = cb;
        this.sourceLang = sourceLang;
        this.targetLang = targetLang;
        this.block = block;
    }

    /**
     * An error is passed on only when a callback was given.
     */
    @Override
    public void onError(ListItem error) {
        if (this.callback != null) {
            this.callback.onError(error);
        }
    }

    @Override
    public void onSuccess(String s) {
        // s is the language detected for the block's text; sourceLang holds the target language
        // and targetLang the text. Without a result cache or a callback, nothing further happens.
        if (LocalOcrTranslator2.getResultCache(this.translator) != null && this.callback != null) {
            LocalOcrTranslator2.getResultCache(this.translator).translate(s, this.sourceLang, this.targetLang, new LocalOcrTranslator.TextCallback(this.block, this.callback));
        }
    }
}

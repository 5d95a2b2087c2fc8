package unnamed;

import com.huawei.translationlib.translate.ocr.OCRBlock;

/**
 * Takes the language detected on the device for a block's text and translates that text on the
 * device into the target language.
 */
public class TextTranslateListener implements ResultCallback<String> {
    public final LocalOcrTranslator translator;
    public final ResultCallback<OCRBlock> callback;
    public final String targetLanguage;
    public final String text;
    public final OCRBlock block;

    public TextTranslateListener(LocalOcrTranslator translator, ResultCallback<OCRBlock> callback, String targetLanguage, String text, OCRBlock block) {
        this.translator = translator;
        this.callback = callback;
        this.targetLanguage = targetLanguage;
        this.text = text;
        this.block = block;
    }

    @Override
    public void onError(ListItem error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(String language) {
        // After release() the helper is null and the block is dropped.
        if (LocalOcrTranslator.getHelper(translator) != null) {
            LocalOcrTranslator.getHelper(translator).translate(language, targetLanguage, text, new LocalOcrTranslator.TextCallback(block, callback));
        }
    }
}

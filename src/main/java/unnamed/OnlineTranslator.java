/*
 * Translates text with the HMS ML Kit cloud translator. It rebuilds the remote translator for the
 * requested language pair on each call and reports the outcome to a ResultCallback through
 * listeners on the async task.
 */
package unnamed;

import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.translate.MLTranslatorFactory;
import com.huawei.hms.mlsdk.translate.cloud.MLRemoteTranslateSetting;
import com.huawei.hms.mlsdk.translate.cloud.MLRemoteTranslator;

public class OnlineTranslator implements Translator
{
	public static final String TAG = "AQ";

	public MLRemoteTranslator translator = null;

	public OnlineTranslator()
	{
		// Starts with a zh-to-en translator, which the first translate call replaces.
		createTranslator("zh", "en");
	}

	public void stopTranslator()
	{
		if (translator != null) {
			translator.stop();
			translator = null;
		}
	}

	public final void createTranslator( String sourceLangCode, String targetLangCode)
	{
		// Stopping the previous translator first keeps at most one remote translator alive per
		// instance.
		stopTranslator();
		MLRemoteTranslateSetting setting = new MLRemoteTranslateSetting.Factory().setSourceLangCode(sourceLangCode).setTargetLangCode(targetLangCode).create();
		translator = MLTranslatorFactory.getInstance().getRemoteTranslator(setting);
	}

	public void translate( String sourceLangCode, String targetLangCode, String sourceText, ResultCallback<String> callback )
	{
		// Without a callback there is nowhere to report, so the call is only logged.
		if (callback == null) {
			Logger2.error(TAG, "Listener is null.");
			return;
		}
		if (sourceLangCode == null || targetLangCode == null) {
			// Missing language codes fail with code 5 before any translator is rebuilt.
			callback.onError(new ListItem(5, "Invalid parameter."));
			return;
		}
		createTranslator(sourceLangCode, targetLangCode);
		if (translator != null) {
			Task<String> task = translator.asyncTranslate(sourceText);
			task.addOnSuccessListener(new SuccessHandler(callback));
			task.addOnFailureListener(new FailureHandler(callback));
		}
	}

	static class FailureHandler implements FailureCallback
	{
		public ResultCallback<String> callback;

		public FailureHandler(ResultCallback<String> callback) {
			this.callback = callback;
		}

		@Override
		public void onFailure(Exception e) {
			// ML errors are mapped by ErrorMapper. If the mapping itself throws, its message is
			// reported with code 23.
			if (e instanceof MLException) {
				try {
					callback.onError(ErrorMapper.map(e));
					return;
				} catch (Exception exception) {
					callback.onError(new ListItem(23, exception.getMessage()));
					return;
				}
			}
			// Any other exception type becomes one generic error with code 23.
			callback.onError(new ListItem(23, "Online translate failed."));
		}
	}

	static class SuccessHandler implements SuccessListener<String>
	{
		public ResultCallback<String> callback;
		public SuccessHandler(ResultCallback<String> callback) {
			this.callback = callback;
		}

		@Override
		public void onSuccess(String translatedText) {
			callback.onSuccess(translatedText);
		}
	}
}

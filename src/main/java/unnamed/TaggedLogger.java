/*
 * Wraps a Logger4 and prefixes messages with a bracketed tag. attach must run before sendMessage,
 * because it sets the logger and initializes it with the given name, configuration and callback.
 * sendMessage then logs the tagged message with the sub-tag passed through unchanged.
 */
package unnamed;

import android.text.TextUtils;

public class TaggedLogger {
    public String tag;
    public Logger4 logger;

    public void attach(
            Logger4 logger,
            String tag, 
            LogConfig configuration, 
            String name,
            Logger4.LogCallback callback) {
        this.logger = logger;
        this.tag = tag;
        this.logger.init(name, configuration, callback);
    }

    public String formatMessage(String message) {
        return message;
    }

    public void sendMessage(String message, String subTag) {
        Logger4 target = logger;
        String taggedMessage = wrapWithTag(message);
        formatMessage(subTag);
        target.log(taggedMessage, subTag);
    }

    public String wrapWithTag(String message) {
        // A null or empty tag leaves the message as it is. With tag "net", "ok" becomes "[net]ok".
        return TextUtils.isEmpty(tag) ? message : "["+tag+"]"+ message;
    }
}

/*
 * Turns a failed language-model deletion into an error for the result callback, mapping
 * MLException through ErrorMapper and using code 26 otherwise.
 */
package unnamed;

import com.huawei.hms.mlsdk.common.MLException;

public final class ModelDeleteFailureListener implements FailureCallback {

    public final ResultCallback callback;

    public ModelDeleteFailureListener(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onFailure(Exception exc) {
        if (exc instanceof MLException) {
            try {
                this.callback.onError(ErrorMapper.map(exc));
            } catch (Exception e) {
                // If the mapping itself throws, that exception's message is reported with code 26.
                this.callback.onError(new ListItem(26, e.getMessage()));
            }
        } else {
            this.callback.onError(new ListItem(26, "Failed to delete the language model."));
        }
    }
}

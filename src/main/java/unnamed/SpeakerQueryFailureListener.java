package unnamed;

import com.huawei.hms.mlsdk.common.MLException;

/**
 * 说话人模型查询失败监听器
 */
public final class SpeakerQueryFailureListener implements FailureCallback {
    /** 结果回调 */
    public final ResultCallback callback;

    public SpeakerQueryFailureListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception e) {
        // An MLException is mapped through ErrorMapper; if anything in the try throws, code 34
        // carries that message. Other exceptions get code 34 with fixed text.
        if (e instanceof MLException) {
            try {
                callback.onResult(ErrorMapper.toError(e));
            } catch (Exception ex) {
                callback.onResult(new ListItem(34, ex.getMessage()));
            }
        } else {
            callback.onResult(new ListItem(34, "Speaker model query failed."));
        }
    }
}

/*
 * Turns speaker-query failures into error callbacks: an MLException goes through ErrorMapper.map,
 * and if mapping throws, a code-34 ListItem carries that message; any other exception gets code 34
 * with a fixed message.
 */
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
        if (e instanceof MLException) {
            try {
                callback.onError(ErrorMapper.map(e));
            } catch (Exception ex) {
                callback.onError(new ListItem(34, ex.getMessage()));
            }
        } else {
            callback.onError(new ListItem(34, "Speaker model query failed."));
        }
    }
}

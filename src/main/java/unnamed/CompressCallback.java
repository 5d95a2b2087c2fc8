/*
 * Finishes one image compression for the presenter. It stamps the cache path and JPEG type on the
 * media entity carried in the pair's second slot. It then writes the entity back at the index in
 * the pair's first slot, adds the output file size to the running total and sends handler message
 * 3.
 */
package unnamed;

import android.util.Pair;

import com.huawei.phoneservice.feedbackcommon.entity.MediaEntity;
import com.huawei.phoneservice.feedbackcommon.utils.CompressTask;

import java.io.File;

/**
 * <p>
 *     某张图片压缩完成.
 * </p>
 *
 */
public class CompressCallback implements CompressTask.TaskCallBack {

    public final Pair pair;

    public final FeedbackPresenter2 presenter;

    public CompressCallback(FeedbackPresenter2 presenter, Pair pair) {
        this.presenter = presenter;
        this.pair = pair;
    }

    @Override
    public void compressDone(Throwable e, String cachePath) {
        MediaEntity mediaEntity = (MediaEntity) pair.second;
        mediaEntity.cache = cachePath;
        mediaEntity.type = "image/jpeg";
        // The write-back is skipped if the list no longer reaches the stored index, so set cannot
        // throw IndexOutOfBoundsException; the size and message still happen.
        if (presenter.mediaEntities.size() > (Integer) pair.first) {
            presenter.mediaEntities.set((Integer) pair.first, (MediaEntity) pair.second);
        }
        // File.length() gives 0 for a missing file, so a bad path adds nothing to the total.
        presenter.totalFileSize = presenter.totalFileSize + new File(cachePath).length();
        presenter.handler.sendEmptyMessage(3);
    }

}

package unnamed;

import android.view.View;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Shows a downloaded attachment: loading ends, then the file goes into the image with its type
 * overlay, or the load error shows.
 */
public class ImageChangeTask implements Runnable {
    public final VideoCallbackListener listener;
    public final File file;
    public final boolean isChanged;

    public ImageChangeTask(VideoCallbackListener listener, File file, boolean isChanged) {
        this.listener = listener;
        this.file = file;
        this.isChanged = isChanged;
    }

    @Override
    public void run() {
        listener.videoLayout.setVisibility(View.GONE);
        if (isChanged && file != null) {
            Glide.with(listener.activity).load(file).into(listener.videoImage);
            listener.thumbLayout.setVisibility(View.VISIBLE);
        } else {
            listener.thumbImage.setVisibility(View.VISIBLE);
        }
    }
}

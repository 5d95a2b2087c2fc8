/*
 * Steps a timed zoom on an ImageViewTouchBase and reposts itself until durationMs has passed since
 * startTime. Each run clamps the elapsed time to durationMs and passes it, with 0, deltaScale and
 * durationMs, to host.a_3.b. It then applies oldScale plus that result about (centerX, centerY)
 * through host.b. The last run calls host.b with the current scale and then host.a(true, true).
 */
package unnamed;

import com.huawei.phoneservice.feedback.photolibrary.image.ImageViewTouchBase;

public class ZoomAnimation implements Runnable{
    public final float durationMs;
    public final long startTime;
    public final ImageViewTouchBase host;
    public final float deltaScale;
    public final float oldScale;
    public final float centerX;
    public final float centerY;

    public ZoomAnimation(ImageViewTouchBase host, float durationMs, long startTime, float deltaScale, float oldScale, float centerX, float centerY) {
        this.host = host;
        this.durationMs = durationMs;
        this.startTime = startTime;
        this.deltaScale = deltaScale;
        this.oldScale = oldScale;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void run() {
        long currentTimeMillis = System.currentTimeMillis();
        // Clamping makes the last step use exactly durationMs. For example, with durationMs 200
        // and 250 ms elapsed, min is 200 and the loop stops.
        float min = Math.min(this.durationMs, (float) (currentTimeMillis - this.startTime));
        float scale = (float) this.host.a_3.b((double) min, 0.0d, (double) this.deltaScale, (double) this.durationMs);
        this.host.b(this.oldScale + scale, this.centerX, this.centerY);
        if (min < this.durationMs) {
            // While time remains, the runnable posts itself again through host.e.
            this.host.e.post(this);
        } else {
            ImageViewTouchBase imageViewTouchBase = this.host;
            imageViewTouchBase.b(imageViewTouchBase.getScale());
            this.host.a(true, true);
        }
    }
}

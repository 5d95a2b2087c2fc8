/*
 * A mutable holder for one share. Only type, scene, text and bitmap have setters, so title and
 * webpageUrl stay null unless the public fields are set directly.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * What one share carries. type: 0 text, 1 image, 2 web page; scene: the WeChat scene, 0 chat and
 * 1 moments.
 */
public class ShareContent {
    public int type;
    public int scene;
    public String text;
    public String title;
    public String webpageUrl;
    /**
     * The bitmap is held by reference; the setter does not copy it.
     */
    public Bitmap bitmap;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getText() {
        return text;
    }

    /**
     * setContent writes the text field, which getText reads back.
     */
    public void setContent(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

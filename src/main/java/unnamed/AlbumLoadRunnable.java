/*
 * Runnable that moves a cursor to a position taken from a MatisseActivity and builds an Album from
 * that row. It may call album.a() first, then passes the album back to the activity.
 */
package unnamed;

import android.database.Cursor;
import android.database.StaleDataException;

import com.huawei.phoneservice.faq.base.util.FaqLogger;
import com.huawei.phoneservice.feedback.photolibrary.internal.entity.Album;
import com.huawei.phoneservice.feedback.photolibrary.internal.ui.MatisseActivity;

public class AlbumLoadRunnable implements Runnable {
    public final MatisseActivity activity;
    public final Cursor cursor;

    public AlbumLoadRunnable(MatisseActivity matisseActivity, Cursor cursor) {
        this.activity = matisseActivity;
        this.cursor = cursor;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            // A closed or invalidated cursor throws StaleDataException here and is caught below.
            this.cursor.moveToPosition(MatisseActivity.b(this.activity).a());
            Album album = Album.a(this.cursor);
            // album.a() runs only when both album.i() and the capturePhoto flag are true.
            if (album.i() && SelectionSpec.getSingleton().capturePhoto) {
                album.a();
            }
            MatisseActivity.a(this.activity, album);
        } catch (StaleDataException e) {
            FaqLogger.print("MatisseActivity", e.getMessage());
        } catch (Exception e2) {
            FaqLogger.print("MatisseActivity", e2.getMessage());
        }
    }
}

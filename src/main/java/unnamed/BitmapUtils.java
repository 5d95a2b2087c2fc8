package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    // decode a raw resource bitmap; returns null if it is too large or cannot be decoded
    @Nullable
    public static Bitmap decodeSampledBitmap(Resources res, @RawRes int id) {
        InputStream io = null;
        try{
            io =res.openRawResource(id);
            // first decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();

            options.inJustDecodeBounds = true;
            // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
            BitmapFactory.decodeStream(io,null,options);
            // bitmap too large is unsupported
            if(options.outWidth > 2048 || options.outHeight > 2048){
                return null;
            }
            options.inJustDecodeBounds = false;
            // Rewinds the stream so the second decode reads from the start; a failing reset
            // returns null through the catch.
            io.reset();
            return BitmapFactory.decodeStream(io,null,options);

        }catch (IOException | OutOfMemoryError | IllegalArgumentException e){
            Logger2.log("there is something error to get bitmap");
            return null;
        }finally {
            ModelInstaller.closeQuietly(io);
        }
    }
}

/*
 * Holds a root key derived by RootKeyGenerator from the given inputs. On Android O and above, the
 * generator is asked to use SHA-256, and below that SHA-1; the choice is logged each time.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;

/**
 * rk数据
 */
public class RootKeyHolder {
    public static final String TAG = "RootKeyUtil";

    public byte[] rootKey = null;

    public final void initRootKey(String deviceID, String sha, String salt, String iterString) {
        // The iteration string is converted to bytes by ByteUtil before derivation.
        initRootKey(deviceID, sha, salt, ByteUtil.toBytes(iterString));
    }

    @SuppressLint("NewApi")
    public final void initRootKey(String deviceID, String sha, String salt, byte[] iter) {
        boolean useSHA256 = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            useSHA256 = true;
            LogUtil.info(TAG, "initRootKey: sha256");
        } else {
            LogUtil.info(TAG, "initRootKey: sha1");
        }
        // Replaces any previously derived key on this holder.
        rootKey = RootKeyGenerator.generate(deviceID, sha, salt, iter, useSHA256);
    }

    public byte[] getRootKey() {
        // Returns a copy, so changing the returned array does not alter the held key.
        return rootKey.clone();
    }

    public static RootKeyHolder create(String deviceID, String mKeySpec, String sha, String iterString) {
        RootKeyHolder holder = new RootKeyHolder();
        holder.initRootKey(deviceID, mKeySpec, sha, iterString);
        return holder;
    }

    public static RootKeyHolder create(String deviceID, String mKeySpec, String sha, byte[] iter) {
        RootKeyHolder holder = new RootKeyHolder();
        holder.initRootKey(deviceID, mKeySpec, sha, iter);
        return holder;
    }

}

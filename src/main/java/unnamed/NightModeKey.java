/*
 * Wraps another cache key with the night-mode bits of the current configuration, so equality,
 * hashing and the digest all differ between light and dark mode.
 */
package unnamed;

import android.content.Context;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class NightModeKey implements Key {
    public final int nightMode;
    public final Key key;

    public NightModeKey(int nightMode, Key key) {
        this.nightMode = nightMode;
        this.key = key;
    }

    public static Key create(Context context) {
        Key key = ApplicationKeys.obtain(context);
        // Night-mode bits of the UI mode
        int nightMode = context.getResources().getConfiguration().uiMode & 48;
        return new NightModeKey(nightMode, key);
    }

    @Override
    public void updateDigest(MessageDigest digest) {
        this.key.updateDigest(digest);
        // Written after the wrapped key as four big-endian bytes; changing the order or width
        // changes every digest.
        digest.update(
                ByteBuffer.allocate(4)
                        .putInt(this.nightMode)
                        .array());
    }

    public boolean equals(Object obj) {
        if (obj instanceof NightModeKey) {
            NightModeKey that = (NightModeKey) obj;
            if (this.nightMode == that.nightMode && this.key.equals(that.key)) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        return Pools.combineHashes(this.key, this.nightMode);
    }
}

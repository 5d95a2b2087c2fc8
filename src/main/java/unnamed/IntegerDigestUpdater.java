/*
 * Feeds a key and an Integer value into a MessageDigest, with the value as 4 big-endian bytes. A
 * null value adds nothing, not even the key.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class IntegerDigestUpdater implements DigestUpdates.Updater<Integer> {
    public final ByteBuffer buffer = ByteBuffer.allocate(4);

    @Override
    public void update(byte[] key, Integer value, MessageDigest messageDigest) {
        if (value != null) {
            messageDigest.update(key);
            // All calls on this instance share the 4-byte buffer, so it is locked while it is
            // reset, filled and read.
            synchronized (this.buffer) {
                ((Buffer) this.buffer).position(0);
                messageDigest.update(this.buffer.putInt(value.intValue()).array());
            }
        }
    }
}

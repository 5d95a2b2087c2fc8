/*
 * Computes MD5 digests and renders them as 32 lowercase hex characters; on any failure both
 * methods print the stack trace and return null.
 */
package unnamed;

import java.security.MessageDigest;

public class HashUtils {
    public static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 获取MD5(32位小写)
     */
    public static String md5(String text) {
        String cache = null;
        try {
            // Uses the platform default charset; a null text throws inside the try, so the result
            // is null.
            cache = md5(text.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cache;
    }

    public static String md5(byte[] data) {
        String cache = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data);
            byte[] md = digest.digest();

            char[] str = new char[32];
            int k = 0;
            for (int index = 0; index < 16; index++) {
                byte b = md[index];
                // The byte is sign-extended to int, so the mask keeps only the high nibble: byte
                // 0xAB gives 0xA then 0xB, producing "ab".
                str[k++] = HEX_DIGITS[b >>> 4 & 0xF];
                str[k++] = HEX_DIGITS[b & 0xF];
            }
            cache = new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cache;
    }

}

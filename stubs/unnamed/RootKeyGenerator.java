/*
 * Stand-in for the vendor security kit's RootKeyGenerator: a 256-bit key drawn by PBKDF2 (HMAC
 * SHA-256, or SHA-1 where asked) from the key parts and the salt.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class RootKeyGenerator {
    public static byte[] generate(String part1, String part2, String salt, byte[] part3, boolean useSHA256) {
        StringBuilder password = new StringBuilder(part1).append(part2);
        for (byte b : part3) {
            password.append((char) (b & 0xff));
        }
        PBEKeySpec spec = new PBEKeySpec(password.toString().toCharArray(), salt.getBytes(StandardCharsets.UTF_8),
                10000, 256);
        try {
            return SecretKeyFactory.getInstance(useSHA256 ? "PBKDF2WithHmacSHA256" : "PBKDF2WithHmacSHA1")
                    .generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

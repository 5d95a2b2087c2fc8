/*
 * getKey creates the key lazily, stores it Base64-encoded in the spf_cipher preferences and caches
 * it in a static field, so encrypt and decrypt share it. encrypt draws a new random IV per call,
 * and decrypt splits it off again. Both log security errors and return an empty string instead of
 * throwing.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts stored text with AES-GCM under a key made once per install. A value reads back as
 * Base64 of the 12-byte IV followed by the cipher text; what can't be decrypted reads as "".
 */
public class StringCipherUtil {
    public static final String TAG = "StringCipherUtil";
    public static final String TRANSFORMATION = "AES/GCM/NoPadding";
    public static byte[] key;

    /**
     * synchronized so that two first callers cannot each create and store a different key.
     */
    public static synchronized byte[] getKey() throws GeneralSecurityException {
        if (key == null) {
            SharedPreferences prefs = AppContext.getContext().getSharedPreferences("spf_cipher", 0);
            String stored = prefs.getString("key", "");
            if (stored.isEmpty()) {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                stored = Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
                prefs.edit().putString("key", stored).commit();
            }
            // The key bytes are decoded from the stored text even when the key was just made, so
            // the cache always matches the saved copy.
            key = Base64.decode(stored, Base64.NO_WRAP);
        }
        return key;
    }

    public static String encrypt(String text) {
        if (text == null) {
            return "";
        }
        try {
            // A fresh 12-byte IV per call keeps IVs unique under one key, so equal texts encrypt
            // differently.
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(getKey(), "AES"), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // Example: 5 bytes of text seal to 5 bytes plus a 16-byte tag, so out holds 12 + 21 =
            // 33 bytes.
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            Logger2.log(true, TAG, e.getMessage());
            return "";
        }
    }

    public static String decrypt(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            byte[] in = Base64.decode(text, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The first 12 bytes give the IV; doFinal checks the 128-bit tag over the rest and
            // throws if the data was changed.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(getKey(), "AES"), new GCMParameterSpec(128, in, 0, 12));
            return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Logger2.log(true, TAG, e.getMessage());
            return "";
        }
    }
}

/*
 * Looks up string resources in a given package by a hashed name derived from each key. The name is
 * "agc_" plus the hex-encoded SHA-256 digest of the key's UTF-8 bytes. It is found with
 * getIdentifier and read through the context's resources. If hashing fails, the name is not found
 * or reading throws NotFoundException, the caller's default value comes back.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * ResourceStringProvider
 *
 */
public class ResourceStringProvider implements StringProvider {
    /**
     * 资源所在的包名
     */
    public final String packageName;

    /**
     * 上下文
     */
    public final Context context;

    /**
     * 构造函数.
     */
    public ResourceStringProvider(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    /**
     * 构造key值
     *
     * @param key 原key值
     * @return key值
     */
    public static String buildResourceKey(String key) {
        // The name stays empty if encoding or hashing throws, and getString treats an empty name
        // as a miss. A null key is not caught and throws NullPointerException.
        String resourceKey = "";
        try {
            // Each key, of any length, hashes to a 32-byte digest before hex encoding, so the
            // resource names have a fixed shape.
            resourceKey = "agc_" + HexEncoder.encode(sha256(key.getBytes("UTF-8")));
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException ignored) {

        }
        return resourceKey;
    }

    /**
     * 计算byte数组的SHA-256摘要
     *
     * @param data 待计算的byte数组
     * @return 摘要byte数组
     */
    public static byte[] sha256(byte[] data) throws NoSuchAlgorithmException {
        // Each call gets a new MessageDigest, so no digest state is shared between calls.
        return MessageDigest.getInstance("SHA-256").digest(data);
    }

    /**
     * 获取string值
     *
     * @param key 字符名
     * @param defaultValue 默认值
     * @return 字符值
     */
    @Override
    public String getString(String key, String defaultValue) {
        String resourceKey = buildResourceKey(key);
        if (TextUtils.isEmpty(resourceKey)) {
            return defaultValue;
        }
        // getIdentifier looks the name up as a string resource in the stored package and returns 0
        // when no match exists.
        int resId = context.getResources().getIdentifier(resourceKey, "string", this.packageName);

        if (resId == 0) {
            return defaultValue;
        }
        // The id can still fail to resolve, so NotFoundException also falls back to the default
        // value.
        try {
            return context.getResources().getString(resId);
        } catch (Resources.NotFoundException exception) {
            return defaultValue;
        }
    }
}

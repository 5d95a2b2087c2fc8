package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

public class UrlBundleUtils {
  /**
   * Splits on "&" and "=". A pair with more than one "=" is dropped, and a bare key or "a=" maps
   * to "". Later duplicates overwrite earlier ones. Example: "a=1&b&a=2" gives a="2" and b="".
   */
  public static Bundle parseQuery(String query) {
    Bundle parameters = new Bundle();
    if (query != null) {
      for (String parameter : query.split("&")) {
        String[] v = parameter.split("=");
        try {
          // A malformed percent escape throws IllegalArgumentException, which is not caught here.
          if (v.length == 2) {
            parameters.putString(
                URLDecoder.decode(v[0], "UTF-8"),
                URLDecoder.decode(v[1], "UTF-8"));
          } else if (v.length == 1) {
            parameters.putString(
                URLDecoder.decode(v[0], "UTF-8"), "");
          }
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
      }
    }

    return parameters;
  }

  public static String resolveValue(Context context, String key) {
    // A null context yields "" without consulting ConfigResolver.
    if (context == null) {
      return "";
    } else {
      return ConfigResolver.getInstance().resolve(context, key);
    }
  }

  public static Bundle parseUrlBundle(String url) {
    try {
      URL u = new URL(url);
      Bundle b = UrlBundleUtils.parseQuery(u.getQuery());
      // Fragment parameters overwrite query parameters with the same key. A malformed URL gives an
      // empty Bundle.
      b.putAll(UrlBundleUtils.parseQuery(u.getRef()));
      return b;
    } catch (MalformedURLException e) {
      return new Bundle();
    }
  }

  /**
   * Returns the HashUtils.md5 result for the first non-null signature, or null on any exception.
   */
  public static String getSignatureHash(Context context, String packageName) {
    try {
        int flag = PackageManager.GET_SIGNATURES;
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, flag);
        Signature[] signatures = packageInfo.signatures;
        //遍历签名，取第一个非空的
        for (int i = 0; i < signatures.length; i++) {
            //将Signature对象转为字节数组
            byte[] signBytes = signatures[i].toByteArray();
            //返回签名摘要
            if (signBytes != null) {
                return HashUtils.md5(signBytes);
            }
        }
    } catch (Exception ex) {
        //ignore
    }
    return null;

  }

  public static String emptyIfNull(String text) {
    // Both null and "" become "".
    return TextUtils.isEmpty(text) ? "" : text;
  }
}

package unnamed;

import com.weibo.ssosdk.WeiboSsoSdk;

/**
 * 微博 SSO SDK 回调监听器
 */
public interface WeiboAuthListener {
    /**
     * 处理 SDK 返回的结果
     *
     * @param response SDK 返回的结果
     */
    void handleResponse(WeiboSsoSdk.a response);
}

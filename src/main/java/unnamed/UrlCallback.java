package unnamed;

/**
 * Reports the url being opened together with an error category.
 */
public interface UrlCallback {

    /**
     * URL 回调
     *
     * @param urlFun 当前跳转的url
     * @param errorType 错误类型
     */
    void onUrlResult(String urlFun, UrlErrorType errorType);

    /**
     * URL 跳转错误类型枚举
     */
    enum UrlErrorType {
        // HTTP url
        HTTP_URL,

        // Non-application domain name
        URL_NOT_IN_WHITE_LIST,

        // Other
        OTHER
    }
}

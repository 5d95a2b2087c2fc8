package unnamed;

public enum ResultCode {
    /**
     * 成功
     */
    OK("00000000"),
    /**
     * 认证错误
     */
    AUTH_ERROR("40101000"),
    /**
     * 结果为空
     */
    NULLDATA_ERROR("995"),
    /**
     * json解析异常
     */
    JSONPARSE_ERROR("996"),
    /**
     * 网络异常
     */
    NETWORK_ERROR("997"),
    /**
     * 其他错误
     */
    OTHER_ERROR("998"),
    /**
     * 未知错误
     */
    UNKNOW_ERROR("999");

    /**
     * Codes are strings, so "00000000" keeps its zeros. Compare them through getCode(), not as
     * numbers.
     */
    public String code;

    ResultCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}

/*
 * Unchecked error that carries a string result code beside its message. The static factories pair
 * fixed ResultCode codes with short messages for network, parse, unknown and missing-data
 * failures.
 */
package unnamed;

/**
 * A failed request: the server's result code and message, or a local cause mapped to a code.
 */
public class ApiError extends RuntimeException {
    public final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * Keeps the cause's message and chains the cause, with OTHER_ERROR as the code; a null cause
     * gives a null message.
     */
    public ApiError(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = ResultCode.OTHER_ERROR.getCode();
    }

    public static ApiError noNetwork() {
        return new ApiError(ResultCode.NETWORK_ERROR.getCode(), "network not available");
    }

    public static ApiError parseError() {
        return new ApiError(ResultCode.JSONPARSE_ERROR.getCode(), "response not readable");
    }

    public static ApiError emptyError() {
        return new ApiError(ResultCode.UNKNOW_ERROR.getCode(), "unknown error");
    }

    public static ApiError noData() {
        return new ApiError(ResultCode.NULLDATA_ERROR.getCode(), "response without data");
    }

    public String getCode() {
        return code;
    }
}

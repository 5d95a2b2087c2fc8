package unnamed;

public class ApiResponse2 implements ErrorHolder {
    /**
     * Starts as the unknown error code, so a response whose code is never set reports an error.
     */
    public String code = ResultCode.UNKNOW_ERROR.getCode();

    public String msg;

    /**
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * @param code the code to set
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * @return the message
     */
    public String getMessage() {
        return msg;
    }

    /**
     * @param msg the message to set
     */
    public void setMessage(String msg) {
        this.msg = msg;
    }

    @Override
    public ApiError error() {
        // Only the OK code counts as success. A null code also yields an error.
        if (ResultCode.OK.getCode().equals(code)) {
            return null;
        }
        return new ApiError(this.code, this.msg);
    }
}

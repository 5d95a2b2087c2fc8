/*
 * Stand-in for the vendor feedback SDK's answer to feedback/newUploadInfo: where each file goes
 * (uploadInfoList: URL, method and the headers to send, among them the file's length and digest).
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class UploadResponse {
    public static class UploadInfo {
        private String url;
        private String method;
        private Map<String, String> headers;

        public String getUrl() {
            return url;
        }

        public String getMethod() {
            return method;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }
    }

    private int resCode;
    private String resMsg;
    private String data;
    private List<UploadInfo> uploadInfoList;

    public int getResCode() {
        return resCode;
    }

    public String getResMsg() {
        return resMsg;
    }

    public String getData() {
        return data;
    }

    public List<UploadInfo> getUploadInfoList() {
        return uploadInfoList;
    }
}

/*
 * Handles the reply to an upload-info request. A transport failure, or a reply that is missing or
 * has a non-zero resCode, increments the owner's failure count. Once failures plus retries exceed
 * maxRetries, the tracked submit is cancelled if it is this call, and notifyResult reports false.
 * A successful reply is saved first. The upload-info entries are then scanned for one whose
 * Content-Length equals the file length and whose SHA-256 or MD5 header matches the file digest.
 * That entry's headers are copied, and uploadToUrl is called with its URL and method.
 */
package unnamed;

import com.google.gson.Gson;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.restclient.hwhttp.Callback;
import com.huawei.hms.framework.network.restclient.hwhttp.Response;
import com.huawei.hms.framework.network.restclient.hwhttp.Submit;
import com.huawei.phoneservice.feedbackcommon.utils.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UploadCallback2 implements Callback {
    public final FileUploader owner;
    public final File file;
    public final int maxRetries;

    public UploadCallback2(FileUploader owner, File file, int maxRetries){
        this.owner = owner;
        this.file = file;
        this.maxRetries = maxRetries;
    }

    @Override
    public void onFailure(Submit submit, Throwable throwable){
        FileUploader.increaseFailureCount(owner);
        // Example: maxRetries 3, a failure count that becomes 3 after the increment, and retry
        // count 1 give 4 > 3, so the upload gives up.
        if (FileUploader.getFailureCount(owner) + FileUploader.getRetryCount(owner) > maxRetries) {
            // The null checks cover a missing holder or one already cleared; only the submit still
            // referenced by the owner is cancelled.
            boolean isTaskEq =
                    null != owner.submitRef && null != owner.submitRef.get() && submit.equals(owner.submitRef.get());
            if (isTaskEq) {
                owner.submitRef.get().cancel();
                owner.submitRef.clear();
            }
            FileUploader.notifyResult(owner, false);
        }
    }

    @Override
    public void onResponse(Submit submit, Response response) throws IOException{
        Gson gson = new Gson();
        // Gson returns null for an empty body, which is treated as a failed reply below.
        String json = StringUtils.byte2Str(response.getBody().bytes());
        UploadResponse uploadResponse = gson.fromJson(json, UploadResponse.class);
        if (null == uploadResponse || uploadResponse.getResCode() != 0) {
            // Only a parsed reply has a code and message to report; a null one counts as a failure
            // without a report.
            if (null != uploadResponse) {
                FileUploader.reportError(owner, "newUploadInfo", uploadResponse.getResCode(), uploadResponse.getResMsg());
            }
            FileUploader.increaseFailureCount(owner);
            if (FileUploader.getFailureCount(owner) + FileUploader.getRetryCount(owner) > maxRetries) {
                boolean isTaskEq =
                        null != owner.submitRef && null != owner.submitRef.get() && submit.equals(owner.submitRef.get());
                if (isTaskEq) {
                    owner.submitRef.get().cancel();
                    owner.submitRef.clear();
                }
                FileUploader.notifyResult(owner, false);
            }
            return;
        }
        // The data is saved before any entry is matched.
        FileUploader.saveUploadData(owner, uploadResponse.getData());
        Map<String, String> headerMap = new HashMap<>(16);
        try {
            for (int i = 0; i < uploadResponse.getUploadInfoList().size(); i++) {
                // Length must match, and at least one of the SHA-256 or MD5 headers must match the
                // file's digest, compared without regard to case.
                boolean mappingEquals = (file.length() == Integer.parseInt(uploadResponse.getUploadInfoList().get(i).getHeaders().get("Content-Length")))
                        && (ZipUtil.getFileMD5OrSha256(file, "SHA-256", 40).equalsIgnoreCase(uploadResponse.getUploadInfoList().get(i).getHeaders().get("x-amz-content-sha256")) ||
                        (ZipUtil.getFileMD5OrSha256(file, "MD5", 32).equalsIgnoreCase(uploadResponse.getUploadInfoList().get(i).getHeaders().get("Content-MD5"))));
                if (mappingEquals) {
                    // 将Header的内容写入 HashMap中
                    for (Map.Entry<String, String> entry : uploadResponse.getUploadInfoList().get(i).getHeaders().entrySet()) {
                        headerMap.put(entry.getKey(), entry.getValue());
                    }
                    // 匹配到一个可用的URL 直接退出
                    FileUploader.uploadToUrl(owner, uploadResponse.getUploadInfoList().get(i).getUrl(), headerMap, file,
                            maxRetries, uploadResponse.getUploadInfoList().get(i).getMethod(),
                            uploadResponse.getUploadInfoList().get(i).getHeaders().get("Content-Type"), 1);
                        // Only the first matching entry is used.
                        break;
                }
            }
        } catch (NumberFormatException numberFormatException) {
            // A missing or non-numeric Content-Length makes Integer.parseInt throw, which ends the
            // scan and reports failure.
            FileUploader.notifyResult(owner, false);
        }
    }
}

/*
 * Handles the reply to an upload-info request for a file, parsing the body with Gson into
 * UploadInfoResponse and branching on its result code. Code 0 starts the upload and then also
 * calls FileUploader.onUploadInfoReady. Code 200002 either resizes chunks and moves the offset, or
 * goes straight to onUploadInfoReady. Any other code is reported and clears the uploading flag, as
 * does a transport failure.
 */
package unnamed;

import com.google.gson.Gson;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.restclient.hwhttp.Callback;
import com.huawei.hms.framework.network.restclient.hwhttp.Response;
import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;
import com.huawei.hms.framework.network.restclient.hwhttp.Submit;
import com.huawei.phoneservice.feedbackcommon.network.FeedbackWebConstants;
import com.huawei.phoneservice.feedbackcommon.utils.ZipUtil;

import java.io.File;
import java.io.IOException;

public class UploadCallback implements Callback {

    private FileUploader fileUploader;

    private File file;

    public UploadCallback(FileUploader fileUploader, File file) {
        this.fileUploader = fileUploader;
        this.file = file;
    }

    @Override
    public void onFailure(Submit submit, Throwable throwable) {
        // A failed request only clears the uploading flag; nothing is reported here.
        FileUploader.setUploading(fileUploader, false);
    }

    @Override
    public void onResponse(Submit submit, Response response) throws IOException {
        ResponseBody body = response.getBody();
        final UploadInfoResponse uploadInfoResponse = new Gson()
            .fromJson(StringUtils.byte2Str(body.bytes()), UploadInfoResponse.class);
        // A body that parses to null counts as neither success nor 200002 and falls into the last
        // branch.
        boolean isSuccess = uploadInfoResponse != null && uploadInfoResponse.getResultCode() == 0;
        if (isSuccess) {
            FileUploader.startUpload(fileUploader, uploadInfoResponse.getData());
        } else if (uploadInfoResponse != null && uploadInfoResponse.getResultCode() == 200002) {
            // patchNum must parse as an int, or Integer.parseInt throws NumberFormatException.
            int patchCount = Integer.parseInt(uploadInfoResponse.getPatchPolicy().getPatchNum());
            // Re-splitting happens only when split upload is on and the current split count
            // exceeds the server's patch count.
            boolean needSplitUpload = FileUploader.isSplitUpload(fileUploader)
                    && FileUploader.getSplitCount(fileUploader) > patchCount;
            if (needSplitUpload) {
                FileUploader.setChunkSize(fileUploader,
                        (long) Math.ceil(FileUploader.getTotalSize(fileUploader) / patchCount) + 1048576L);
                ZipUtil.deleteFile(new File(FeedbackWebConstants.getZipFilePath(fileUploader.zipId)));
                FileUploader.setOffset(fileUploader, FileUploader.getNextOffset(fileUploader));
            } else {
                // Without re-splitting, the 200002 reply is handed on as ready upload info.
                onUploadInfoReady(uploadInfoResponse);
            }
        } else {
            // Only a parsed reply can be reported; the uploading flag is cleared either way.
            if (uploadInfoResponse != null) {
                FileUploader.reportError(fileUploader, "getUploadInfo", uploadInfoResponse.getResultCode(),
                    uploadInfoResponse.getMessage());
            }
            FileUploader.setUploading(fileUploader, false);
        }
        // On success, onUploadInfoReady runs after startUpload.
        if (isSuccess) {
            onUploadInfoReady(uploadInfoResponse);
        }
    }

    private void onUploadInfoReady(UploadInfoResponse uploadInfoResponse) {
        // The patch count passed along is the size of the reply's patch list, so that list must be
        // non-null.
        FileUploader.onUploadInfoReady(fileUploader, uploadInfoResponse,
            uploadInfoResponse.getPatchList().size(), file);
    }
}

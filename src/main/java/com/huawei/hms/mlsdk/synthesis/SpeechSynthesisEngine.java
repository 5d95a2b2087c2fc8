/*
 * Drives cloud speech synthesis for a listener. startSynthesis builds a request body from the
 * text, language and current audio parameters, registers a fresh network call in pendingTasks
 * under the task id, and hands a SynthesisTask to a shared executor. On that worker, synthesize
 * posts the JSON, then reads the response as a series of header and data segments, turning them
 * into progress events and audio chunks until a header's moreFlag is 0. Failures at each stage
 * become onError calls with numeric causes. stopSynthesis and a finishing worker both take the
 * pendingTasks lock to remove a task, so whichever comes first sends its onFinish.
 */
package com.huawei.hms.mlsdk.synthesis;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.mlsdk.tts.engine.common.EngineConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import org.json.JSONException;

import unnamed.TaskExecutor;

/**
 * Speech synthesis engine implementation.
 */
public class SpeechSynthesisEngine extends EngineBase {

    /**
     * Task of the speech synthesis worker thread.
     */
    class SynthesisTask implements Runnable {

        /**
         * Network call registered in pendingTasks for this task; the post goes through it so
         * stopSynthesis can cancel it mid-request.
         */
        public NetworkTask task;

        public SynthesisRequest request;

        public String taskId;

        public RequestBody payload;

        public SynthesisTask(NetworkTask synthesisTask,
                             SynthesisRequest speechSynthesisEvent,
                             RequestBody speechRequest) {

            this.task = synthesisTask;
            this.request = speechSynthesisEvent;
            // Cached so run can check cancellation and find the pendingTasks entry after
            // synthesize returns.
            this.taskId = this.request.getTaskId();
            this.payload = speechRequest;
        }

        @Override
        public void run() {
            // A task stopped before the executor picked it up is skipped; stopSynthesis has
            // already sent its onFinish and removed its entry.
            if (isTaskCancelled(taskId)) {
                return;
            }
            synthesize(task, request, payload);
            // Checking and removing under the same lock as stopSynthesis means onFinish is sent
            // only once: if stop already cleared the entry, this block does nothing.
            synchronized (pendingTasks) {
                if (pendingTasks.containsKey(taskId)) {
                    if (listener != null) {
                        listener.onFinish(taskId);
                    }
                    /* cancel current task. */
                    NetworkManager.Holder.getInstance().cancel(pendingTasks.get(taskId));
                    pendingTasks.remove(taskId);
                }
            }
        }
    }

    /* Text and language of the last request. */
    public TtsParams ttsParams;

    /* Running tasks and their network calls, keyed by task id. */
    public final Map<String, NetworkTask> pendingTasks = new HashMap<String, NetworkTask>();

    /* Audio parameters. */
    public AudioParams audioParams;

    /**
     * Default voice is Female-zh at 16000 Hz with speed, volume and pitch of 1.0. audioParams is
     * not filled from these here; setEngineConfig copies them and startSynthesis sets its format.
     */
    public SpeechSynthesisEngine() {
        super();
        audioParams = new AudioParams();
        engineConfig = new EngineConfig()
                .setPerson("Female-zh")
                .setSpeed(1.0F)
                .setSampleRate(16000)
                .setVolume(1.0F)
                .setPitch(1.0F);
    }

    /**
     * Runs on the worker thread: serialises the request, posts it, then either streams audio
     * segments to the listener or maps the failure to an error cause. The response is closed after
     * both the success and the HTTP-error branches.
     */
    private void synthesize(NetworkTask task,
                            SynthesisRequest request, RequestBody ttsRequest) {
        String taskId = request.getTaskId();
        // Read once so later config changes do not affect this stream.
        int streamFormat = engineConfig.getAudioFormat();
        String requestJson;
        try {
            // A serialisation failure is reported with the same cause, 103, as an empty request.
            requestJson = ttsRequest.toJson().toString();
            TtsLog.debug("SynthesisEngine", "requestJson:" + requestJson);
        } catch (JSONException e) {
            sendErrorResult(taskId, 103, "get Json string wrong");
            return;
        }

        if (TextUtils.isEmpty(requestJson)) {
            TtsLog.error("SynthesisEngine", "RequestJson is empty");
            sendErrorResult(taskId, 103, "input is empty");
            return;
        }

        long requestStartTime = System.currentTimeMillis();

        NetworkResult synthesizeResponse;
        // Parallel requests post concurrently; the others lock on the engine, so non-parallel
        // posts from this engine run one at a time, each holding the lock until its post returns.
        if (request.isParallel()) {
            synthesizeResponse = NetworkManager.Holder.getInstance().post(task, "/v1/tts/text2audio", requestJson);
        } else {
            synchronized (this) {
                synthesizeResponse = NetworkManager.Holder.getInstance().post(task, "/v1/tts/text2audio", requestJson);
            }
        }

        long requestEndTime = System.currentTimeMillis();
        TtsLog.debug("SynthesisEngine", "Network request duration:" + (requestEndTime - requestStartTime));
        Response response = synthesizeResponse.getResponse();

        // A null response means the post itself failed, and the NetworkResult code picks the
        // message: 3 gives cause 104, codes 1, 2 and 4 keep 198, and any other code, including an
        // unset 0, gives 105.
        if (response == null) {
            TtsLog.error("SynthesisEngine", "Speech synthesis request failed!");

            String errorMsg;
            int httpErrorCode = 198;

            switch (synthesizeResponse.getErrorCode()) {
                case 3:
                    errorMsg = "The network is unavailable.";
                    httpErrorCode = 104;
                    break;
                case 2:
                    errorMsg = "the call has already been executed";
                    break;
                case 1:
                    errorMsg = "Failed to receive streams."
                            + "Reason: " + synthesizeResponse.getErrorMessage();
                    break;
                case 4:
                    errorMsg = "Socket connection timed out.";
                    break;
                default:
                    errorMsg = "network no response";
                    httpErrorCode = 105;
                    break;
            }
            sendErrorResult(taskId, httpErrorCode, errorMsg);
            return;
        }

        if (response.isSuccessful()) {
            AudioStreamReader in = new AudioStreamReader(response);
            // A successful status with no audio body may still carry a cloud error object; if none
            // can be parsed the cause is 199.
            if (in.hasAudio()) {
                // Ends true when the loop finished on a final segment or without cancellation; the
                // closing progress bundle stores its negation under "interrupted", so a break on
                // cancellation or an IOException reports interrupted as true.
                boolean isInterrupted = false;
                String streamTaskId = request.getTaskId();
                try {
                    boolean isFinalPackage = false;
                    // Starts at -1 so the first increment yields 0, which sends the start progress
                    // event (type 0) exactly once per stream.
                    int sequence = -1;
                    byte[] streamBuffer;
                    AudioSegment previousResponseHeader = null;
                    int startIndex = 0;
                    int endIndex = 0;
                    byte[] remaining = null;
                    int lastLen = 0;
                    // Once a slow segment has been seen this becomes true and stays true, so
                    // bandwidth is no longer measured and the warning goes out at most once per
                    // stream.
                    boolean bwCheckLower = false;

                    while (!isFinalPackage) {
                        /* Check for cancellation before reading the buffer. */
                        if (isTaskCancelled(streamTaskId)) {
                            // Breaking here leaves isFinalPackage false, so with the task
                            // cancelled the end-of-stream progress reports interrupted.
                            break;
                        }

                        sequence++;
                        if (sequence == 0) {
                            Bundle playExtraData = new Bundle();
                            playExtraData.putBoolean("playExter", request.isPlayExternal());
                            sendProgress(request.getTaskId(), 0, playExtraData);
                        }
                        /* Audio header */
                        AudioSegment responseHeader = in.readHeader();

                        // A failed segment reports cause 102 and moves straight to the next header
                        // without reading data for it; the loop stops only when that header's
                        // moreFlag is 0.
                        if ((responseHeader.getErrorCode() != 0) || (responseHeader.getReplyType() != 0)) {
                            /* An error occurred during synthesis. */
                            TtsLog.error("SynthesisEngine", "Error happened during processing this request: getErrCode=" +
                                    responseHeader.getErrorCode() + " getReplyType = " + responseHeader.getReplyType());
                            sendErrorResult(streamTaskId, 102, "An audio segment is abnormal.");
                            if (responseHeader.getMoreFlag() == 0) {
                                isFinalPackage = true;
                            } else {
                                isFinalPackage = false;
                            }
                            continue;
                        }

                        // Progress type 2 carries the text range being spoken and is sent only
                        // when start or length changes, so consecutive segments for the same range
                        // yield one event; it is skipped when playback is external.
                        if (previousResponseHeader == null || responseHeader.getStart() !=
                                previousResponseHeader.getStart() || responseHeader.getLength() != previousResponseHeader.getLength()) {
                            startIndex = responseHeader.getStart();
                            // The end index is start plus length, e.g. start 10 and length 5 give
                            // the range 10 to 15.
                            endIndex = responseHeader.getStart() + responseHeader.getLength();
                            TtsLog.info("SynthesisEngine", "TtsResponseHeader start=" + responseHeader.getStart() + " len = " + responseHeader.getLength());
                            if (!request.isPlayExternal()) {
                                Bundle playExtraData = new Bundle();
                                playExtraData.putInt("startIndex", startIndex);
                                playExtraData.putInt("endIndex", endIndex);
                                playExtraData.putBoolean("playExter", request.isPlayExternal());
                                sendProgress(streamTaskId, 2, playExtraData);
                            }
                            previousResponseHeader = responseHeader;
                        }
                        /* Audio data */
                        int format = streamFormat;
                        // Only formats 2 and 9 send audio; any other format sends nothing for the
                        // segment.
                        switch (format) {
                            case 2:
                                // The first format-2 segment is sent in 2000-byte chunks, each
                                // with its own sequence number. For 4500 bytes, loopNo is 2 and
                                // remainSize 500: chunks go out as sequence 0 and 1, the 500-byte
                                // rest as 2, and the next segment then gets 3. For exactly 4000
                                // bytes the last read asks for 0 bytes.
                                if (sequence == 0) {
                                    /* Split the first segment into chunks of 2000 bytes. */
                                    int part1Size = 2000;
                                    int remainSize = responseHeader.getDataLength() % part1Size;
                                    int loopNo = responseHeader.getDataLength() / part1Size;
                                    while (loopNo > 0) {
                                        streamBuffer = in.read(part1Size);
                                        sendAudioData(request, streamBuffer, 2,
                                                startIndex, endIndex, sequence++);
                                        loopNo--;
                                    }
                                    streamBuffer = in.read(remainSize);
                                } else {
                                    // Later segments are timed so the download time can be
                                    // compared with how long the audio lasts.
                                    long startTime = System.currentTimeMillis();
                                    streamBuffer = in.read(responseHeader.getDataLength());
                                    long endTime = System.currentTimeMillis();

                                    if (!bwCheckLower) {
                                        int streamLength = streamBuffer.length;
                                        long timeConsuming = endTime - startTime;
                                        /* Playback time in ms at 32000 bytes per second. */
                                        int audioDataTime = streamLength * 1000 / 32000;
                                        if (audioDataTime < timeConsuming) {
                                            TtsLog.warn("SynthesisEngine", "The current bandwidth is insufficient." +
                                                    "audioDuration[" + audioDataTime + "]," +
                                                    "requestDuration[" + timeConsuming + "]");
                                        }
                                        bwCheckLower = audioDataTime < timeConsuming;
                                        if (bwCheckLower && listener != null) {
                                            // 113001 is a warning code, so streaming continues
                                            // after it.
                                            listener.onWarning(streamTaskId,
                                                    113001,
                                                    "Insufficient network bandwidth");
                                        }
                                    }
                                }
                                sendAudioData(request, streamBuffer, 2,
                                        startIndex, endIndex, sequence);
                                break;

                            case 9:
                                // For languages other than zh-Hans and en-US, each chunk after the
                                // first is sent with the previous chunk's last 432 bytes in front.
                                // E.g. a first segment of 1000 bytes goes out unchanged and bytes
                                // 568 to 999 are kept; a second of 800 bytes goes out as 1232
                                // bytes.
                                if (!(request.getLanguage().equals("zh-Hans") || request.getLanguage().equals("en-US"))) {
                                    if (lastLen != 0) {
                                        streamBuffer = in.read(responseHeader.getDataLength());
                                        byte[] tempBuffer = new byte[remaining.length + streamBuffer.length];
                                        System.arraycopy(remaining, 0,
                                                tempBuffer, 0, remaining.length);
                                        System.arraycopy(streamBuffer, 0,
                                                tempBuffer, remaining.length, streamBuffer.length);
                                        // A new array is made only after the old tail was copied
                                        // into tempBuffer; if this segment is 432 bytes or
                                        // shorter, the tail carried forward stays 432 zero bytes.
                                        remaining = new byte[432];
                                        if (streamBuffer.length > remaining.length) {
                                            System.arraycopy(streamBuffer, streamBuffer.length - remaining.length,
                                                    remaining, 0, remaining.length);
                                        }
                                        streamBuffer = tempBuffer;

                                        sendAudioData(request, streamBuffer, 9,
                                                startIndex, endIndex, sequence);
                                        // On the last segment the carry is dropped so nothing is
                                        // prefixed after the stream ends.
                                        if (responseHeader.getMoreFlag() == 0) {
                                            remaining = null;
                                            lastLen = 0;
                                        }
                                    } else {
                                        // lastLen only marks that a first segment has been seen;
                                        // after that the branch above handles every segment.
                                        lastLen++;
                                        remaining = new byte[432];
                                        streamBuffer = in.read(responseHeader.getDataLength());
                                        if (streamBuffer.length > remaining.length) {
                                            System.arraycopy(streamBuffer, streamBuffer.length - remaining.length,
                                                    remaining, 0, remaining.length);
                                        }
                                        sendAudioData(request, streamBuffer, 9,
                                                startIndex, endIndex, sequence);
                                    }
                                } else {
                                    // zh-Hans and en-US segments are sent exactly as read.
                                    streamBuffer = in.read(responseHeader.getDataLength());
                                    sendAudioData(request, streamBuffer, 9,
                                            startIndex, endIndex, sequence);
                                }
                                break;

                            default:
                                break;
                        }
                        // moreFlag 0 marks the last segment of the stream.
                        isFinalPackage = responseHeader.getMoreFlag() == 0;
                        TtsLog.debug("SynthesisEngine", "Has more segment? " + !isFinalPackage);
                    }
                    // Normal end gives true; a cancellation break gives false because
                    // isFinalPackage is still false and the task is cancelled.
                    isInterrupted = !isTaskCancelled(streamTaskId) || isFinalPackage;
                } catch (IOException e) {
                    TtsLog.error("SynthesisEngine", "while getting the buffer, catch an exception: "
                            + e.getClass().getSimpleName() + " " + e.getMessage());
                    // After the error the end-of-stream progress is still sent, with interrupted
                    // set to true.
                    sendErrorResult(streamTaskId, 100, "An I/O exception occurred when parsing audio streams.");
                }
                // Progress type 1 closes the stream for the listener and follows normal
                // completion, cancellation and I/O failure alike.
                Bundle playExtraData = new Bundle();
                playExtraData.putBoolean("interrupted", !isInterrupted);
                playExtraData.putBoolean("playExter", request.isPlayExternal());
                sendProgress(request.getTaskId(), 1, playExtraData);
            } else {
                /* The response carries no audio; report the cloud error if there is one. */
                if (!handleCloudError(request, in)) {
                    sendErrorResult(request.getTaskId(), 199, "Unknown Error.");
                }
            }
        } else {
            // A non-2xx body may hold a cloud error; if not, the HTTP status code itself becomes
            // the error cause.
            AudioStreamReader in = new AudioStreamReader(response);
            if (!handleCloudError(request, in)) {
                TtsLog.error("SynthesisEngine", "HTTP ERROR:" + response.code());
                sendErrorResult(request.getTaskId(), response.code(), "http error.");
            }
        }
        // Not reached when the response is null, since that branch returns earlier.
        response.close();
    }

    /**
     * Drops the error when there is no listener or the task is cancelled, so a stopped task gets
     * no onError after its onFinish.
     */
    private void sendErrorResult(String taskId, int cause, String errorMsg) {
        if (listener == null) {
            TtsLog.warn("SynthesisEngine", "sendErrorResult listener has been clear");
            return;
        }
        if (isTaskCancelled(taskId)) {
            return;
        }
        listener.onError(taskId, cause, errorMsg);
    }

    /**
     * Process exceptional cloud return codes and transfer these error codes to
     * the application.
     *
     * @param request speech synthesis request event.
     * @param in      reader over the cloud response.
     * @return boolean indicator whether it could be handled.
     */
    private boolean handleCloudError(SynthesisRequest request, AudioStreamReader in) {
        // Returns true only when an error object was parsed and its code is numeric. A non-numeric
        // code throws before sendErrorResult runs, so nothing is sent here and the caller reports
        // its own cause (199 or the HTTP status).
        String errorMsg = "The error code returned by the cloud cannot be identified.";
        try {
            CloudError errResponse = in.readErrorResponse();
            TtsLog.debug("SynthesisEngine", "TtsErrorResponse is " + errResponse);
            if (errResponse != null) {
                TtsLog.error("SynthesisEngine", "Cloud error code = " + errResponse.getCode());
                sendErrorResult(request.getTaskId(),
                        Integer.parseInt(errResponse.getCode()),
                        errResponse.getMessage());
                return true;
            } else {
                TtsLog.error("SynthesisEngine", "Unresolvable error.");
                return false;
            }
        } catch (IOException e) {
            // This message replaces the default before it is logged; the caller still sends its
            // own error.
            errorMsg = "getErrResponse failed" + e.getMessage();
        } catch (NumberFormatException e) {/*IGNORE*/}
        TtsLog.error("SynthesisEngine", errorMsg);
        return false;
    }

    @Override
    public EngineConfig getEngineConfig() {
        return engineConfig;
    }

    /**
     * onStart is sent on the caller's thread before any network work; ttsParams is replaced on
     * every call and holds the latest request.
     */
    @Override
    public void startSynthesis(final SynthesisRequest event) {
        TtsLog.debug("SynthesisEngine", "startSpeechSynthesis|event=" + event);

        if (listener != null) {
            listener.onStart(event.getTaskId());
        }

        // The audio format is chosen from the voice on every start, overriding any format set in
        // the config; synthesize reads this value once per stream.
        engineConfig.setAudioFormat(AudioFormats.forPerson(engineConfig.getPerson()));
        audioParams.setAudioFormat(engineConfig.getAudioFormat());
        ttsParams = new TtsParams(event.getText(), event.getLanguage());

        RequestBody ttsRequest = new RequestBody(ttsParams, audioParams);
        NetworkTask task = NetworkManager.Holder.getInstance().createCall();
        // Registered before the task is scheduled, so a stopSynthesis right after this call can
        // still cancel the call and finish the task.
        synchronized (pendingTasks) {
            pendingTasks.put(event.getTaskId(), task);
        }
        SynthesisTask synthesisTask = new SynthesisTask(task, event, ttsRequest);
        TaskExecutor.getInstance().execute(synthesisTask);
    }

    /**
     * Keeps the given config object and copies person, speed, volume, pitch and format into
     * audioParams; the change applies to requests built by later startSynthesis calls.
     */
    @Override
    public void setEngineConfig(EngineConfig config) {
        this.engineConfig = config;
        audioParams.setPerson(engineConfig.getPerson())
                .setSpeed(engineConfig.getSpeed())
                .setVolume(engineConfig.getVolume())
                .setPitch(engineConfig.getPitch())
                .setAudioFormat(engineConfig.getAudioFormat());
    }

    /**
     * For each running task, records its id in cancelledTasks, cancels its network call and sends
     * onFinish, then empties the map. Workers still running then stop streaming at their next
     * cancellation check, send no further errors, and skip their own onFinish.
     */
    @Override
    public void stopSynthesis() {
        TtsLog.info("SynthesisEngine", "stopSpeechSynthesis taskRecording:" + pendingTasks.size());
        synchronized (pendingTasks) {
            for (Map.Entry<String, NetworkTask> taskEntry : pendingTasks.entrySet()) {
                ((List) cancelledTasks).add(taskEntry.getKey());
                NetworkManager.Holder.getInstance().cancel(taskEntry.getValue());
                if (listener != null) {
                    listener.onFinish(taskEntry.getKey());
                }
            }
            pendingTasks.clear();
        }
    }
}

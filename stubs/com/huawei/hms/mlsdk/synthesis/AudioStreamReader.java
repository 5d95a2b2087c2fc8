/*
 * Stand-in for the vendor ML SDK's reader of a /v1/tts/text2audio response: audio segments
 * (application/octet-stream, see AudioSegment) or a JSON CloudError.
 */
package com.huawei.hms.mlsdk.synthesis;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.DataInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;

public class AudioStreamReader {
    public final Response response;
    public DataInputStream in;

    public AudioStreamReader(Response response) {
        this.response = response;
    }

    public boolean hasAudio() {
        MediaType type = response.body() == null ? null : response.body().contentType();
        return type != null && "octet-stream".equals(type.subtype());
    }

    public AudioSegment readHeader() throws IOException {
        DataInputStream stream = stream();
        return new AudioSegment(stream.readInt(), stream.readInt(), stream.readInt(), stream.readInt(),
                stream.readInt(), stream.readInt());
    }

    public byte[] read(int length) throws IOException {
        byte[] data = new byte[length];
        stream().readFully(data);
        return data;
    }

    /**
     * Null when the body is not a JSON error with a code.
     */
    public CloudError readErrorResponse() throws IOException {
        try {
            CloudError error = new Gson().fromJson(response.body().string(), CloudError.class);
            return error == null || error.getCode() == null ? null : error;
        } catch (JsonParseException e) {
            return null;
        }
    }

    public final DataInputStream stream() {
        if (in == null) {
            in = new DataInputStream(response.body().byteStream());
        }
        return in;
    }
}

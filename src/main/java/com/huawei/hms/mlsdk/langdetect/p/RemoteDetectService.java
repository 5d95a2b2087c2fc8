package com.huawei.hms.mlsdk.langdetect.p;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The body is sent as an already serialized String, and the response is returned as a raw String.
 */
public interface RemoteDetectService {
  /**
   * Remote detection service
   *
   * @param model request address
   * @param headers request headers
   * @param remoteLangDetectRequest request body
   * @return call for the response text
  */
  @POST
  Call<String> postDetect(
      @Url String model,
      @HeaderMap Map<String, String> headers,
      @Body String remoteLangDetectRequest
  );
}

package com.huawei.hms.mlsdk.langdetect.p;

import java.util.Map;

import unnamed.Body;
import unnamed.HeaderMap;
import unnamed.HttpCall;
import unnamed.Post;
import unnamed.Url;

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
  @Post
  HttpCall<String> postDetect(
      @Url String model,
      @HeaderMap Map<String, String> headers,
      @Body String remoteLangDetectRequest
  );
}

/*
 * Stand-in for the vendor ML SDK's ServiceManager: a Retrofit client per base URL that sends and
 * receives bodies as plain strings.
 */
package com.huawei.hms.mlsdk.langdetect.internal;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class ServiceManager {
    public static final ServiceManager INSTANCE = new ServiceManager();

    public final Map<String, Retrofit> clients = new HashMap<>();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public synchronized Retrofit getClient(String baseUrl) {
        Retrofit client = clients.get(baseUrl);
        if (client == null) {
            client = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(new StringConverterFactory()).build();
            clients.put(baseUrl, client);
        }
        return client;
    }

    static class StringConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return type == String.class ? (Converter<ResponseBody, String>) ResponseBody::string : null;
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            return type == String.class ? (Converter<String, RequestBody>) value ->
                    RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), value) : null;
        }
    }
}

/*
 * Stand-in for the vendor base SDK's Api: names a service API of the vendor's mobile services.
 */
package com.huawei.hms.api;

public class Api<O extends Api.ApiOptions> {
    private final String apiName;

    public Api(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }

    public interface ApiOptions {
        final class NoOptions implements ApiOptions {
        }
    }
}

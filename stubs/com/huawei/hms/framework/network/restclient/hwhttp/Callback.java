/*
 * Stand-in for the vendor network kit's hwhttp Callback: the answer to a Submit.
 */
package com.huawei.hms.framework.network.restclient.hwhttp;

import java.io.IOException;

public interface Callback {
    void onResponse(Submit submit, Response response) throws IOException;

    /**
     * A failed transport or an answer outside 2xx.
     */
    void onFailure(Submit submit, Throwable throwable);
}

/*
 * Binder stub handing out the OCR delegate; each call returns the static
 * TextRecognizerDelegate.instance.
 */
package com.huawei.hms.mlkit.ocr;

import com.huawei.hms.ml.common.ocr.IRemoteTextCreator;
import com.huawei.hms.ml.common.ocr.IRemoteTextRecognizerDelegate;

/**
 * OCR engine creator
 *
 */
public class Creator extends IRemoteTextCreator.Stub {
    /**
     * Holds the most recently handed-out delegate; it stays null until the first request.
     */
    public IRemoteTextRecognizerDelegate remoteTextRecognizerDelegate = null;

    @Override
    public IRemoteTextRecognizerDelegate newRemoteTextRecognizerDelegate() {
        remoteTextRecognizerDelegate = TextRecognizerDelegate.instance;
        return remoteTextRecognizerDelegate;
    }
}

/*
 * Binder stub through which a remote caller obtains the language-detection delegate; every request
 * is answered with whatever LangDetectDelegateImpl.getInstance() returns, so delegate creation and
 * lifetime are decided there.
 */
package com.huawei.hms.mlkit.langdetect;

import android.os.RemoteException;

import com.huawei.hms.langdetect.model.predict.LangDetectDelegateImpl;
import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.ml.language.common.langdetect.IRemoteLangDetectCreator;
import com.huawei.hms.ml.language.common.langdetect.IRemoteLangDetectDelegate;

/**
 * langdetect engine creator
 *
 */
@KeepOriginal
public class Creator extends IRemoteLangDetectCreator.Stub {
    @Override
    public IRemoteLangDetectDelegate newRemoteLangDetectDelegate() throws RemoteException {
        return LangDetectDelegateImpl.getInstance();
    }
}

/*
 * Builds a ConnectInstance for a Context: the constructor fetches configuration once through
 * ConfigFetcher into a ConfigStore and creates default CoreSettings, and a() returns the stored
 * context.
 */
package com.huawei.agconnect.core.a;

import android.content.Context;

import unnamed.ConfigFetcher;
import unnamed.ConfigStore;
import unnamed.ConnectInstance;
import unnamed.CoreSettings;

public class a extends ConnectInstance {



    public final Context b;
    public CoreSettings d;
    public final ConfigStore c;

    public a(Context context) {
        this.b = context;
        ConfigFetcher fetcher = new ConfigFetcher(context);
        this.c = new ConfigStore(fetcher.fetch());
        this.d = new CoreSettings();
    }


    @Override
    public Context a() {
        return b;
    }
}

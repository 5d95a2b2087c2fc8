/*
 * Keeps a Context and opens an InputStream from it through the subclass's a(Context) only when b()
 * is first called, caching the result in field b. a() closes that stream quietly.
 */
package com.huawei.agconnect.config;

import android.content.Context;

import java.io.InputStream;

import unnamed.ModelInstaller;

public abstract class LazyInputStream {

    public final Context a;
    public InputStream b;

    public LazyInputStream(Context context) {
        this.a = context;
    }


    public abstract InputStream a(Context context);


    public final void a() {
        ModelInstaller.closeQuietly(b);
    }


    // Opens the stream on first access and reuses it afterwards.
    public InputStream b() {
        if (b == null) {
            b = a(a);
        }
        return b;
    }
}

/*
 * A LazyInputStream whose stream is supplied up front: the Context-taking accessor ignores its
 * argument and returns the constructor's stream.
 */
package unnamed;

import android.content.Context;

import com.huawei.agconnect.config.LazyInputStream;

import java.io.InputStream;

public final class PrecomputedInputStream extends LazyInputStream {
    public final InputStream stream;

    public PrecomputedInputStream(Context context, InputStream inputStream) {
        super(context);
        this.stream = inputStream;
    }

    @Override
    public InputStream a(Context context) {
        return this.stream;
    }
}

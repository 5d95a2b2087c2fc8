/*
 * Thread factory that gives every thread it creates the name "AsCache" and adds no other thread
 * settings.
 */
package unnamed;

import com.huawei.phoneservice.feedbackcommon.utils.AsCache;

import java.util.concurrent.ThreadFactory;

public class AsCacheThreadFactory implements ThreadFactory{

    public AsCacheThreadFactory(AsCache.a cacheManager, AsCache asCache) {}

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "AsCache");
    }
}

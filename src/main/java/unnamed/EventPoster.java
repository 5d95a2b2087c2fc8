/*
 * Static helpers that wrap an action code, with or without a payload, in an EventMessage and post
 * it on the default EventBus to EventMessage subscribers.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

public class EventPoster {
    /**
     * 发布消息
     */
    public static void postEvent(int action) {
        EventBus.getDefault().post(new EventMessage(action));
    }

    /**
     * 发布消息
     */
    public static <T> void postEvent(int action,T event) {
        EventBus.getDefault().post(new EventMessage(action,event));
    }
}

/*
 * Reuses message objects through a shared pool guarded by its own lock. obtain takes the last
 * pooled message and refills its fields, or builds a new one when the pool is empty; recycle
 * clears a message and returns it while the pool holds fewer than 10000.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MessagePool {
    public static final List<MessagePool> POOL = new ArrayList<>();
    public Object obj;
    public MessagePool next;
    public MessageTarget target;

    public MessagePool( Object obj,  MessageTarget handler) {
        this.obj = obj;
        this.target = handler;
    }

    public static MessagePool obtain( MessageTarget handler,  Object obj) {
        synchronized (POOL) {
            int count = POOL.size();
            if (count > 0) {
                MessagePool msg = POOL.remove(count - 1);
                msg.obj = obj;
                msg.target = handler;
                msg.next = null;
                return msg;
            }
            return new MessagePool(obj, handler);
        }
    }

    public static void recycle(MessagePool msg) {
        // Fields are cleared before the message becomes reachable by other threads through the
        // pool.
        msg.obj = null;
        msg.target = null;
        msg.next = null;
        synchronized (POOL) {
            if (POOL.size() < 10000) {
                POOL.add(msg);
            }
        }
    }
}

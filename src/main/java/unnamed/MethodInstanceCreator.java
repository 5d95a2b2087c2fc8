/*
 * Creates an instance by reflectively calling the stored method on the stored receiver, with the
 * requested class as its single argument, after ObjectFactory.assertInstantiable has checked that
 * class.
 */
package unnamed;

import java.lang.reflect.Method;

public class MethodInstanceCreator extends ObjectFactory {

    public final Method method;

    public final Object receiver;

    public MethodInstanceCreator(Method method, Object receiver) {
        this.method = method;
        this.receiver = receiver;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T createInstance(Class<T> type) throws Exception {
        ObjectFactory.assertInstantiable(type);
        return (T)this.method.invoke(this.receiver, new Object[]{type});
    }
}

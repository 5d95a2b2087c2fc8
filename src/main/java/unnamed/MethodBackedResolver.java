/*
 * Object factory that calls checkClass, then creates the instance by invoking a static method with
 * the requested class and Object.class.
 */
package unnamed;

import java.lang.reflect.Method;

public class MethodBackedResolver extends ObjectFactory {
	public final Method method;
	
	public MethodBackedResolver(Method method) {
		this.method = method;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public <T> T create(Class<T> clazz) throws Exception {
		checkClass(clazz);
		// The null receiver means the method must be static.
		return (T)method.invoke(null, clazz, Object.class);
	}
}

/*
 * Stand-in for AGConnect's TypeHandler: a service implementation registered for a type.
 */
package unnamed;

public interface TypeHandler {
    Class<?> getHandledType();
}

/*
 * Stand-in for AGConnect's StringProvider: a source of config strings by key.
 */
package unnamed;

public interface StringProvider {
    String getString(String key, String defaultValue);
}

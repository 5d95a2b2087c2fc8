package unnamed;

/**
 * The connect SDK's core settings; the app sets none.
 */
public class CoreSettings {
}

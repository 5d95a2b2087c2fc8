/*
 * Stand-in for the vendor feedback SDK's DialogHost: what shows a feedback screen's dialogs. Only
 * the type is called for.
 */
package unnamed;

public interface DialogHost {
}

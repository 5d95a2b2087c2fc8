/*
 * Stand-in for the vendor feedback photo library's Cancelable: an item the picker can select,
 * preview or delete. Only the type is called for.
 */
package unnamed;

public interface Cancelable {
}

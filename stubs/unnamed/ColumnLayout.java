/*
 * Stand-in for the vendor UI kit's ColumnLayout: marks a layout that sizes itself by the column
 * grid.
 */
package unnamed;

public interface ColumnLayout {
}

/*
 * Five processing levels mapped to the odd values 1 (FASTEST) through 9 (ULTRA), read with
 * getLevel.
 */
package unnamed;

public enum ProcessingLevel {
    FASTEST(1),
    FAST(3),
    NORMAL(5),
    MAXIMUM(7),
    ULTRA(9);

    public int level;

    ProcessingLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}

package unnamed;

/**
 * An entry of an indexed list: the letter it is grouped under, and whether that header shows.
 */
public interface SuspensionEntity {
    String getSuspensionTag();

    boolean isShowSuspension();
}

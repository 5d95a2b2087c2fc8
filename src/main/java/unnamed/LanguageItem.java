package unnamed;

/**
 * One offline package of the offline list.
 */
public class LanguageItem {
}

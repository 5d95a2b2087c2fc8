package unnamed;

/**
 * Intent extras of the feedback screens.
 */
public final class IntentExtras {
    /** The problem is a product suggestion, so a follow-up goes to the suggestion screen. */
    public static final String IS_PRODUCT_SUGGEST = "isProductSuggest";
}

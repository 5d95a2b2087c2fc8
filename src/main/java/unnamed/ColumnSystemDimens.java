/*
 * Holds integer identifiers for column-system gutter and margin dimensions, one pair per component
 * kind: bubble, button, card, content, double button, large and small bottom tab, dialog and
 * toolbar, menu and toast. Callers read the fields directly. The class has no methods and is
 * final, so the table cannot be extended by subclassing.
 */
package unnamed;

public final class ColumnSystemDimens {
    /**
     * Fields are declared without initializers, and each receives its value exactly once in the
     * static block below, as a blank static final field must.
     */
    public static final int hwcolumnsystem_cs_bubble_gutter;
    public static final int hwcolumnsystem_cs_bubble_margin;
    public static final int hwcolumnsystem_cs_button_gutter;
    public static final int hwcolumnsystem_cs_button_margin;
    public static final int hwcolumnsystem_cs_card_gutter;
    public static final int hwcolumnsystem_cs_card_margin;
    public static final int hwcolumnsystem_cs_content_gutter;
    public static final int hwcolumnsystem_cs_content_margin;
    public static final int hwcolumnsystem_cs_double_button_gutter;
    public static final int hwcolumnsystem_cs_double_button_margin;
    public static final int hwcolumnsystem_cs_large_bottomtab_gutter;
    public static final int hwcolumnsystem_cs_large_bottomtab_margin;
    public static final int hwcolumnsystem_cs_large_dialog_gutter;
    public static final int hwcolumnsystem_cs_large_dialog_margin;
    public static final int hwcolumnsystem_cs_large_toolbar_gutter;
    public static final int hwcolumnsystem_cs_large_toolbar_margin;
    public static final int hwcolumnsystem_cs_menu_gutter;
    public static final int hwcolumnsystem_cs_menu_margin;
    public static final int hwcolumnsystem_cs_small_bottomtab_gutter;
    public static final int hwcolumnsystem_cs_small_bottomtab_margin;
    public static final int hwcolumnsystem_cs_small_dialog_gutter;
    public static final int hwcolumnsystem_cs_small_dialog_margin;
    public static final int hwcolumnsystem_cs_small_toolbar_gutter;
    public static final int hwcolumnsystem_cs_small_toolbar_margin;
    public static final int hwcolumnsystem_cs_toast_gutter;
    public static final int hwcolumnsystem_cs_toast_margin;

    static {
        // Because the values are assigned here rather than in the declarations, the fields are not
        // compile-time constants. Readers load them when the class initializes instead of having
        // them inlined, and they cannot serve as switch case labels.
        hwcolumnsystem_cs_bubble_gutter = 2131165689;
        hwcolumnsystem_cs_bubble_margin = 2131165690;
        hwcolumnsystem_cs_button_gutter = 2131165691;
        hwcolumnsystem_cs_button_margin = 2131165692;
        hwcolumnsystem_cs_card_gutter = 2131165693;
        hwcolumnsystem_cs_card_margin = 2131165694;
        hwcolumnsystem_cs_content_gutter = 2131165695;
        hwcolumnsystem_cs_content_margin = 2131165696;
        hwcolumnsystem_cs_double_button_gutter = 2131165697;
        hwcolumnsystem_cs_double_button_margin = 2131165698;
        hwcolumnsystem_cs_large_bottomtab_gutter = 2131165699;
        hwcolumnsystem_cs_large_bottomtab_margin = 2131165700;
        hwcolumnsystem_cs_large_dialog_gutter = 2131165701;
        hwcolumnsystem_cs_large_dialog_margin = 2131165702;
        hwcolumnsystem_cs_large_toolbar_gutter = 2131165703;
        hwcolumnsystem_cs_large_toolbar_margin = 2131165704;
        hwcolumnsystem_cs_menu_gutter = 2131165705;
        hwcolumnsystem_cs_menu_margin = 2131165706;
        hwcolumnsystem_cs_small_bottomtab_gutter = 2131165707;
        hwcolumnsystem_cs_small_bottomtab_margin = 2131165708;
        hwcolumnsystem_cs_small_dialog_gutter = 2131165709;
        hwcolumnsystem_cs_small_dialog_margin = 2131165710;
        hwcolumnsystem_cs_small_toolbar_gutter = 2131165711;
        hwcolumnsystem_cs_small_toolbar_margin = 2131165712;
        // Values rise by one from field to field in declaration order, with the gutter before the
        // margin in each pair, so the toast pair ends the run.
        hwcolumnsystem_cs_toast_gutter = 2131165713;
        hwcolumnsystem_cs_toast_margin = 2131165714;
    }
}

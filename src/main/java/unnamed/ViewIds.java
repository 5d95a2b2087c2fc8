/*
 * Holds view id constants, one int per name. Each field but one is set in its declaration, making
 * it a compile-time constant that using code inlines and that can serve as a switch case label.
 * The one assigned in the static block is not a constant expression, so it cannot be a case label
 * and each read loads it from this class.
 */
package unnamed;

public final class ViewIds {
  public static final int action_container = 2131296316;
  
  public static final int action_divider = 2131296318;
  
  public static final int action_image = 2131296319;
  
  public static final int action_text = 2131296325;
  
  public static final int actions = 2131296326;
  
  public static final int async = 2131296346;
  
  public static final int blocking = 2131296357;
  
  public static final int bottom = 2131296358;
  
  public static final int chronometer = 2131296414;
  
  public static final int end = 2131296485;
  
  public static final int forever = 2131296526;
  
  /**
   * A blank final, given its value only in the static block below, so it is read at run time
   * rather than inlined.
   */
  public static final int glide_custom_view_target_tag;
  
  public static final int icon = 2131296566;
  
  public static final int icon_group = 2131296567;
  
  public static final int info = 2131296589;
  
  public static final int italic = 2131296592;
  
  public static final int left = 2131296655;
  
  public static final int line1 = 2131296660;
  
  public static final int line3 = 2131296661;
  
  public static final int none = 2131296759;
  
  public static final int normal = 2131296760;
  
  public static final int notification_background = 2131296767;
  
  public static final int notification_main_column = 2131296768;
  
  public static final int notification_main_column_container = 2131296769;
  
  public static final int right = 2131296841;
  
  public static final int right_icon = 2131296843;
  
  public static final int right_side = 2131296844;
  
  public static final int start = 2131296928;
  
  public static final int tag_transition_group = 2131296947;
  
  public static final int tag_unhandled_key_event_manager = 2131296948;
  
  public static final int tag_unhandled_key_listeners = 2131296949;
  
  public static final int text = 2131296958;
  
  public static final int text2 = 2131296959;
  
  public static final int time = 2131296978;
  
  public static final int title = 2131296979;
  
  public static final int top = 2131296988;
  
  static {
    // The only assignment this field receives; the compiler requires exactly one before
    // initialization ends.
    glide_custom_view_target_tag = 2131296535;
  }
}

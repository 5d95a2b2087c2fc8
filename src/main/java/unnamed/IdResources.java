/*
 * Holds integer identifiers as static final int fields, one per name. Most fields receive their
 * value in the declaration. The rest are blank finals that the static initializer assigns once,
 * when the class is initialized. Across both places the values rise in the lexicographic order of
 * the names. Nothing here computes anything, so the rules that matter when editing are Java's
 * rules for final fields and constants.
 */
package unnamed;

public final class IdResources {
   /**
    * Fields with a literal initializer are compile-time constants, so javac copies their values
    * into any class that reads them. Changing one here takes effect elsewhere only after those
    * classes are recompiled.
    */
   public static final int accessibility_action_clickable_span = 2131296275;
   /**
    * The accessibility custom actions 0 to 31 take the consecutive values 2131296276 through
    * 2131296307.
    */
   public static final int accessibility_custom_action_0 = 2131296276;
   public static final int accessibility_custom_action_1 = 2131296277;
   public static final int accessibility_custom_action_10 = 2131296278;
   public static final int accessibility_custom_action_11 = 2131296279;
   public static final int accessibility_custom_action_12 = 2131296280;
   public static final int accessibility_custom_action_13 = 2131296281;
   public static final int accessibility_custom_action_14 = 2131296282;
   public static final int accessibility_custom_action_15 = 2131296283;
   public static final int accessibility_custom_action_16 = 2131296284;
   public static final int accessibility_custom_action_17 = 2131296285;
   public static final int accessibility_custom_action_18 = 2131296286;
   public static final int accessibility_custom_action_19 = 2131296287;
   /**
    * Ordering follows the names as strings, not as numbers. accessibility_custom_action_2 holds
    * 2131296288, one above accessibility_custom_action_19 at 2131296287, rather than following
    * accessibility_custom_action_1.
    */
   public static final int accessibility_custom_action_2 = 2131296288;
   public static final int accessibility_custom_action_20 = 2131296289;
   public static final int accessibility_custom_action_21 = 2131296290;
   public static final int accessibility_custom_action_22 = 2131296291;
   public static final int accessibility_custom_action_23 = 2131296292;
   public static final int accessibility_custom_action_24 = 2131296293;
   public static final int accessibility_custom_action_25 = 2131296294;
   public static final int accessibility_custom_action_26 = 2131296295;
   public static final int accessibility_custom_action_27 = 2131296296;
   public static final int accessibility_custom_action_28 = 2131296297;
   public static final int accessibility_custom_action_29 = 2131296298;
   public static final int accessibility_custom_action_3 = 2131296299;
   public static final int accessibility_custom_action_30 = 2131296300;
   public static final int accessibility_custom_action_31 = 2131296301;
   public static final int accessibility_custom_action_4 = 2131296302;
   public static final int accessibility_custom_action_5 = 2131296303;
   public static final int accessibility_custom_action_6 = 2131296304;
   public static final int accessibility_custom_action_7 = 2131296305;
   public static final int accessibility_custom_action_8 = 2131296306;
   public static final int accessibility_custom_action_9 = 2131296307;
   /**
    * A blank final like this one has no value in its declaration and must be assigned exactly once
    * in the static block below. Leaving out that assignment, or assigning it twice, fails to
    * compile.
    */
   public static final int action_bar;
   public static final int action_bar_activity_content;
   public static final int action_bar_container;
   /**
    * Neighbouring values can sit in different places. action_bar_container (2131296311) is set in
    * the static block while action_bar_root (2131296312) is set here, so finding a value means
    * checking both the declarations and the initializer.
    */
   public static final int action_bar_root = 2131296312;
   public static final int action_bar_spinner = 2131296313;
   public static final int action_bar_subtitle;
   public static final int action_bar_title;
   public static final int action_container = 2131296316;
   public static final int action_context_bar;
   public static final int action_divider = 2131296318;
   public static final int action_image = 2131296319;
   public static final int action_menu_divider = 2131296320;
   public static final int action_menu_presenter;
   public static final int action_mode_bar = 2131296322;
   public static final int action_mode_bar_stub;
   public static final int action_mode_close_button;
   public static final int action_text = 2131296325;
   public static final int actions = 2131296326;
   public static final int activity_chooser_view_content;
   public static final int add = 2131296328;
   /**
    * Values are not always consecutive. add is 2131296328 while alertTitle, next by name, is
    * 2131296332, so a new value cannot be inferred from its neighbours.
    */
   public static final int alertTitle;
   public static final int async = 2131296346;
   public static final int blocking = 2131296357;
   public static final int buttonPanel;
   public static final int checkbox = 2131296407;
   public static final int checked = 2131296408;
   public static final int chronometer = 2131296414;
   /**
    * Because content and the other blank finals are not constant expressions, they cannot serve as
    * case labels in a switch or as annotation values. The literal-initialized fields can.
    */
   public static final int content;
   public static final int contentPanel;
   public static final int custom;
   public static final int customPanel;
   public static final int decor_content_parent;
   public static final int default_activity_button;
   public static final int dialog_button = 2131296455;
   public static final int edit_query;
   public static final int expand_activities_button;
   public static final int expanded_menu = 2131296493;
   public static final int forever = 2131296526;
   public static final int group_divider;
   public static final int home = 2131296551;
   public static final int icon;
   public static final int icon_group = 2131296567;
   public static final int image;
   public static final int info = 2131296589;
   public static final int italic = 2131296592;
   public static final int line1 = 2131296660;
   public static final int line3 = 2131296661;
   public static final int listMode = 2131296664;
   public static final int list_item;
   public static final int message;
   public static final int multiply = 2131296751;
   public static final int none = 2131296759;
   public static final int normal = 2131296760;
   public static final int notification_background = 2131296767;
   public static final int notification_main_column = 2131296768;
   public static final int notification_main_column_container = 2131296769;
   public static final int off = 2131296770;
   public static final int on = 2131296771;
   public static final int parentPanel;
   public static final int progress_circular = 2131296808;
   public static final int progress_horizontal = 2131296809;
   public static final int radio = 2131296813;
   public static final int right_icon = 2131296843;
   public static final int right_side = 2131296844;
   public static final int screen = 2131296869;
   /**
    * Other classes read these blank finals at run time, after the static initializer has run. They
    * therefore see the value the initializer assigned, not a copy made at compile time.
    */
   public static final int scrollIndicatorDown;
   public static final int scrollIndicatorUp;
   public static final int scrollView;
   public static final int search_badge = 2131296877;
   public static final int search_bar = 2131296878;
   public static final int search_button;
   public static final int search_close_btn;
   public static final int search_edit_frame;
   public static final int search_go_btn;
   public static final int search_mag_icon;
   public static final int search_plate;
   public static final int search_src_text;
   public static final int search_voice_btn;
   public static final int select_dialog_listview = 2131296890;
   public static final int shortcut;
   public static final int spacer;
   public static final int split_action_bar;
   public static final int src_atop = 2131296924;
   public static final int src_in = 2131296925;
   public static final int src_over = 2131296926;
   public static final int submenuarrow;
   public static final int submit_area;
   public static final int tabMode = 2131296941;
   /**
    * The tag_ entries form an unbroken run from 2131296942 to 2131296949, and all of them are
    * initialized inline.
    */
   public static final int tag_accessibility_actions = 2131296942;
   public static final int tag_accessibility_clickable_spans = 2131296943;
   public static final int tag_accessibility_heading = 2131296944;
   public static final int tag_accessibility_pane_title = 2131296945;
   public static final int tag_screen_reader_focusable = 2131296946;
   public static final int tag_transition_group = 2131296947;
   public static final int tag_unhandled_key_event_manager = 2131296948;
   public static final int tag_unhandled_key_listeners = 2131296949;
   public static final int text = 2131296958;
   public static final int text2 = 2131296959;
   public static final int textSpacerNoButtons;
   public static final int textSpacerNoTitle;
   public static final int time = 2131296978;
   public static final int title;
   public static final int titleDividerNoCustom;
   public static final int title_template;
   public static final int topPanel;
   public static final int unchecked = 2131297083;
   public static final int uniform = 2131297084;
   public static final int up = 2131297086;
   /**
    * wrap_content holds the largest value here, 2131297109, matching its place as the last name in
    * the ordering.
    */
   public static final int wrap_content = 2131297109;

   static {
      // Runs once, when the class is first initialized. Each assignment here must match a blank
      // final declared above, and every blank final above needs exactly one line here.
      action_bar = 2131296309;
      action_bar_activity_content = 2131296310;
      action_bar_container = 2131296311;
      action_bar_subtitle = 2131296314;
      action_bar_title = 2131296315;
      action_context_bar = 2131296317;
      action_menu_presenter = 2131296321;
      action_mode_bar_stub = 2131296323;
      action_mode_close_button = 2131296324;
      activity_chooser_view_content = 2131296327;
      alertTitle = 2131296332;
      buttonPanel = 2131296381;
      content = 2131296425;
      contentPanel = 2131296426;
      custom = 2131296436;
      customPanel = 2131296437;
      decor_content_parent = 2131296443;
      default_activity_button = 2131296444;
      edit_query = 2131296477;
      expand_activities_button = 2131296492;
      group_divider = 2131296541;
      icon = 2131296566;
      image = 2131296572;
      list_item = 2131296668;
      message = 2131296717;
      parentPanel = 2131296779;
      // scrollIndicatorDown, scrollIndicatorUp and scrollView take three consecutive values,
      // 2131296871 to 2131296873.
      scrollIndicatorDown = 2131296871;
      scrollIndicatorUp = 2131296872;
      scrollView = 2131296873;
      search_button = 2131296879;
      search_close_btn = 2131296880;
      search_edit_frame = 2131296883;
      search_go_btn = 2131296884;
      search_mag_icon = 2131296885;
      search_plate = 2131296886;
      search_src_text = 2131296888;
      search_voice_btn = 2131296889;
      shortcut = 2131296901;
      spacer = 2131296918;
      split_action_bar = 2131296920;
      submenuarrow = 2131296936;
      submit_area = 2131296937;
      textSpacerNoButtons = 2131296961;
      textSpacerNoTitle = 2131296962;
      // title (2131296979) directly follows the inline field time (2131296978), so the static
      // block continues the same sequence as the declarations.
      title = 2131296979;
      titleDividerNoCustom = 2131296980;
      title_template = 2131296981;
      topPanel = 2131296989;
   }
}

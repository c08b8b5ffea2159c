/*
 * Holds Android string resource identifiers for the appcompat library as int constants, read by
 * code that looks up text through Android resources. Fields set in the declaration are
 * compile-time constants that callers copy in at build time, while the blank finals below are
 * filled by the static block when the class is first initialized.
 */
package androidx.appcompat;

public final class R$string {
   public static final int abc_action_bar_home_description = 2131887098;
   /**
    * Blank final, not a constant: every read loads the field at runtime, so its value is only
    * fixed once the static block has run.
    */
   public static final int abc_action_bar_up_description;
   public static final int abc_action_menu_overflow_description = 2131887100;
   public static final int abc_action_mode_done = 2131887101;
   public static final int abc_activity_chooser_view_see_all = 2131887102;
   public static final int abc_activitychooserview_choose_application = 2131887103;
   public static final int abc_capital_off;
   public static final int abc_capital_on;
   public static final int abc_menu_alt_shortcut_label;
   public static final int abc_menu_ctrl_shortcut_label;
   public static final int abc_menu_delete_shortcut_label;
   public static final int abc_menu_enter_shortcut_label;
   public static final int abc_menu_function_shortcut_label;
   public static final int abc_menu_meta_shortcut_label;
   public static final int abc_menu_shift_shortcut_label;
   public static final int abc_menu_space_shortcut_label;
   public static final int abc_menu_sym_shortcut_label;
   public static final int abc_prepend_shortcut_label;
   /**
    * Across the abc_ fields the values rise by one in declaration order, from 2131887098 for the
    * home description to 2131887124 for the toolbar collapse description, with 2131887116 here.
    */
   public static final int abc_search_hint = 2131887116;
   public static final int abc_searchview_description_clear = 2131887117;
   public static final int abc_searchview_description_query = 2131887118;
   public static final int abc_searchview_description_search;
   public static final int abc_searchview_description_submit = 2131887120;
   public static final int abc_searchview_description_voice = 2131887121;
   public static final int abc_shareactionprovider_share_with = 2131887122;
   public static final int abc_shareactionprovider_share_with_application = 2131887123;
   public static final int abc_toolbar_collapse_description = 2131887124;
   /**
    * Stands apart from the abc_ run, so its value does not continue that sequence.
    */
   public static final int search_menu_title = 2131888056;

   static {
      // Assignment order here does not matter: each blank final is written exactly once, and Java
      // rejects a missing or repeated write.
      abc_action_bar_up_description = 2131887099;
      abc_searchview_description_search = 2131887119;
      abc_menu_shift_shortcut_label = 2131887112;
      abc_menu_sym_shortcut_label = 2131887114;
      abc_menu_ctrl_shortcut_label = 2131887107;
      abc_menu_alt_shortcut_label = 2131887106;
      abc_capital_on = 2131887105;
      abc_capital_off = 2131887104;
      abc_prepend_shortcut_label = 2131887115;
      abc_menu_space_shortcut_label = 2131887113;
      abc_menu_meta_shortcut_label = 2131887111;
      abc_menu_function_shortcut_label = 2131887110;
      abc_menu_enter_shortcut_label = 2131887109;
      abc_menu_delete_shortcut_label = 2131887108;
   }

   /**
    * The private constructor blocks instantiation, leaving the static fields as the only way to
    * use the class.
    */
   private R$string() {
   }
}

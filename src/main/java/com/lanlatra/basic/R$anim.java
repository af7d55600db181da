/*
 * Named integer identifiers for animation resources, one public static final int per animation,
 * grouped by name prefix; callers pass a constant wherever a resource id is expected, and nothing
 * here holds state or needs a call order. Because each field is a compile-time constant, Java
 * copies its value into every class that reads it, so a changed number takes effect there only
 * after those classes are recompiled too.
 */
package com.lanlatra.basic;

/**
 * Declared final, so it cannot be subclassed; it holds nothing but constants.
 */
public final class R$anim {
   /**
    * Values climb by one from here: abc_fade_in is 2130771968 and abc_fade_out 2130771969, so
    * every identifier in a run is distinct, and a new entry must not reuse a number already taken.
    */
   public static final int abc_fade_in = 2130771968;
   public static final int abc_fade_out = 2130771969;
   public static final int abc_grow_fade_in_from_bottom = 2130771970;
   public static final int abc_popup_enter = 2130771971;
   public static final int abc_popup_exit = 2130771972;
   public static final int abc_shrink_fade_out_from_bottom = 2130771973;
   public static final int abc_slide_in_bottom = 2130771974;
   public static final int abc_slide_in_top = 2130771975;
   public static final int abc_slide_out_bottom = 2130771976;
   public static final int abc_slide_out_top = 2130771977;
   public static final int abc_tooltip_enter = 2130771978;
   public static final int abc_tooltip_exit = 2130771979;
   public static final int anim_activity_splash_exit = 2130771980;
   public static final int anim_dialog_alpha_enter = 2130771981;
   public static final int anim_dialog_alpha_exit = 2130771982;
   public static final int anim_dialog_dropdown = 2130771983;
   public static final int anim_dialog_packup = 2130771984;
   public static final int anim_enter_up = 2130771985;
   public static final int anim_exit_down = 2130771986;
   public static final int anim_rotate_clockwise = 2130771987;
   public static final int anim_slide_bottom_up = 2130771988;
   public static final int anim_slide_top_down = 2130771989;
   public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771990;
   public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771991;
   public static final int btn_checkbox_to_checked_icon_null_animation = 2130771992;
   public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771993;
   public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771994;
   public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771995;
   public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771996;
   public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771997;
   public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771998;
   public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771999;
   public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772000;
   public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772001;
   /**
    * The sequence jumps here from 2130772001 to 2130772015, so values are unique but not
    * contiguous; no code should compute one id by adding an offset to another.
    */
   public static final int design_bottom_sheet_slide_in = 2130772015;
   public static final int design_bottom_sheet_slide_out = 2130772016;
   public static final int design_snackbar_in = 2130772017;
   public static final int design_snackbar_out = 2130772018;
   /**
    * Another jump, from 2130772018 to 2130772039; fade_in and fade_out are separate entries from
    * abc_fade_in and abc_fade_out and carry different values.
    */
   public static final int fade_in = 2130772039;
   public static final int fade_in_150 = 2130772040;
   public static final int fade_out = 2130772041;
   public static final int fade_out_150 = 2130772042;
   public static final int mtrl_bottom_sheet_slide_in = 2130772044;
   public static final int mtrl_bottom_sheet_slide_out = 2130772045;
   public static final int mtrl_card_lowers_interpolator = 2130772046;
}

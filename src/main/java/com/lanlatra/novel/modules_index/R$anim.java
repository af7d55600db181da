/*
 * Holds one public int constant per animation name, 102 in all, with no methods or other state.
 * Names run in ascending character order, and each value is exactly one more than the one before
 * it. The values run from 2130771968 at abc_fade_in to 2130772069 at ttlive_slide_out_top, so a
 * value minus 2130771968 gives the field's zero-based position in the list. Every field is a
 * static final int with a literal initializer, which makes it a compile-time constant that Java
 * copies into each class that reads it. A changed value therefore reaches those classes only when
 * they are recompiled.
 */
package com.lanlatra.novel.modules_index;

/**
 * Final, and every member is static, so the class is only ever read through its fields and never
 * needs an instance.
 */
public final class R$anim {
  /**
   * Lowest value in the block and position 0; the offsets in the comments below are counted from
   * here.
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

  /**
   * Example of the position rule: this is field 22, so its value is 2130771968 plus 22, which
   * gives 2130771990.
   */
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

  public static final int bullet_bottom_dialog_enter = 2130772002;

  public static final int bullet_bottom_dialog_exit = 2130772003;

  public static final int cj_pay_activity_add_in_animation = 2130772004;

  public static final int cj_pay_activity_fade_in_animation = 2130772005;

  public static final int cj_pay_activity_fade_out_animation = 2130772006;

  public static final int cj_pay_activity_remove_out_animation = 2130772007;

  public static final int cj_pay_expo_easeout_interpolator = 2130772008;

  public static final int cj_pay_fragment_down_out_animation = 2130772009;

  public static final int cj_pay_fragment_up_in_animation = 2130772010;

  public static final int cj_pay_quadratic_easein_interpolator = 2130772011;

  public static final int cj_pay_slide_in_from_bottom_with_bezier = 2130772012;

  public static final int cj_pay_slide_out_to_bottom_with_bezier = 2130772013;

  public static final int cj_pay_slide_right_in = 2130772014;

  public static final int design_bottom_sheet_slide_in = 2130772015;

  public static final int design_bottom_sheet_slide_out = 2130772016;

  public static final int design_snackbar_in = 2130772017;

  public static final int design_snackbar_out = 2130772018;

  /**
   * Field 51, so 2130771968 plus 51 gives 2130772019; the ec_ group keeps the one-step pattern
   * through ec_zoom_out at 2130772035.
   */
  public static final int ec_alpha_in = 2130772019;

  public static final int ec_alpha_out = 2130772020;

  public static final int ec_base_enter = 2130772021;

  public static final int ec_base_exit = 2130772022;

  public static final int ec_bottom_in = 2130772023;

  public static final int ec_bottom_out = 2130772024;

  public static final int ec_commerce_activity_in = 2130772025;

  public static final int ec_commerce_activity_out = 2130772026;

  public static final int ec_commerce_pre_out = 2130772027;

  public static final int ec_pop_bottom_in = 2130772028;

  public static final int ec_pop_bottom_out = 2130772029;

  public static final int ec_pop_slide_in = 2130772030;

  public static final int ec_pop_slide_out = 2130772031;

  public static final int ec_slide_in = 2130772032;

  public static final int ec_slide_out = 2130772033;

  public static final int ec_zoom_in = 2130772034;

  public static final int ec_zoom_out = 2130772035;

  /**
   * Underscore sorts before letters, so every ec_ name comes ahead of ecommerce_activity_in, which
   * lands at position 68 and gets 2130772036.
   */
  public static final int ecommerce_activity_in = 2130772036;

  public static final int ecommerce_activity_out = 2130772037;

  public static final int ecommerce_pre_out = 2130772038;

  public static final int fade_in = 2130772039;

  /**
   * A name that extends another, such as fade_in_150 after fade_in, sorts directly after it, so
   * the pair gets neighbouring values 2130772039 and 2130772040.
   */
  public static final int fade_in_150 = 2130772040;

  public static final int fade_out = 2130772041;

  public static final int fade_out_150 = 2130772042;

  /**
   * in_activity (2130772043) and out_activity (2130772047) are not adjacent, because the three
   * mtrl_ names sort between them and push the later value up by 4.
   */
  public static final int in_activity = 2130772043;

  public static final int mtrl_bottom_sheet_slide_in = 2130772044;

  public static final int mtrl_bottom_sheet_slide_out = 2130772045;

  public static final int mtrl_card_lowers_interpolator = 2130772046;

  public static final int out_activity = 2130772047;

  public static final int shopping_popup_fade_in = 2130772048;

  public static final int shopping_popup_fade_out = 2130772049;

  public static final int slide_right_in = 2130772050;

  public static final int slide_up = 2130772051;

  public static final int ttlive_alpha_in = 2130772052;

  public static final int ttlive_alpha_out = 2130772053;

  public static final int ttlive_dialog_popup_enter = 2130772054;

  public static final int ttlive_dialog_popup_exit = 2130772055;

  public static final int ttlive_popup_enter = 2130772056;

  public static final int ttlive_popup_exit = 2130772057;

  public static final int ttlive_slide_in_bottom = 2130772058;

  public static final int ttlive_slide_in_bottom_fast = 2130772059;

  public static final int ttlive_slide_in_bottom_normal = 2130772060;

  public static final int ttlive_slide_in_left = 2130772061;

  public static final int ttlive_slide_in_right = 2130772062;

  public static final int ttlive_slide_in_top = 2130772063;

  public static final int ttlive_slide_out_bottom = 2130772064;

  public static final int ttlive_slide_out_bottom_fast = 2130772065;

  public static final int ttlive_slide_out_bottom_normal = 2130772066;

  public static final int ttlive_slide_out_left = 2130772067;

  public static final int ttlive_slide_out_right = 2130772068;

  /**
   * Highest value, 2130772069, at position 101. It stays below the lowest value in R$array,
   * 2130903040, so the two blocks of constants do not overlap.
   */
  public static final int ttlive_slide_out_top = 2130772069;
}

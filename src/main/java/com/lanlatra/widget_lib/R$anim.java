/*
 * Holds integer constants that identify animation resources of the Android app, one name per
 * animation, so code can refer to an animation by a compile-time int rather than by a file name.
 * Every value shares the upper half 0x7f01, and the low 16 bits number the entry, so abc_fade_in
 * is entry 0 and mtrl_card_lowers_interpolator is entry 0x4e (78).
 */
package com.lanlatra.widget_lib;

/**
 * The class is final and holds only static constants, so nothing extends it and callers read the
 * fields directly. Because each field is a compile-time constant, its value is inlined into the
 * code that uses it.
 */
public final class R$anim {
        /**
         * Entries are listed in ascending ID order, which here also matches the alphabetical order
         * of the names.
         */
        public static final int abc_fade_in = 0x7f010000;
        public static final int abc_fade_out = 0x7f010001;
        public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
        public static final int abc_popup_enter = 0x7f010003;
        public static final int abc_popup_exit = 0x7f010004;
        public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
        public static final int abc_slide_in_bottom = 0x7f010006;
        public static final int abc_slide_in_top = 0x7f010007;
        public static final int abc_slide_out_bottom = 0x7f010008;
        public static final int abc_slide_out_top = 0x7f010009;
        public static final int abc_tooltip_enter = 0x7f01000a;
        public static final int abc_tooltip_exit = 0x7f01000b;
        public static final int anim_activity_splash_exit = 0x7f01000c;
        public static final int anim_dialog_alpha_enter = 0x7f01000d;
        public static final int anim_dialog_alpha_exit = 0x7f01000e;
        public static final int anim_dialog_dropdown = 0x7f01000f;
        public static final int anim_dialog_packup = 0x7f010010;
        public static final int anim_enter_up = 0x7f010011;
        public static final int anim_exit_down = 0x7f010012;
        public static final int anim_rotate_clockwise = 0x7f010013;
        public static final int anim_slide_bottom_up = 0x7f010014;
        public static final int anim_slide_top_down = 0x7f010015;
        /**
         * In the checkbox and radio groups below, each transition direction has three IDs, one per
         * animated part.
         */
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010016;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010017;
        public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010018;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010019;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f01001a;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01001b;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001c;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001d;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001e;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001f;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010020;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010021;
        /**
         * IDs are not contiguous: the value jumps from 0x7f010021 to 0x7f01002f here, so no code
         * should compute one ID from another by adding an offset.
         */
        public static final int design_bottom_sheet_slide_in = 0x7f01002f;
        public static final int design_bottom_sheet_slide_out = 0x7f010030;
        public static final int design_snackbar_in = 0x7f010031;
        public static final int design_snackbar_out = 0x7f010032;
        public static final int fade_in = 0x7f010047;
        public static final int fade_in_150 = 0x7f010048;
        public static final int fade_out = 0x7f010049;
        public static final int fade_out_150 = 0x7f01004a;
        public static final int mtrl_bottom_sheet_slide_in = 0x7f01004c;
        public static final int mtrl_bottom_sheet_slide_out = 0x7f01004d;
        /**
         * This entry carries the same 0x7f01 prefix as the others, though its name refers to an
         * interpolator.
         */
        public static final int mtrl_card_lowers_interpolator = 0x7f01004e;

    }

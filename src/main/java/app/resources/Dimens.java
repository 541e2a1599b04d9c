/*
 * Maps dimension names to fixed int ids, with no methods and no mutable state. Most fields get
 * their value in the declaration and so are compile-time constants, which javac copies into every
 * class that reads them when that class is compiled. The twelve blank finals are set only in the
 * closing static block, so code that reads them fetches the value from this class at run time, and
 * the first such read runs that block once. Taken together, the two groups fill each numeric run
 * without repeats, with the block-assigned values sitting in the slots the declared constants
 * skip.
 */
package app.resources;

/**
 * Dimension resource ids.
 */
public final class Dimens {
    /**
     * Values in this first run climb by exactly one per field in declaration order, from
     * 0x7f070294 here to 0x7f0702e1 at abc_text_size_title_material_toolbar. Each blank final
     * below takes the id that its position in that sequence skips.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f070294;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f070295;
    public static final int abc_action_bar_default_height_material = 0x7f070296;
    public static final int abc_action_bar_default_padding_end_material = 0x7f070297;
    public static final int abc_action_bar_default_padding_start_material = 0x7f070298;
    public static final int abc_action_bar_elevation_material = 0x7f070299;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07029a;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f07029b;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f07029c;
    /**
     * Blank final with no initialiser, so the compiler demands exactly one assignment in the
     * static block. Removing that assignment or adding a second one stops compilation. Its value,
     * 0x7f07029d, is the step between 0x7f07029c above and 0x7f07029f below; the next field takes
     * 0x7f07029e.
     */
    public static final int abc_action_bar_stacked_max_height;
    public static final int abc_action_bar_stacked_tab_max_width;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07029f;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0702a0;
    public static final int abc_action_button_min_height_material = 0x7f0702a1;
    public static final int abc_action_button_min_width_material = 0x7f0702a2;
    public static final int abc_action_button_min_width_overflow_material = 0x7f0702a3;
    public static final int abc_alert_dialog_button_bar_height = 0x7f0702a4;
    public static final int abc_alert_dialog_button_dimen = 0x7f0702a5;
    public static final int abc_button_inset_horizontal_material = 0x7f0702a6;
    public static final int abc_button_inset_vertical_material = 0x7f0702a7;
    public static final int abc_button_padding_horizontal_material = 0x7f0702a8;
    public static final int abc_button_padding_vertical_material = 0x7f0702a9;
    /**
     * Same pattern: this pair takes 0x7f0702aa and 0x7f0702ab, the two ids between 0x7f0702a9
     * above and 0x7f0702ac below.
     */
    public static final int abc_cascading_menus_min_smallest_width;
    public static final int abc_config_prefDialogWidth;
    public static final int abc_control_corner_material = 0x7f0702ac;
    public static final int abc_control_inset_material = 0x7f0702ad;
    public static final int abc_control_padding_material = 0x7f0702ae;
    public static final int abc_dialog_corner_radius_material = 0x7f0702af;
    public static final int abc_dialog_fixed_height_major = 0x7f0702b0;
    public static final int abc_dialog_fixed_height_minor = 0x7f0702b1;
    public static final int abc_dialog_fixed_width_major = 0x7f0702b2;
    public static final int abc_dialog_fixed_width_minor = 0x7f0702b3;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f0702b4;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f0702b5;
    public static final int abc_dialog_min_width_major = 0x7f0702b6;
    public static final int abc_dialog_min_width_minor = 0x7f0702b7;
    public static final int abc_dialog_padding_material = 0x7f0702b8;
    public static final int abc_dialog_padding_top_material = 0x7f0702b9;
    public static final int abc_dialog_title_divider_material = 0x7f0702ba;
    public static final int abc_disabled_alpha_material_dark = 0x7f0702bb;
    public static final int abc_disabled_alpha_material_light = 0x7f0702bc;
    /**
     * This pair receives 0x7f0702bd and 0x7f0702be in the static block, between the constants
     * 0x7f0702bc and 0x7f0702bf.
     */
    public static final int abc_dropdownitem_icon_width;
    public static final int abc_dropdownitem_text_padding_left;
    public static final int abc_dropdownitem_text_padding_right = 0x7f0702bf;
    public static final int abc_edit_text_inset_bottom_material = 0x7f0702c0;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f0702c1;
    public static final int abc_edit_text_inset_top_material = 0x7f0702c2;
    public static final int abc_floating_window_z = 0x7f0702c3;
    public static final int abc_list_item_height_large_material = 0x7f0702c4;
    public static final int abc_list_item_height_material = 0x7f0702c5;
    public static final int abc_list_item_height_small_material = 0x7f0702c6;
    public static final int abc_list_item_padding_horizontal_material = 0x7f0702c7;
    public static final int abc_panel_menu_list_width = 0x7f0702c8;
    public static final int abc_progress_bar_height_material = 0x7f0702c9;
    /**
     * Blank finals for 0x7f0702ca and 0x7f0702cb, the gap between 0x7f0702c9 and 0x7f0702cc.
     */
    public static final int abc_search_view_preferred_height;
    public static final int abc_search_view_preferred_width;
    public static final int abc_seekbar_track_background_height_material = 0x7f0702cc;
    public static final int abc_seekbar_track_progress_height_material = 0x7f0702cd;
    public static final int abc_select_dialog_padding_start_material = 0x7f0702ce;
    public static final int abc_switch_padding = 0x7f0702cf;
    public static final int abc_text_size_body_1_material = 0x7f0702d0;
    public static final int abc_text_size_body_2_material = 0x7f0702d1;
    public static final int abc_text_size_button_material = 0x7f0702d2;
    public static final int abc_text_size_caption_material = 0x7f0702d3;
    public static final int abc_text_size_display_1_material = 0x7f0702d4;
    public static final int abc_text_size_display_2_material = 0x7f0702d5;
    public static final int abc_text_size_display_3_material = 0x7f0702d6;
    public static final int abc_text_size_display_4_material = 0x7f0702d7;
    public static final int abc_text_size_headline_material = 0x7f0702d8;
    public static final int abc_text_size_large_material = 0x7f0702d9;
    public static final int abc_text_size_medium_material = 0x7f0702da;
    public static final int abc_text_size_menu_header_material = 0x7f0702db;
    public static final int abc_text_size_menu_material = 0x7f0702dc;
    public static final int abc_text_size_small_material = 0x7f0702dd;
    public static final int abc_text_size_subhead_material = 0x7f0702de;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f0702df;
    public static final int abc_text_size_title_material = 0x7f0702e0;
    public static final int abc_text_size_title_material_toolbar = 0x7f0702e1;
    /**
     * Numbering jumps here from 0x7f0702e1 to 0x7f0702ee, and no field in this class holds the
     * twelve ids in between. An id therefore cannot be found by adding an offset to an earlier
     * field across this step.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f0702ee;
    public static final int compat_button_inset_vertical_material = 0x7f0702ef;
    public static final int compat_button_padding_horizontal_material = 0x7f0702f0;
    public static final int compat_button_padding_vertical_material = 0x7f0702f1;
    public static final int compat_control_corner_material = 0x7f0702f2;
    public static final int compat_notification_large_icon_max_height = 0x7f0702f3;
    public static final int compat_notification_large_icon_max_width = 0x7f0702f4;
    /**
     * Another jump, from 0x7f0702f4 to 0x7f070323. The runs that follow each go up by one within
     * themselves, but they are separated by gaps: 0x7f070324 to 0x7f07037c, then 0x7f070382 to
     * 0x7f0703de, then 0x7f0703ec to 0x7f070438.
     */
    public static final int disabled_alpha_material_dark = 0x7f070323;
    public static final int disabled_alpha_material_light = 0x7f070324;
    public static final int highlight_alpha_material_colored = 0x7f07037c;
    public static final int highlight_alpha_material_dark = 0x7f07037d;
    public static final int highlight_alpha_material_light = 0x7f07037e;
    public static final int hint_alpha_material_dark = 0x7f07037f;
    public static final int hint_alpha_material_light = 0x7f070380;
    public static final int hint_pressed_alpha_material_dark = 0x7f070381;
    public static final int hint_pressed_alpha_material_light = 0x7f070382;
    public static final int notification_action_icon_size = 0x7f0703de;
    public static final int notification_action_text_size = 0x7f0703df;
    public static final int notification_big_circle_margin = 0x7f0703e0;
    public static final int notification_content_margin_start = 0x7f0703e1;
    public static final int notification_large_icon_height = 0x7f0703e2;
    public static final int notification_large_icon_width = 0x7f0703e3;
    public static final int notification_main_column_padding_top = 0x7f0703e4;
    public static final int notification_media_narrow_margin = 0x7f0703e5;
    public static final int notification_right_icon_size = 0x7f0703e6;
    public static final int notification_right_side_padding_top = 0x7f0703e7;
    public static final int notification_small_icon_background_padding = 0x7f0703e8;
    public static final int notification_small_icon_size_as_large = 0x7f0703e9;
    public static final int notification_subtext_size = 0x7f0703ea;
    public static final int notification_top_pad = 0x7f0703eb;
    public static final int notification_top_pad_large_text = 0x7f0703ec;
    public static final int tooltip_corner_radius = 0x7f070438;
    public static final int tooltip_horizontal_padding = 0x7f070439;
    public static final int tooltip_margin = 0x7f07043a;
    /**
     * Two more blank finals inside the tooltip run. Together with the pair below, they make that
     * run contiguous from 0x7f070438 to 0x7f07043f once the static block has run.
     */
    public static final int tooltip_precise_anchor_extra_offset;
    public static final int tooltip_precise_anchor_threshold;
    public static final int tooltip_vertical_padding = 0x7f07043d;
    /**
     * These take 0x7f07043e and 0x7f07043f, the last two ids in this class.
     */
    public static final int tooltip_y_offset_non_touch;
    public static final int tooltip_y_offset_touch;

    // Assigned at class initialisation, so these are not compile-time constants.
    static {
        // Each assignment runs once, during class initialisation, for instance on the first read
        // of any of these non-constant fields. Reading a constant field is inlined and does not
        // trigger it. A change here reaches readers without rebuilding them, whereas a changed
        // declared constant needs its readers recompiled. The order of these lines is free, since
        // none reads another.
        abc_action_bar_stacked_max_height = 0x7f07029d;
        abc_action_bar_stacked_tab_max_width = 0x7f07029e;
        abc_cascading_menus_min_smallest_width = 0x7f0702aa;
        abc_config_prefDialogWidth = 0x7f0702ab;
        abc_dropdownitem_icon_width = 0x7f0702bd;
        abc_dropdownitem_text_padding_left = 0x7f0702be;
        abc_search_view_preferred_height = 0x7f0702ca;
        abc_search_view_preferred_width = 0x7f0702cb;
        tooltip_precise_anchor_extra_offset = 0x7f07043b;
        tooltip_precise_anchor_threshold = 0x7f07043c;
        tooltip_y_offset_non_touch = 0x7f07043e;
        // Last of twelve assignments, one for each blank final declared above.
        tooltip_y_offset_touch = 0x7f07043f;
    }
}

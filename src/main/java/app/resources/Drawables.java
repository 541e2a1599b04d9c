/*
 * Maps drawable names to fixed int ids, with no methods and no mutable state. Forty-five fields
 * are blank finals set in the closing static block, and the rest carry their values in their
 * declarations. Only the declared ones are compile-time constants that get copied into callers at
 * compile time; reads of the others go through this class at run time and trigger the block once.
 * Taken together, the two groups cover every value from 0x7f080007 to 0x7f08005c exactly once, in
 * the same order as the field declarations.
 */
package app.resources;

/**
 * Drawable resource ids.
 */
public final class Drawables {
    /**
     * First field, set to 0x7f080007 in the static block. The constant after it continues at
     * 0x7f080008, so declared and block-assigned fields interleave within one ascending run.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    public static final int abc_action_bar_item_background_material = 0x7f080008;
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_material_anim;
    /**
     * Constants resume at 0x7f08000c after the block-assigned 0x7f08000a and 0x7f08000b. Because
     * they are inlined wherever they are read, changing one has no effect in classes that are not
     * rebuilt.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
    /**
     * 0x7f080014 and 0x7f080015 follow directly from the pair above. The next three ids,
     * 0x7f080016 to 0x7f080018, belong to the block-assigned fields that come after.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = 0x7f080019;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material = 0x7f08001c;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
    public static final int abc_ic_clear_material = 0x7f08001e;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = 0x7f080020;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = 0x7f080023;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = 0x7f080027;
    public static final int abc_ic_star_black_16dp = 0x7f080028;
    public static final int abc_ic_star_black_36dp = 0x7f080029;
    public static final int abc_ic_star_black_48dp = 0x7f08002a;
    public static final int abc_ic_star_half_black_16dp = 0x7f08002b;
    public static final int abc_ic_star_half_black_36dp = 0x7f08002c;
    public static final int abc_ic_star_half_black_48dp = 0x7f08002d;
    public static final int abc_ic_voice_search_api_material = 0x7f08002e;
    public static final int abc_item_background_holo_dark = 0x7f08002f;
    public static final int abc_item_background_holo_light = 0x7f080030;
    public static final int abc_list_divider_material = 0x7f080031;
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = 0x7f080033;
    public static final int abc_list_longpressed_holo = 0x7f080034;
    public static final int abc_list_pressed_holo_dark = 0x7f080035;
    public static final int abc_list_pressed_holo_light = 0x7f080036;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;
    public static final int abc_list_selector_holo_dark = 0x7f08003b;
    public static final int abc_list_selector_holo_light = 0x7f08003c;
    /**
     * Five consecutive blank finals, holding 0x7f08003d to 0x7f080041 once initialised. They are
     * not constant expressions, so unlike the constants around them they cannot appear as switch
     * case labels or as annotation element values.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;
    /**
     * Eight block-assigned fields in a row, 0x7f080047 to 0x7f08004e. The only declared constant
     * that breaks this stretch before the next group is abc_tab_indicator_mtrl_alpha.
     */
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    /**
     * Lone constant inside a block-assigned stretch: 0x7f08004f sits between
     * abc_tab_indicator_material (0x7f08004e) and abc_text_cursor_material (0x7f080050).
     */
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl_dark;
    public static final int abc_text_select_handle_left_mtrl_light;
    public static final int abc_text_select_handle_middle_mtrl_dark;
    public static final int abc_text_select_handle_middle_mtrl_light;
    public static final int abc_text_select_handle_right_mtrl_dark;
    public static final int abc_text_select_handle_right_mtrl_light;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    /**
     * Last value of the first run, 0x7f08005c. After it the numbering jumps to 0x7f080096, and no
     * field here holds the ids in between.
     */
    public static final int abc_vector_test = 0x7f08005c;
    public static final int btn_checkbox_checked_mtrl = 0x7f080096;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080097;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080098;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080099;
    /**
     * Numbering skips 0x7f08009a to 0x7f08009f between the btn_checkbox_ and btn_radio_ fields.
     * Each group is contiguous on its own but not with the other.
     */
    public static final int btn_radio_off_mtrl = 0x7f0800a0;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800a1;
    public static final int btn_radio_on_mtrl = 0x7f0800a2;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800a3;
    public static final int notification_action_background = 0x7f08027b;
    public static final int notification_bg = 0x7f08027c;
    public static final int notification_bg_low = 0x7f08027d;
    public static final int notification_bg_low_normal = 0x7f08027e;
    public static final int notification_bg_low_pressed = 0x7f08027f;
    public static final int notification_bg_normal = 0x7f080280;
    public static final int notification_bg_normal_pressed = 0x7f080281;
    /**
     * One id is skipped here: 0x7f080281 is followed by 0x7f080283, so 0x7f080282 matches no field
     * in this class.
     */
    public static final int notification_icon_background = 0x7f080283;
    public static final int notification_template_icon_bg = 0x7f080284;
    public static final int notification_template_icon_low_bg = 0x7f080285;
    public static final int notification_tile_bg = 0x7f080286;
    public static final int notify_panel_notification_icon_bg = 0x7f080287;
    /**
     * Jump from 0x7f080287 to 0x7f080334 for the final pair. Both are declared constants, like
     * every field after abc_vector_test.
     */
    public static final int tooltip_frame_dark = 0x7f080334;
    public static final int tooltip_frame_light = 0x7f080335;

    // Assigned at class initialisation, so these are not compile-time constants.
    static {
        // Runs during class initialisation. The JVM makes a thread that reads one of these fields
        // meanwhile wait until initialisation finishes, so readers in other threads do not see the
        // default 0.
        abc_ab_share_pack_mtrl_alpha = 0x7f080007;
        abc_btn_borderless_material = 0x7f080009;
        abc_btn_check_material = 0x7f08000a;
        abc_btn_check_material_anim = 0x7f08000b;
        abc_btn_colored_material = 0x7f08000e;
        abc_btn_default_mtrl_shape = 0x7f08000f;
        abc_btn_radio_material = 0x7f080010;
        abc_btn_radio_material_anim = 0x7f080011;
        abc_cab_background_internal_bg = 0x7f080016;
        abc_cab_background_top_material = 0x7f080017;
        abc_cab_background_top_mtrl_alpha = 0x7f080018;
        abc_dialog_material_background = 0x7f08001a;
        abc_edit_text_material = 0x7f08001b;
        abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
        abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
        abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
        abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
        abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
        abc_ic_menu_share_mtrl_alpha = 0x7f080026;
        // 0x7f080032 lies between the constants abc_list_divider_material (0x7f080031) and
        // abc_list_focused_holo (0x7f080033).
        abc_list_divider_mtrl_alpha = 0x7f080032;
        abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;
        abc_popup_background_mtrl_mult = 0x7f08003e;
        abc_ratingbar_indicator_material = 0x7f08003f;
        abc_ratingbar_material = 0x7f080040;
        abc_ratingbar_small_material = 0x7f080041;
        // Assigns 0x7f080047 through 0x7f08004e in declaration order, continuing straight on from
        // the constant abc_scrubber_track_mtrl_alpha at 0x7f080046.
        abc_seekbar_thumb_material = 0x7f080047;
        abc_seekbar_tick_mark_material = 0x7f080048;
        abc_seekbar_track_material = 0x7f080049;
        abc_spinner_mtrl_am_alpha = 0x7f08004a;
        abc_spinner_textfield_background_material = 0x7f08004b;
        abc_switch_thumb_material = 0x7f08004c;
        abc_switch_track_mtrl_alpha = 0x7f08004d;
        abc_tab_indicator_material = 0x7f08004e;
        abc_text_cursor_material = 0x7f080050;
        abc_text_select_handle_left_mtrl_dark = 0x7f080051;
        abc_text_select_handle_left_mtrl_light = 0x7f080052;
        abc_text_select_handle_middle_mtrl_dark = 0x7f080053;
        abc_text_select_handle_middle_mtrl_light = 0x7f080054;
        abc_text_select_handle_right_mtrl_dark = 0x7f080055;
        abc_text_select_handle_right_mtrl_light = 0x7f080056;
        abc_textfield_activated_mtrl_alpha = 0x7f080057;
        abc_textfield_default_mtrl_alpha = 0x7f080058;
        abc_textfield_search_activated_mtrl_alpha = 0x7f080059;
        abc_textfield_search_default_mtrl_alpha = 0x7f08005a;
        // Last assignment, 0x7f08005b, directly before the constant abc_vector_test at 0x7f08005c.
        // This block sets forty-five fields, one for each blank final declared above.
        abc_textfield_search_material = 0x7f08005b;
    }
}

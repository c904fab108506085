/*
 * Maps drawable names to int ids as public static fields of an abstract class with no methods, so
 * the table is read through the class name alone. Fields appear in name order and their values
 * rise with each line, from 2131230765 to 2131231174, but in runs separated by gaps, so an id
 * cannot be computed from a field's position in the list. No value here falls in the 2130837504 to
 * 2130837537 range used by AnimatorIds, so no id in this table equals one in that table.
 */
package app.res;

/**
 * Drawable resource ids.
 */

public abstract class DrawableIds {
  /**
   * Opens the longest run: this field and the 78 after it, through abc_vector_test, step by one,
   * so abc_btn_radio_material, nine lines on, holds 2131230765 + 9 = 2131230774.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 2131230765;
  public static int abc_action_bar_item_background_material = 2131230766;
  public static int abc_btn_borderless_material = 2131230767;
  public static int abc_btn_check_material = 2131230768;
  public static int abc_btn_check_material_anim = 2131230769;
  public static int abc_btn_check_to_on_mtrl_000 = 2131230770;
  public static int abc_btn_check_to_on_mtrl_015 = 2131230771;
  public static int abc_btn_colored_material = 2131230772;
  public static int abc_btn_default_mtrl_shape = 2131230773;
  public static int abc_btn_radio_material = 2131230774;
  public static int abc_btn_radio_material_anim = 2131230775;
  public static int abc_btn_radio_to_on_mtrl_000 = 2131230776;
  public static int abc_btn_radio_to_on_mtrl_015 = 2131230777;
  public static int abc_btn_switch_to_on_mtrl_00001 = 2131230778;
  public static int abc_btn_switch_to_on_mtrl_00012 = 2131230779;
  public static int abc_cab_background_internal_bg = 2131230780;
  public static int abc_cab_background_top_material = 2131230781;
  public static int abc_cab_background_top_mtrl_alpha = 2131230782;
  public static int abc_control_background_material = 2131230783;
  public static int abc_dialog_material_background = 2131230784;
  /**
   * Like every field here it is not final, so a read is a field load rather than an inlined
   * constant, and the field cannot serve as a switch case label.
   */
  public static int abc_edit_text_material = 2131230785;
  public static int abc_ic_ab_back_material = 2131230786;
  public static int abc_ic_arrow_drop_right_black_24dp = 2131230787;
  public static int abc_ic_clear_material = 2131230788;
  public static int abc_ic_commit_search_api_mtrl_alpha = 2131230789;
  public static int abc_ic_go_search_api_material = 2131230790;
  public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230791;
  public static int abc_ic_menu_cut_mtrl_alpha = 2131230792;
  public static int abc_ic_menu_overflow_material = 2131230793;
  public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230794;
  public static int abc_ic_menu_selectall_mtrl_alpha = 2131230795;
  public static int abc_ic_menu_share_mtrl_alpha = 2131230796;
  public static int abc_ic_search_api_material = 2131230797;
  public static int abc_ic_voice_search_api_material = 2131230798;
  public static int abc_item_background_holo_dark = 2131230799;
  public static int abc_item_background_holo_light = 2131230800;
  public static int abc_list_divider_material = 2131230801;
  public static int abc_list_divider_mtrl_alpha = 2131230802;
  public static int abc_list_focused_holo = 2131230803;
  public static int abc_list_longpressed_holo = 2131230804;
  public static int abc_list_pressed_holo_dark = 2131230805;
  public static int abc_list_pressed_holo_light = 2131230806;
  public static int abc_list_selector_background_transition_holo_dark = 2131230807;
  public static int abc_list_selector_background_transition_holo_light = 2131230808;
  public static int abc_list_selector_disabled_holo_dark = 2131230809;
  public static int abc_list_selector_disabled_holo_light = 2131230810;
  public static int abc_list_selector_holo_dark = 2131230811;
  public static int abc_list_selector_holo_light = 2131230812;
  public static int abc_menu_hardkey_panel_mtrl_mult = 2131230813;
  public static int abc_popup_background_mtrl_mult = 2131230814;
  public static int abc_ratingbar_indicator_material = 2131230815;
  public static int abc_ratingbar_material = 2131230816;
  public static int abc_ratingbar_small_material = 2131230817;
  public static int abc_scrubber_control_off_mtrl_alpha = 2131230818;
  public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230819;
  public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230820;
  public static int abc_scrubber_primary_mtrl_alpha = 2131230821;
  public static int abc_scrubber_track_mtrl_alpha = 2131230822;
  public static int abc_seekbar_thumb_material = 2131230823;
  public static int abc_seekbar_tick_mark_material = 2131230824;
  public static int abc_seekbar_track_material = 2131230825;
  public static int abc_spinner_mtrl_am_alpha = 2131230826;
  public static int abc_spinner_textfield_background_material = 2131230827;
  public static int abc_star_black_48dp = 2131230828;
  public static int abc_star_half_black_48dp = 2131230829;
  public static int abc_switch_thumb_material = 2131230830;
  public static int abc_switch_track_mtrl_alpha = 2131230831;
  public static int abc_tab_indicator_material = 2131230832;
  public static int abc_tab_indicator_mtrl_alpha = 2131230833;
  public static int abc_text_cursor_material = 2131230834;
  public static int abc_text_select_handle_left_mtrl = 2131230835;
  public static int abc_text_select_handle_middle_mtrl = 2131230836;
  public static int abc_text_select_handle_right_mtrl = 2131230837;
  public static int abc_textfield_activated_mtrl_alpha = 2131230838;
  public static int abc_textfield_default_mtrl_alpha = 2131230839;
  public static int abc_textfield_search_activated_mtrl_alpha = 2131230840;
  public static int abc_textfield_search_default_mtrl_alpha = 2131230841;
  public static int abc_textfield_search_material = 2131230842;
  /**
   * Ends the first run at 2131230765 + 78 = 2131230843; the next field jumps to 2131230858, so the
   * values between the two are held by no field in this class.
   */
  public static int abc_vector_test = 2131230843;
  /**
   * The two avd_ fields form a run of 2131230858 and 2131230859, and the next field skips the five
   * values 2131230860 to 2131230864.
   */
  public static int avd_hide_password = 2131230858;
  public static int avd_show_password = 2131230859;
  /**
   * The eight btn_ fields run from 2131230865 to 2131230872 with no gap, so btn_radio_off_mtrl,
   * the fifth, holds 2131230865 + 4 = 2131230869.
   */
  public static int btn_checkbox_checked_mtrl = 2131230865;
  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230866;
  public static int btn_checkbox_unchecked_mtrl = 2131230867;
  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230868;
  public static int btn_radio_off_mtrl = 2131230869;
  public static int btn_radio_off_to_on_mtrl_animation = 2131230870;
  public static int btn_radio_on_mtrl = 2131230871;
  public static int btn_radio_on_to_off_mtrl_animation = 2131230872;
  /**
   * After 2131230872 the values jump by 47 to 2131230919, then rise by one through
   * design_snackbar_background at 2131230923.
   */
  public static int design_fab_background = 2131230919;
  public static int design_ic_visibility = 2131230920;
  public static int design_ic_visibility_off = 2131230921;
  public static int design_password_eye = 2131230922;
  public static int design_snackbar_background = 2131230923;
  /**
   * The first ic_ fields do not step evenly: 2131231014, 2131231023, 2131231025 and 2131231028
   * differ by 9, 2 and 3, and only from ic_keyboard_black_24dp at 2131231028 through
   * ic_search_black_24 at 2131231036 do values rise by one again.
   */
  public static int ic_arrow_back_black_24 = 2131231014;
  public static int ic_clear_black_24 = 2131231023;
  public static int ic_clock_black_24dp = 2131231025;
  public static int ic_keyboard_black_24dp = 2131231028;
  public static int ic_m3_chip_check = 2131231029;
  public static int ic_m3_chip_checked_circle = 2131231030;
  public static int ic_m3_chip_close = 2131231031;
  public static int ic_mtrl_checked_circle = 2131231032;
  public static int ic_mtrl_chip_checked_black = 2131231033;
  public static int ic_mtrl_chip_checked_circle = 2131231034;
  public static int ic_mtrl_chip_close_circle = 2131231035;
  public static int ic_search_black_24 = 2131231036;
  /**
   * The eleven m3_ fields run without gaps from 2131231055 to 2131231065, so m3_tabs_background,
   * the eighth, holds 2131231055 + 7 = 2131231062.
   */
  public static int m3_avd_hide_password = 2131231055;
  public static int m3_avd_show_password = 2131231056;
  public static int m3_bottom_sheet_drag_handle = 2131231057;
  public static int m3_password_eye = 2131231058;
  public static int m3_popupmenu_background_overlay = 2131231059;
  public static int m3_radiobutton_ripple = 2131231060;
  public static int m3_selection_control_ripple = 2131231061;
  public static int m3_tabs_background = 2131231062;
  public static int m3_tabs_line_indicator = 2131231063;
  public static int m3_tabs_rounded_line_indicator = 2131231064;
  public static int m3_tabs_transparent_background = 2131231065;
  /**
   * The ten material_ fields run from 2131231071 to 2131231080, after a gap of five values above
   * 2131231065 that no field here holds.
   */
  public static int material_cursor_drawable = 2131231071;
  public static int material_ic_calendar_black_24dp = 2131231072;
  public static int material_ic_clear_black_24dp = 2131231073;
  public static int material_ic_edit_black_24dp = 2131231074;
  public static int material_ic_keyboard_arrow_left_black_24dp = 2131231075;
  public static int material_ic_keyboard_arrow_next_black_24dp = 2131231076;
  public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231077;
  public static int material_ic_keyboard_arrow_right_black_24dp = 2131231078;
  public static int material_ic_menu_arrow_down_black_24dp = 2131231079;
  public static int material_ic_menu_arrow_up_black_24dp = 2131231080;
  /**
   * Starts the longest run after the abc_ block: 37 fields from 2131231093 to
   * mtrl_tabs_default_indicator at 2131231129, each exactly one above the line before.
   */
  public static int mtrl_bottomsheet_drag_handle = 2131231093;
  public static int mtrl_checkbox_button = 2131231094;
  public static int mtrl_checkbox_button_checked_unchecked = 2131231095;
  public static int mtrl_checkbox_button_icon = 2131231096;
  public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131231097;
  public static int mtrl_checkbox_button_icon_checked_unchecked = 2131231098;
  public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131231099;
  public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231100;
  public static int mtrl_checkbox_button_icon_unchecked_checked = 2131231101;
  public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231102;
  public static int mtrl_checkbox_button_unchecked_checked = 2131231103;
  public static int mtrl_dialog_background = 2131231104;
  public static int mtrl_dropdown_arrow = 2131231105;
  public static int mtrl_ic_arrow_drop_down = 2131231106;
  public static int mtrl_ic_arrow_drop_up = 2131231107;
  public static int mtrl_ic_cancel = 2131231108;
  public static int mtrl_ic_check_mark = 2131231109;
  public static int mtrl_ic_checkbox_checked = 2131231110;
  public static int mtrl_ic_checkbox_unchecked = 2131231111;
  public static int mtrl_ic_error = 2131231112;
  public static int mtrl_ic_indeterminate = 2131231113;
  public static int mtrl_navigation_bar_item_background = 2131231114;
  public static int mtrl_popupmenu_background = 2131231115;
  public static int mtrl_popupmenu_background_overlay = 2131231116;
  /**
   * As the 25th field of that run, mtrl_switch_thumb holds 2131231093 + 24 = 2131231117.
   */
  public static int mtrl_switch_thumb = 2131231117;
  public static int mtrl_switch_thumb_checked = 2131231118;
  public static int mtrl_switch_thumb_checked_pressed = 2131231119;
  public static int mtrl_switch_thumb_checked_unchecked = 2131231120;
  public static int mtrl_switch_thumb_pressed = 2131231121;
  public static int mtrl_switch_thumb_pressed_checked = 2131231122;
  public static int mtrl_switch_thumb_pressed_unchecked = 2131231123;
  public static int mtrl_switch_thumb_unchecked = 2131231124;
  public static int mtrl_switch_thumb_unchecked_checked = 2131231125;
  public static int mtrl_switch_thumb_unchecked_pressed = 2131231126;
  public static int mtrl_switch_track = 2131231127;
  public static int mtrl_switch_track_decoration = 2131231128;
  public static int mtrl_tabs_default_indicator = 2131231129;
  /**
   * navigation_empty_icon stands alone at 2131231131, skipping 2131231130, and the values then
   * jump again to 2131231135.
   */
  public static int navigation_empty_icon = 2131231131;
  /**
   * The eight fields from here through notification_icon_background step by one from 2131231135 to
   * 2131231142.
   */
  public static int notification_action_background = 2131231135;
  public static int notification_bg = 2131231136;
  public static int notification_bg_low = 2131231137;
  public static int notification_bg_low_normal = 2131231138;
  public static int notification_bg_low_pressed = 2131231139;
  public static int notification_bg_normal = 2131231140;
  public static int notification_bg_normal_pressed = 2131231141;
  public static int notification_icon_background = 2131231142;
  /**
   * Skips 2131231143 and starts a four-field run that ends with notify_panel_notification_icon_bg
   * at 2131231147.
   */
  public static int notification_template_icon_bg = 2131231144;
  public static int notification_template_icon_low_bg = 2131231145;
  public static int notification_tile_bg = 2131231146;
  public static int notify_panel_notification_icon_bg = 2131231147;
  /**
   * Follows a jump of 23 from 2131231147, and the two tooltip_ fields after it take 2131231173 and
   * 2131231174.
   */
  public static int test_level_drawable = 2131231170;
  public static int tooltip_frame_dark = 2131231173;
  /**
   * Holds the largest value in the class, 2131231174, which is below Integer.MAX_VALUE
   * (2147483647), so every id here is a positive int; keeping the ascending order would need any
   * field added after it to hold a value above 2131231174.
   */
  public static int tooltip_frame_light = 2131231174;
}

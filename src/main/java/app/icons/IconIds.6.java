package app.icons;

/**
 * This holder is abstract and has only static members, so code reads the values through the class
 * name and never needs an instance. Every field is an int, and each name maps to exactly one
 * number. In the shown code no two names share a value, and the values rise strictly in
 * declaration order. Code that maps a number back to a name depends on that uniqueness, so a new
 * entry must not reuse an existing value.
 */
public abstract class IconIds
{
	/**
	 * These fields are public static but not final, so Java does not treat them as compile-time
	 * constants. They cannot be used as case labels in a switch statement, and each reader fetches
	 * the current value at run time. Assigning to one of them from elsewhere changes what every
	 * later reader sees, so the values should be set only here.
	 */
	public static int map_marker_exclamation_solid = 2131954381;
	public static int map_marker_minus = 2131954382;
	public static int map_marker_minus_solid = 2131954383;
	public static int map_marker_plus = 2131954384;
	public static int map_marker_plus_solid = 2131954385;
	public static int map_marker_question = 2131954386;
	public static int map_marker_question_solid = 2131954387;
	public static int map_marker_slash = 2131954388;
	public static int map_marker_slash_solid = 2131954389;
	public static int map_marker_smile = 2131954390;
	public static int map_marker_smile_solid = 2131954391;
	public static int map_marker_solid = 2131954392;
	public static int map_marker_times = 2131954393;
	public static int map_marker_times_solid = 2131954394;
	public static int map_pin = 2131954395;
	public static int map_pin_solid = 2131954396;
	public static int map_signs = 2131954397;
	public static int map_signs_solid = 2131954398;
	public static int map_solid = 2131954399;
	/**
	 * The values are not consecutive. For example, map_solid is 2131954399 and markdown is
	 * 2131954405, a difference of 6, which leaves five numbers between them with no name in this
	 * class. Code must not step through the range by adding 1 and assume each result has an entry
	 * here. Compute nothing from neighbouring values; look each one up by its name.
	 */
	public static int markdown = 2131954405;
	public static int marker = 2131954406;
	public static int marker_solid = 2131954407;
	public static int mars = 2131954408;
	public static int mars_double = 2131954409;
	public static int mars_double_solid = 2131954410;
	public static int mars_solid = 2131954411;
	public static int mars_stroke = 2131954412;
	public static int mars_stroke_h = 2131954413;
	public static int mars_stroke_h_solid = 2131954414;
	public static int mars_stroke_solid = 2131954415;
	public static int mars_stroke_v = 2131954416;
	public static int mars_stroke_v_solid = 2131954417;
	public static int mask = 2131954418;
	public static int mask_solid = 2131954419;
	public static int mastodon = 2131954420;
	/**
	 * Entries are kept in name order rather than grouped by kind. The material_ and mtrl_ names,
	 * whose suffixes such as content_description, hour_suffix and timepicker_am differ from the
	 * icon names, sit among the icon names wherever the alphabet puts them. Because the numbers
	 * rise with the names, a new name placed out of alphabetical order would also break the rising
	 * sequence of values.
	 */
	public static int material_clock_display_divider = 2131954421;
	public static int material_clock_toggle_content_description = 2131954422;
	public static int material_hour_selection = 2131954424;
	public static int material_hour_suffix = 2131954425;
	public static int material_minute_selection = 2131954426;
	public static int material_minute_suffix = 2131954427;
	public static int material_slider_range_end = 2131954433;
	public static int material_slider_range_start = 2131954434;
	public static int material_timepicker_am = 2131954436;
	public static int material_timepicker_clock_mode_description = 2131954437;
	public static int material_timepicker_hour = 2131954438;
	public static int material_timepicker_minute = 2131954439;
	public static int material_timepicker_pm = 2131954440;
	public static int material_timepicker_select_time = 2131954441;
	public static int material_timepicker_text_input_mode_description = 2131954442;
	public static int maxcdn = 2131954445;
	public static int mdb = 2131954446;
	public static int meat = 2131954447;
	public static int meat_solid = 2131954448;
	public static int medal = 2131954449;
	public static int medal_solid = 2131954450;
	public static int medapps = 2131954451;
	public static int medium = 2131954452;
	/**
	 * The order is plain character order. medium comes before medium_m because a shorter prefix
	 * sorts first, and medium_m comes before medkit because 'i' sorts before 'k'. Following the
	 * same rule when inserting keeps the name order and the value order in step.
	 */
	public static int medium_m = 2131954453;
	public static int medkit = 2131954454;
	public static int medkit_solid = 2131954455;
	public static int medrt = 2131954456;
	public static int meetup = 2131954457;
	public static int megaphone = 2131954458;
	public static int megaphone_solid = 2131954459;
	public static int megaport = 2131954460;
	public static int meh = 2131954461;
	public static int meh_blank = 2131954462;
	public static int meh_blank_solid = 2131954463;
	public static int meh_rolling_eyes = 2131954464;
	public static int meh_rolling_eyes_solid = 2131954465;
	public static int meh_solid = 2131954466;
	public static int memory = 2131954467;
	public static int memory_solid = 2131954468;
	public static int mendeley = 2131954469;
	public static int menorah = 2131954470;
	public static int menorah_solid = 2131954471;
	public static int mercury = 2131954472;
	public static int mercury_solid = 2131954473;
	public static int meteor = 2131954475;
	public static int meteor_solid = 2131954476;
	public static int microblog = 2131954477;
	public static int microchip = 2131954478;
	public static int microchip_solid = 2131954479;
	public static int microphone = 2131954480;
	public static int microphone_alt = 2131954481;
	public static int microphone_alt_slash = 2131954482;
	public static int microphone_alt_slash_solid = 2131954483;
	public static int microphone_alt_solid = 2131954484;
	public static int microphone_slash = 2131954485;
	public static int microphone_slash_solid = 2131954486;
	public static int microphone_solid = 2131954487;
	public static int microphone_stand = 2131954488;
	public static int microphone_stand_solid = 2131954489;
	public static int microscope = 2131954490;
	public static int microscope_solid = 2131954491;
	public static int microsoft = 2131954492;
	public static int microwave = 2131954493;
	public static int microwave_solid = 2131954494;
	public static int mind_share = 2131954497;
	public static int mind_share_solid = 2131954498;
	public static int minus = 2131954499;
	public static int minus_circle = 2131954500;
	public static int minus_circle_solid = 2131954501;
	public static int minus_hexagon = 2131954502;
	public static int minus_hexagon_solid = 2131954503;
	public static int minus_octagon = 2131954504;
	public static int minus_octagon_solid = 2131954505;
	public static int minus_solid = 2131954506;
	public static int minus_square = 2131954507;
	public static int minus_square_solid = 2131954508;
	public static int mistletoe = 2131954511;
	public static int mistletoe_solid = 2131954512;
	public static int mitten = 2131954513;
	public static int mitten_solid = 2131954514;
	public static int mix = 2131954515;
	public static int mixcloud = 2131954516;
	public static int mixer = 2131954518;
	public static int mizuni = 2131954519;
	public static int mobile = 2131954520;
	public static int mobile_alt = 2131954521;
	public static int mobile_alt_solid = 2131954522;
	public static int mobile_android = 2131954523;
	public static int mobile_android_alt = 2131954524;
	public static int mobile_android_alt_solid = 2131954525;
	public static int mobile_android_solid = 2131954526;
	public static int mobile_solid = 2131954527;
	public static int modx = 2131954529;
	public static int monero = 2131954530;
	public static int money_bill = 2131954531;
	public static int money_bill_alt = 2131954532;
	public static int money_bill_alt_solid = 2131954533;
	public static int money_bill_solid = 2131954534;
	public static int money_bill_wave = 2131954535;
	public static int money_bill_wave_alt = 2131954536;
	public static int money_bill_wave_alt_solid = 2131954537;
	public static int money_bill_wave_solid = 2131954538;
	public static int money_check = 2131954539;
	public static int money_check_alt = 2131954540;
	public static int money_check_alt_solid = 2131954541;
	public static int money_check_edit = 2131954542;
	public static int money_check_edit_alt = 2131954543;
	public static int money_check_edit_alt_solid = 2131954544;
	public static int money_check_edit_solid = 2131954545;
	public static int money_check_solid = 2131954546;
	public static int monitor_heart_rate = 2131954547;
	public static int monitor_heart_rate_solid = 2131954548;
	public static int monkey = 2131954550;
	public static int monkey_solid = 2131954551;
	public static int monument = 2131954555;
	public static int monument_solid = 2131954556;
	public static int moon = 2131954557;
	public static int moon_cloud = 2131954558;
	public static int moon_cloud_solid = 2131954559;
	public static int moon_solid = 2131954561;
	public static int moon_stars = 2131954562;
	public static int moon_stars_solid = 2131954563;
	public static int mortar_pestle = 2131954564;
	public static int mortar_pestle_solid = 2131954565;
	public static int mosque = 2131954566;
	public static int mosque_solid = 2131954567;
	public static int motorcycle = 2131954568;
	public static int motorcycle_solid = 2131954569;
	public static int mountain = 2131954570;
	public static int mountain_solid = 2131954571;
	public static int mountains = 2131954572;
	public static int mountains_solid = 2131954573;
	public static int mouse = 2131954574;
	public static int mouse_alt = 2131954575;
	public static int mouse_alt_solid = 2131954576;
	public static int mouse_pointer = 2131954577;
	public static int mouse_pointer_solid = 2131954578;
	public static int mouse_solid = 2131954579;
	public static int mp3_player = 2131954580;
	public static int mp3_player_solid = 2131954581;
	/**
	 * mp3_player_solid is 2131954581 and mtrl_badge_numberless_content_description is 2131954594,
	 * a gap of 13. The mtrl_ block also skips values inside itself, such as 2131954611, 2131954613
	 * and 2131954620. A missing number here does not mean a free slot that can be taken without
	 * checking the other declarations of this range.
	 */
	public static int mtrl_badge_numberless_content_description = 2131954594;
	public static int mtrl_chip_close_icon_content_description = 2131954606;
	public static int mtrl_exceed_max_badge_number_content_description = 2131954607;
	public static int mtrl_exceed_max_badge_number_suffix = 2131954608;
	public static int mtrl_picker_a11y_next_month = 2131954609;
	public static int mtrl_picker_a11y_prev_month = 2131954610;
	public static int mtrl_picker_announce_current_selection = 2131954612;
	public static int mtrl_picker_cancel = 2131954614;
	public static int mtrl_picker_confirm = 2131954615;
	public static int mtrl_picker_date_header_selected = 2131954616;
	public static int mtrl_picker_date_header_title = 2131954617;
	public static int mtrl_picker_date_header_unselected = 2131954618;
	public static int mtrl_picker_day_of_week_column_header = 2131954619;
	public static int mtrl_picker_invalid_format = 2131954621;
	public static int mtrl_picker_invalid_format_example = 2131954622;
	public static int mtrl_picker_invalid_format_use = 2131954623;
	public static int mtrl_picker_invalid_range = 2131954624;
	public static int mtrl_picker_navigate_to_year_description = 2131954626;
	public static int mtrl_picker_out_of_range = 2131954627;
	public static int mtrl_picker_range_header_only_end_selected = 2131954628;
	public static int mtrl_picker_range_header_only_start_selected = 2131954629;
	public static int mtrl_picker_range_header_selected = 2131954630;
	public static int mtrl_picker_range_header_title = 2131954631;
	public static int mtrl_picker_range_header_unselected = 2131954632;
	public static int mtrl_picker_save = 2131954633;
	public static int mtrl_picker_text_input_date_hint = 2131954635;
	public static int mtrl_picker_text_input_date_range_end_hint = 2131954636;
	public static int mtrl_picker_text_input_date_range_start_hint = 2131954637;
	public static int mtrl_picker_text_input_day_abbr = 2131954638;
	public static int mtrl_picker_text_input_month_abbr = 2131954639;
	public static int mtrl_picker_text_input_year_abbr = 2131954640;
	public static int mtrl_picker_toggle_to_calendar_input_mode = 2131954642;
	public static int mtrl_picker_toggle_to_day_selection = 2131954643;
	public static int mtrl_picker_toggle_to_text_input_mode = 2131954644;
	public static int mtrl_picker_toggle_to_year_selection = 2131954645;
	/**
	 * The step from mtrl_picker_toggle_to_year_selection (2131954645) to mug (2131954656) is 11.
	 * Gaps of any size can appear between neighbours, so the distance between two values carries
	 * no meaning of its own.
	 */
	public static int mug = 2131954656;
	public static int mug_hot = 2131954657;
	public static int mug_hot_solid = 2131954658;
	public static int mug_marshmallows = 2131954659;
	public static int mug_marshmallows_solid = 2131954660;
	public static int mug_solid = 2131954661;
	public static int mug_tea = 2131954662;
	public static int mug_tea_solid = 2131954663;
	public static int music = 2131954665;
	public static int music_alt = 2131954666;
	public static int music_alt_slash = 2131954667;
	public static int music_alt_slash_solid = 2131954668;
	public static int music_alt_solid = 2131954669;
	public static int music_slash = 2131954670;
	public static int music_slash_solid = 2131954671;
	public static int music_solid = 2131954672;
	public static int napster = 2131954674;
	public static int narwhal = 2131954675;
	public static int narwhal_solid = 2131954676;
	public static int neos = 2131954684;
	public static int network_wired = 2131954685;
	public static int network_wired_solid = 2131954686;
	public static int neuter = 2131954687;
	public static int neuter_solid = 2131954688;
	public static int newspaper = 2131954695;
	public static int newspaper_solid = 2131954696;
	public static int nimblr = 2131954698;
	public static int node = 2131954712;
	public static int node_js = 2131954713;
	public static int not_equal = 2131954718;
	public static int not_equal_solid = 2131954719;
	public static int notes_medical = 2131954722;
	public static int notes_medical_solid = 2131954723;
	public static int npm = 2131954731;
	public static int ns8 = 2131954732;
	public static int nutritionix = 2131954733;
	public static int object_group = 2131954734;
	public static int object_group_solid = 2131954735;
	public static int object_ungroup = 2131954736;
	public static int object_ungroup_solid = 2131954737;
	public static int octagon = 2131954739;
	public static int octagon_solid = 2131954740;
	public static int octopus_deploy = 2131954741;
	public static int odnoklassniki = 2131954742;
	public static int odnoklassniki_square = 2131954743;
	public static int oil_can = 2131954752;
	public static int oil_can_solid = 2131954753;
	public static int oil_temp = 2131954754;
	public static int oil_temp_solid = 2131954755;
	public static int old_republic = 2131954757;
	public static int om = 2131954758;
	public static int om_solid = 2131954759;
	public static int omega = 2131954760;
	public static int omega_solid = 2131954761;
	public static int opencart = 2131954767;
	public static int openid = 2131954768;
	public static int opera = 2131954769;
	public static int optin_monster = 2131954770;
	public static int orcid = 2131954772;
	public static int ornament = 2131954774;
	public static int ornament_solid = 2131954775;
	public static int osi = 2131954776;
	public static int otter = 2131954779;
	public static int otter_solid = 2131954780;
	public static int outdent = 2131954781;
	public static int outdent_solid = 2131954782;
	public static int outlet = 2131954783;
	public static int outlet_solid = 2131954784;
	public static int oven = 2131954787;
	public static int oven_solid = 2131954788;
	public static int overline = 2131954789;
	public static int overline_solid = 2131954790;
	/**
	 * page4 comes before page_break because the digit '4' sorts before the underscore in character
	 * order. A sort that ignores punctuation or compares case-insensitively would place these two
	 * the other way round and would no longer match the rising values.
	 */
	public static int page4 = 2131954792;
	public static int page_break = 2131954793;
	public static int page_break_solid = 2131954794;
	public static int pagelines = 2131954795;
	public static int pager = 2131954796;
	public static int pager_solid = 2131954797;
	public static int paint_brush = 2131954798;
	public static int paint_brush_alt = 2131954799;
	public static int paint_brush_alt_solid = 2131954800;
	public static int paint_brush_solid = 2131954801;
	public static int paint_roller = 2131954802;
	public static int paint_roller_solid = 2131954803;
	public static int palette = 2131954804;
	public static int palette_solid = 2131954805;
	public static int palfed = 2131954806;
	public static int pallet = 2131954807;
	public static int pallet_alt = 2131954808;
	public static int pallet_alt_solid = 2131954809;
	public static int pallet_solid = 2131954810;
	public static int paper_plane = 2131954811;
	public static int paper_plane_solid = 2131954812;
	public static int paperclip = 2131954813;
	public static int paperclip_solid = 2131954814;
	public static int parachute_box = 2131954817;
	public static int parachute_box_solid = 2131954818;
	public static int paragraph = 2131954819;
	public static int paragraph_rtl = 2131954820;
	public static int paragraph_rtl_solid = 2131954821;
	public static int paragraph_solid = 2131954822;
	public static int parking = 2131954823;
	public static int parking_circle = 2131954824;
	public static int parking_circle_slash = 2131954825;
	public static int parking_circle_slash_solid = 2131954826;
	public static int parking_circle_solid = 2131954827;
	public static int parking_slash = 2131954828;
	public static int parking_slash_solid = 2131954829;
	public static int parking_solid = 2131954830;
	public static int passport = 2131954831;
	public static int passport_solid = 2131954832;
	/**
	 * password_toggle_content_description and the path_password_ names fall between paste and
	 * patreon only because of alphabetical order. Like the material_ and mtrl_ entries, they are
	 * not shown to be icons, so code that treats every field of this class as an icon should not
	 * assume that of these names.
	 */
	public static int password_toggle_content_description = 2131954833;
	public static int pastafarianism = 2131954834;
	public static int pastafarianism_solid = 2131954835;
	public static int paste = 2131954836;
	public static int paste_solid = 2131954837;
	public static int path_password_eye = 2131954838;
	public static int path_password_eye_mask_strike_through = 2131954839;
	public static int path_password_eye_mask_visible = 2131954840;
	public static int path_password_strike_through = 2131954841;
	public static int patreon = 2131954842;
	public static int pause = 2131954843;
	public static int pause_circle = 2131954844;
	public static int pause_circle_solid = 2131954845;
	public static int pause_solid = 2131954846;
	public static int paw = 2131954847;
	public static int paw_alt = 2131954848;
	public static int paw_alt_solid = 2131954849;
	public static int paw_claws = 2131954850;
	public static int paw_claws_solid = 2131954851;
	public static int paw_solid = 2131954852;
	public static int paypal = 2131954855;
	public static int peace = 2131954856;
	public static int peace_solid = 2131954857;
	public static int pegasus = 2131954858;
	public static int pegasus_solid = 2131954859;
	public static int pen = 2131954860;
	public static int pen_alt = 2131954861;
	public static int pen_alt_solid = 2131954862;
	public static int pen_fancy = 2131954863;
	public static int pen_fancy_solid = 2131954864;
	public static int pen_nib = 2131954865;
	public static int pen_nib_solid = 2131954866;
	public static int pen_solid = 2131954867;
	public static int pen_square = 2131954868;
	public static int pen_square_solid = 2131954869;
	public static int pencil = 2131954870;
	public static int pencil_alt = 2131954871;
	public static int pencil_alt_solid = 2131954872;
	public static int pencil_paintbrush = 2131954873;
	public static int pencil_paintbrush_solid = 2131954874;
	public static int pencil_ruler = 2131954875;
	public static int pencil_ruler_solid = 2131954876;
	public static int pencil_solid = 2131954877;
	public static int pennant = 2131954878;
	public static int pennant_solid = 2131954879;
	public static int penny_arcade = 2131954880;
	public static int people_arrows = 2131954881;
	public static int people_arrows_solid = 2131954882;
	public static int people_carry = 2131954883;
	public static int people_carry_solid = 2131954884;
	public static int pepper_hot = 2131954885;
	public static int pepper_hot_solid = 2131954886;
	public static int perbyte = 2131954887;
	public static int percent = 2131954888;
	public static int percent_solid = 2131954889;
	public static int percentage = 2131954890;
	public static int percentage_solid = 2131954891;
	public static int periscope = 2131954892;
	public static int person_booth = 2131954893;
	public static int person_booth_solid = 2131954894;
	public static int person_carry = 2131954895;
	public static int person_carry_solid = 2131954896;
	public static int person_dolly = 2131954897;
	public static int person_dolly_empty = 2131954898;
	public static int person_dolly_empty_solid = 2131954899;
	public static int person_dolly_solid = 2131954900;
	public static int person_sign = 2131954901;
	public static int person_sign_solid = 2131954902;
	public static int phabricator = 2131954905;
	public static int phoenix_framework = 2131954909;
	public static int phoenix_squadron = 2131954910;
	public static int phone = 2131954911;
	public static int phone_alt = 2131954912;
	public static int phone_alt_solid = 2131954913;
	public static int phone_laptop = 2131954914;
	public static int phone_laptop_solid = 2131954915;
	public static int phone_office = 2131954916;
	public static int phone_office_solid = 2131954917;
	public static int phone_plus = 2131954918;
	public static int phone_plus_solid = 2131954919;
	public static int phone_rotary = 2131954920;
	public static int phone_rotary_solid = 2131954921;
	public static int phone_slash = 2131954922;
	public static int phone_slash_solid = 2131954923;
	public static int phone_solid = 2131954924;
	public static int phone_square = 2131954925;
	public static int phone_square_alt = 2131954926;
	public static int phone_square_alt_solid = 2131954927;
	public static int phone_square_solid = 2131954928;
	public static int phone_volume = 2131954929;
	public static int phone_volume_solid = 2131954930;
	public static int photo_video = 2131954933;
	public static int photo_video_solid = 2131954934;
	public static int php = 2131954935;
	public static int pi = 2131954936;
	public static int pi_solid = 2131954937;
	public static int piano = 2131954938;
	public static int piano_keyboard = 2131954939;
	public static int piano_keyboard_solid = 2131954940;
	public static int piano_solid = 2131954941;
	public static int pie = 2131954942;
	public static int pie_solid = 2131954943;
	public static int pied_piper = 2131954944;
	public static int pied_piper_alt = 2131954945;
	public static int pied_piper_hat = 2131954946;
	public static int pied_piper_pp = 2131954947;
	public static int pied_piper_square = 2131954948;
	public static int pig = 2131954949;
	public static int pig_solid = 2131954950;
	public static int piggy_bank = 2131954951;
	public static int piggy_bank_solid = 2131954952;
	public static int pills = 2131954953;
	public static int pills_solid = 2131954954;
	public static int pinterest = 2131954956;
	public static int pinterest_p = 2131954957;
	public static int pinterest_square = 2131954958;
	public static int pizza = 2131954960;
	public static int pizza_slice = 2131954961;
	public static int pizza_slice_solid = 2131954962;
	public static int pizza_solid = 2131954963;
	public static int place_of_worship = 2131954964;
	public static int place_of_worship_solid = 2131954965;
	public static int plane = 2131954966;
	public static int plane_alt = 2131954967;
	public static int plane_alt_solid = 2131954968;
	public static int plane_arrival = 2131954969;
	public static int plane_arrival_solid = 2131954970;
	public static int plane_departure = 2131954971;
	public static int plane_departure_solid = 2131954972;
	public static int plane_slash = 2131954973;
	public static int plane_slash_solid = 2131954974;
	public static int plane_solid = 2131954975;
	public static int planet_moon = 2131954976;
	public static int planet_moon_solid = 2131954977;
	public static int planet_ringed = 2131954978;
	public static int planet_ringed_solid = 2131954979;
	/**
	 * play is the last entry shown and holds the largest value here, 2131954980. Any name added
	 * after it in alphabetical order needs a value above this one to keep the values rising
	 * strictly.
	 */
	public static int play = 2131954980;
}

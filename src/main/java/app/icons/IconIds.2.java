package app.icons;

// String resource identifiers for icon glyph names and a few widget labels.
public abstract class IconIds {

    /**
     * Values rise in the same order as the names sort by character code. For example,
     * bottom_sheet_behavior (…187) comes before bottomsheet_action_expand_halfway (…190) because
     * '_' sorts before 's', and car_wash (…378) comes before caravan (…380) for the same reason. A
     * name placed out of that order means a value can no longer be told from its neighbours.
     */
    public static int border_all = 2131952163;
    public static int border_all_solid = 2131952164;
    public static int border_bottom = 2131952165;
    public static int border_bottom_solid = 2131952166;
    public static int border_center_h = 2131952167;
    public static int border_center_h_solid = 2131952168;
    public static int border_center_v = 2131952169;
    public static int border_center_v_solid = 2131952170;
    public static int border_inner = 2131952171;
    public static int border_inner_solid = 2131952172;
    public static int border_left = 2131952173;
    public static int border_left_solid = 2131952174;
    public static int border_none = 2131952175;
    public static int border_none_solid = 2131952176;
    public static int border_outer = 2131952177;
    public static int border_outer_solid = 2131952178;
    public static int border_right = 2131952179;
    public static int border_right_solid = 2131952180;
    public static int border_style = 2131952181;
    public static int border_style_alt = 2131952182;
    public static int border_style_alt_solid = 2131952183;
    public static int border_style_solid = 2131952184;
    public static int border_top = 2131952185;
    public static int border_top_solid = 2131952186;
    /**
     * This entry and the next are widget labels, not glyph names, yet they sit in the same
     * numbering run. Code that treats every field of this class as an icon will pick them up.
     */
    public static int bottom_sheet_behavior = 2131952187;
    /**
     * The value jumps from …187 to …190 and then to …194 on the next line. A loop from the first
     * id to the last reaches numbers that no field here names.
     */
    public static int bottomsheet_action_expand_halfway = 2131952190;
    public static int bow_arrow = 2131952194;
    public static int bow_arrow_solid = 2131952195;
    public static int bowling_ball = 2131952196;
    public static int bowling_ball_solid = 2131952197;
    public static int bowling_pins = 2131952198;
    public static int bowling_pins_solid = 2131952199;
    /**
     * A name's _solid twin is only one above it when nothing sorts between them. Here box is …200
     * and box_solid is …215, because the _alt, _ballot, _check and other box entries fall in
     * between. Adding 1 to box gives box_alt, not box_solid.
     */
    public static int box = 2131952200;
    public static int box_alt = 2131952201;
    public static int box_alt_solid = 2131952202;
    public static int box_ballot = 2131952203;
    public static int box_ballot_solid = 2131952204;
    public static int box_check = 2131952205;
    public static int box_check_solid = 2131952206;
    public static int box_fragile = 2131952207;
    public static int box_fragile_solid = 2131952208;
    public static int box_full = 2131952209;
    public static int box_full_solid = 2131952210;
    public static int box_heart = 2131952211;
    public static int box_heart_solid = 2131952212;
    public static int box_open = 2131952213;
    public static int box_open_solid = 2131952214;
    public static int box_solid = 2131952215;
    public static int box_tissue = 2131952216;
    public static int box_tissue_solid = 2131952217;
    public static int box_up = 2131952218;
    public static int box_up_solid = 2131952219;
    public static int box_usd = 2131952220;
    public static int box_usd_solid = 2131952221;
    public static int boxes = 2131952222;
    public static int boxes_alt = 2131952223;
    public static int boxes_alt_solid = 2131952224;
    public static int boxes_solid = 2131952225;
    public static int boxing_glove = 2131952226;
    public static int boxing_glove_solid = 2131952227;
    public static int brackets = 2131952228;
    public static int brackets_curly = 2131952229;
    public static int brackets_curly_solid = 2131952230;
    public static int brackets_solid = 2131952231;
    public static int braille = 2131952232;
    public static int braille_solid = 2131952233;
    public static int brain = 2131952234;
    public static int brain_solid = 2131952235;
    public static int bread_loaf = 2131952236;
    public static int bread_loaf_solid = 2131952237;
    public static int bread_slice = 2131952238;
    public static int bread_slice_solid = 2131952239;
    public static int briefcase = 2131952240;
    public static int briefcase_medical = 2131952241;
    public static int briefcase_medical_solid = 2131952242;
    public static int briefcase_solid = 2131952243;
    public static int bring_forward = 2131952244;
    public static int bring_forward_solid = 2131952245;
    public static int bring_front = 2131952246;
    public static int bring_front_solid = 2131952247;
    public static int broadcast_tower = 2131952248;
    public static int broadcast_tower_solid = 2131952249;
    public static int broom = 2131952250;
    public static int broom_solid = 2131952251;
    public static int browser = 2131952252;
    public static int browser_solid = 2131952253;
    public static int brush = 2131952254;
    public static int brush_solid = 2131952255;
    /**
     * btc and buffer have no _solid counterparts, so any lookup that pairs each name with a solid
     * twin must allow for a missing one.
     */
    public static int btc = 2131952256;
    /**
     * Entries without a twin still take one number each, so pairs after them can start on either
     * an odd or an even value. For example, bug is …258 (even) while border_all is …163 (odd).
     */
    public static int buffer = 2131952257;
    public static int bug = 2131952258;
    public static int bug_solid = 2131952259;
    public static int building = 2131952260;
    public static int building_solid = 2131952261;
    public static int bullhorn = 2131952262;
    public static int bullhorn_solid = 2131952263;
    public static int bullseye = 2131952264;
    public static int bullseye_arrow = 2131952265;
    public static int bullseye_arrow_solid = 2131952266;
    public static int bullseye_pointer = 2131952267;
    public static int bullseye_pointer_solid = 2131952268;
    public static int bullseye_solid = 2131952269;
    public static int burger_soda = 2131952270;
    public static int burger_soda_solid = 2131952271;
    public static int burn = 2131952272;
    public static int burn_solid = 2131952273;
    /**
     * No _solid counterpart.
     */
    public static int buromobelexperte = 2131952274;
    public static int burrito = 2131952275;
    public static int burrito_solid = 2131952276;
    public static int bus = 2131952277;
    public static int bus_alt = 2131952278;
    public static int bus_alt_solid = 2131952279;
    public static int bus_school = 2131952280;
    public static int bus_school_solid = 2131952281;
    public static int bus_solid = 2131952282;
    public static int business_time = 2131952283;
    public static int business_time_solid = 2131952284;
    /**
     * This entry and the next have no _solid counterparts.
     */
    public static int buy_n_large = 2131952285;
    public static int buysellads = 2131952286;
    public static int cabinet_filing = 2131952287;
    public static int cabinet_filing_solid = 2131952288;
    public static int cactus = 2131952289;
    public static int cactus_solid = 2131952290;
    public static int calculator = 2131952291;
    public static int calculator_alt = 2131952292;
    public static int calculator_alt_solid = 2131952293;
    public static int calculator_solid = 2131952294;
    /**
     * Same case as box: calendar is …295 and calendar_solid is …310, fifteen apart, so the solid
     * id cannot be derived from the plain one by arithmetic.
     */
    public static int calendar = 2131952295;
    public static int calendar_alt = 2131952296;
    public static int calendar_alt_solid = 2131952297;
    public static int calendar_check = 2131952298;
    public static int calendar_check_solid = 2131952299;
    public static int calendar_day = 2131952300;
    public static int calendar_day_solid = 2131952301;
    public static int calendar_edit = 2131952302;
    public static int calendar_edit_solid = 2131952303;
    public static int calendar_exclamation = 2131952304;
    public static int calendar_exclamation_solid = 2131952305;
    public static int calendar_minus = 2131952306;
    public static int calendar_minus_solid = 2131952307;
    public static int calendar_plus = 2131952308;
    public static int calendar_plus_solid = 2131952309;
    public static int calendar_solid = 2131952310;
    public static int calendar_star = 2131952311;
    public static int calendar_star_solid = 2131952312;
    public static int calendar_times = 2131952313;
    public static int calendar_times_solid = 2131952314;
    public static int calendar_week = 2131952315;
    public static int calendar_week_solid = 2131952316;
    /**
     * The value jumps from …316 to …324, leaving seven numbers between calendar_week_solid and
     * camcorder that no field here holds.
     */
    public static int camcorder = 2131952324;
    public static int camcorder_solid = 2131952325;
    public static int camera = 2131952326;
    public static int camera_alt = 2131952327;
    public static int camera_alt_solid = 2131952328;
    public static int camera_home = 2131952329;
    public static int camera_home_solid = 2131952330;
    public static int camera_movie = 2131952331;
    public static int camera_movie_solid = 2131952332;
    public static int camera_polaroid = 2131952333;
    public static int camera_polaroid_solid = 2131952334;
    public static int camera_retro = 2131952335;
    public static int camera_retro_solid = 2131952336;
    public static int camera_solid = 2131952337;
    public static int campfire = 2131952338;
    public static int campfire_solid = 2131952339;
    public static int campground = 2131952340;
    public static int campground_solid = 2131952341;
    /**
     * This name has no _solid counterpart. After it the value skips from …342 to …345.
     */
    public static int canadian_maple_leaf = 2131952342;

    /**
     * Not contiguous with the line above, so ranges over these ids must skip numbers with no
     * field.
     */
    public static int candle_holder = 2131952345;
    public static int candle_holder_solid = 2131952346;
    public static int candy_cane = 2131952347;
    public static int candy_cane_solid = 2131952348;
    public static int candy_corn = 2131952349;
    public static int candy_corn_solid = 2131952350;
    public static int cannabis = 2131952351;
    public static int cannabis_solid = 2131952352;

    /**
     * One number is skipped after cannabis_solid (…352), so capsules is …354.
     */
    public static int capsules = 2131952354;
    public static int capsules_solid = 2131952355;
    public static int car = 2131952356;
    public static int car_alt = 2131952357;
    public static int car_alt_solid = 2131952358;
    public static int car_battery = 2131952359;
    public static int car_battery_solid = 2131952360;
    public static int car_building = 2131952361;
    public static int car_building_solid = 2131952362;
    public static int car_bump = 2131952363;
    public static int car_bump_solid = 2131952364;
    public static int car_bus = 2131952365;
    public static int car_bus_solid = 2131952366;
    public static int car_crash = 2131952367;
    public static int car_crash_solid = 2131952368;
    public static int car_garage = 2131952369;
    public static int car_garage_solid = 2131952370;
    public static int car_mechanic = 2131952371;
    public static int car_mechanic_solid = 2131952372;
    public static int car_side = 2131952373;
    public static int car_side_solid = 2131952374;
    public static int car_solid = 2131952375;
    public static int car_tilt = 2131952376;
    public static int car_tilt_solid = 2131952377;
    public static int car_wash = 2131952378;
    public static int car_wash_solid = 2131952379;
    public static int caravan = 2131952380;
    public static int caravan_alt = 2131952381;
    public static int caravan_alt_solid = 2131952382;
    public static int caravan_solid = 2131952383;
    public static int caret_circle_down = 2131952384;
    public static int caret_circle_down_solid = 2131952385;
    public static int caret_circle_left = 2131952386;
    public static int caret_circle_left_solid = 2131952387;
    public static int caret_circle_right = 2131952388;
    public static int caret_circle_right_solid = 2131952389;
    public static int caret_circle_up = 2131952390;
    public static int caret_circle_up_solid = 2131952391;
    public static int caret_down = 2131952392;
    public static int caret_down_solid = 2131952393;
    public static int caret_left = 2131952394;
    public static int caret_left_solid = 2131952395;
    public static int caret_right = 2131952396;
    public static int caret_right_solid = 2131952397;
    public static int caret_square_down = 2131952398;
    public static int caret_square_down_solid = 2131952399;
    public static int caret_square_left = 2131952400;
    public static int caret_square_left_solid = 2131952401;
    public static int caret_square_right = 2131952402;
    public static int caret_square_right_solid = 2131952403;
    public static int caret_square_up = 2131952404;
    public static int caret_square_up_solid = 2131952405;
    public static int caret_up = 2131952406;
    public static int caret_up_solid = 2131952407;

    public static int carrot = 2131952408;
    public static int carrot_solid = 2131952409;

    public static int cars = 2131952410;
    public static int cars_solid = 2131952411;
    public static int cart_arrow_down = 2131952412;
    public static int cart_arrow_down_solid = 2131952413;
    public static int cart_plus = 2131952414;
    public static int cart_plus_solid = 2131952415;
    /**
     * One number is skipped after cart_plus_solid (…415), so cash_register is …417.
     */
    public static int cash_register = 2131952417;
    public static int cash_register_solid = 2131952418;

    public static int cassette_tape = 2131952419;
    public static int cassette_tape_solid = 2131952420;
    public static int cat = 2131952421;
    public static int cat_solid = 2131952422;
    public static int cat_space = 2131952423;
    public static int cat_space_solid = 2131952424;
    public static int cauldron = 2131952425;
    public static int cauldron_solid = 2131952426;
    /**
     * Every cc_ entry from here to cc_visa has no _solid counterpart. Building a name with
     * "_solid" appended and fetching it through Class.getField throws NoSuchFieldException for
     * these.
     */
    public static int cc_amazon_pay = 2131952427;
    public static int cc_amex = 2131952428;
    public static int cc_apple_pay = 2131952429;
    public static int cc_diners_club = 2131952430;
    public static int cc_discover = 2131952431;
    public static int cc_jcb = 2131952432;
    public static int cc_mastercard = 2131952433;
    public static int cc_paypal = 2131952434;
    public static int cc_stripe = 2131952435;
    public static int cc_visa = 2131952436;
    public static int cctv = 2131952437;
    public static int cctv_solid = 2131952438;

    /**
     * These two have no _solid counterparts, and the run skips one number after cctv_solid (…438).
     */
    public static int centercode = 2131952440;
    public static int centos = 2131952441;

    public static int certificate = 2131952442;
    public static int certificate_solid = 2131952443;

    public static int chair = 2131952444;
    public static int chair_office = 2131952445;
    public static int chair_office_solid = 2131952446;
    public static int chair_solid = 2131952447;
    public static int chalkboard = 2131952448;
    public static int chalkboard_solid = 2131952449;
    public static int chalkboard_teacher = 2131952450;
    public static int chalkboard_teacher_solid = 2131952451;
    /**
     * These three are widget labels, not glyphs, sharing the icon numbering. One number is skipped
     * before them, after chalkboard_teacher_solid (…451).
     */
    public static int character_counter_content_description = 2131952453;
    public static int character_counter_overflowed_content_description = 2131952454;
    public static int character_counter_pattern = 2131952455;

    public static int charging_station = 2131952456;
    public static int charging_station_solid = 2131952457;
    public static int chart_area = 2131952458;
    public static int chart_area_solid = 2131952459;
    public static int chart_bar = 2131952460;
    public static int chart_bar_solid = 2131952461;
    public static int chart_line = 2131952462;
    public static int chart_line_down = 2131952463;
    public static int chart_line_down_solid = 2131952464;
    public static int chart_line_solid = 2131952465;
    public static int chart_network = 2131952466;
    public static int chart_network_solid = 2131952467;
    public static int chart_pie = 2131952468;
    public static int chart_pie_alt = 2131952469;
    public static int chart_pie_alt_solid = 2131952470;
    public static int chart_pie_solid = 2131952471;
    public static int chart_scatter = 2131952472;
    public static int chart_scatter_solid = 2131952473;

    /**
     * check is …474 but check_solid is …479, with the circle and double variants between them.
     * Look the twin up by name, not by offset.
     */
    public static int check = 2131952474;
    public static int check_circle = 2131952475;
    public static int check_circle_solid = 2131952476;
    public static int check_double = 2131952477;
    public static int check_double_solid = 2131952478;
    public static int check_solid = 2131952479;
    public static int check_square = 2131952480;
    public static int check_square_solid = 2131952481;

    public static int cheese = 2131952482;
    public static int cheese_solid = 2131952483;
    public static int cheese_swiss = 2131952484;
    public static int cheese_swiss_solid = 2131952485;
    public static int cheeseburger = 2131952486;
    public static int cheeseburger_solid = 2131952487;
    public static int chess = 2131952488;
    public static int chess_bishop = 2131952489;
    public static int chess_bishop_alt = 2131952490;
    public static int chess_bishop_alt_solid = 2131952491;
    public static int chess_bishop_solid = 2131952492;
    public static int chess_board = 2131952493;
    public static int chess_board_solid = 2131952494;
    public static int chess_clock = 2131952495;
    public static int chess_clock_alt = 2131952496;
    public static int chess_clock_alt_solid = 2131952497;
    public static int chess_clock_solid = 2131952498;
    public static int chess_king = 2131952499;
    public static int chess_king_alt = 2131952500;
    public static int chess_king_alt_solid = 2131952501;
    public static int chess_king_solid = 2131952502;
    public static int chess_knight = 2131952503;
    public static int chess_knight_alt = 2131952504;
    public static int chess_knight_alt_solid = 2131952505;
    public static int chess_knight_solid = 2131952506;
    public static int chess_pawn = 2131952507;
    public static int chess_pawn_alt = 2131952508;
    public static int chess_pawn_alt_solid = 2131952509;
    public static int chess_pawn_solid = 2131952510;
    public static int chess_queen = 2131952511;
    public static int chess_queen_alt = 2131952512;
    public static int chess_queen_alt_solid = 2131952513;
    public static int chess_queen_solid = 2131952514;
    public static int chess_rook = 2131952515;
    public static int chess_rook_alt = 2131952516;
    public static int chess_rook_alt_solid = 2131952517;
    public static int chess_rook_solid = 2131952518;
    public static int chess_solid = 2131952519;
    public static int chevron_circle_down = 2131952520;
    public static int chevron_circle_down_solid = 2131952521;
    public static int chevron_circle_left = 2131952522;
    public static int chevron_circle_left_solid = 2131952523;
    public static int chevron_circle_right = 2131952524;
    public static int chevron_circle_right_solid = 2131952525;
    public static int chevron_circle_up = 2131952526;
    public static int chevron_circle_up_solid = 2131952527;
    public static int chevron_double_down = 2131952528;
    public static int chevron_double_down_solid = 2131952529;
    public static int chevron_double_left = 2131952530;
    public static int chevron_double_left_solid = 2131952531;
    public static int chevron_double_right = 2131952532;
    public static int chevron_double_right_solid = 2131952533;
    public static int chevron_double_up = 2131952534;
    public static int chevron_double_up_solid = 2131952535;
    public static int chevron_down = 2131952536;
    public static int chevron_down_solid = 2131952537;
    public static int chevron_left = 2131952538;
    public static int chevron_left_solid = 2131952539;
    public static int chevron_right = 2131952540;
    public static int chevron_right_solid = 2131952541;
    public static int chevron_square_down = 2131952542;
    public static int chevron_square_down_solid = 2131952543;
    public static int chevron_square_left = 2131952544;
    public static int chevron_square_left_solid = 2131952545;
    public static int chevron_square_right = 2131952546;
    public static int chevron_square_right_solid = 2131952547;
    public static int chevron_square_up = 2131952548;
    public static int chevron_square_up_solid = 2131952549;
    public static int chevron_up = 2131952550;
    public static int chevron_up_solid = 2131952551;
    public static int child = 2131952552;
    public static int child_solid = 2131952553;
    public static int chimney = 2131952554;
    public static int chimney_solid = 2131952555;
    /**
     * Four numbers are skipped after chimney_solid (…555). This entry and the next have no _solid
     * counterparts.
     */
    public static int chrome = 2131952560;
    public static int chromecast = 2131952561;
    public static int church = 2131952562;
    public static int church_solid = 2131952563;
    public static int circle = 2131952564;
    public static int circle_notch = 2131952565;
    public static int circle_notch_solid = 2131952566;
    public static int circle_solid = 2131952567;
    public static int city = 2131952568;
    public static int city_solid = 2131952569;
    public static int clarinet = 2131952570;
    public static int clarinet_solid = 2131952571;
    public static int claw_marks = 2131952572;
    public static int claw_marks_solid = 2131952573;
    /**
     * Also a widget label, not a glyph. It follows claw_marks_solid directly at …574, and the next
     * field, clinic_medical, jumps to …577.
     */
    public static int clear_text_end_icon_content_description = 2131952574;
    public static int clinic_medical = 2131952577;
    public static int clinic_medical_solid = 2131952578;
    public static int clipboard = 2131952579;
    public static int clipboard_check = 2131952580;
    public static int clipboard_check_solid = 2131952581;
    public static int clipboard_list = 2131952582;
    public static int clipboard_list_check = 2131952583;
    public static int clipboard_list_check_solid = 2131952584;
    public static int clipboard_list_solid = 2131952585;
    public static int clipboard_prescription = 2131952586;
    public static int clipboard_prescription_solid = 2131952587;
    public static int clipboard_solid = 2131952588;
    public static int clipboard_user = 2131952589;
    public static int clipboard_user_solid = 2131952590;
    public static int clock = 2131952591;
    public static int clock_solid = 2131952592;
    public static int clone = 2131952593;
    public static int clone_solid = 2131952594;
    public static int closed_captioning = 2131952595;
    public static int closed_captioning_solid = 2131952596;
    public static int cloud = 2131952597;
    public static int cloud_download = 2131952598;
    public static int cloud_download_alt = 2131952599;
    public static int cloud_download_alt_solid = 2131952600;
    public static int cloud_download_solid = 2131952601;
    public static int cloud_drizzle = 2131952602;
    public static int cloud_drizzle_solid = 2131952603;
    public static int cloud_hail = 2131952604;
    public static int cloud_hail_mixed = 2131952605;
    public static int cloud_hail_mixed_solid = 2131952606;
    public static int cloud_hail_solid = 2131952607;
    public static int cloud_meatball = 2131952608;
    public static int cloud_meatball_solid = 2131952609;
    public static int cloud_moon = 2131952610;
    public static int cloud_moon_rain = 2131952611;
    public static int cloud_moon_rain_solid = 2131952612;
    public static int cloud_moon_solid = 2131952613;
    public static int cloud_music = 2131952614;
    public static int cloud_music_solid = 2131952615;
    public static int cloud_rain = 2131952616;
    public static int cloud_rain_solid = 2131952617;
    public static int cloud_rainbow = 2131952618;
    public static int cloud_rainbow_solid = 2131952619;
    public static int cloud_showers = 2131952620;
    public static int cloud_showers_heavy = 2131952621;
    public static int cloud_showers_heavy_solid = 2131952622;
    public static int cloud_showers_solid = 2131952623;
    public static int cloud_sleet = 2131952624;
    public static int cloud_sleet_solid = 2131952625;
    public static int cloud_snow = 2131952626;
    public static int cloud_snow_solid = 2131952627;
    public static int cloud_solid = 2131952628;
    public static int cloud_sun = 2131952629;
    public static int cloud_sun_rain = 2131952630;
    public static int cloud_sun_rain_solid = 2131952631;
    public static int cloud_sun_solid = 2131952632;
    public static int cloud_upload = 2131952633;
    public static int cloud_upload_alt = 2131952634;
    public static int cloud_upload_alt_solid = 2131952635;
    public static int cloud_upload_solid = 2131952636;
    /**
     * No _solid counterpart. The three cloudsc…/cloudv… entries below have none either, while
     * clouds and its _moon and _sun variants do.
     */
    public static int cloudflare = 2131952637;
    public static int clouds = 2131952638;
    public static int clouds_moon = 2131952639;
    public static int clouds_moon_solid = 2131952640;
    public static int clouds_solid = 2131952641;
    public static int clouds_sun = 2131952642;
    public static int clouds_sun_solid = 2131952643;
    /**
     * These three have no _solid counterparts.
     */
    public static int cloudscale = 2131952644;
    public static int cloudsmith = 2131952645;
    public static int cloudversify = 2131952646;
    public static int club = 2131952647;
    public static int club_solid = 2131952648;
    public static int cocktail = 2131952649;
    /**
     * The highest value here, …650, is about 15.5 million below Integer.MAX_VALUE (2147483647).
     * Every id is therefore a positive int, but adding an offset larger than that overflows to a
     * negative value.
     */
    public static int cocktail_solid = 2131952650;
}

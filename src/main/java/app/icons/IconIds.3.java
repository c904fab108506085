package app.icons;

// Public static integer constants that map icon names to resource identifiers.
public abstract class IconIds {
    /**
     * The class is abstract and declares only fields, so it is never instantiated and every value
     * is read through the class name. The fields are static but not final, so none is a
     * compile-time constant. Readers load the current value at run time, the names cannot be used
     * as switch case labels, and an assignment anywhere changes what every later reader sees.
     */
    public static int code = 2131952651;
    public static int code_branch = 2131952652;
    public static int code_branch_solid = 2131952653;
    public static int code_commit = 2131952654;
    public static int code_commit_solid = 2131952655;
    public static int code_merge = 2131952656;
    public static int code_merge_solid = 2131952657;
    /**
     * A "_solid" id is not always its base id plus one. code is 2131952651 and code_solid is
     * 2131952658, seven above, because the names that sort between them, code_branch through
     * code_merge_solid, take the ids in between.
     */
    public static int code_solid = 2131952658;
    public static int codepen = 2131952659;
    public static int codiepie = 2131952660;
    public static int coffee = 2131952661;
    public static int coffee_pot = 2131952662;
    public static int coffee_pot_solid = 2131952663;
    public static int coffee_solid = 2131952664;
    public static int coffee_togo = 2131952665;
    public static int coffee_togo_solid = 2131952666;
    public static int coffin = 2131952667;
    public static int coffin_cross = 2131952668;
    public static int coffin_cross_solid = 2131952669;
    public static int coffin_solid = 2131952670;
    public static int cog = 2131952671;
    public static int cog_solid = 2131952672;
    public static int cogs = 2131952673;
    public static int cogs_solid = 2131952674;
    public static int coin = 2131952675;
    public static int coin_solid = 2131952676;
    public static int coins = 2131952677;
    public static int coins_solid = 2131952678;
    public static int columns = 2131952679;
    public static int columns_solid = 2131952680;
    /**
     * The sequence jumps here. columns_solid is 2131952680 and comet is 2131952705, so the 24
     * values between them belong to no field in this class. Code that walks a numeric range and
     * maps values back to names must expect misses.
     */
    public static int comet = 2131952705;
    public static int comet_solid = 2131952706;
    public static int comment = 2131952707;
    public static int comment_alt = 2131952708;
    public static int comment_alt_check = 2131952709;
    public static int comment_alt_check_solid = 2131952710;
    public static int comment_alt_dollar = 2131952711;
    public static int comment_alt_dollar_solid = 2131952712;
    public static int comment_alt_dots = 2131952713;
    public static int comment_alt_dots_solid = 2131952714;
    public static int comment_alt_edit = 2131952715;
    public static int comment_alt_edit_solid = 2131952716;
    public static int comment_alt_exclamation = 2131952717;
    public static int comment_alt_exclamation_solid = 2131952718;
    public static int comment_alt_lines = 2131952719;
    public static int comment_alt_lines_solid = 2131952720;
    public static int comment_alt_medical = 2131952721;
    public static int comment_alt_medical_solid = 2131952722;
    public static int comment_alt_minus = 2131952723;
    public static int comment_alt_minus_solid = 2131952724;
    public static int comment_alt_music = 2131952725;
    public static int comment_alt_music_solid = 2131952726;
    public static int comment_alt_plus = 2131952727;
    public static int comment_alt_plus_solid = 2131952728;
    public static int comment_alt_slash = 2131952729;
    public static int comment_alt_slash_solid = 2131952730;
    public static int comment_alt_smile = 2131952731;
    public static int comment_alt_smile_solid = 2131952732;
    /**
     * comment_alt_solid sorts after comment_alt_smile_solid and before comment_alt_times, because
     * the names are compared letter by letter past the shared prefix. Ids follow that sorted
     * order, not a base-then-solid pairing.
     */
    public static int comment_alt_solid = 2131952733;
    public static int comment_alt_times = 2131952734;
    public static int comment_alt_times_solid = 2131952735;
    public static int comment_check = 2131952736;
    public static int comment_check_solid = 2131952737;
    public static int comment_dollar = 2131952738;
    public static int comment_dollar_solid = 2131952739;
    public static int comment_dots = 2131952740;
    public static int comment_dots_solid = 2131952741;
    public static int comment_edit = 2131952742;
    public static int comment_edit_solid = 2131952743;
    public static int comment_exclamation = 2131952744;
    public static int comment_exclamation_solid = 2131952745;
    public static int comment_lines = 2131952746;
    public static int comment_lines_solid = 2131952747;
    public static int comment_medical = 2131952748;
    public static int comment_medical_solid = 2131952749;
    public static int comment_minus = 2131952750;
    public static int comment_minus_solid = 2131952751;
    public static int comment_music = 2131952752;
    public static int comment_music_solid = 2131952753;
    public static int comment_plus = 2131952754;
    public static int comment_plus_solid = 2131952755;
    public static int comment_slash = 2131952756;
    public static int comment_slash_solid = 2131952757;
    public static int comment_smile = 2131952758;
    public static int comment_smile_solid = 2131952759;
    public static int comment_solid = 2131952760;
    public static int comment_times = 2131952761;
    public static int comment_times_solid = 2131952762;
    public static int comments = 2131952763;
    public static int comments_alt = 2131952764;
    public static int comments_alt_dollar = 2131952765;
    public static int comments_alt_dollar_solid = 2131952766;
    public static int comments_alt_solid = 2131952767;
    public static int comments_dollar = 2131952768;
    public static int comments_dollar_solid = 2131952769;
    public static int comments_solid = 2131952770;
    /**
     * Another gap: comments_solid is 2131952770 and compact_disc is 2131952790, leaving 19 values
     * with no name in this class.
     */
    public static int compact_disc = 2131952790;
    public static int compact_disc_solid = 2131952791;
    public static int compass = 2131952792;
    public static int compass_slash = 2131952793;
    public static int compass_slash_solid = 2131952794;
    public static int compass_solid = 2131952795;
    public static int compress = 2131952796;
    public static int compress_alt = 2131952797;
    public static int compress_alt_solid = 2131952798;
    public static int compress_arrows_alt = 2131952799;
    public static int compress_arrows_alt_solid = 2131952800;
    public static int compress_solid = 2131952801;
    public static int compress_wide = 2131952802;
    public static int compress_wide_solid = 2131952803;
    public static int computer_classic = 2131952804;
    public static int computer_classic_solid = 2131952805;
    public static int computer_speaker = 2131952806;
    public static int computer_speaker_solid = 2131952807;
    public static int concierge_bell = 2131952808;
    public static int concierge_bell_solid = 2131952809;
    public static int confluence = 2131952813;
    public static int connectdevelop = 2131952815;
    public static int construction = 2131952816;
    public static int construction_solid = 2131952817;
    public static int container_storage = 2131952818;
    public static int container_storage_solid = 2131952819;
    public static int contao = 2131952820;
    public static int conveyor_belt = 2131952822;
    public static int conveyor_belt_alt = 2131952823;
    public static int conveyor_belt_alt_solid = 2131952824;
    public static int conveyor_belt_solid = 2131952825;
    public static int cookie = 2131952826;
    public static int cookie_bite = 2131952827;
    public static int cookie_bite_solid = 2131952828;
    public static int cookie_solid = 2131952829;
    public static int copy = 2131952831;
    /**
     * copy_solid is two above copy (2131952831 to 2131952833). This is another case where a solid
     * id cannot be derived by adding one to its base.
     */
    public static int copy_solid = 2131952833;
    public static int copyright = 2131952835;
    public static int copyright_solid = 2131952836;
    public static int corn = 2131952837;
    public static int corn_solid = 2131952838;
    public static int cotton_bureau = 2131952839;
    public static int couch = 2131952840;
    public static int couch_solid = 2131952841;
    public static int cow = 2131952847;
    public static int cow_solid = 2131952848;
    public static int cowbell = 2131952849;
    public static int cowbell_more = 2131952850;
    public static int cowbell_more_solid = 2131952851;
    public static int cowbell_solid = 2131952852;
    public static int cpanel = 2131952853;
    public static int creative_commons = 2131952854;
    public static int creative_commons_by = 2131952855;
    public static int creative_commons_nc = 2131952856;
    public static int creative_commons_nc_eu = 2131952857;
    public static int creative_commons_nc_jp = 2131952858;
    public static int creative_commons_nd = 2131952859;
    public static int creative_commons_pd = 2131952860;
    public static int creative_commons_pd_alt = 2131952861;
    public static int creative_commons_remix = 2131952862;
    public static int creative_commons_sa = 2131952863;
    public static int creative_commons_sampling = 2131952864;
    public static int creative_commons_sampling_plus = 2131952865;
    public static int creative_commons_share = 2131952866;
    public static int creative_commons_zero = 2131952867;
    public static int credit_card = 2131952868;
    public static int credit_card_blank = 2131952869;
    public static int credit_card_blank_solid = 2131952870;
    public static int credit_card_front = 2131952871;
    public static int credit_card_front_solid = 2131952872;
    public static int credit_card_solid = 2131952873;
    public static int cricket = 2131952874;
    public static int cricket_solid = 2131952875;
    public static int critical_role = 2131952880;
    public static int croissant = 2131952881;
    public static int croissant_solid = 2131952882;
    public static int crop = 2131952883;
    public static int crop_alt = 2131952884;
    public static int crop_alt_solid = 2131952885;
    public static int crop_solid = 2131952886;
    public static int cross = 2131952887;
    public static int cross_solid = 2131952888;
    public static int crosshairs = 2131952889;
    public static int crosshairs_solid = 2131952890;
    public static int crow = 2131952891;
    public static int crow_solid = 2131952892;
    public static int crown = 2131952893;
    public static int crown_solid = 2131952894;
    public static int crutch = 2131952895;
    public static int crutch_solid = 2131952896;
    public static int crutches = 2131952897;
    public static int crutches_solid = 2131952898;
    public static int css3 = 2131952899;
    public static int css3_alt = 2131952900;
    public static int cube = 2131952901;
    public static int cube_solid = 2131952902;
    public static int cubes = 2131952903;
    public static int cubes_solid = 2131952904;
    public static int curling = 2131952905;
    public static int curling_solid = 2131952906;
    public static int cut = 2131952907;
    public static int cut_solid = 2131952908;
    public static int cuttlefish = 2131952909;
    public static int d_and_d = 2131952914;
    public static int d_and_d_beyond = 2131952915;
    public static int dagger = 2131952916;
    public static int dagger_solid = 2131952917;
    public static int dailymotion = 2131952923;
    public static int dashcube = 2131952928;
    public static int database = 2131952931;
    public static int database_solid = 2131952932;
    public static int deaf = 2131952937;
    public static int deaf_solid = 2131952938;
    public static int debug = 2131952940;
    public static int debug_solid = 2131952941;
    public static int deer = 2131952942;
    public static int deer_rudolph = 2131952943;
    public static int deer_rudolph_solid = 2131952944;
    public static int deer_solid = 2131952945;
    public static int deezer = 2131952946;
    public static int delicious = 2131952949;
    public static int democrat = 2131952950;
    public static int democrat_solid = 2131952951;
    public static int deploydog = 2131952952;
    public static int deskpro = 2131952955;
    public static int desktop = 2131952956;
    public static int desktop_alt = 2131952957;
    public static int desktop_alt_solid = 2131952958;
    public static int desktop_solid = 2131952959;
    public static int dev = 2131952961;
    public static int deviantart = 2131952962;
    public static int dewpoint = 2131952966;
    public static int dewpoint_solid = 2131952967;
    public static int dharmachakra = 2131952968;
    public static int dharmachakra_solid = 2131952969;
    public static int dhl = 2131952970;
    public static int diagnoses = 2131952971;
    public static int diagnoses_solid = 2131952972;
    public static int diamond = 2131952973;
    public static int diamond_solid = 2131952974;
    public static int diaspora = 2131952975;
    public static int dice = 2131952976;
    public static int dice_d10 = 2131952977;
    public static int dice_d10_solid = 2131952978;
    public static int dice_d12 = 2131952979;
    public static int dice_d12_solid = 2131952980;
    public static int dice_d20 = 2131952981;
    public static int dice_d20_solid = 2131952982;
    public static int dice_d4 = 2131952983;
    public static int dice_d4_solid = 2131952984;
    public static int dice_d6 = 2131952985;
    public static int dice_d6_solid = 2131952986;
    public static int dice_d8 = 2131952987;
    public static int dice_d8_solid = 2131952988;
    public static int dice_five = 2131952989;
    public static int dice_five_solid = 2131952990;
    public static int dice_four = 2131952991;
    public static int dice_four_solid = 2131952992;
    public static int dice_one = 2131952993;
    public static int dice_one_solid = 2131952994;
    public static int dice_six = 2131952995;
    public static int dice_six_solid = 2131952996;
    public static int dice_solid = 2131952997;
    public static int dice_three = 2131952998;
    public static int dice_three_solid = 2131952999;
    public static int dice_two = 2131953000;
    public static int dice_two_solid = 2131953001;
    public static int digg = 2131953002;
    public static int digging = 2131953003;
    public static int digging_solid = 2131953004;
    public static int digital_ocean = 2131953005;
    public static int digital_tachograph = 2131953006;
    public static int digital_tachograph_solid = 2131953007;
    public static int diploma = 2131953008;
    public static int diploma_solid = 2131953009;
    public static int directions = 2131953010;
    public static int directions_solid = 2131953011;
    public static int disc_drive = 2131953012;
    public static int disc_drive_solid = 2131953013;
    public static int discord = 2131953014;
    public static int discourse = 2131953015;
    public static int disease = 2131953016;
    public static int disease_solid = 2131953017;
    public static int divide = 2131953019;
    public static int divide_solid = 2131953020;
    public static int dizzy = 2131953021;
    public static int dizzy_solid = 2131953022;
    public static int dna = 2131953023;
    public static int dna_solid = 2131953024;
    public static int do_not_enter = 2131953025;
    public static int do_not_enter_solid = 2131953026;
    public static int dochub = 2131953028;
    public static int docker = 2131953029;
    public static int dog = 2131953030;
    public static int dog_leashed = 2131953031;
    public static int dog_leashed_solid = 2131953032;
    public static int dog_solid = 2131953033;
    public static int dollar_sign = 2131953034;
    public static int dollar_sign_solid = 2131953035;
    public static int dolly = 2131953036;
    public static int dolly_empty = 2131953037;
    public static int dolly_empty_solid = 2131953038;
    public static int dolly_flatbed = 2131953039;
    public static int dolly_flatbed_alt = 2131953040;
    public static int dolly_flatbed_alt_solid = 2131953041;
    public static int dolly_flatbed_empty = 2131953042;
    public static int dolly_flatbed_empty_solid = 2131953043;
    public static int dolly_flatbed_solid = 2131953044;
    public static int dolly_solid = 2131953045;
    public static int donate = 2131953046;
    public static int donate_solid = 2131953047;
    public static int door_closed = 2131953048;
    public static int door_closed_solid = 2131953049;
    public static int door_open = 2131953050;
    public static int door_open_solid = 2131953051;
    public static int dot_circle = 2131953053;
    public static int dot_circle_solid = 2131953054;
    public static int dove = 2131953056;
    public static int dove_solid = 2131953057;
    public static int download = 2131953058;
    /**
     * download_solid is two above download (2131953058 to 2131953060), so one id between the pair
     * has no field here.
     */
    public static int download_solid = 2131953060;
    public static int draft2digital = 2131953064;
    public static int drafting_compass = 2131953065;
    public static int drafting_compass_solid = 2131953066;
    public static int dragon = 2131953067;
    public static int dragon_solid = 2131953068;
    public static int draw_circle = 2131953069;
    public static int draw_circle_solid = 2131953070;
    public static int draw_polygon = 2131953071;
    public static int draw_polygon_solid = 2131953072;
    public static int draw_square = 2131953073;
    public static int draw_square_solid = 2131953074;
    public static int dreidel = 2131953077;
    public static int dreidel_solid = 2131953078;
    public static int dribbble = 2131953079;
    public static int dribbble_square = 2131953080;
    public static int drone = 2131953082;
    public static int drone_alt = 2131953083;
    public static int drone_alt_solid = 2131953084;
    public static int drone_solid = 2131953085;
    public static int dropbox = 2131953086;
    public static int drum = 2131953088;
    public static int drum_solid = 2131953089;
    public static int drum_steelpan = 2131953090;
    public static int drum_steelpan_solid = 2131953091;
    public static int drumstick = 2131953092;
    public static int drumstick_bite = 2131953093;
    public static int drumstick_bite_solid = 2131953094;
    public static int drumstick_solid = 2131953095;
    public static int drupal = 2131953096;
    public static int dryer = 2131953097;
    public static int dryer_alt = 2131953098;
    public static int dryer_alt_solid = 2131953099;
    public static int dryer_solid = 2131953100;
    public static int duck = 2131953101;
    public static int duck_solid = 2131953102;
    public static int dumbbell = 2131953103;
    public static int dumbbell_solid = 2131953104;
    public static int dumpster = 2131953105;
    public static int dumpster_fire = 2131953106;
    public static int dumpster_fire_solid = 2131953107;
    public static int dumpster_solid = 2131953108;
    public static int dungeon = 2131953109;
    public static int dungeon_solid = 2131953110;
    public static int dyalog = 2131953112;
    public static int ear = 2131953113;
    public static int ear_muffs = 2131953114;
    public static int ear_muffs_solid = 2131953115;
    public static int ear_solid = 2131953116;
    public static int earlybirds = 2131953117;
    public static int ebay = 2131953127;
    public static int eclipse = 2131953128;
    public static int eclipse_alt = 2131953129;
    public static int eclipse_alt_solid = 2131953130;
    public static int eclipse_solid = 2131953131;
    public static int edge = 2131953133;
    public static int edge_legacy = 2131953134;
    public static int edit = 2131953135;
    public static int edit_solid = 2131953136;
    public static int egg = 2131953137;
    public static int egg_fried = 2131953138;
    public static int egg_fried_solid = 2131953139;
    public static int egg_solid = 2131953140;
    public static int eject = 2131953141;
    public static int eject_solid = 2131953142;
    public static int elementor = 2131953143;
    public static int elephant = 2131953144;
    public static int elephant_solid = 2131953145;
    public static int ellipsis_h = 2131953146;
    public static int ellipsis_h_alt = 2131953147;
    public static int ellipsis_h_alt_solid = 2131953148;
    public static int ellipsis_h_solid = 2131953149;
    public static int ellipsis_v = 2131953150;
    public static int ellipsis_v_alt = 2131953151;
    public static int ellipsis_v_alt_solid = 2131953152;
    public static int ellipsis_v_solid = 2131953153;
    public static int ello = 2131953154;
    public static int ember = 2131953155;
    public static int empire = 2131953156;
    public static int empty_set = 2131953158;
    public static int empty_set_solid = 2131953159;
    public static int engine_warning = 2131953162;
    public static int engine_warning_solid = 2131953163;
    public static int envelope = 2131953164;
    public static int envelope_open = 2131953165;
    public static int envelope_open_dollar = 2131953166;
    public static int envelope_open_dollar_solid = 2131953167;
    public static int envelope_open_solid = 2131953168;
    public static int envelope_open_text = 2131953169;
    public static int envelope_open_text_solid = 2131953170;
    public static int envelope_solid = 2131953171;
    public static int envelope_square = 2131953172;
    public static int envelope_square_solid = 2131953173;
    public static int envira = 2131953174;
    public static int equals = 2131953176;
    public static int equals_solid = 2131953177;
    public static int eraser = 2131953178;
    public static int eraser_solid = 2131953179;
    public static int erlang = 2131953180;
    /**
     * This name does not follow the icon naming pattern, and neither do
     * exposed_dropdown_menu_content_description or the two fab_transformation entries. A field
     * appearing in this table does not by itself make its id an icon.
     */
    public static int error_icon_content_description = 2131953186;
    public static int ethereum = 2131953189;
    public static int ethernet = 2131953190;
    public static int ethernet_solid = 2131953191;
    public static int etsy = 2131953192;
    public static int euro_sign = 2131953193;
    public static int euro_sign_solid = 2131953194;
    public static int evernote = 2131953195;
    public static int exchange = 2131953196;
    public static int exchange_alt = 2131953197;
    public static int exchange_alt_solid = 2131953198;
    public static int exchange_solid = 2131953199;
    public static int exclamation = 2131953200;
    public static int exclamation_circle = 2131953201;
    public static int exclamation_circle_solid = 2131953202;
    public static int exclamation_solid = 2131953203;
    public static int exclamation_square = 2131953204;
    public static int exclamation_square_solid = 2131953205;
    public static int exclamation_triangle = 2131953206;
    public static int exclamation_triangle_solid = 2131953207;
    /**
     * The largest gap in this list is here. exclamation_triangle_solid is 2131953207 and expand is
     * 2131953261, so 53 values are skipped.
     */
    public static int expand = 2131953261;
    public static int expand_alt = 2131953262;
    public static int expand_alt_solid = 2131953263;
    public static int expand_arrows = 2131953264;
    public static int expand_arrows_alt = 2131953265;
    public static int expand_arrows_alt_solid = 2131953266;
    public static int expand_arrows_solid = 2131953267;
    /**
     * expand_solid is 2131953269, eight above expand (2131953261). The value 2131953268, between
     * expand_arrows_solid and expand_solid, has no field here.
     */
    public static int expand_solid = 2131953269;
    public static int expand_wide = 2131953270;
    public static int expand_wide_solid = 2131953271;
    public static int expeditedssl = 2131953274;
    public static int exposed_dropdown_menu_content_description = 2131953275;
    public static int external_link = 2131953276;
    public static int external_link_alt = 2131953277;
    public static int external_link_alt_solid = 2131953278;
    public static int external_link_solid = 2131953279;
    public static int external_link_square = 2131953280;
    public static int external_link_square_alt = 2131953281;
    public static int external_link_square_alt_solid = 2131953282;
    public static int external_link_square_solid = 2131953283;
    public static int eye = 2131953284;
    public static int eye_dropper = 2131953285;
    public static int eye_dropper_solid = 2131953286;
    public static int eye_evil = 2131953287;
    public static int eye_evil_solid = 2131953288;
    public static int eye_slash = 2131953289;
    public static int eye_slash_solid = 2131953290;
    public static int eye_solid = 2131953291;
    public static int fab_transformation_scrim_behavior = 2131953293;
    public static int fab_transformation_sheet_behavior = 2131953294;
    public static int facebook = 2131953295;
    public static int facebook_f = 2131953297;
    public static int facebook_messenger = 2131953298;
    public static int facebook_square = 2131953299;
    public static int fan = 2131953305;
    public static int fan_solid = 2131953306;
    public static int fan_table = 2131953307;
    public static int fan_table_solid = 2131953308;
    public static int fantasy_flight_games = 2131953309;
    /**
     * The largest value here is 2131953311, only 15,530,336 below Integer.MAX_VALUE. int
     * arithmetic that adds a larger offset to any of these ids wraps to a negative number.
     */
    public static int farm = 2131953311;
}

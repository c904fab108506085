package app.icons;

/**
 * Holds nothing but public static int fields. Being abstract, the class itself cannot be created
 * with new, so it works only as a namespace for these values. Every value here is distinct and
 * positive, so a lookup keyed by any of them finds one name. A zero or negative int never matches
 * any field in this class.
 */
public abstract class IconIds {
    /**
     * The fields are neither final nor constant expressions, so callers read the current value at
     * run time instead of a copy taken at compile time. Any code can also reassign them. For the
     * same reason none of them can be used as a case label in a switch statement; compare with
     * if/else or look them up in a map instead.
     */
    public static int play_circle = 2131954981;
    public static int play_circle_solid = 2131954982;
    public static int play_solid = 2131954983;
    public static int playstation = 2131954984;
    /**
     * Values are not contiguous. playstation is 2131954984 and plug is 2131954989, a step of 5.
     * Adding 1 to an id does not reliably give the next name in the list, and a value between two
     * neighbours may belong to no field.
     */
    public static int plug = 2131954989;
    public static int plug_solid = 2131954990;
    /**
     * There is no fixed offset between a plain name and its _solid counterpart. plus is 2131954991
     * and plus_solid is 2131954998, 7 apart, because the plus_circle, plus_hexagon, plus_octagon
     * and plus_square pairs sort between them. Map the two forms by name, not by arithmetic.
     */
    public static int plus = 2131954991;
    public static int plus_circle = 2131954992;
    public static int plus_circle_solid = 2131954993;
    public static int plus_hexagon = 2131954994;
    public static int plus_hexagon_solid = 2131954995;
    public static int plus_octagon = 2131954996;
    public static int plus_octagon_solid = 2131954997;
    /**
     * Seven values after plus. Compare play_circle at 2131954981 and play_circle_solid at
     * 2131954982, which are only 1 apart. The distance depends on how many names sort in between.
     */
    public static int plus_solid = 2131954998;
    public static int plus_square = 2131954999;
    public static int plus_square_solid = 2131955000;
    public static int podcast = 2131955001;
    public static int podcast_solid = 2131955002;
    public static int podium = 2131955003;
    public static int podium_solid = 2131955004;
    public static int podium_star = 2131955005;
    public static int podium_star_solid = 2131955006;
    public static int police_box = 2131955008;
    public static int police_box_solid = 2131955009;
    public static int poll = 2131955010;
    /**
     * The ordering is by full name, underscores included. poll is 2131955010, then poll_h at
     * 2131955011 and the poll_people pair, and poll_solid only comes at 2131955015.
     */
    public static int poll_h = 2131955011;
    public static int poll_h_solid = 2131955012;
    public static int poll_people = 2131955013;
    public static int poll_people_solid = 2131955014;
    public static int poll_solid = 2131955015;
    public static int poo = 2131955016;
    public static int poo_solid = 2131955017;
    public static int poo_storm = 2131955018;
    public static int poo_storm_solid = 2131955019;
    public static int poop = 2131955020;
    public static int poop_solid = 2131955021;
    public static int popcorn = 2131955022;
    public static int popcorn_solid = 2131955023;
    public static int portal_enter = 2131955025;
    public static int portal_enter_solid = 2131955026;
    public static int portal_exit = 2131955027;
    public static int portal_exit_solid = 2131955028;
    public static int portrait = 2131955029;
    public static int portrait_solid = 2131955030;
    public static int pound_sign = 2131955032;
    public static int pound_sign_solid = 2131955033;
    public static int power_off = 2131955034;
    public static int power_off_solid = 2131955035;
    public static int pray = 2131955036;
    public static int pray_solid = 2131955037;
    public static int praying_hands = 2131955038;
    public static int praying_hands_solid = 2131955039;
    /**
     * The step from praying_hands_solid at 2131955039 to prescription at 2131955073 is 34. It is
     * one of the largest jumps in this list, so range checks built from the first and last field
     * also accept many values that name nothing here.
     */
    public static int prescription = 2131955073;
    public static int prescription_bottle = 2131955074;
    public static int prescription_bottle_alt = 2131955075;
    public static int prescription_bottle_alt_solid = 2131955076;
    public static int prescription_bottle_solid = 2131955077;
    public static int prescription_solid = 2131955078;
    public static int presentation = 2131955079;
    public static int presentation_solid = 2131955080;
    public static int print = 2131955084;
    public static int print_search = 2131955085;
    public static int print_search_solid = 2131955086;
    public static int print_slash = 2131955087;
    public static int print_slash_solid = 2131955088;
    public static int print_solid = 2131955089;
    public static int procedures = 2131955092;
    public static int procedures_solid = 2131955093;
    public static int product_hunt = 2131955094;
    public static int project_diagram = 2131955096;
    public static int project_diagram_solid = 2131955097;
    public static int projector = 2131955099;
    public static int projector_solid = 2131955100;
    public static int pump_medical = 2131955103;
    public static int pump_medical_solid = 2131955104;
    public static int pump_soap = 2131955105;
    public static int pump_soap_solid = 2131955106;
    public static int pumpkin = 2131955107;
    public static int pumpkin_solid = 2131955108;
    public static int pushed = 2131955110;
    public static int puzzle_piece = 2131955111;
    public static int puzzle_piece_solid = 2131955112;
    public static int python = 2131955113;
    /**
     * Some names have no _solid form. qq, python, quora, r_project and many others stand alone, so
     * code that derives a _solid name from a plain one must handle its absence.
     */
    public static int qq = 2131955114;
    public static int qrcode = 2131955115;
    public static int qrcode_solid = 2131955116;
    public static int question = 2131955118;
    public static int question_circle = 2131955119;
    public static int question_circle_solid = 2131955120;
    public static int question_solid = 2131955121;
    public static int question_square = 2131955122;
    public static int question_square_solid = 2131955123;
    public static int quidditch = 2131955124;
    public static int quidditch_solid = 2131955125;
    public static int quinscape = 2131955126;
    public static int quora = 2131955127;
    public static int quote_left = 2131955128;
    public static int quote_left_solid = 2131955129;
    public static int quote_right = 2131955130;
    public static int quote_right_solid = 2131955131;
    public static int quran = 2131955132;
    public static int quran_solid = 2131955133;
    public static int r_project = 2131955134;
    public static int rabbit = 2131955135;
    public static int rabbit_fast = 2131955136;
    public static int rabbit_fast_solid = 2131955137;
    public static int rabbit_solid = 2131955138;
    public static int racquet = 2131955139;
    public static int racquet_solid = 2131955140;
    public static int radar = 2131955141;
    public static int radar_solid = 2131955142;
    public static int radiation = 2131955144;
    public static int radiation_alt = 2131955145;
    public static int radiation_alt_solid = 2131955146;
    public static int radiation_solid = 2131955147;
    public static int radio = 2131955148;
    public static int radio_alt = 2131955149;
    public static int radio_alt_solid = 2131955150;
    public static int radio_solid = 2131955151;
    public static int rainbow = 2131955157;
    public static int rainbow_solid = 2131955158;
    public static int raindrops = 2131955159;
    public static int raindrops_solid = 2131955160;
    public static int ram = 2131955167;
    public static int ram_solid = 2131955168;
    public static int ramp_loading = 2131955169;
    public static int ramp_loading_solid = 2131955170;
    public static int random = 2131955171;
    public static int random_solid = 2131955172;
    public static int raspberry_pi = 2131955174;
    public static int ravelry = 2131955176;
    public static int raygun = 2131955177;
    public static int raygun_solid = 2131955178;
    public static int react = 2131955179;
    public static int reacteurope = 2131955180;
    public static int readme = 2131955181;
    public static int rebel = 2131955182;
    public static int receipt = 2131955183;
    public static int receipt_solid = 2131955184;
    public static int record_vinyl = 2131955185;
    public static int record_vinyl_solid = 2131955186;
    public static int rectangle_landscape = 2131955189;
    public static int rectangle_landscape_solid = 2131955190;
    public static int rectangle_portrait = 2131955191;
    public static int rectangle_portrait_solid = 2131955192;
    public static int rectangle_wide = 2131955193;
    public static int rectangle_wide_solid = 2131955194;
    public static int recycle = 2131955195;
    public static int recycle_solid = 2131955196;
    public static int red_river = 2131955197;
    public static int reddit = 2131955198;
    public static int reddit_alien = 2131955199;
    public static int reddit_square = 2131955200;
    public static int redhat = 2131955201;
    public static int redo = 2131955202;
    public static int redo_alt = 2131955203;
    public static int redo_alt_solid = 2131955204;
    public static int redo_solid = 2131955205;
    public static int refrigerator = 2131955207;
    public static int refrigerator_solid = 2131955208;
    public static int registered = 2131955210;
    public static int registered_solid = 2131955211;
    public static int remove_format = 2131955214;
    public static int remove_format_solid = 2131955215;
    public static int renren = 2131955216;
    public static int repeat = 2131955217;
    /**
     * Digits count as part of the name. repeat_1 at 2131955218 and repeat_1_alt sort before
     * repeat_alt at 2131955222, and repeat_solid comes last at 2131955224.
     */
    public static int repeat_1 = 2131955218;
    public static int repeat_1_alt = 2131955219;
    public static int repeat_1_alt_solid = 2131955220;
    public static int repeat_1_solid = 2131955221;
    public static int repeat_alt = 2131955222;
    public static int repeat_alt_solid = 2131955223;
    public static int repeat_solid = 2131955224;
    public static int reply = 2131955225;
    public static int reply_all = 2131955226;
    public static int reply_all_solid = 2131955227;
    public static int reply_solid = 2131955228;
    /**
     * replyd stands alone, right after reply_solid. It is not a variant of reply by any rule this
     * class keeps.
     */
    public static int replyd = 2131955229;
    public static int republican = 2131955232;
    public static int republican_solid = 2131955233;
    public static int researchgate = 2131955234;
    public static int resolving = 2131955236;
    public static int restroom = 2131955237;
    public static int restroom_solid = 2131955238;
    public static int retweet = 2131955239;
    public static int retweet_alt = 2131955240;
    public static int retweet_alt_solid = 2131955241;
    public static int retweet_solid = 2131955242;
    public static int rev = 2131955243;
    public static int ribbon = 2131955245;
    public static int ribbon_solid = 2131955246;
    public static int ring = 2131955247;
    public static int ring_solid = 2131955248;
    public static int rings_wedding = 2131955249;
    public static int rings_wedding_solid = 2131955250;
    public static int road = 2131955253;
    public static int road_solid = 2131955254;
    public static int robot = 2131955255;
    public static int robot_solid = 2131955256;
    public static int rocket = 2131955258;
    public static int rocket_launch = 2131955259;
    public static int rocket_launch_solid = 2131955260;
    public static int rocket_solid = 2131955261;
    public static int rocketchat = 2131955262;
    public static int rockrms = 2131955263;
    public static int route = 2131955265;
    public static int route_highway = 2131955266;
    public static int route_highway_solid = 2131955267;
    public static int route_interstate = 2131955268;
    public static int route_interstate_solid = 2131955269;
    public static int route_solid = 2131955270;
    public static int router = 2131955271;
    public static int router_solid = 2131955272;
    public static int rss = 2131955273;
    public static int rss_solid = 2131955274;
    public static int rss_square = 2131955275;
    public static int rss_square_solid = 2131955276;
    public static int ruble_sign = 2131955277;
    public static int ruble_sign_solid = 2131955278;
    public static int ruler = 2131955280;
    public static int ruler_combined = 2131955281;
    public static int ruler_combined_solid = 2131955282;
    public static int ruler_horizontal = 2131955283;
    public static int ruler_horizontal_solid = 2131955284;
    public static int ruler_solid = 2131955285;
    public static int ruler_triangle = 2131955286;
    public static int ruler_triangle_solid = 2131955287;
    public static int ruler_vertical = 2131955288;
    public static int ruler_vertical_solid = 2131955289;
    public static int running = 2131955290;
    public static int running_solid = 2131955291;
    public static int rupee_sign = 2131955292;
    public static int rupee_sign_solid = 2131955293;
    public static int rust = 2131955294;
    public static int rv = 2131955295;
    public static int rv_solid = 2131955296;
    public static int sack = 2131955304;
    public static int sack_dollar = 2131955305;
    public static int sack_dollar_solid = 2131955306;
    public static int sack_solid = 2131955307;
    public static int sad_cry = 2131955308;
    public static int sad_cry_solid = 2131955309;
    public static int sad_tear = 2131955310;
    public static int sad_tear_solid = 2131955311;
    public static int safari = 2131955312;
    public static int salad = 2131955314;
    public static int salad_solid = 2131955315;
    public static int salesforce = 2131955316;
    public static int sandwich = 2131955317;
    public static int sandwich_solid = 2131955318;
    public static int sass = 2131955319;
    public static int satellite = 2131955320;
    public static int satellite_dish = 2131955321;
    public static int satellite_dish_solid = 2131955322;
    /**
     * satellite_solid is 2131955324 while satellite_dish_solid is 2131955322, a gap of 2 with no
     * field at 2131955323. Not every skipped value lies between unrelated names.
     */
    public static int satellite_solid = 2131955324;
    public static int sausage = 2131955326;
    public static int sausage_solid = 2131955327;
    public static int save = 2131955328;
    public static int save_solid = 2131955329;
    public static int sax_hot = 2131955330;
    public static int sax_hot_solid = 2131955331;
    public static int saxophone = 2131955332;
    public static int saxophone_solid = 2131955333;
    public static int scalpel = 2131955334;
    public static int scalpel_path = 2131955335;
    public static int scalpel_path_solid = 2131955336;
    public static int scalpel_solid = 2131955337;
    public static int scanner = 2131955338;
    public static int scanner_image = 2131955339;
    public static int scanner_image_solid = 2131955340;
    public static int scanner_keyboard = 2131955341;
    public static int scanner_keyboard_solid = 2131955342;
    public static int scanner_solid = 2131955343;
    public static int scanner_touchscreen = 2131955344;
    public static int scanner_touchscreen_solid = 2131955345;
    public static int scarecrow = 2131955346;
    public static int scarecrow_solid = 2131955347;
    public static int scarf = 2131955348;
    public static int scarf_solid = 2131955349;
    public static int schlix = 2131955350;
    public static int school = 2131955351;
    public static int school_solid = 2131955352;
    public static int screwdriver = 2131955355;
    public static int screwdriver_solid = 2131955356;
    public static int scribd = 2131955357;
    public static int scroll = 2131955358;
    public static int scroll_old = 2131955359;
    public static int scroll_old_solid = 2131955360;
    public static int scroll_solid = 2131955361;
    public static int scrubber = 2131955362;
    public static int scrubber_solid = 2131955363;
    public static int scythe = 2131955364;
    public static int scythe_solid = 2131955365;
    public static int sd_card = 2131955366;
    public static int sd_card_solid = 2131955367;
    /**
     * search is 2131955368 and search_solid is 2131955382, 14 apart. search_dollar starts at
     * 2131955372, so 2131955369 through 2131955371 match no field. search_menu_title at 2131955376
     * also sits among the search_ names without a _solid pair.
     */
    public static int search = 2131955368;
    public static int search_dollar = 2131955372;
    public static int search_dollar_solid = 2131955373;
    public static int search_location = 2131955374;
    public static int search_location_solid = 2131955375;
    public static int search_menu_title = 2131955376;
    public static int search_minus = 2131955377;
    public static int search_minus_solid = 2131955378;
    public static int search_plus = 2131955379;
    public static int search_plus_solid = 2131955380;
    public static int search_solid = 2131955382;
    public static int searchengin = 2131955384;
    public static int seedling = 2131955387;
    public static int seedling_solid = 2131955388;
    public static int sellcast = 2131955389;
    public static int sellsy = 2131955390;
    public static int send_back = 2131955391;
    public static int send_back_solid = 2131955392;
    public static int send_backward = 2131955393;
    public static int send_backward_solid = 2131955394;
    public static int sensor = 2131955395;
    public static int sensor_alert = 2131955396;
    public static int sensor_alert_solid = 2131955397;
    public static int sensor_fire = 2131955398;
    public static int sensor_fire_solid = 2131955399;
    public static int sensor_on = 2131955400;
    public static int sensor_on_solid = 2131955401;
    public static int sensor_smoke = 2131955402;
    public static int sensor_smoke_solid = 2131955403;
    public static int sensor_solid = 2131955404;
    public static int server = 2131955406;
    public static int server_solid = 2131955407;
    public static int servicestack = 2131955408;
    public static int shapes = 2131955410;
    public static int shapes_solid = 2131955411;
    public static int share = 2131955412;
    public static int share_all = 2131955413;
    public static int share_all_solid = 2131955414;
    public static int share_alt = 2131955415;
    public static int share_alt_solid = 2131955416;
    public static int share_alt_square = 2131955417;
    public static int share_alt_square_solid = 2131955418;
    /**
     * share_solid is 2131955420 and follows share_alt_square_solid at 2131955418. The value
     * 2131955419 in between matches no field.
     */
    public static int share_solid = 2131955420;
    public static int share_square = 2131955421;
    public static int share_square_solid = 2131955422;
    public static int sheep = 2131955423;
    public static int sheep_solid = 2131955424;
    public static int shekel_sign = 2131955425;
    public static int shekel_sign_solid = 2131955426;
    public static int shield = 2131955428;
    public static int shield_alt = 2131955429;
    public static int shield_alt_solid = 2131955430;
    public static int shield_check = 2131955431;
    public static int shield_check_solid = 2131955432;
    public static int shield_cross = 2131955433;
    public static int shield_cross_solid = 2131955434;
    public static int shield_solid = 2131955435;
    public static int shield_virus = 2131955436;
    public static int shield_virus_solid = 2131955437;
    public static int ship = 2131955438;
    public static int ship_solid = 2131955439;
    public static int shipping_fast = 2131955440;
    public static int shipping_fast_solid = 2131955441;
    public static int shipping_timed = 2131955442;
    public static int shipping_timed_solid = 2131955443;
    public static int shirtsinbulk = 2131955444;
    public static int shish_kebab = 2131955445;
    public static int shish_kebab_solid = 2131955446;
    public static int shoe_prints = 2131955447;
    public static int shoe_prints_solid = 2131955448;
    public static int shopify = 2131955449;
    public static int shopping_bag = 2131955450;
    public static int shopping_bag_solid = 2131955451;
    public static int shopping_basket = 2131955452;
    public static int shopping_basket_solid = 2131955453;
    public static int shopping_cart = 2131955454;
    public static int shopping_cart_solid = 2131955455;
    public static int shopware = 2131955456;
    public static int shovel = 2131955457;
    public static int shovel_snow = 2131955458;
    public static int shovel_snow_solid = 2131955459;
    public static int shovel_solid = 2131955460;
    public static int shower = 2131955462;
    public static int shower_solid = 2131955463;
    public static int shredder = 2131955464;
    public static int shredder_solid = 2131955465;
    public static int shuttle_van = 2131955466;
    public static int shuttle_van_solid = 2131955467;
    public static int shuttlecock = 2131955468;
    public static int shuttlecock_solid = 2131955469;
    public static int sickle = 2131955470;
    public static int sickle_solid = 2131955471;
    public static int sigma = 2131955474;
    public static int sigma_solid = 2131955475;
    public static int sign = 2131955476;
    public static int sign_in = 2131955477;
    public static int sign_in_alt = 2131955478;
    public static int sign_in_alt_solid = 2131955479;
    public static int sign_in_solid = 2131955480;
    public static int sign_language = 2131955481;
    public static int sign_language_solid = 2131955482;
    public static int sign_out = 2131955483;
    public static int sign_out_alt = 2131955484;
    public static int sign_out_alt_solid = 2131955485;
    public static int sign_out_solid = 2131955486;
    public static int sign_solid = 2131955487;
    public static int signal = 2131955488;
    public static int signal_1 = 2131955489;
    public static int signal_1_solid = 2131955490;
    public static int signal_2 = 2131955491;
    public static int signal_2_solid = 2131955492;
    public static int signal_3 = 2131955493;
    public static int signal_3_solid = 2131955494;
    public static int signal_4 = 2131955495;
    public static int signal_4_solid = 2131955496;
    public static int signal_alt = 2131955497;
    /**
     * The signal_alt_ numbered names rise in the same way as signal_1 to signal_4. signal_alt_1 is
     * 2131955498 and signal_alt_3_solid is 2131955503, then the _slash and _solid forms follow.
     */
    public static int signal_alt_1 = 2131955498;
    public static int signal_alt_1_solid = 2131955499;
    public static int signal_alt_2 = 2131955500;
    public static int signal_alt_2_solid = 2131955501;
    public static int signal_alt_3 = 2131955502;
    public static int signal_alt_3_solid = 2131955503;
    public static int signal_alt_slash = 2131955504;
    public static int signal_alt_slash_solid = 2131955505;
    public static int signal_alt_solid = 2131955506;
    public static int signal_slash = 2131955507;
    public static int signal_slash_solid = 2131955508;
    public static int signal_solid = 2131955509;
    public static int signal_stream = 2131955510;
    public static int signal_stream_solid = 2131955511;
    public static int signature = 2131955512;
    public static int signature_solid = 2131955513;
    public static int sim_card = 2131955514;
    public static int sim_card_solid = 2131955515;
    public static int simplybuilt = 2131955516;
    public static int sink = 2131955517;
    public static int sink_solid = 2131955518;
    public static int siren = 2131955519;
    public static int siren_on = 2131955520;
    public static int siren_on_solid = 2131955521;
    public static int siren_solid = 2131955522;
    public static int sistrix = 2131955523;
    public static int sitemap = 2131955524;
    public static int sitemap_solid = 2131955525;
    public static int sith = 2131955526;
    public static int skating = 2131955527;
    public static int skating_solid = 2131955528;
    public static int skeleton = 2131955529;
    public static int skeleton_solid = 2131955530;
    public static int sketch = 2131955531;
    public static int ski_jump = 2131955532;
    public static int ski_jump_solid = 2131955533;
    public static int ski_lift = 2131955534;
    public static int ski_lift_solid = 2131955535;
    public static int skiing = 2131955536;
    public static int skiing_nordic = 2131955537;
    public static int skiing_nordic_solid = 2131955538;
    public static int skiing_solid = 2131955539;
    public static int skull = 2131955540;
    public static int skull_cow = 2131955541;
    public static int skull_cow_solid = 2131955542;
    public static int skull_crossbones = 2131955543;
    public static int skull_crossbones_solid = 2131955544;
    public static int skull_solid = 2131955545;
    public static int skyatlas = 2131955546;
    public static int skype = 2131955547;
    public static int slack = 2131955548;
    public static int slack_hash = 2131955549;
    public static int slash = 2131955550;
    public static int slash_solid = 2131955551;
    public static int sledding = 2131955552;
    public static int sledding_solid = 2131955553;
    public static int sleigh = 2131955554;
    public static int sleigh_solid = 2131955555;
    public static int sliders_h = 2131955556;
    public static int sliders_h_solid = 2131955557;
    public static int sliders_h_square = 2131955558;
    public static int sliders_h_square_solid = 2131955559;
    public static int sliders_v = 2131955560;
    public static int sliders_v_solid = 2131955561;
    public static int sliders_v_square = 2131955562;
    public static int sliders_v_square_solid = 2131955563;
    public static int slideshare = 2131955564;
    public static int smile = 2131955566;
    public static int smile_beam = 2131955567;
    public static int smile_beam_solid = 2131955568;
    public static int smile_plus = 2131955569;
    public static int smile_plus_solid = 2131955570;
    public static int smile_solid = 2131955571;
    public static int smile_wink = 2131955572;
    public static int smile_wink_solid = 2131955573;
    public static int smog = 2131955574;
    public static int smog_solid = 2131955575;
    public static int smoke = 2131955576;
    /**
     * smoke_solid holds the highest value here, 2131955577, and play_circle the lowest,
     * 2131954981. Both lie below the int maximum of 2147483647 by 15528070 or more, so adding more
     * than that to the top value overflows to a negative int.
     */
    public static int smoke_solid = 2131955577;
}

package app.icons;

// String resource IDs, most of them naming icon glyphs.
public abstract class IconIds {

  /**
   * These fields are static but not final, so any code can reassign them at runtime, and none of
   * them is a compile-time constant. They cannot serve as case labels in a switch, and every read
   * sees the field's current value rather than a copy fixed when the reading class was compiled.
   */
  public static int hanukiah_solid = 2131953834;
  /**
   * Values rise strictly with the name order through the whole list, from 2131953834 at the top to
   * 2131954380 at the bottom. No two names here share a value, so a lookup from value back to name
   * has exactly one answer within this class. The largest value is 15529267 below
   * Integer.MAX_VALUE (2147483647), so every literal fits in an int.
   */
  public static int hard_hat = 2131953835;
  public static int hard_hat_solid = 2131953836;
  public static int hashtag = 2131953837;
  public static int hashtag_solid = 2131953838;
  public static int hat_chef = 2131953839;
  public static int hat_chef_solid = 2131953840;
  public static int hat_cowboy = 2131953841;
  public static int hat_cowboy_side = 2131953842;
  public static int hat_cowboy_side_solid = 2131953843;
  public static int hat_cowboy_solid = 2131953844;
  public static int hat_santa = 2131953845;
  public static int hat_santa_solid = 2131953846;
  public static int hat_winter = 2131953847;
  public static int hat_winter_solid = 2131953848;
  public static int hat_witch = 2131953849;
  public static int hat_witch_solid = 2131953850;
  public static int hat_wizard = 2131953851;
  public static int hat_wizard_solid = 2131953852;
  /**
   * Numbering is not contiguous. hat_wizard_solid is 2131953852 and hdd is 2131953854, and
   * 2131953853 is not used by any name here. So an ID cannot be derived by adding an offset to its
   * neighbour; read each field by its own name.
   */
  public static int hdd = 2131953854;
  public static int hdd_solid = 2131953855;
  public static int head_side = 2131953856;
  public static int head_side_brain = 2131953857;
  public static int head_side_brain_solid = 2131953858;
  public static int head_side_cough = 2131953859;
  public static int head_side_cough_slash = 2131953860;
  public static int head_side_cough_slash_solid = 2131953861;
  public static int head_side_cough_solid = 2131953862;
  public static int head_side_headphones = 2131953863;
  public static int head_side_headphones_solid = 2131953864;
  public static int head_side_mask = 2131953865;
  public static int head_side_mask_solid = 2131953866;
  public static int head_side_medical = 2131953867;
  public static int head_side_medical_solid = 2131953868;
  public static int head_side_solid = 2131953869;
  public static int head_side_virus = 2131953870;
  public static int head_side_virus_solid = 2131953871;
  public static int head_vr = 2131953872;
  public static int head_vr_solid = 2131953873;
  public static int heading = 2131953874;
  public static int heading_solid = 2131953875;
  public static int headphones = 2131953876;
  public static int headphones_alt = 2131953877;
  public static int headphones_alt_solid = 2131953878;
  public static int headphones_solid = 2131953879;
  public static int headset = 2131953880;
  public static int headset_solid = 2131953881;
  /**
   * A plain name and its _solid form are not a fixed distance apart. heart is 2131953883 and
   * heart_solid is 2131953890, seven higher, because the heart_broken, heart_circle and heart_rate
   * pairs sort between them.
   */
  public static int heart = 2131953883;
  public static int heart_broken = 2131953884;
  public static int heart_broken_solid = 2131953885;
  public static int heart_circle = 2131953886;
  public static int heart_circle_solid = 2131953887;
  public static int heart_rate = 2131953888;
  public static int heart_rate_solid = 2131953889;
  public static int heart_solid = 2131953890;
  public static int heart_square = 2131953891;
  public static int heart_square_solid = 2131953892;
  public static int heartbeat = 2131953893;
  public static int heartbeat_solid = 2131953894;
  /**
   * Even a pair with nothing between them can skip a value: heat is 2131953895 and heat_solid is
   * 2131953897, a step of two.
   */
  public static int heat = 2131953895;
  public static int heat_solid = 2131953897;
  public static int helicopter = 2131953901;
  public static int helicopter_solid = 2131953902;
  public static int helmet_battle = 2131953903;
  public static int helmet_battle_solid = 2131953904;
  public static int hexagon = 2131953905;
  public static int hexagon_solid = 2131953906;
  /**
   * This name, like icon_content_description and item_view_role_description further down, does not
   * follow the glyph naming of its neighbours. It still takes its place in the same alphabetical
   * run and the same rising numbers. Anything that walks every field here as an icon will meet
   * these entries too.
   */
  public static int hide_bottom_view_on_scroll_behavior = 2131953907;
  public static int highlighter = 2131953908;
  public static int highlighter_solid = 2131953909;
  public static int hiking = 2131953910;
  public static int hiking_solid = 2131953911;
  public static int hippo = 2131953912;
  public static int hippo_solid = 2131953913;
  public static int hips = 2131953914;
  /**
   * Not every name has a _solid partner. hips and hire_a_helper stand alone, so building a name by
   * appending _solid must allow for no such field existing.
   */
  public static int hire_a_helper = 2131953915;
  public static int history = 2131953916;
  public static int history_solid = 2131953917;
  public static int hive = 2131953918;
  public static int hockey_mask = 2131953919;
  public static int hockey_mask_solid = 2131953920;
  public static int hockey_puck = 2131953921;
  public static int hockey_puck_solid = 2131953922;
  public static int hockey_sticks = 2131953923;
  public static int hockey_sticks_solid = 2131953924;
  public static int holly_berry = 2131953925;
  public static int holly_berry_solid = 2131953926;
  public static int home = 2131953928;
  public static int home_alt = 2131953929;
  public static int home_alt_solid = 2131953930;
  public static int home_heart = 2131953931;
  public static int home_heart_solid = 2131953932;
  public static int home_lg = 2131953933;
  public static int home_lg_alt = 2131953934;
  public static int home_lg_alt_solid = 2131953935;
  public static int home_lg_solid = 2131953936;
  public static int home_solid = 2131953937;
  public static int hood_cloak = 2131953938;
  public static int hood_cloak_solid = 2131953939;
  public static int hooli = 2131953940;
  public static int horizontal_rule = 2131953941;
  public static int horizontal_rule_solid = 2131953942;
  public static int hornbill = 2131953943;
  public static int horse = 2131953944;
  public static int horse_head = 2131953945;
  public static int horse_head_solid = 2131953946;
  public static int horse_saddle = 2131953947;
  public static int horse_saddle_solid = 2131953948;
  public static int horse_solid = 2131953949;
  public static int hospital = 2131953950;
  public static int hospital_alt = 2131953951;
  public static int hospital_alt_solid = 2131953952;
  public static int hospital_solid = 2131953953;
  public static int hospital_symbol = 2131953954;
  public static int hospital_symbol_solid = 2131953955;
  public static int hospital_user = 2131953956;
  public static int hospital_user_solid = 2131953957;
  /**
   * Ordering is by character code, with the underscore sorting before lowercase letters. That is
   * why hospital_user_solid (2131953957) comes before hospitals (2131953958), and hat_cowboy_side
   * comes before hat_cowboy_solid. A new name inserted by any other ordering would break the rule
   * that values rise with the names.
   */
  public static int hospitals = 2131953958;
  public static int hospitals_solid = 2131953959;
  public static int hot_tub = 2131953960;
  public static int hot_tub_solid = 2131953961;
  public static int hotdog = 2131953962;
  public static int hotdog_solid = 2131953963;
  public static int hotel = 2131953964;
  public static int hotel_solid = 2131953965;
  public static int hotjar = 2131953966;
  public static int hourglass = 2131953967;
  public static int hourglass_end = 2131953968;
  public static int hourglass_end_solid = 2131953969;
  public static int hourglass_half = 2131953970;
  public static int hourglass_half_solid = 2131953971;
  public static int hourglass_solid = 2131953972;
  public static int hourglass_start = 2131953973;
  public static int hourglass_start_solid = 2131953974;
  public static int house = 2131953976;
  public static int house_damage = 2131953977;
  public static int house_damage_solid = 2131953978;
  public static int house_day = 2131953979;
  public static int house_day_solid = 2131953980;
  public static int house_flood = 2131953981;
  public static int house_flood_solid = 2131953982;
  public static int house_leave = 2131953983;
  public static int house_leave_solid = 2131953984;
  public static int house_night = 2131953985;
  public static int house_night_solid = 2131953986;
  public static int house_return = 2131953987;
  public static int house_return_solid = 2131953988;
  public static int house_signal = 2131953989;
  public static int house_signal_solid = 2131953990;
  public static int house_solid = 2131953991;
  public static int house_user = 2131953992;
  public static int house_user_solid = 2131953993;
  public static int houzz = 2131953994;
  public static int hryvnia = 2131953995;
  public static int hryvnia_solid = 2131953996;
  public static int html5 = 2131953997;
  public static int hubspot = 2131953998;
  public static int humidity = 2131953999;
  public static int humidity_solid = 2131954000;
  public static int hurricane = 2131954001;
  public static int hurricane_solid = 2131954002;
  public static int i_cursor = 2131954003;
  public static int i_cursor_solid = 2131954004;
  public static int ice_cream = 2131954005;
  public static int ice_cream_solid = 2131954006;
  public static int ice_skate = 2131954007;
  public static int ice_skate_solid = 2131954008;
  public static int icicles = 2131954009;
  public static int icicles_solid = 2131954010;
  public static int icon_content_description = 2131954011;
  public static int icons = 2131954012;
  public static int icons_alt = 2131954013;
  public static int icons_alt_solid = 2131954014;
  public static int icons_solid = 2131954015;
  public static int id_badge = 2131954016;
  public static int id_badge_solid = 2131954017;
  public static int id_card = 2131954018;
  public static int id_card_alt = 2131954019;
  public static int id_card_alt_solid = 2131954020;
  public static int id_card_solid = 2131954021;
  public static int ideal = 2131954022;
  public static int igloo = 2131954023;
  public static int igloo_solid = 2131954024;
  public static int image = 2131954025;
  public static int image_polaroid = 2131954026;
  public static int image_polaroid_solid = 2131954027;
  public static int image_solid = 2131954028;
  public static int images = 2131954029;
  public static int images_solid = 2131954030;
  public static int imdb = 2131954031;
  /**
   * Gaps can be wider than one: imdb is 2131954031 and inbox is 2131954034, leaving two values
   * unused between them.
   */
  public static int inbox = 2131954034;
  public static int inbox_in = 2131954035;
  public static int inbox_in_solid = 2131954036;
  public static int inbox_out = 2131954037;
  public static int inbox_out_solid = 2131954038;
  public static int inbox_solid = 2131954039;
  public static int indent = 2131954040;
  public static int indent_solid = 2131954041;
  public static int industry = 2131954042;
  public static int industry_alt = 2131954043;
  public static int industry_alt_solid = 2131954044;
  public static int industry_solid = 2131954045;
  public static int infinity = 2131954046;
  public static int infinity_solid = 2131954047;
  public static int info = 2131954048;
  public static int info_circle = 2131954049;
  public static int info_circle_solid = 2131954050;
  public static int info_solid = 2131954053;
  public static int info_square = 2131954054;
  public static int info_square_solid = 2131954055;
  public static int inhaler = 2131954058;
  public static int inhaler_solid = 2131954059;
  public static int innosoft = 2131954061;
  public static int instagram = 2131954062;
  public static int instagram_square = 2131954063;
  public static int instalod = 2131954064;
  public static int integral = 2131954065;
  public static int integral_solid = 2131954066;
  public static int intercom = 2131954067;
  public static int internet_explorer = 2131954068;
  public static int intersection = 2131954069;
  public static int intersection_solid = 2131954070;
  public static int inventory = 2131954071;
  public static int inventory_solid = 2131954072;
  public static int invision = 2131954073;
  public static int ioxhost = 2131954074;
  public static int island_tropical = 2131954075;
  public static int island_tropical_solid = 2131954076;
  public static int italic = 2131954081;
  public static int italic_solid = 2131954082;
  public static int itch_io = 2131954083;
  public static int item_view_role_description = 2131954084;
  public static int itunes = 2131954085;
  public static int itunes_note = 2131954086;
  public static int jack_o_lantern = 2131954087;
  public static int jack_o_lantern_solid = 2131954088;
  public static int java = 2131954089;
  public static int jedi = 2131954090;
  public static int jedi_order = 2131954091;
  public static int jedi_solid = 2131954092;
  public static int jenkins = 2131954093;
  public static int jira = 2131954094;
  public static int joget = 2131954095;
  public static int joint = 2131954096;
  public static int joint_solid = 2131954097;
  public static int joomla = 2131954098;
  public static int journal_whills = 2131954099;
  public static int journal_whills_solid = 2131954100;
  public static int joystick = 2131954101;
  public static int joystick_solid = 2131954102;
  public static int js = 2131954103;
  public static int js_square = 2131954105;
  public static int jsfiddle = 2131954106;
  public static int jug = 2131954107;
  public static int jug_solid = 2131954108;
  public static int kaaba = 2131954109;
  public static int kaaba_solid = 2131954110;
  public static int kaggle = 2131954111;
  public static int kazoo = 2131954112;
  public static int kazoo_solid = 2131954113;
  public static int kerning = 2131954114;
  public static int kerning_solid = 2131954115;
  public static int key = 2131954116;
  public static int key_skeleton = 2131954117;
  public static int key_skeleton_solid = 2131954118;
  public static int key_solid = 2131954119;
  public static int keybase = 2131954120;
  public static int keyboard = 2131954121;
  public static int keyboard_solid = 2131954122;
  public static int keycdn = 2131954123;
  public static int keynote = 2131954124;
  public static int keynote_solid = 2131954125;
  public static int khanda = 2131954126;
  public static int khanda_solid = 2131954127;
  public static int kickstarter = 2131954128;
  public static int kickstarter_k = 2131954129;
  public static int kidneys = 2131954130;
  public static int kidneys_solid = 2131954131;
  public static int kiss = 2131954132;
  public static int kiss_beam = 2131954133;
  public static int kiss_beam_solid = 2131954134;
  public static int kiss_solid = 2131954135;
  public static int kiss_wink_heart = 2131954136;
  public static int kiss_wink_heart_solid = 2131954137;
  public static int kite = 2131954138;
  public static int kite_solid = 2131954139;
  public static int kiwi_bird = 2131954140;
  public static int kiwi_bird_solid = 2131954141;
  public static int knife_kitchen = 2131954142;
  public static int knife_kitchen_solid = 2131954143;
  public static int korvue = 2131954144;
  public static int lambda = 2131954146;
  public static int lambda_solid = 2131954147;
  public static int lamp = 2131954148;
  public static int lamp_desk = 2131954149;
  public static int lamp_desk_solid = 2131954150;
  public static int lamp_floor = 2131954151;
  public static int lamp_floor_solid = 2131954152;
  public static int lamp_solid = 2131954153;
  public static int landmark = 2131954154;
  public static int landmark_alt = 2131954155;
  public static int landmark_alt_solid = 2131954156;
  public static int landmark_solid = 2131954157;
  public static int language = 2131954160;
  public static int language_solid = 2131954161;
  public static int laptop = 2131954162;
  public static int laptop_code = 2131954163;
  public static int laptop_code_solid = 2131954164;
  public static int laptop_house = 2131954165;
  public static int laptop_house_solid = 2131954166;
  public static int laptop_medical = 2131954167;
  public static int laptop_medical_solid = 2131954168;
  public static int laptop_solid = 2131954169;
  public static int laravel = 2131954170;
  public static int lasso = 2131954171;
  public static int lasso_solid = 2131954172;
  public static int lastfm = 2131954178;
  public static int lastfm_square = 2131954179;
  public static int laugh = 2131954183;
  public static int laugh_beam = 2131954184;
  public static int laugh_beam_solid = 2131954185;
  public static int laugh_solid = 2131954186;
  public static int laugh_squint = 2131954187;
  public static int laugh_squint_solid = 2131954188;
  public static int laugh_wink = 2131954189;
  public static int laugh_wink_solid = 2131954190;
  public static int layer_group = 2131954193;
  public static int layer_group_solid = 2131954194;
  public static int layer_minus = 2131954195;
  public static int layer_minus_solid = 2131954196;
  public static int layer_plus = 2131954197;
  public static int layer_plus_solid = 2131954198;
  public static int leaf = 2131954199;
  public static int leaf_heart = 2131954200;
  public static int leaf_heart_solid = 2131954201;
  public static int leaf_maple = 2131954202;
  public static int leaf_maple_solid = 2131954203;
  public static int leaf_oak = 2131954204;
  public static int leaf_oak_solid = 2131954205;
  public static int leaf_solid = 2131954206;
  public static int leanpub = 2131954207;
  public static int lemon = 2131954209;
  public static int lemon_solid = 2131954210;
  /**
   * A name that is a prefix of others sorts first. less (2131954212) precedes less_than
   * (2131954213), which precedes less_than_equal (2131954214).
   */
  public static int less = 2131954212;
  public static int less_than = 2131954213;
  public static int less_than_equal = 2131954214;
  public static int less_than_equal_solid = 2131954215;
  public static int less_than_solid = 2131954216;
  public static int level_down = 2131954217;
  public static int level_down_alt = 2131954218;
  public static int level_down_alt_solid = 2131954219;
  public static int level_down_solid = 2131954220;
  public static int level_up = 2131954221;
  public static int level_up_alt = 2131954222;
  public static int level_up_alt_solid = 2131954223;
  public static int level_up_solid = 2131954224;
  public static int life_ring = 2131954226;
  public static int life_ring_solid = 2131954227;
  public static int light_ceiling = 2131954228;
  public static int light_ceiling_solid = 2131954229;
  public static int light_switch = 2131954231;
  public static int light_switch_off = 2131954232;
  public static int light_switch_off_solid = 2131954233;
  public static int light_switch_on = 2131954234;
  public static int light_switch_on_solid = 2131954235;
  public static int light_switch_solid = 2131954236;
  public static int lightbulb = 2131954237;
  public static int lightbulb_dollar = 2131954238;
  public static int lightbulb_dollar_solid = 2131954239;
  public static int lightbulb_exclamation = 2131954240;
  public static int lightbulb_exclamation_solid = 2131954241;
  public static int lightbulb_on = 2131954242;
  public static int lightbulb_on_solid = 2131954243;
  public static int lightbulb_slash = 2131954244;
  public static int lightbulb_slash_solid = 2131954245;
  public static int lightbulb_solid = 2131954246;
  public static int lights_holiday = 2131954249;
  public static int lights_holiday_solid = 2131954250;
  public static int line = 2131954251;
  public static int line_columns = 2131954252;
  public static int line_columns_solid = 2131954253;
  public static int line_height = 2131954254;
  public static int line_height_solid = 2131954255;
  public static int link = 2131954256;
  public static int link_solid = 2131954257;
  public static int linkedin = 2131954258;
  public static int linkedin_in = 2131954259;
  public static int linode = 2131954260;
  public static int linux = 2131954261;
  public static int lips = 2131954262;
  public static int lips_solid = 2131954263;
  public static int lira_sign = 2131954264;
  public static int lira_sign_solid = 2131954265;
  public static int list = 2131954266;
  public static int list_alt = 2131954267;
  public static int list_alt_solid = 2131954268;
  public static int list_music = 2131954269;
  public static int list_music_solid = 2131954270;
  public static int list_ol = 2131954271;
  public static int list_ol_solid = 2131954272;
  public static int list_solid = 2131954273;
  public static int list_ul = 2131954274;
  public static int list_ul_solid = 2131954275;
  /**
   * Here the step from list_ul_solid (2131954275) to location (2131954282) is seven, with six
   * values between them not used by any name in this class.
   */
  public static int location = 2131954282;
  public static int location_arrow = 2131954283;
  public static int location_arrow_solid = 2131954284;
  public static int location_circle = 2131954285;
  public static int location_circle_solid = 2131954286;
  public static int location_slash = 2131954287;
  public static int location_slash_solid = 2131954288;
  public static int location_solid = 2131954289;
  public static int lock = 2131954290;
  public static int lock_alt = 2131954291;
  public static int lock_alt_solid = 2131954292;
  public static int lock_open = 2131954293;
  public static int lock_open_alt = 2131954294;
  public static int lock_open_alt_solid = 2131954295;
  public static int lock_open_solid = 2131954296;
  public static int lock_solid = 2131954297;
  public static int long_arrow_alt_down = 2131954299;
  public static int long_arrow_alt_down_solid = 2131954300;
  public static int long_arrow_alt_left = 2131954301;
  public static int long_arrow_alt_left_solid = 2131954302;
  public static int long_arrow_alt_right = 2131954303;
  public static int long_arrow_alt_right_solid = 2131954304;
  public static int long_arrow_alt_up = 2131954305;
  public static int long_arrow_alt_up_solid = 2131954306;
  public static int long_arrow_down = 2131954307;
  public static int long_arrow_down_solid = 2131954308;
  public static int long_arrow_left = 2131954309;
  public static int long_arrow_left_solid = 2131954310;
  public static int long_arrow_right = 2131954311;
  public static int long_arrow_right_solid = 2131954312;
  public static int long_arrow_up = 2131954313;
  public static int long_arrow_up_solid = 2131954314;
  public static int loveseat = 2131954316;
  public static int loveseat_solid = 2131954317;
  public static int low_vision = 2131954318;
  public static int low_vision_solid = 2131954319;
  public static int luchador = 2131954320;
  public static int luchador_solid = 2131954321;
  public static int luggage_cart = 2131954322;
  public static int luggage_cart_solid = 2131954323;
  public static int lungs = 2131954324;
  public static int lungs_solid = 2131954325;
  public static int lungs_virus = 2131954326;
  public static int lungs_virus_solid = 2131954327;
  public static int lyft = 2131954328;
  /**
   * This is the widest gap in the list: lyft is 2131954328 and mace is 2131954345, seventeen
   * apart. Counting fields therefore says nothing about the span of values they cover.
   */
  public static int mace = 2131954345;
  public static int mace_solid = 2131954346;
  public static int magento = 2131954347;
  public static int magic = 2131954348;
  public static int magic_solid = 2131954349;
  public static int magnet = 2131954350;
  public static int magnet_solid = 2131954351;
  public static int mail_bulk = 2131954353;
  public static int mail_bulk_solid = 2131954354;
  public static int mailbox = 2131954355;
  public static int mailbox_solid = 2131954356;
  public static int mailchimp = 2131954357;
  public static int male = 2131954359;
  public static int male_solid = 2131954360;
  public static int mandalorian = 2131954363;
  public static int mandolin = 2131954364;
  public static int mandolin_solid = 2131954365;
  public static int map = 2131954366;
  public static int map_marked = 2131954367;
  public static int map_marked_alt = 2131954368;
  public static int map_marked_alt_solid = 2131954369;
  public static int map_marked_solid = 2131954370;
  public static int map_marker = 2131954371;
  public static int map_marker_alt = 2131954372;
  public static int map_marker_alt_slash = 2131954373;
  public static int map_marker_alt_slash_solid = 2131954374;
  public static int map_marker_alt_solid = 2131954375;
  public static int map_marker_check = 2131954376;
  public static int map_marker_check_solid = 2131954377;
  public static int map_marker_edit = 2131954378;
  public static int map_marker_edit_solid = 2131954379;
  public static int map_marker_exclamation = 2131954380;

}

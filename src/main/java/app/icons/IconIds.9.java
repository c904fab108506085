package app.icons;

// Resource ids for the icons, one field per icon name.
public abstract class IconIds {

    /**
     * Every field is public static but not final, so none is a compile-time constant. None can
     * serve as a switch case label, and readers load the field when they run instead of having the
     * number inlined. Any assignment changes the id for every reader in the process.
     */
    public static int tools_solid = 2131956077;
    public static int tooth = 2131956078;
    public static int tooth_solid = 2131956079;
    public static int toothbrush = 2131956080;
    public static int toothbrush_solid = 2131956081;
    public static int torah = 2131956082;
    public static int torah_solid = 2131956083;
    public static int torii_gate = 2131956084;
    public static int torii_gate_solid = 2131956085;
    public static int tornado = 2131956086;
    public static int tornado_solid = 2131956087;
    /**
     * The ids jump from 2131956087 to 2131956090 here. They are not a dense run, so the position
     * of a field in the list cannot be turned into its id by offset.
     */
    public static int tractor = 2131956090;
    public static int tractor_solid = 2131956091;
    /**
     * Some names have no "_solid" partner at all. Code that builds the solid name from a base name
     * must handle the field being absent.
     */
    public static int trade_federation = 2131956092;
    public static int trademark = 2131956093;
    public static int trademark_solid = 2131956094;
    public static int traffic_cone = 2131956095;
    public static int traffic_cone_solid = 2131956096;
    public static int traffic_light = 2131956097;
    public static int traffic_light_go = 2131956098;
    public static int traffic_light_go_solid = 2131956099;
    public static int traffic_light_slow = 2131956100;
    public static int traffic_light_slow_solid = 2131956101;
    /**
     * traffic_light_solid sorts after the slow and go variants because "sl" comes before "so". The
     * solid form of a base name is not always right next to it.
     */
    public static int traffic_light_solid = 2131956102;
    public static int traffic_light_stop = 2131956103;
    public static int traffic_light_stop_solid = 2131956104;
    public static int trailer = 2131956105;
    public static int trailer_solid = 2131956106;
    public static int train = 2131956107;
    public static int train_solid = 2131956108;
    public static int tram = 2131956109;
    public static int tram_solid = 2131956110;
    public static int transgender = 2131956111;
    public static int transgender_alt = 2131956112;
    public static int transgender_alt_solid = 2131956113;
    public static int transgender_solid = 2131956114;
    public static int transporter = 2131956115;
    /**
     * The numbered variants sort before "_empty" and "_solid" because digits come before letters.
     * Here each number is followed at once by its own solid form: transporter_1 2131956116,
     * transporter_1_solid 2131956117.
     */
    public static int transporter_1 = 2131956116;
    public static int transporter_1_solid = 2131956117;
    public static int transporter_2 = 2131956118;
    public static int transporter_2_solid = 2131956119;
    public static int transporter_3 = 2131956120;
    public static int transporter_3_solid = 2131956121;
    public static int transporter_empty = 2131956122;
    public static int transporter_empty_solid = 2131956123;
    public static int transporter_solid = 2131956124;
    public static int trash = 2131956125;
    public static int trash_alt = 2131956126;
    public static int trash_alt_solid = 2131956127;
    public static int trash_restore = 2131956128;
    public static int trash_restore_alt = 2131956129;
    public static int trash_restore_alt_solid = 2131956130;
    public static int trash_restore_solid = 2131956131;
    public static int trash_solid = 2131956132;
    public static int trash_undo = 2131956133;
    public static int trash_undo_alt = 2131956134;
    public static int trash_undo_alt_solid = 2131956135;
    public static int trash_undo_solid = 2131956136;
    public static int treasure_chest = 2131956137;
    public static int treasure_chest_solid = 2131956138;
    public static int tree = 2131956139;
    public static int tree_alt = 2131956140;
    public static int tree_alt_solid = 2131956141;
    public static int tree_christmas = 2131956142;
    public static int tree_christmas_solid = 2131956143;
    public static int tree_decorated = 2131956144;
    public static int tree_decorated_solid = 2131956145;
    public static int tree_large = 2131956146;
    public static int tree_large_solid = 2131956147;
    public static int tree_palm = 2131956148;
    public static int tree_palm_solid = 2131956149;
    /**
     * tree_solid sits between tree_palm_solid and trees because '_' sorts before 's'. The same
     * rule puts user_solid before user_tag and users after user_visor_solid.
     */
    public static int tree_solid = 2131956150;
    public static int trees = 2131956151;
    public static int trees_solid = 2131956152;
    public static int trello = 2131956153;
    public static int triangle = 2131956154;
    public static int triangle_music = 2131956155;
    public static int triangle_music_solid = 2131956156;
    public static int triangle_solid = 2131956157;
    public static int tripadvisor = 2131956158;
    public static int trophy = 2131956159;
    public static int trophy_alt = 2131956160;
    public static int trophy_alt_solid = 2131956161;
    public static int trophy_solid = 2131956162;
    /**
     * The ids jump from 2131956162 to 2131956164, skipping one value between trophy_solid and
     * truck.
     */
    public static int truck = 2131956164;
    public static int truck_container = 2131956165;
    public static int truck_container_solid = 2131956166;
    public static int truck_couch = 2131956167;
    public static int truck_couch_solid = 2131956168;
    public static int truck_loading = 2131956169;
    public static int truck_loading_solid = 2131956170;
    public static int truck_monster = 2131956171;
    public static int truck_monster_solid = 2131956172;
    public static int truck_moving = 2131956173;
    public static int truck_moving_solid = 2131956174;
    public static int truck_pickup = 2131956175;
    public static int truck_pickup_solid = 2131956176;
    public static int truck_plow = 2131956177;
    public static int truck_plow_solid = 2131956178;
    public static int truck_ramp = 2131956179;
    public static int truck_ramp_solid = 2131956180;
    public static int truck_solid = 2131956181;
    public static int trumpet = 2131956182;
    public static int trumpet_solid = 2131956183;
    public static int tshirt = 2131956184;
    public static int tshirt_solid = 2131956185;
    /**
     * The ids jump from 2131956185 to 2131956190 between tshirt_solid and tty.
     */
    public static int tty = 2131956190;
    public static int tty_solid = 2131956191;
    public static int tumblr = 2131956192;
    public static int tumblr_square = 2131956193;
    public static int turkey = 2131956194;
    public static int turkey_solid = 2131956195;
    public static int turntable = 2131956196;
    public static int turntable_solid = 2131956197;
    public static int turtle = 2131956198;
    public static int turtle_solid = 2131956199;
    public static int tv = 2131956200;
    public static int tv_alt = 2131956201;
    public static int tv_alt_solid = 2131956202;
    public static int tv_music = 2131956203;
    public static int tv_music_solid = 2131956204;
    public static int tv_retro = 2131956205;
    public static int tv_retro_solid = 2131956206;
    /**
     * tv and tv_solid are seven apart (2131956200 and 2131956207) because the alt, music and retro
     * variants fall between them in sorted order.
     */
    public static int tv_solid = 2131956207;
    /**
     * The ids jump by seventeen here, from 2131956207 to 2131956224. Sixteen values in between
     * belong to no field in this list.
     */
    public static int twitch = 2131956224;
    public static int twitter = 2131956225;
    /**
     * twitter_square is four above twitter (2131956225 to 2131956229), not one.
     */
    public static int twitter_square = 2131956229;
    public static int typewriter = 2131956231;
    public static int typewriter_solid = 2131956232;
    public static int typo3 = 2131956233;
    public static int uber = 2131956234;
    public static int ubuntu = 2131956235;
    public static int ufo = 2131956236;
    public static int ufo_beam = 2131956237;
    public static int ufo_beam_solid = 2131956238;
    public static int ufo_solid = 2131956239;
    public static int uikit = 2131956240;
    public static int umbraco = 2131956241;
    public static int umbrella = 2131956242;
    public static int umbrella_beach = 2131956243;
    public static int umbrella_beach_solid = 2131956244;
    public static int umbrella_solid = 2131956245;
    public static int uncharted = 2131956246;
    public static int underline = 2131956247;
    public static int underline_solid = 2131956248;
    public static int undo = 2131956249;
    public static int undo_alt = 2131956250;
    public static int undo_alt_solid = 2131956251;
    public static int undo_solid = 2131956252;
    public static int unicorn = 2131956253;
    public static int unicorn_solid = 2131956254;
    public static int union = 2131956255;
    public static int union_solid = 2131956256;
    public static int uniregistry = 2131956257;
    public static int unity = 2131956258;
    public static int universal_access = 2131956259;
    public static int universal_access_solid = 2131956260;
    public static int university = 2131956261;
    public static int university_solid = 2131956262;
    /**
     * The ids jump from 2131956262 to 2131956265 between university_solid and unlink.
     */
    public static int unlink = 2131956265;
    public static int unlink_solid = 2131956266;
    public static int unlock = 2131956267;
    public static int unlock_alt = 2131956268;
    public static int unlock_alt_solid = 2131956269;
    public static int unlock_solid = 2131956270;
    public static int unsplash = 2131956271;
    public static int untappd = 2131956273;
    /**
     * The ids jump from 2131956273 to 2131956279 between untappd and upload.
     */
    public static int upload = 2131956279;
    public static int upload_solid = 2131956280;
    public static int ups = 2131956281;
    public static int usb = 2131956282;
    public static int usb_drive = 2131956283;
    public static int usb_drive_solid = 2131956284;
    public static int usd_circle = 2131956285;
    public static int usd_circle_solid = 2131956286;
    public static int usd_square = 2131956287;
    public static int usd_square_solid = 2131956288;
    /**
     * user starts at 2131956291, two above usd_square_solid. The long run of user_ names after it
     * rises by one per field without gaps.
     */
    public static int user = 2131956291;
    public static int user_alien = 2131956292;
    public static int user_alien_solid = 2131956293;
    public static int user_alt = 2131956294;
    public static int user_alt_slash = 2131956295;
    public static int user_alt_slash_solid = 2131956296;
    public static int user_alt_solid = 2131956297;
    public static int user_astronaut = 2131956298;
    public static int user_astronaut_solid = 2131956299;
    public static int user_chart = 2131956300;
    public static int user_chart_solid = 2131956301;
    public static int user_check = 2131956302;
    public static int user_check_solid = 2131956303;
    public static int user_circle = 2131956304;
    public static int user_circle_solid = 2131956305;
    public static int user_clock = 2131956306;
    public static int user_clock_solid = 2131956307;
    public static int user_cog = 2131956308;
    public static int user_cog_solid = 2131956309;
    public static int user_cowboy = 2131956310;
    public static int user_cowboy_solid = 2131956311;
    public static int user_crown = 2131956312;
    public static int user_crown_solid = 2131956313;
    public static int user_edit = 2131956314;
    public static int user_edit_solid = 2131956315;
    public static int user_friends = 2131956316;
    public static int user_friends_solid = 2131956317;
    public static int user_graduate = 2131956318;
    public static int user_graduate_solid = 2131956319;
    public static int user_hard_hat = 2131956320;
    public static int user_hard_hat_solid = 2131956321;
    public static int user_headset = 2131956322;
    public static int user_headset_solid = 2131956323;
    public static int user_injured = 2131956324;
    public static int user_injured_solid = 2131956325;
    public static int user_lock = 2131956326;
    public static int user_lock_solid = 2131956327;
    public static int user_md = 2131956328;
    public static int user_md_chat = 2131956329;
    public static int user_md_chat_solid = 2131956330;
    public static int user_md_solid = 2131956331;
    public static int user_minus = 2131956332;
    public static int user_minus_solid = 2131956333;
    public static int user_music = 2131956334;
    public static int user_music_solid = 2131956335;
    public static int user_ninja = 2131956336;
    public static int user_ninja_solid = 2131956337;
    public static int user_nurse = 2131956338;
    public static int user_nurse_solid = 2131956339;
    public static int user_plus = 2131956340;
    public static int user_plus_solid = 2131956341;
    public static int user_robot = 2131956342;
    public static int user_robot_solid = 2131956343;
    public static int user_secret = 2131956344;
    public static int user_secret_solid = 2131956345;
    public static int user_shield = 2131956346;
    public static int user_shield_solid = 2131956347;
    public static int user_slash = 2131956348;
    public static int user_slash_solid = 2131956349;
    public static int user_solid = 2131956350;
    public static int user_tag = 2131956351;
    public static int user_tag_solid = 2131956352;
    public static int user_tie = 2131956353;
    public static int user_tie_solid = 2131956354;
    public static int user_times = 2131956355;
    public static int user_times_solid = 2131956356;
    public static int user_unlock = 2131956357;
    public static int user_unlock_solid = 2131956358;
    public static int user_visor = 2131956359;
    public static int user_visor_solid = 2131956360;
    public static int users = 2131956361;
    public static int users_class = 2131956362;
    public static int users_class_solid = 2131956363;
    public static int users_cog = 2131956364;
    public static int users_cog_solid = 2131956365;
    public static int users_crown = 2131956366;
    public static int users_crown_solid = 2131956367;
    public static int users_medical = 2131956368;
    public static int users_medical_solid = 2131956369;
    public static int users_slash = 2131956370;
    public static int users_slash_solid = 2131956371;
    public static int users_solid = 2131956372;
    public static int usps = 2131956373;
    public static int ussunnah = 2131956374;
    public static int utensil_fork = 2131956375;
    public static int utensil_fork_solid = 2131956376;
    public static int utensil_knife = 2131956377;
    public static int utensil_knife_solid = 2131956378;
    public static int utensil_spoon = 2131956379;
    public static int utensil_spoon_solid = 2131956380;
    public static int utensils = 2131956381;
    public static int utensils_alt = 2131956382;
    public static int utensils_alt_solid = 2131956383;
    public static int utensils_solid = 2131956384;
    /**
     * The ids jump from 2131956384 to 2131956390 between utensils_solid and vaadin.
     */
    public static int vaadin = 2131956390;
    public static int vacuum = 2131956391;
    public static int vacuum_robot = 2131956392;
    public static int vacuum_robot_solid = 2131956393;
    public static int vacuum_solid = 2131956394;
    public static int value_absolute = 2131956398;
    public static int value_absolute_solid = 2131956399;
    public static int vector_square = 2131956400;
    public static int vector_square_solid = 2131956401;
    public static int venus = 2131956402;
    public static int venus_double = 2131956403;
    public static int venus_double_solid = 2131956404;
    public static int venus_mars = 2131956405;
    public static int venus_mars_solid = 2131956406;
    public static int venus_solid = 2131956407;
    public static int vest = 2131956409;
    public static int vest_patches = 2131956410;
    public static int vest_patches_solid = 2131956411;
    public static int vest_solid = 2131956412;
    public static int vhs = 2131956413;
    public static int vhs_solid = 2131956414;
    public static int viacoin = 2131956415;
    public static int viadeo = 2131956416;
    public static int viadeo_square = 2131956417;
    public static int vial = 2131956418;
    public static int vial_solid = 2131956419;
    public static int vials = 2131956420;
    public static int vials_solid = 2131956421;
    public static int viber = 2131956422;
    public static int video = 2131956423;
    public static int video_plus = 2131956425;
    public static int video_plus_solid = 2131956426;
    public static int video_slash = 2131956427;
    public static int video_slash_solid = 2131956428;
    public static int video_solid = 2131956429;
    public static int vihara = 2131956431;
    public static int vihara_solid = 2131956432;
    public static int vimeo = 2131956433;
    public static int vimeo_square = 2131956434;
    public static int vimeo_v = 2131956435;
    public static int vine = 2131956436;
    public static int violin = 2131956437;
    public static int violin_solid = 2131956438;
    public static int virus = 2131956440;
    public static int virus_slash = 2131956441;
    public static int virus_slash_solid = 2131956442;
    public static int virus_solid = 2131956443;
    public static int viruses = 2131956444;
    public static int viruses_solid = 2131956445;
    public static int vk = 2131956446;
    public static int vnv = 2131956447;
    public static int voicemail = 2131956448;
    public static int voicemail_solid = 2131956449;
    public static int volcano = 2131956450;
    /**
     * volcano_solid is seven above volcano (2131956450 and 2131956457), even though no field
     * between them is listed.
     */
    public static int volcano_solid = 2131956457;
    public static int volleyball_ball = 2131956461;
    public static int volleyball_ball_solid = 2131956462;
    public static int volume = 2131956463;
    public static int volume_down = 2131956464;
    public static int volume_down_solid = 2131956465;
    public static int volume_mute = 2131956466;
    public static int volume_mute_solid = 2131956467;
    public static int volume_off = 2131956468;
    public static int volume_off_solid = 2131956469;
    public static int volume_slash = 2131956470;
    public static int volume_slash_solid = 2131956471;
    public static int volume_solid = 2131956472;
    public static int volume_up = 2131956473;
    public static int volume_up_solid = 2131956474;
    public static int vote_nay = 2131956475;
    public static int vote_nay_solid = 2131956476;
    public static int vote_yea = 2131956477;
    public static int vote_yea_solid = 2131956478;
    public static int vr_cardboard = 2131956479;
    public static int vr_cardboard_solid = 2131956480;
    public static int vuejs = 2131956481;
    public static int wagon_covered = 2131956482;
    public static int wagon_covered_solid = 2131956483;
    public static int walker = 2131956484;
    public static int walker_solid = 2131956485;
    public static int walkie_talkie = 2131956486;
    public static int walkie_talkie_solid = 2131956487;
    public static int walking = 2131956488;
    public static int walking_solid = 2131956489;
    public static int wallet = 2131956490;
    public static int wallet_solid = 2131956491;
    public static int wand = 2131956492;
    public static int wand_magic = 2131956493;
    public static int wand_magic_solid = 2131956494;
    public static int wand_solid = 2131956495;
    public static int warehouse = 2131956498;
    public static int warehouse_alt = 2131956499;
    public static int warehouse_alt_solid = 2131956500;
    public static int warehouse_solid = 2131956501;
    public static int washer = 2131956502;
    public static int washer_solid = 2131956503;
    public static int watch = 2131956504;
    public static int watch_calculator = 2131956505;
    public static int watch_calculator_solid = 2131956506;
    public static int watch_fitness = 2131956507;
    public static int watch_fitness_solid = 2131956508;
    public static int watch_solid = 2131956509;
    public static int watchman_monitoring = 2131956510;
    public static int water = 2131956511;
    /**
     * water_lower is four above water (2131956511 and 2131956515). water_solid, at 2131956519,
     * comes after the lower and rise variants.
     */
    public static int water_lower = 2131956515;
    public static int water_lower_solid = 2131956516;
    public static int water_rise = 2131956517;
    public static int water_rise_solid = 2131956518;
    public static int water_solid = 2131956519;
    public static int wave_sine = 2131956521;
    public static int wave_sine_solid = 2131956522;
    public static int wave_square = 2131956523;
    public static int wave_square_solid = 2131956524;
    public static int wave_triangle = 2131956525;
    public static int wave_triangle_solid = 2131956526;
    public static int waveform = 2131956527;
    public static int waveform_path = 2131956528;
    public static int waveform_path_solid = 2131956529;
    public static int waveform_solid = 2131956530;
    public static int waze = 2131956533;
    public static int webcam = 2131956539;
    public static int webcam_slash = 2131956540;
    public static int webcam_slash_solid = 2131956541;
    public static int webcam_solid = 2131956542;
    public static int weebly = 2131956543;
    public static int weibo = 2131956545;
    public static int weight = 2131956546;
    public static int weight_hanging = 2131956547;
    public static int weight_hanging_solid = 2131956548;
    public static int weight_solid = 2131956549;
    public static int weixin = 2131956550;
    public static int whale = 2131956552;
    public static int whale_solid = 2131956553;
    public static int whatsapp = 2131956554;
    public static int whatsapp_square = 2131956555;
    public static int wheat = 2131956556;
    public static int wheat_solid = 2131956557;
    public static int wheelchair = 2131956558;
    public static int wheelchair_solid = 2131956559;
    public static int whistle = 2131956560;
    public static int whistle_solid = 2131956561;
    public static int whmcs = 2131956562;
    public static int wifi = 2131956563;
    public static int wifi_1 = 2131956564;
    public static int wifi_1_solid = 2131956565;
    public static int wifi_2 = 2131956566;
    public static int wifi_2_solid = 2131956567;
    public static int wifi_slash = 2131956568;
    public static int wifi_slash_solid = 2131956569;
    public static int wifi_solid = 2131956570;
    public static int wikipedia_w = 2131956571;
    public static int wind = 2131956572;
    /**
     * wind_solid is four above wind (2131956572 and 2131956576), another pair whose ids are not
     * adjacent.
     */
    public static int wind_solid = 2131956576;
    public static int wind_turbine = 2131956578;
    public static int wind_turbine_solid = 2131956579;
    public static int wind_warning = 2131956580;
    public static int wind_warning_solid = 2131956581;
    public static int window = 2131956582;
    public static int window_alt = 2131956583;
    public static int window_alt_solid = 2131956584;
    public static int window_close = 2131956585;
    public static int window_close_solid = 2131956586;
    public static int window_frame = 2131956587;
    public static int window_frame_open = 2131956588;
    public static int window_frame_open_solid = 2131956589;
    public static int window_frame_solid = 2131956590;
    public static int window_maximize = 2131956591;
    public static int window_maximize_solid = 2131956592;
    public static int window_minimize = 2131956593;
    public static int window_minimize_solid = 2131956594;
    public static int window_restore = 2131956595;
    public static int window_restore_solid = 2131956596;
    public static int window_solid = 2131956597;
    public static int windows = 2131956598;
    public static int windsock = 2131956599;
    public static int windsock_solid = 2131956600;
    public static int wine_bottle = 2131956602;
    public static int wine_bottle_solid = 2131956603;
    public static int wine_glass = 2131956604;
    public static int wine_glass_alt = 2131956605;
    public static int wine_glass_alt_solid = 2131956606;
    public static int wine_glass_solid = 2131956607;
    public static int wix = 2131956608;
    public static int wizards_of_the_coast = 2131956609;
    public static int wodu = 2131956610;
    public static int wolf_pack_battalion = 2131956611;
    public static int won_sign = 2131956612;
    public static int won_sign_solid = 2131956613;
    public static int wordpress = 2131956614;
    public static int wordpress_simple = 2131956615;
    public static int wpbeginner = 2131956619;
    public static int wpexplorer = 2131956620;
    public static int wpforms = 2131956621;
    public static int wpressr = 2131956622;
    public static int wreath = 2131956623;
    public static int wreath_solid = 2131956624;
    public static int wrench = 2131956625;
    public static int wrench_solid = 2131956626;
    /**
     * x_ray comes before xbox because '_' sorts before 'b'. y_combinator and yahoo follow the same
     * rule.
     */
    public static int x_ray = 2131956627;
    public static int x_ray_solid = 2131956628;
    public static int xbox = 2131956629;
    public static int xing = 2131956630;
    public static int xing_square = 2131956631;
    public static int y_combinator = 2131956632;
    public static int yahoo = 2131956633;
    public static int yammer = 2131956634;
    public static int yandex = 2131956635;
    public static int yandex_international = 2131956636;
    public static int yarn = 2131956637;
    public static int yelp = 2131956638;
    public static int yen_sign = 2131956639;
    public static int yen_sign_solid = 2131956640;
    public static int yin_yang = 2131956641;
    public static int yin_yang_solid = 2131956642;
    public static int yoast = 2131956643;
    public static int youtube = 2131956645;
    public static int youtube_square = 2131956646;
    public static int zhihu = 2131956647;
}

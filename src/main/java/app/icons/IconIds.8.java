package app.icons;

/**
 * Resource ids, one field per resource name.
 */
public abstract class IconIds {
    /**
     * The fields are public static but not final, so they are not compile-time constants. Every
     * use reads the field at run time, any code can reassign one, and none can serve as a switch
     * case label. Values rise strictly down this list and no two fields share a value. Their order
     * matches the names compared by character code, with '_' sorting before any letter:
     * snow_blowing comes before snowboarding, and tire_solid before tired. A new field placed out
     * of name order, or a reassigned value, breaks that match.
     */
    public static int smoking = 2131955578;
    public static int smoking_ban = 2131955579;
    public static int smoking_ban_solid = 2131955580;
    public static int smoking_solid = 2131955581;
    public static int sms = 2131955582;
    public static int sms_solid = 2131955583;
    public static int snake = 2131955584;
    public static int snake_solid = 2131955585;
    /**
     * snapchat, snapchat_ghost and snapchat_square have no _solid partner. Code that builds a name
     * by appending "_solid" must handle a missing field.
     */
    public static int snapchat = 2131955586;
    public static int snapchat_ghost = 2131955587;
    public static int snapchat_square = 2131955588;
    public static int snooze = 2131955589;
    public static int snooze_solid = 2131955590;
    /**
     * The sequence skips 2131955591 between snooze_solid and snow_blowing, and no field here holds
     * it. Ids are not contiguous, so a loop from the first value to the last visits numbers that
     * no name here maps to.
     */
    public static int snow_blowing = 2131955592;
    public static int snow_blowing_solid = 2131955593;
    public static int snowboarding = 2131955594;
    public static int snowboarding_solid = 2131955595;
    public static int snowflake = 2131955596;
    public static int snowflake_solid = 2131955597;
    public static int snowflakes = 2131955598;
    public static int snowflakes_solid = 2131955599;
    public static int snowman = 2131955600;
    public static int snowman_solid = 2131955601;
    public static int snowmobile = 2131955602;
    public static int snowmobile_solid = 2131955603;
    public static int snowplow = 2131955604;
    public static int snowplow_solid = 2131955605;
    public static int soap = 2131955606;
    public static int soap_solid = 2131955607;
    public static int socks = 2131955608;
    public static int socks_solid = 2131955609;
    public static int solar_panel = 2131955610;
    public static int solar_panel_solid = 2131955611;
    /**
     * 2131955612 is skipped between solar_panel_solid and solar_system.
     */
    public static int solar_system = 2131955613;
    public static int solar_system_solid = 2131955614;
    public static int sort = 2131955615;
    public static int sort_alpha_down = 2131955616;
    public static int sort_alpha_down_alt = 2131955617;
    public static int sort_alpha_down_alt_solid = 2131955618;
    public static int sort_alpha_down_solid = 2131955619;
    public static int sort_alpha_up = 2131955620;
    public static int sort_alpha_up_alt = 2131955621;
    public static int sort_alpha_up_alt_solid = 2131955622;
    public static int sort_alpha_up_solid = 2131955623;
    public static int sort_alt = 2131955624;
    public static int sort_alt_solid = 2131955625;
    public static int sort_amount_down = 2131955626;
    public static int sort_amount_down_alt = 2131955627;
    public static int sort_amount_down_alt_solid = 2131955628;
    public static int sort_amount_down_solid = 2131955629;
    public static int sort_amount_up = 2131955630;
    public static int sort_amount_up_alt = 2131955631;
    public static int sort_amount_up_alt_solid = 2131955632;
    public static int sort_amount_up_solid = 2131955633;
    public static int sort_circle = 2131955634;
    public static int sort_circle_down = 2131955635;
    public static int sort_circle_down_solid = 2131955636;
    public static int sort_circle_solid = 2131955637;
    public static int sort_circle_up = 2131955638;
    public static int sort_circle_up_solid = 2131955639;
    public static int sort_down = 2131955640;
    public static int sort_down_solid = 2131955641;
    public static int sort_numeric_down = 2131955642;
    public static int sort_numeric_down_alt = 2131955643;
    public static int sort_numeric_down_alt_solid = 2131955644;
    public static int sort_numeric_down_solid = 2131955645;
    public static int sort_numeric_up = 2131955646;
    public static int sort_numeric_up_alt = 2131955647;
    public static int sort_numeric_up_alt_solid = 2131955648;
    public static int sort_numeric_up_solid = 2131955649;
    public static int sort_shapes_down = 2131955650;
    public static int sort_shapes_down_alt = 2131955651;
    public static int sort_shapes_down_alt_solid = 2131955652;
    public static int sort_shapes_down_solid = 2131955653;
    public static int sort_shapes_up = 2131955654;
    public static int sort_shapes_up_alt = 2131955655;
    public static int sort_shapes_up_alt_solid = 2131955656;
    public static int sort_shapes_up_solid = 2131955657;
    public static int sort_size_down = 2131955658;
    public static int sort_size_down_alt = 2131955659;
    public static int sort_size_down_alt_solid = 2131955660;
    public static int sort_size_down_solid = 2131955661;
    public static int sort_size_up = 2131955662;
    public static int sort_size_up_alt = 2131955663;
    public static int sort_size_up_alt_solid = 2131955664;
    public static int sort_size_up_solid = 2131955665;
    public static int sort_solid = 2131955666;
    public static int sort_up = 2131955667;
    public static int sort_up_solid = 2131955668;
    /**
     * soundcloud has no soundcloud_solid, so not every name here comes in a regular and solid
     * pair.
     */
    public static int soundcloud = 2131955669;
    public static int soup = 2131955670;
    public static int soup_solid = 2131955671;
    public static int sourcetree = 2131955672;
    /**
     * 2131955673 is skipped between sourcetree and spa.
     */
    public static int spa = 2131955674;
    public static int spa_solid = 2131955675;
    public static int space_shuttle = 2131955676;
    public static int space_shuttle_solid = 2131955677;
    public static int space_station_moon = 2131955678;
    public static int space_station_moon_alt = 2131955679;
    public static int space_station_moon_alt_solid = 2131955680;
    public static int space_station_moon_solid = 2131955681;
    public static int spade = 2131955682;
    public static int spade_solid = 2131955683;
    public static int sparkles = 2131955684;
    public static int sparkles_solid = 2131955685;
    public static int speakap = 2131955686;
    public static int speaker = 2131955687;
    public static int speaker_deck = 2131955688;
    public static int speaker_solid = 2131955689;
    public static int speakers = 2131955690;
    public static int speakers_solid = 2131955691;
    public static int spell_check = 2131955692;
    public static int spell_check_solid = 2131955693;
    public static int spider = 2131955694;
    public static int spider_black_widow = 2131955695;
    public static int spider_black_widow_solid = 2131955696;
    public static int spider_solid = 2131955697;
    public static int spider_web = 2131955698;
    public static int spider_web_solid = 2131955699;
    public static int spinner = 2131955700;
    public static int spinner_solid = 2131955701;
    public static int spinner_third = 2131955702;
    public static int spinner_third_solid = 2131955703;
    public static int splotch = 2131955704;
    public static int splotch_solid = 2131955705;
    public static int spotify = 2131955706;
    public static int spray_can = 2131955707;
    public static int spray_can_solid = 2131955708;
    public static int sprinkler = 2131955709;
    public static int sprinkler_solid = 2131955710;
    public static int square = 2131955711;
    public static int square_full = 2131955712;
    public static int square_full_solid = 2131955713;
    public static int square_root = 2131955714;
    public static int square_root_alt = 2131955715;
    public static int square_root_alt_solid = 2131955716;
    public static int square_root_solid = 2131955717;
    public static int square_solid = 2131955718;
    public static int squarespace = 2131955719;
    public static int squirrel = 2131955720;
    public static int squirrel_solid = 2131955721;
    public static int stack_exchange = 2131955722;
    public static int stack_overflow = 2131955723;
    public static int stackpath = 2131955724;
    public static int staff = 2131955725;
    public static int staff_solid = 2131955726;
    public static int stamp = 2131955727;
    public static int stamp_solid = 2131955728;
    public static int star = 2131955729;
    public static int star_and_crescent = 2131955730;
    public static int star_and_crescent_solid = 2131955731;
    public static int star_christmas = 2131955732;
    public static int star_christmas_solid = 2131955733;
    public static int star_exclamation = 2131955734;
    public static int star_exclamation_solid = 2131955735;
    public static int star_half = 2131955736;
    public static int star_half_alt = 2131955737;
    public static int star_half_alt_solid = 2131955738;
    public static int star_half_solid = 2131955739;
    public static int star_of_david = 2131955740;
    public static int star_of_david_solid = 2131955741;
    public static int star_of_life = 2131955742;
    public static int star_of_life_solid = 2131955743;
    public static int star_shooting = 2131955744;
    public static int star_shooting_solid = 2131955745;
    /**
     * star_solid is 2131955746 while star is 2131955729, 17 apart, because every star_* name sorts
     * between the two. A solid id is therefore not always its base id plus one. sort_alpha_down
     * (2131955616) and sort_alpha_down_solid (2131955619) show the same thing. Look each id up by
     * its own name rather than by offset.
     */
    public static int star_solid = 2131955746;
    public static int starfighter = 2131955747;
    public static int starfighter_alt = 2131955748;
    public static int starfighter_alt_solid = 2131955749;
    public static int starfighter_solid = 2131955750;
    public static int stars = 2131955751;
    public static int stars_solid = 2131955752;
    public static int starship = 2131955753;
    public static int starship_freighter = 2131955754;
    public static int starship_freighter_solid = 2131955755;
    public static int starship_solid = 2131955756;
    /**
     * This name does not follow the icon naming pattern, but it still takes its alphabetical slot
     * in the same rising run of values. The id just before it, 2131955757, is skipped.
     */
    public static int status_bar_notification_info_overflow = 2131955758;
    public static int staylinked = 2131955759;
    public static int steak = 2131955760;
    public static int steak_solid = 2131955761;
    public static int steam = 2131955762;
    public static int steam_square = 2131955763;
    public static int steam_symbol = 2131955764;
    public static int steering_wheel = 2131955765;
    public static int steering_wheel_solid = 2131955766;
    public static int step_backward = 2131955767;
    public static int step_backward_solid = 2131955768;
    public static int step_forward = 2131955769;
    public static int step_forward_solid = 2131955770;
    public static int stethoscope = 2131955771;
    public static int stethoscope_solid = 2131955772;
    public static int sticker_mule = 2131955773;
    public static int sticky_note = 2131955774;
    public static int sticky_note_solid = 2131955775;
    public static int stocking = 2131955776;
    public static int stocking_solid = 2131955777;
    public static int stomach = 2131955778;
    public static int stomach_solid = 2131955779;
    public static int stop = 2131955780;
    public static int stop_circle = 2131955781;
    public static int stop_circle_solid = 2131955782;
    public static int stop_solid = 2131955783;
    public static int stopwatch = 2131955784;
    /**
     * stopwatch_20 sorts before stopwatch_solid because '2' (code 50) comes before 's' (code 115).
     * Digits in a name place it ahead of names with letters at that position.
     */
    public static int stopwatch_20 = 2131955785;
    public static int stopwatch_20_solid = 2131955786;
    public static int stopwatch_solid = 2131955787;
    public static int store = 2131955788;
    public static int store_alt = 2131955789;
    public static int store_alt_slash = 2131955790;
    public static int store_alt_slash_solid = 2131955791;
    public static int store_alt_solid = 2131955792;
    public static int store_slash = 2131955793;
    public static int store_slash_solid = 2131955794;
    public static int store_solid = 2131955795;
    /**
     * Three ids, 2131955796 to 2131955798, are skipped between store_solid and strava.
     */
    public static int strava = 2131955799;
    public static int stream = 2131955800;
    public static int stream_solid = 2131955801;
    public static int street_view = 2131955802;
    public static int street_view_solid = 2131955803;
    public static int stretcher = 2131955804;
    public static int stretcher_solid = 2131955805;
    public static int strikethrough = 2131955806;
    public static int strikethrough_solid = 2131955807;
    /**
     * Neither stripe nor stripe_s has a _solid partner.
     */
    public static int stripe = 2131955808;
    public static int stripe_s = 2131955809;
    /**
     * Three ids, 2131955810 to 2131955812, are skipped between stripe_s and stroopwafel.
     */
    public static int stroopwafel = 2131955813;
    public static int stroopwafel_solid = 2131955814;
    public static int studiovinari = 2131955815;
    public static int stumbleupon = 2131955816;
    public static int stumbleupon_circle = 2131955817;
    public static int subscript = 2131955818;
    public static int subscript_solid = 2131955819;
    public static int subway = 2131955820;
    public static int subway_solid = 2131955821;
    public static int suitcase = 2131955822;
    public static int suitcase_rolling = 2131955823;
    public static int suitcase_rolling_solid = 2131955824;
    public static int suitcase_solid = 2131955825;
    /**
     * 2131955826 is skipped between suitcase_solid and sun.
     */
    public static int sun = 2131955827;
    public static int sun_cloud = 2131955828;
    public static int sun_cloud_solid = 2131955829;
    public static int sun_dust = 2131955830;
    public static int sun_dust_solid = 2131955831;
    public static int sun_haze = 2131955832;
    public static int sun_haze_solid = 2131955833;
    public static int sun_solid = 2131955834;
    public static int sunglasses = 2131955835;
    public static int sunglasses_solid = 2131955836;
    public static int sunrise = 2131955837;
    public static int sunrise_solid = 2131955838;
    public static int sunset = 2131955839;
    public static int sunset_solid = 2131955840;
    public static int superpowers = 2131955841;
    public static int superscript = 2131955842;
    public static int superscript_solid = 2131955843;
    public static int supple = 2131955844;
    public static int surprise = 2131955845;
    public static int surprise_solid = 2131955846;
    public static int suse = 2131955847;
    public static int swatchbook = 2131955848;
    public static int swatchbook_solid = 2131955849;
    public static int swift = 2131955850;
    public static int swimmer = 2131955851;
    public static int swimmer_solid = 2131955852;
    public static int swimming_pool = 2131955853;
    public static int swimming_pool_solid = 2131955854;
    /**
     * 2131955855 is skipped between swimming_pool_solid and sword.
     */
    public static int sword = 2131955856;
    public static int sword_laser = 2131955857;
    public static int sword_laser_alt = 2131955858;
    public static int sword_laser_alt_solid = 2131955859;
    public static int sword_laser_solid = 2131955860;
    public static int sword_solid = 2131955861;
    public static int swords = 2131955862;
    public static int swords_laser = 2131955863;
    public static int swords_laser_solid = 2131955864;
    public static int swords_solid = 2131955865;
    public static int symfony = 2131955866;
    public static int synagogue = 2131955867;
    public static int synagogue_solid = 2131955868;
    public static int sync = 2131955869;
    public static int sync_alt = 2131955870;
    public static int sync_alt_solid = 2131955871;
    public static int sync_solid = 2131955872;
    /**
     * 2131955873 is skipped between sync_solid and syringe.
     */
    public static int syringe = 2131955874;
    public static int syringe_solid = 2131955875;
    public static int table = 2131955876;
    public static int table_solid = 2131955877;
    public static int table_tennis = 2131955878;
    public static int table_tennis_solid = 2131955879;
    public static int tablet = 2131955880;
    public static int tablet_alt = 2131955881;
    public static int tablet_alt_solid = 2131955882;
    public static int tablet_android = 2131955883;
    public static int tablet_android_alt = 2131955884;
    public static int tablet_android_alt_solid = 2131955885;
    public static int tablet_android_solid = 2131955886;
    public static int tablet_rugged = 2131955887;
    public static int tablet_rugged_solid = 2131955888;
    public static int tablet_solid = 2131955889;
    public static int tablets = 2131955890;
    public static int tablets_solid = 2131955891;
    public static int tachometer = 2131955892;
    public static int tachometer_alt = 2131955893;
    public static int tachometer_alt_average = 2131955894;
    public static int tachometer_alt_average_solid = 2131955895;
    public static int tachometer_alt_fast = 2131955896;
    public static int tachometer_alt_fast_solid = 2131955897;
    public static int tachometer_alt_fastest = 2131955898;
    public static int tachometer_alt_fastest_solid = 2131955899;
    public static int tachometer_alt_slow = 2131955900;
    public static int tachometer_alt_slow_solid = 2131955901;
    public static int tachometer_alt_slowest = 2131955902;
    public static int tachometer_alt_slowest_solid = 2131955903;
    public static int tachometer_alt_solid = 2131955904;
    public static int tachometer_average = 2131955905;
    public static int tachometer_average_solid = 2131955906;
    public static int tachometer_fast = 2131955907;
    public static int tachometer_fast_solid = 2131955908;
    public static int tachometer_fastest = 2131955909;
    public static int tachometer_fastest_solid = 2131955910;
    public static int tachometer_slow = 2131955911;
    public static int tachometer_slow_solid = 2131955912;
    public static int tachometer_slowest = 2131955913;
    public static int tachometer_slowest_solid = 2131955914;
    public static int tachometer_solid = 2131955915;
    public static int taco = 2131955916;
    public static int taco_solid = 2131955917;
    public static int tag = 2131955918;
    public static int tag_solid = 2131955919;
    public static int tags = 2131955920;
    public static int tags_solid = 2131955921;
    public static int tally = 2131955922;
    public static int tally_solid = 2131955923;
    public static int tanakh = 2131955924;
    public static int tanakh_solid = 2131955925;
    /**
     * Two ids, 2131955926 and 2131955927, are skipped between tanakh_solid and tape.
     */
    public static int tape = 2131955928;
    public static int tape_solid = 2131955929;
    public static int tasks = 2131955930;
    public static int tasks_alt = 2131955931;
    public static int tasks_alt_solid = 2131955932;
    public static int tasks_solid = 2131955933;
    /**
     * 2131955934 is skipped between tasks_solid and taxi.
     */
    public static int taxi = 2131955935;
    public static int taxi_solid = 2131955936;
    public static int teamspeak = 2131955937;
    /**
     * 2131955938 is skipped between teamspeak and teeth.
     */
    public static int teeth = 2131955939;
    public static int teeth_open = 2131955940;
    public static int teeth_open_solid = 2131955941;
    public static int teeth_solid = 2131955942;
    public static int telegram = 2131955943;
    public static int telegram_plane = 2131955944;
    public static int telescope = 2131955945;
    public static int telescope_solid = 2131955946;
    /**
     * Three ids, 2131955947 to 2131955949, are skipped between telescope_solid and
     * temperature_down.
     */
    public static int temperature_down = 2131955950;
    public static int temperature_down_solid = 2131955951;
    public static int temperature_frigid = 2131955952;
    public static int temperature_frigid_solid = 2131955953;
    public static int temperature_high = 2131955954;
    public static int temperature_high_solid = 2131955955;
    public static int temperature_hot = 2131955956;
    public static int temperature_hot_solid = 2131955957;
    public static int temperature_low = 2131955958;
    public static int temperature_low_solid = 2131955959;
    public static int temperature_up = 2131955960;
    public static int temperature_up_solid = 2131955961;
    /**
     * 2131955962 is skipped between temperature_up_solid and tencent_weibo.
     */
    public static int tencent_weibo = 2131955963;
    public static int tenge = 2131955964;
    public static int tenge_solid = 2131955965;
    public static int tennis_ball = 2131955966;
    public static int tennis_ball_solid = 2131955967;
    public static int terminal = 2131955968;
    public static int terminal_solid = 2131955969;
    /**
     * Two ids, 2131955970 and 2131955971, are skipped between terminal_solid and text.
     */
    public static int text = 2131955972;
    public static int text_height = 2131955973;
    public static int text_height_solid = 2131955974;
    public static int text_size = 2131955975;
    public static int text_size_solid = 2131955976;
    public static int text_solid = 2131955977;
    public static int text_width = 2131955978;
    public static int text_width_solid = 2131955979;
    /**
     * th comes before th_large and the_red_yeti. A name that is a prefix of another sorts first,
     * and '_' (code 95) sorts before 'e' (code 101).
     */
    public static int th = 2131955980;
    public static int th_large = 2131955981;
    public static int th_large_solid = 2131955982;
    public static int th_list = 2131955983;
    public static int th_list_solid = 2131955984;
    public static int th_solid = 2131955985;
    public static int the_red_yeti = 2131955986;
    public static int theater_masks = 2131955987;
    public static int theater_masks_solid = 2131955988;
    public static int themeco = 2131955989;
    public static int themeisle = 2131955990;
    public static int thermometer = 2131955991;
    public static int thermometer_empty = 2131955992;
    public static int thermometer_empty_solid = 2131955993;
    public static int thermometer_full = 2131955994;
    public static int thermometer_full_solid = 2131955995;
    public static int thermometer_half = 2131955996;
    public static int thermometer_half_solid = 2131955997;
    public static int thermometer_quarter = 2131955998;
    public static int thermometer_quarter_solid = 2131955999;
    public static int thermometer_solid = 2131956000;
    public static int thermometer_three_quarters = 2131956001;
    public static int thermometer_three_quarters_solid = 2131956002;
    public static int theta = 2131956003;
    public static int theta_solid = 2131956004;
    public static int think_peaks = 2131956005;
    public static int thumbs_down = 2131956006;
    public static int thumbs_down_solid = 2131956007;
    public static int thumbs_up = 2131956008;
    public static int thumbs_up_solid = 2131956009;
    public static int thumbtack = 2131956010;
    public static int thumbtack_solid = 2131956011;
    public static int thunderstorm = 2131956012;
    public static int thunderstorm_moon = 2131956013;
    public static int thunderstorm_moon_solid = 2131956014;
    public static int thunderstorm_solid = 2131956015;
    public static int thunderstorm_sun = 2131956016;
    public static int thunderstorm_sun_solid = 2131956017;
    public static int ticket = 2131956018;
    public static int ticket_alt = 2131956019;
    public static int ticket_alt_solid = 2131956020;
    public static int ticket_solid = 2131956021;
    /**
     * Four ids, 2131956022 to 2131956025, are skipped between ticket_solid and tiktok. This is the
     * widest gap in the list.
     */
    public static int tiktok = 2131956026;
    public static int tilde = 2131956027;
    public static int tilde_solid = 2131956028;
    /**
     * 2131956029 is skipped between tilde_solid and times.
     */
    public static int times = 2131956030;
    public static int times_circle = 2131956031;
    public static int times_circle_solid = 2131956032;
    public static int times_hexagon = 2131956033;
    public static int times_hexagon_solid = 2131956034;
    public static int times_octagon = 2131956035;
    public static int times_octagon_solid = 2131956036;
    public static int times_solid = 2131956037;
    public static int times_square = 2131956038;
    public static int times_square_solid = 2131956039;
    public static int tint = 2131956040;
    public static int tint_slash = 2131956041;
    public static int tint_slash_solid = 2131956042;
    public static int tint_solid = 2131956043;
    public static int tire = 2131956044;
    public static int tire_flat = 2131956045;
    public static int tire_flat_solid = 2131956046;
    public static int tire_pressure_warning = 2131956047;
    public static int tire_pressure_warning_solid = 2131956048;
    public static int tire_rugged = 2131956049;
    public static int tire_rugged_solid = 2131956050;
    public static int tire_solid = 2131956051;
    /**
     * tired follows tire_solid, not tire, because '_' (code 95) sorts before 'd' (code 100). All
     * tire_* names sit between tire and tired.
     */
    public static int tired = 2131956052;
    public static int tired_solid = 2131956053;
    /**
     * Three ids, 2131956054 to 2131956056, are skipped between tired_solid and toggle_off.
     */
    public static int toggle_off = 2131956057;
    public static int toggle_off_solid = 2131956058;
    public static int toggle_on = 2131956059;
    public static int toggle_on_solid = 2131956060;
    public static int toilet = 2131956061;
    public static int toilet_paper = 2131956062;
    public static int toilet_paper_alt = 2131956063;
    public static int toilet_paper_alt_solid = 2131956064;
    public static int toilet_paper_slash = 2131956065;
    public static int toilet_paper_slash_solid = 2131956066;
    public static int toilet_paper_solid = 2131956067;
    public static int toilet_solid = 2131956068;
    public static int tombstone = 2131956069;
    public static int tombstone_alt = 2131956070;
    public static int tombstone_alt_solid = 2131956071;
    public static int tombstone_solid = 2131956072;
    /**
     * 2131956073 is skipped between tombstone_solid and toolbox.
     */
    public static int toolbox = 2131956074;
    public static int toolbox_solid = 2131956075;
    /**
     * This is the highest value here, 2131956076. Integer.MAX_VALUE is 2147483647, so 15527571
     * more ids fit above it before an int overflows.
     */
    public static int tools = 2131956076;

}

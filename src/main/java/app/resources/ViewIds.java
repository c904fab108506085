/*
 * Gives each view name an int id in a public static, non-final field of an abstract class with no
 * methods, read as ViewIds.name. The values rise strictly in the listed order, from 2131361821 for
 * about to 2131362829 for zoom_controls, so no two fields here share a value, though gaps between
 * neighbours are common. Every value lies below the ranges used by LayoutIds, MenuIds and RawIds,
 * so a view id never equals an id from those classes, even where the names match, as with about,
 * map, compass or siren.
 */
package app.resources;

/**
 * Top level class with all the view ids
 */
public abstract class ViewIds {
    /**
     * about is 2131361821 here and LayoutIds.about is 2131558428. Swapping the qualifier still
     * compiles, since both are plain ints, but yields the other number.
     */
    public static int about = 2131361821;
    /**
     * The jump from 2131361821 to 2131361877 shows that values leave holes. A new field needs a
     * number that keeps the ascending order and clashes with nothing here or in the other id
     * classes.
     */
    public static int activity_main_flAd = 2131361877;
    public static int age_of_deposits = 2131361881;
    public static int animation_view = 2131361889;
    public static int answer = 2131361890;
    public static int aqi = 2131361891;
    public static int arrow = 2131361893;
    public static int as_of_date = 2131361895;
    public static int as_of_date_label = 2131361896;
    public static int assessment_rainfall_normal = 2131361897;
    public static int assessment_rainfall_percentage = 2131361898;
    public static int assessment_rainfall_total = 2131361899;
    /**
     * bSearch sorts before balloon because upper-case S comes before lower-case a in character
     * order. This keeps names and values rising together: 2131361906, then 2131361907.
     */
    public static int bSearch = 2131361906;
    public static int balloon = 2131361907;
    public static int balloon_container = 2131361908;
    public static int baseview = 2131361911;
    public static int bulletin_header = 2131361924;
    public static int card_view = 2131361930;
    public static int chart = 2131361938;
    public static int check_box = 2131361939;
    public static int cities = 2131361944;
    public static int city = 2131361945;
    public static int co = 2131361950;
    public static int co_color = 2131361951;
    public static int co_container = 2131361952;
    public static int co_header = 2131361953;
    public static int collapsing_toolbar_layout = 2131361955;
    public static int compass = 2131361966;
    /**
     * Generic names such as container, content and content_frame each hold one static value,
     * shared by every reader of that name. The class has no per-screen variants for them.
     */
    public static int container = 2131361970;
    public static int content = 2131361971;
    public static int content_frame = 2131361973;
    public static int continent = 2131361975;
    public static int coordinatorLayout = 2131361977;
    public static int country = 2131361980;
    public static int critical_care_utilization_rate = 2131361982;
    public static int custom_buttons = 2131361985;
    public static int date = 2131361988;
    public static int date_time = 2131361990;
    public static int day = 2131361991;
    public static int day1 = 2131361992;
    public static int day2 = 2131361993;
    public static int day3 = 2131361994;
    public static int day7_rolling_average = 2131361995;
    public static int dayForecast = 2131361996;
    /**
     * dayLabelsLayout0 to dayLabelsLayout5 are six consecutive values, 2131361997 to 2131362002.
     * The six rowNLayout fields further down match them in count only; their values are unrelated.
     */
    public static int dayLabelsLayout0 = 2131361997;
    public static int dayLabelsLayout1 = 2131361998;
    public static int dayLabelsLayout2 = 2131361999;
    public static int dayLabelsLayout3 = 2131362000;
    public static int dayLabelsLayout4 = 2131362001;
    public static int dayLabelsLayout5 = 2131362002;
    /**
     * The dayNumberLabel fields carry two digits, the first 0 to 5 and the second 0 to 6, giving
     * 42 fields with consecutive values from 2131362003 to 2131362044. The value of
     * dayNumberLabelAB is 2131362003 + 7*A + B; for example, dayNumberLabel35 gives 2131362003 +
     * 21 + 5 = 2131362029, which matches its field. No name has a second digit of 7 to 9, so
     * dayNumberLabel06 (2131362009) is followed directly by dayNumberLabel10 (2131362010).
     */
    public static int dayNumberLabel00 = 2131362003;
    public static int dayNumberLabel01 = 2131362004;
    public static int dayNumberLabel02 = 2131362005;
    public static int dayNumberLabel03 = 2131362006;
    public static int dayNumberLabel04 = 2131362007;
    public static int dayNumberLabel05 = 2131362008;
    public static int dayNumberLabel06 = 2131362009;
    public static int dayNumberLabel10 = 2131362010;
    public static int dayNumberLabel11 = 2131362011;
    public static int dayNumberLabel12 = 2131362012;
    public static int dayNumberLabel13 = 2131362013;
    public static int dayNumberLabel14 = 2131362014;
    public static int dayNumberLabel15 = 2131362015;
    public static int dayNumberLabel16 = 2131362016;
    public static int dayNumberLabel20 = 2131362017;
    public static int dayNumberLabel21 = 2131362018;
    public static int dayNumberLabel22 = 2131362019;
    public static int dayNumberLabel23 = 2131362020;
    public static int dayNumberLabel24 = 2131362021;
    public static int dayNumberLabel25 = 2131362022;
    public static int dayNumberLabel26 = 2131362023;
    public static int dayNumberLabel30 = 2131362024;
    public static int dayNumberLabel31 = 2131362025;
    public static int dayNumberLabel32 = 2131362026;
    public static int dayNumberLabel33 = 2131362027;
    public static int dayNumberLabel34 = 2131362028;
    public static int dayNumberLabel35 = 2131362029;
    public static int dayNumberLabel36 = 2131362030;
    public static int dayNumberLabel40 = 2131362031;
    public static int dayNumberLabel41 = 2131362032;
    public static int dayNumberLabel42 = 2131362033;
    public static int dayNumberLabel43 = 2131362034;
    public static int dayNumberLabel44 = 2131362035;
    public static int dayNumberLabel45 = 2131362036;
    public static int dayNumberLabel46 = 2131362037;
    public static int dayNumberLabel50 = 2131362038;
    public static int dayNumberLabel51 = 2131362039;
    public static int dayNumberLabel52 = 2131362040;
    public static int dayNumberLabel53 = 2131362041;
    public static int dayNumberLabel54 = 2131362042;
    public static int dayNumberLabel55 = 2131362043;
    public static int dayNumberLabel56 = 2131362044;
    public static int daytime = 2131362045;
    public static int daytime_summary = 2131362046;
    public static int depth = 2131362052;
    public static int description = 2131362053;
    public static int detail = 2131362060;
    public static int detail_container = 2131362061;
    public static int detail_header = 2131362062;
    public static int details = 2131362063;
    /**
     * Numbered pairs such as these, estimateInflow, estimateOutflow, gateOpeningGates,
     * gateOpeningMeters, observationTimeDate, reservoirWaterLevel and ruleCurveElevation have
     * adjacent values. In each pair the 1 field is one below the 2 field, for example
     * deviationFromNhwl1 at 2131362064 and deviationFromNhwl2 at 2131362065.
     */
    public static int deviationFromNhwl1 = 2131362064;
    public static int deviationFromNhwl2 = 2131362065;
    public static int deviationFromRuleCurve1 = 2131362066;
    public static int deviationFromRuleCurve2 = 2131362067;
    public static int dew_point = 2131362068;
    public static int dew_point_label = 2131362069;
    public static int divider = 2131362079;
    public static int doubling_time = 2131362080;
    public static int drawer_layout = 2131362087;
    /**
     * These ten fields share one prefix and take the consecutive values 2131362089 to 2131362098.
     * Nothing in the class groups them beyond name and order.
     */
    public static int earthquake_local_detail_ivMap = 2131362089;
    public static int earthquake_local_detail_tvDateTime = 2131362090;
    public static int earthquake_local_detail_tvDepth = 2131362091;
    public static int earthquake_local_detail_tvExpectingAftershocks = 2131362092;
    public static int earthquake_local_detail_tvExpectingDamage = 2131362093;
    public static int earthquake_local_detail_tvIssuedOn = 2131362094;
    public static int earthquake_local_detail_tvLocation = 2131362095;
    public static int earthquake_local_detail_tvMagnitude = 2131362096;
    public static int earthquake_local_detail_tvOrigin = 2131362097;
    public static int earthquake_local_detail_tvPreparedBy = 2131362098;
    /**
     * earthquake_near_me is 2131362099 here and 2131558486 in LayoutIds.
     */
    public static int earthquake_near_me = 2131362099;
    public static int elevation = 2131362107;
    /**
     * emptyView (2131362109) and empty_view (2131362110) are separate ids that differ only in
     * spelling. Code that uses one name never gets the other's value.
     */
    public static int emptyView = 2131362109;
    public static int empty_view = 2131362110;
    public static int end = 2131362112;
    public static int eq_loc_detail_llReportedIntensities = 2131362117;
    public static int eq_loc_header = 2131362118;
    public static int eq_loc_item = 2131362119;
    public static int eq_loc_list = 2131362120;
    public static int eq_loc_location = 2131362121;
    public static int eq_loc_magnitude = 2131362122;
    public static int eq_world_header = 2131362123;
    public static int eq_world_item = 2131362124;
    public static int eq_world_list = 2131362125;
    public static int eq_world_location = 2131362126;
    public static int eq_world_magnitude = 2131362127;
    public static int estimateInflow1 = 2131362128;
    public static int estimateInflow2 = 2131362129;
    public static int estimateOutflow1 = 2131362130;
    public static int estimateOutflow2 = 2131362131;
    /**
     * estimateOutflow2 at 2131362131 is followed by fab at 2131362184, a jump of 53. The
     * difference between two values therefore does not count how many fields lie between them.
     */
    public static int fab = 2131362184;
    public static int faq_list = 2131362186;
    public static int feels_like = 2131362187;
    public static int flag = 2131362201;
    public static int flashlight = 2131362202;
    public static int footer = 2131362205;
    public static int forecast = 2131362206;
    public static int forecast_container_root = 2131362207;
    public static int forecasts = 2131362208;
    public static int forward = 2131362210;
    public static int fridayLabel = 2131362212;
    public static int gateOpeningGates1 = 2131362214;
    public static int gateOpeningGates2 = 2131362215;
    public static int gateOpeningMeters1 = 2131362216;
    public static int gateOpeningMeters2 = 2131362217;
    public static int gps = 2131362222;
    public static int grid_view = 2131362225;
    public static int growth_factor = 2131362228;
    /**
     * header and headers are separate ids, 2131362230 and 2131362233, with header_image and
     * header_title between them in both name order and value order.
     */
    public static int header = 2131362230;
    public static int header_image = 2131362231;
    public static int header_title = 2131362232;
    public static int headers = 2131362233;
    public static int height = 2131362236;
    public static int high_chart = 2131362239;
    public static int hospital = 2131362243;
    public static int hourForecast = 2131362244;
    public static int humidity = 2131362245;
    public static int humidity_label = 2131362246;
    public static int icon = 2131362248;
    public static int icon_day = 2131362249;
    public static int icon_night = 2131362252;
    public static int image = 2131362257;
    public static int images = 2131362258;
    public static int info = 2131362260;
    public static int init = 2131362261;
    public static int issue_date = 2131362266;
    public static int issued = 2131362267;
    public static int item_container = 2131362269;
    public static int label = 2131362274;
    /**
     * As with emptyView and empty_view, lastUpdated and last_updated are distinct ids, 2131362277
     * and 2131362278.
     */
    public static int lastUpdated = 2131362277;
    public static int last_updated = 2131362278;
    public static int latest_eruption = 2131362279;
    public static int latitude = 2131362280;
    public static int left_drawer = 2131362284;
    public static int left_drawer_rightshadow = 2131362285;
    public static int left_drawer_tablet = 2131362286;
    public static int legend = 2131362288;
    public static int legend_container = 2131362289;
    public static int lightning = 2131362291;
    public static int links = 2131362295;
    /**
     * listContainer (2131362297) and list_container (2131362300) are distinct. list_city_weather
     * sits between them in both order and value, because upper-case C sorts before the underscore.
     */
    public static int list = 2131362296;
    public static int listContainer = 2131362297;
    public static int list_city_weather = 2131362299;
    public static int list_container = 2131362300;
    public static int list_item = 2131362301;
    public static int list_view_empty_error = 2131362302;
    public static int list_view_empty_image = 2131362303;
    public static int loader = 2131362304;
    public static int local = 2131362305;
    public static int location = 2131362307;
    public static int location_header = 2131362308;
    public static int logo = 2131362309;
    public static int longitude = 2131362310;
    public static int magnitude = 2131362314;
    public static int main_cloudy = 2131362315;
    public static int main_relative_humidity = 2131362316;
    public static int main_wind = 2131362317;
    public static int map = 2131362318;
    /**
     * menu_about to menu_spinner are view ids in this class, not entries of MenuIds. MenuIds holds
     * only main, at 2131689472, and none of these equal it.
     */
    public static int menu_about = 2131362345;
    public static int menu_faq = 2131362346;
    public static int menu_icon0 = 2131362347;
    public static int menu_icon1 = 2131362348;
    public static int menu_icon2 = 2131362349;
    public static int menu_icon3 = 2131362350;
    public static int menu_overflow = 2131362351;
    public static int menu_remove_ads = 2131362352;
    public static int menu_settings = 2131362353;
    public static int menu_spinner = 2131362354;
    public static int message = 2131362355;
    public static int min_max_temp = 2131362358;
    public static int mondayLabel = 2131362361;
    public static int month = 2131362362;
    public static int moon = 2131362369;
    /**
     * The moonDayView fields use the same two-digit scheme as dayNumberLabel: 42 consecutive
     * values from 2131362370 to 2131362411. moonDayViewAB is 2131362370 + 7*A + B; for example,
     * moonDayView42 is 2131362370 + 28 + 2 = 2131362400. A given pair of digits has the same
     * offset in both blocks, but the two bases differ by 367.
     */
    public static int moonDayView00 = 2131362370;
    public static int moonDayView01 = 2131362371;
    public static int moonDayView02 = 2131362372;
    public static int moonDayView03 = 2131362373;
    public static int moonDayView04 = 2131362374;
    public static int moonDayView05 = 2131362375;
    public static int moonDayView06 = 2131362376;
    public static int moonDayView10 = 2131362377;
    public static int moonDayView11 = 2131362378;
    public static int moonDayView12 = 2131362379;
    public static int moonDayView13 = 2131362380;
    public static int moonDayView14 = 2131362381;
    public static int moonDayView15 = 2131362382;
    public static int moonDayView16 = 2131362383;
    public static int moonDayView20 = 2131362384;
    public static int moonDayView21 = 2131362385;
    public static int moonDayView22 = 2131362386;
    public static int moonDayView23 = 2131362387;
    public static int moonDayView24 = 2131362388;
    public static int moonDayView25 = 2131362389;
    public static int moonDayView26 = 2131362390;
    public static int moonDayView30 = 2131362391;
    public static int moonDayView31 = 2131362392;
    public static int moonDayView32 = 2131362393;
    public static int moonDayView33 = 2131362394;
    public static int moonDayView34 = 2131362395;
    public static int moonDayView35 = 2131362396;
    public static int moonDayView36 = 2131362397;
    public static int moonDayView40 = 2131362398;
    public static int moonDayView41 = 2131362399;
    public static int moonDayView42 = 2131362400;
    public static int moonDayView43 = 2131362401;
    public static int moonDayView44 = 2131362402;
    public static int moonDayView45 = 2131362403;
    public static int moonDayView46 = 2131362404;
    public static int moonDayView50 = 2131362405;
    public static int moonDayView51 = 2131362406;
    public static int moonDayView52 = 2131362407;
    public static int moonDayView53 = 2131362408;
    public static int moonDayView54 = 2131362409;
    public static int moonDayView55 = 2131362410;
    public static int moonDayView56 = 2131362411;
    public static int moonRise = 2131362412;
    public static int moonSet = 2131362413;
    public static int moon_sun_container = 2131362414;
    public static int more_information = 2131362415;
    public static int name = 2131362441;
    public static int nearby_cities_towns = 2131362449;
    public static int nestedScrollView = 2131362450;
    public static int new_cases = 2131362453;
    public static int new_cases_container = 2131362454;
    public static int news = 2131362455;
    public static int next = 2131362456;
    public static int night = 2131362457;
    public static int night_summary = 2131362458;
    /**
     * no2, no2_color, no2_container and no2_header take four consecutive values, 2131362459 to
     * 2131362462. co, o3, pm10, pm25 and so2 each follow the same four-suffix pattern with
     * consecutive values.
     */
    public static int no2 = 2131362459;
    public static int no2_color = 2131362460;
    public static int no2_container = 2131362461;
    public static int no2_header = 2131362462;
    public static int no_of_historical_eruptions = 2131362464;
    public static int normalHighWaterLevel = 2131362467;
    public static int o3 = 2131362471;
    public static int o3_color = 2131362472;
    public static int o3_container = 2131362473;
    public static int o3_header = 2131362474;
    public static int observationTimeDate1 = 2131362475;
    public static int observationTimeDate2 = 2131362476;
    public static int outlook_rainfall_normal = 2131362496;
    public static int outlook_rainfall_percentage = 2131362497;
    public static int outlook_rainfall_total = 2131362498;
    public static int param_header = 2131362503;
    public static int ph_8888 = 2131362513;
    public static int ph_911 = 2131362514;
    public static int phase_name = 2131362515;
    public static int photo_caption = 2131362516;
    public static int photo_caption_label = 2131362517;
    public static int photo_credit = 2131362518;
    public static int photo_credit_label = 2131362519;
    public static int place = 2131362521;
    public static int playPause = 2131362522;
    public static int player = 2131362523;
    public static int player_container = 2131362524;
    public static int pm10 = 2131362525;
    public static int pm10_color = 2131362526;
    public static int pm10_container = 2131362527;
    public static int pm10_header = 2131362528;
    public static int pm25 = 2131362529;
    public static int pm25_color = 2131362530;
    public static int pm25_container = 2131362531;
    public static int pm25_header = 2131362532;
    public static int population = 2131362534;
    public static int previous = 2131362541;
    public static int previous_rainfall1 = 2131362542;
    public static int previous_rainfall2 = 2131362543;
    public static int previous_rainfall3 = 2131362544;
    public static int previous_temp1 = 2131362545;
    public static int previous_temp2 = 2131362546;
    public static int previous_temp3 = 2131362547;
    /**
     * progress, progressBar and progressbar are three distinct ids: 2131362548, 2131362549 and
     * 2131362553. progressbar_container is 2131362554 here, while LayoutIds.progressbar_container
     * is 2131558615.
     */
    public static int progress = 2131362548;
    public static int progressBar = 2131362549;
    public static int progressbar = 2131362553;
    public static int progressbar_container = 2131362554;
    public static int province_region = 2131362555;
    public static int question = 2131362556;
    public static int rainfall_total = 2131362559;
    public static int rank = 2131362560;
    public static int recycler_view = 2131362563;
    public static int refresh = 2131362564;
    public static int region = 2131362565;
    public static int regions = 2131362566;
    public static int relative_humidity = 2131362567;
    public static int reservoirWaterLevel1 = 2131362569;
    public static int reservoirWaterLevel2 = 2131362570;
    public static int rewind = 2131362574;
    public static int rock_type = 2131362579;
    /**
     * row0Layout to row5Layout run from 2131362581 to 2131362586. rowsLayout then skips to
     * 2131362588.
     */
    public static int row0Layout = 2131362581;
    public static int row1Layout = 2131362582;
    public static int row2Layout = 2131362583;
    public static int row3Layout = 2131362584;
    public static int row4Layout = 2131362585;
    public static int row5Layout = 2131362586;
    public static int rowsLayout = 2131362588;
    public static int ruleCurveElevation1 = 2131362590;
    public static int ruleCurveElevation2 = 2131362591;
    public static int saturdayLabel = 2131362593;
    public static int scroll = 2131362599;
    public static int scrollView = 2131362602;
    public static int seekBar = 2131362614;
    public static int shelter = 2131362620;
    /**
     * siren has three different values, 2131362626 here, 2131558637 in LayoutIds and 2131886089 in
     * RawIds, and only the class qualifier decides which one is read.
     */
    public static int siren = 2131362626;
    public static int so2 = 2131362634;
    public static int so2_color = 2131362635;
    public static int so2_container = 2131362636;
    public static int so2_header = 2131362637;
    public static int spFilter = 2131362639;
    public static int srl_eql_loc = 2131362652;
    public static int srl_eql_world = 2131362653;
    public static int start = 2131362655;
    public static int stat = 2131362659;
    public static int stat_name = 2131362660;
    public static int stop = 2131362664;
    /**
     * strobe_light, flashlight and compass appear both here and in LayoutIds with unrelated
     * numbers; here they are 2131362666, 2131362202 and 2131361966.
     */
    public static int strobe_light = 2131362666;
    public static int sub_header = 2131362667;
    public static int summary = 2131362671;
    public static int sunRise = 2131362672;
    public static int sunSet = 2131362673;
    /**
     * The seven weekday label fields are spread by name order, from fridayLabel at 2131362212 and
     * mondayLabel at 2131362361 to wednesdayLabel at 2131362814. Their values do not follow
     * calendar order and cannot be stepped through by adding one.
     */
    public static int sundayLabel = 2131362674;
    public static int swipe_layout = 2131362676;
    public static int swipe_refresh = 2131362677;
    public static int switch_button = 2131362679;
    public static int synopsis = 2131362680;
    public static int tab = 2131362681;
    public static int table = 2131362683;
    public static int tectonic_setting = 2131362697;
    public static int tempAverage = 2131362698;
    public static int temp_mean = 2131362699;
    public static int temp_min_max = 2131362700;
    public static int temperature = 2131362701;
    public static int text_container = 2131362710;
    public static int thursdayLabel = 2131362721;
    public static int tide = 2131362722;
    public static int time = 2131362723;
    public static int title = 2131362724;
    public static int tlFaq = 2131362727;
    public static int today = 2131362731;
    public static int toolbar = 2131362733;
    public static int total_cases = 2131362736;
    public static int trash = 2131362745;
    /**
     * tsunami through tsunami_world_location take the five consecutive values 2131362747 to
     * 2131362751. tuesdayLabel follows at 2131362752 because name order, not topic, sets the order
     * of values.
     */
    public static int tsunami = 2131362747;
    public static int tsunami_world_datetime = 2131362748;
    public static int tsunami_world_header = 2131362749;
    public static int tsunami_world_item = 2131362750;
    public static int tsunami_world_location = 2131362751;
    public static int tuesdayLabel = 2131362752;
    public static int tvTitle = 2131362753;
    /**
     * tweets jumps to 2131362778 from tvTitle at 2131362753, and LayoutIds.tweets is 2131558660.
     */
    public static int tweets = 2131362778;
    public static int video = 2131362785;
    public static int view = 2131362790;
    public static int viewPager = 2131362791;
    public static int vl_loc_detail_tvDateTime = 2131362799;
    public static int vl_loc_detail_tvDesc = 2131362800;
    public static int vl_loc_detail_tvTitle = 2131362801;
    public static int vl_loc_item = 2131362802;
    public static int vl_loc_select = 2131362803;
    public static int volcano = 2131362804;
    public static int volcano_local_select_item = 2131362805;
    public static int volcano_type = 2131362806;
    public static int warning = 2131362807;
    /**
     * waterLevelDeviationAmount and waterLevelDeviationHr sort before water_level because
     * upper-case L comes before the underscore. That gives 2131362808, 2131362809 and 2131362810
     * in turn.
     */
    public static int waterLevelDeviationAmount = 2131362808;
    public static int waterLevelDeviationHr = 2131362809;
    public static int water_level = 2131362810;
    /**
     * wdayLabelsLayout, at 2131362811, is not part of the dayLabelsLayout0 to dayLabelsLayout5
     * run, which ends at 2131362002.
     */
    public static int wdayLabelsLayout = 2131362811;
    public static int webview = 2131362813;
    public static int wednesdayLabel = 2131362814;
    public static int wind = 2131362818;
    public static int wind_label = 2131362819;
    public static int world = 2131362824;
    public static int world_city_weather = 2131362825;
    /**
     * zoom_controls is the highest view id, 2131362829. It stays below LayoutIds.about
     * (2131558428), the lowest layout id, which keeps the two ranges apart.
     */
    public static int zoom_controls = 2131362829;
}

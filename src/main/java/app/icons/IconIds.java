package app.icons;

// Resource identifiers for strings, most of them naming icon glyphs.
public abstract class IconIds {

    /**
     * Every field is public static but not final, so none is a compile-time constant. Callers read
     * the field at run time, any code can reassign it, and it cannot be a case label in a switch.
     * The values are not contiguous: abacus is 2131951616 and bootstrap is 2131952162, a span of
     * 547 possible values, but only 459 fields are declared. That leaves 88 numbers in the range
     * that belong to no field here, so stepping through ids by adding 1 does not visit only these
     * names. Names appear in ascending byte order, with the underscore sorting before any
     * lowercase letter, and values rise strictly with that order, so no two fields share a value.
     * A name inserted out of place breaks any lookup that relies on both orders agreeing.
     */
    public static int abacus=  2131951616;
    /**
     * A _solid variant is one above its plain name only when nothing sorts between them. Here
     * abacus is 2131951616 and abacus_solid is 2131951617.
     */
    public static int abacus_solid=  2131951617;
    /**
     * The abc_ entries name strings rather than glyphs, yet they sit in the same ascending run,
     * from 2131951618 to 2131951644, between abacus_solid and accessible_icon. A check on the
     * value alone cannot tell them from icon ids.
     */
    public static int abc_action_bar_home_description=  2131951618;
    public static int abc_action_bar_up_description=  2131951619;
    public static int abc_action_menu_overflow_description=  2131951620;
    public static int abc_action_mode_done=  2131951621;
    public static int abc_activity_chooser_view_see_all=  2131951622;
    public static int abc_activitychooserview_choose_application=  2131951623;
    public static int abc_capital_off=  2131951624;
    public static int abc_capital_on=  2131951625;
    public static int abc_menu_alt_shortcut_label=  2131951626;
    public static int abc_menu_ctrl_shortcut_label=  2131951627;
    public static int abc_menu_delete_shortcut_label=  2131951628;
    public static int abc_menu_enter_shortcut_label=  2131951629;
    public static int abc_menu_function_shortcut_label=  2131951630;
    public static int abc_menu_meta_shortcut_label=  2131951631;
    public static int abc_menu_shift_shortcut_label=  2131951632;
    public static int abc_menu_space_shortcut_label=  2131951633;
    public static int abc_menu_sym_shortcut_label=  2131951634;
    public static int abc_prepend_shortcut_label=  2131951635;
    public static int abc_search_hint=  2131951636;
    public static int abc_searchview_description_clear=  2131951637;
    public static int abc_searchview_description_query=  2131951638;
    public static int abc_searchview_description_search=  2131951639;
    public static int abc_searchview_description_submit=  2131951640;
    public static int abc_searchview_description_voice=  2131951641;
    public static int abc_shareactionprovider_share_with=  2131951642;
    public static int abc_shareactionprovider_share_with_application=  2131951643;
    public static int abc_toolbar_collapse_description=  2131951644;
    /**
     * abc_toolbar_collapse_description is 2131951644 and accessible_icon is 2131951656, so the 11
     * values between them match no field in this class. accessible_icon also has no _solid
     * partner, like accusoft, adn and several others, so code that pairs every name with a _solid
     * one must allow for its absence.
     */
    public static int accessible_icon=  2131951656;
    public static int accusoft=  2131951658;
    public static int acorn=  2131951659;
    public static int acorn_solid=  2131951660;
    public static int acquisitions_incorporated=  2131951661;
    public static int ad=  2131951666;
    public static int ad_solid=  2131951667;
    public static int address_book=  2131951669;
    public static int address_book_solid=  2131951670;
    public static int address_card=  2131951671;
    public static int address_card_solid=  2131951672;
    public static int adjust=  2131951673;
    public static int adjust_solid=  2131951674;
    public static int adn=  2131951677;
    public static int adversal=  2131951678;
    public static int affiliatetheme=  2131951684;
    public static int air_conditioner=  2131951729;
    public static int air_conditioner_solid=  2131951730;
    public static int air_freshener=  2131951731;
    public static int air_freshener_solid=  2131951732;
    public static int airbnb=  2131951734;
    public static int alarm_clock=  2131951735;
    public static int alarm_clock_solid=  2131951736;
    public static int alarm_exclamation=  2131951737;
    public static int alarm_exclamation_solid=  2131951738;
    public static int alarm_plus=  2131951739;
    public static int alarm_plus_solid=  2131951740;
    public static int alarm_snooze=  2131951741;
    public static int alarm_snooze_solid=  2131951742;
    /**
     * album is 2131951743 but album_solid is 2131951746, three apart, because album_collection and
     * album_collection_solid sort between them. A solid id cannot be derived as the plain id plus
     * 1.
     */
    public static int album=  2131951743;
    public static int album_collection=  2131951744;
    public static int album_collection_solid=  2131951745;
    public static int album_solid=  2131951746;
    public static int algolia=  2131951750;
    public static int alicorn=  2131951751;
    public static int alicorn_solid=  2131951752;
    public static int alien=  2131951753;
    public static int alien_monster=  2131951754;
    public static int alien_monster_solid=  2131951755;
    public static int alien_solid=  2131951756;
    public static int align_center=  2131951757;
    public static int align_center_solid=  2131951758;
    public static int align_justify=  2131951759;
    public static int align_justify_solid=  2131951760;
    public static int align_left=  2131951761;
    public static int align_left_solid=  2131951762;
    public static int align_right=  2131951763;
    public static int align_right_solid=  2131951764;
    public static int align_slash=  2131951765;
    public static int align_slash_solid=  2131951766;
    public static int alipay=  2131951767;
    public static int allergies=  2131951769;
    public static int allergies_solid=  2131951770;
    public static int amazon=  2131951772;
    public static int amazon_pay=  2131951773;
    public static int ambulance=  2131951774;
    public static int ambulance_solid=  2131951775;
    public static int american_sign_language_interpreting=  2131951776;
    public static int american_sign_language_interpreting_solid=  2131951777;
    public static int amilia=  2131951778;
    public static int amp_guitar=  2131951779;
    public static int amp_guitar_solid=  2131951780;
    public static int analytics=  2131951782;
    public static int analytics_solid=  2131951783;
    public static int anchor=  2131951784;
    public static int anchor_solid=  2131951785;
    public static int android=  2131951786;
    public static int angel=  2131951788;
    public static int angel_solid=  2131951789;
    public static int angellist=  2131951790;
    public static int angle_double_down=  2131951791;
    public static int angle_double_down_solid=  2131951792;
    public static int angle_double_left=  2131951793;
    public static int angle_double_left_solid=  2131951794;
    public static int angle_double_right=  2131951795;
    public static int angle_double_right_solid=  2131951796;
    public static int angle_double_up=  2131951797;
    public static int angle_double_up_solid=  2131951798;
    public static int angle_down=  2131951799;
    public static int angle_down_solid=  2131951800;
    public static int angle_left=  2131951801;
    public static int angle_left_solid=  2131951802;
    public static int angle_right=  2131951803;
    public static int angle_right_solid=  2131951804;
    public static int angle_up=  2131951805;
    public static int angle_up_solid=  2131951806;
    public static int angry=  2131951807;
    public static int angry_solid=  2131951808;
    public static int angrycreative=  2131951809;
    public static int angular=  2131951810;
    public static int ankh=  2131951811;
    public static int ankh_solid=  2131951812;
    /**
     * app_name and, two lines down, appbar_scrolling_view_behavior are likewise not glyph names,
     * but they sort among the icon names and take values from the same run.
     */
    public static int app_name=  2131951814;
    public static int app_store=  2131951815;
    public static int app_store_ios=  2131951816;
    public static int appbar_scrolling_view_behavior=  2131951817;
    public static int apper=  2131951818;
    public static int apple=  2131951819;
    public static int apple_alt=  2131951820;
    public static int apple_alt_solid=  2131951821;
    public static int apple_crate=  2131951822;
    public static int apple_crate_solid=  2131951823;
    public static int apple_pay=  2131951824;
    public static int archive=  2131951826;
    public static int archive_solid=  2131951827;
    public static int archway=  2131951828;
    public static int archway_solid=  2131951829;
    public static int arrow_alt_circle_down=  2131951831;
    public static int arrow_alt_circle_down_solid=  2131951832;
    public static int arrow_alt_circle_left=  2131951833;
    public static int arrow_alt_circle_left_solid=  2131951834;
    public static int arrow_alt_circle_right=  2131951835;
    public static int arrow_alt_circle_right_solid=  2131951836;
    public static int arrow_alt_circle_up=  2131951837;
    public static int arrow_alt_circle_up_solid=  2131951838;
    public static int arrow_alt_down=  2131951839;
    public static int arrow_alt_down_solid=  2131951840;
    public static int arrow_alt_from_bottom=  2131951841;
    public static int arrow_alt_from_bottom_solid=  2131951842;
    public static int arrow_alt_from_left=  2131951843;
    public static int arrow_alt_from_left_solid=  2131951844;
    public static int arrow_alt_from_right=  2131951845;
    public static int arrow_alt_from_right_solid=  2131951846;
    public static int arrow_alt_from_top=  2131951847;
    public static int arrow_alt_from_top_solid=  2131951848;
    public static int arrow_alt_left=  2131951849;
    public static int arrow_alt_left_solid=  2131951850;
    public static int arrow_alt_right=  2131951851;
    public static int arrow_alt_right_solid=  2131951852;
    public static int arrow_alt_square_down=  2131951853;
    public static int arrow_alt_square_down_solid=  2131951854;
    public static int arrow_alt_square_left=  2131951855;
    public static int arrow_alt_square_left_solid=  2131951856;
    public static int arrow_alt_square_right=  2131951857;
    public static int arrow_alt_square_right_solid=  2131951858;
    public static int arrow_alt_square_up=  2131951859;
    public static int arrow_alt_square_up_solid=  2131951860;
    public static int arrow_alt_to_bottom=  2131951861;
    public static int arrow_alt_to_bottom_solid=  2131951862;
    public static int arrow_alt_to_left=  2131951863;
    public static int arrow_alt_to_left_solid=  2131951864;
    public static int arrow_alt_to_right=  2131951865;
    public static int arrow_alt_to_right_solid=  2131951866;
    public static int arrow_alt_to_top=  2131951867;
    public static int arrow_alt_to_top_solid=  2131951868;
    public static int arrow_alt_up=  2131951869;
    public static int arrow_alt_up_solid=  2131951870;
    public static int arrow_circle_down=  2131951871;
    public static int arrow_circle_down_solid=  2131951872;
    public static int arrow_circle_left=  2131951873;
    public static int arrow_circle_left_solid=  2131951874;
    public static int arrow_circle_right=  2131951875;
    public static int arrow_circle_right_solid=  2131951876;
    public static int arrow_circle_up=  2131951877;
    public static int arrow_circle_up_solid=  2131951878;
    public static int arrow_down=  2131951879;
    public static int arrow_down_solid=  2131951880;
    public static int arrow_from_bottom=  2131951881;
    public static int arrow_from_bottom_solid=  2131951882;
    public static int arrow_from_left=  2131951883;
    public static int arrow_from_left_solid=  2131951884;
    public static int arrow_from_right=  2131951885;
    public static int arrow_from_right_solid=  2131951886;
    public static int arrow_from_top=  2131951887;
    public static int arrow_from_top_solid=  2131951888;
    public static int arrow_left=  2131951889;
    public static int arrow_left_solid=  2131951890;
    public static int arrow_right=  2131951891;
    public static int arrow_right_solid=  2131951892;
    public static int arrow_square_down=  2131951893;
    public static int arrow_square_down_solid=  2131951894;
    public static int arrow_square_left=  2131951895;
    public static int arrow_square_left_solid=  2131951896;
    public static int arrow_square_right=  2131951897;
    public static int arrow_square_right_solid=  2131951898;
    public static int arrow_square_up=  2131951899;
    public static int arrow_square_up_solid=  2131951900;
    public static int arrow_to_bottom=  2131951901;
    public static int arrow_to_bottom_solid=  2131951902;
    public static int arrow_to_left=  2131951903;
    public static int arrow_to_left_solid=  2131951904;
    public static int arrow_to_right=  2131951905;
    public static int arrow_to_right_solid=  2131951906;
    public static int arrow_to_top=  2131951907;
    public static int arrow_to_top_solid=  2131951908;
    public static int arrow_up=  2131951909;
    public static int arrow_up_solid=  2131951910;
    /**
     * arrows (2131951911) comes right after arrow_up_solid (2131951910) because the underscore
     * sorts before 's'. Here arrows_solid is 2131951920, nine above arrows, since the arrows_alt
     * and arrows_h families sort between them.
     */
    public static int arrows=  2131951911;
    public static int arrows_alt=  2131951912;
    public static int arrows_alt_h=  2131951913;
    public static int arrows_alt_h_solid=  2131951914;
    public static int arrows_alt_solid=  2131951915;
    public static int arrows_alt_v=  2131951916;
    public static int arrows_alt_v_solid=  2131951917;
    public static int arrows_h=  2131951918;
    public static int arrows_h_solid=  2131951919;
    public static int arrows_solid=  2131951920;
    public static int arrows_v=  2131951921;
    public static int arrows_v_solid=  2131951922;
    public static int artstation=  2131951923;
    public static int assistive_listening_systems=  2131951928;
    public static int assistive_listening_systems_solid=  2131951929;
    public static int asterisk=  2131951930;
    public static int asterisk_solid=  2131951931;
    public static int asymmetrik=  2131951932;
    public static int at=  2131951933;
    public static int at_solid=  2131951934;
    public static int atlas=  2131951935;
    public static int atlas_solid=  2131951936;
    public static int atlassian=  2131951937;
    public static int atom=  2131951938;
    public static int atom_alt=  2131951939;
    public static int atom_alt_solid=  2131951940;
    public static int atom_solid=  2131951941;
    public static int audible=  2131951942;
    public static int audio_description=  2131951943;
    public static int audio_description_solid=  2131951944;
    public static int autoprefixer=  2131951946;
    public static int avianex=  2131951948;
    public static int aviato=  2131951949;
    public static int award=  2131951951;
    public static int award_solid=  2131951952;
    public static int aws=  2131951953;
    public static int axe=  2131951954;
    public static int axe_battle=  2131951955;
    public static int axe_battle_solid=  2131951956;
    public static int axe_solid=  2131951957;
    public static int baby=  2131951958;
    public static int baby_carriage=  2131951959;
    public static int baby_carriage_solid=  2131951960;
    public static int baby_solid=  2131951961;
    public static int backpack=  2131951962;
    public static int backpack_solid=  2131951963;
    public static int backspace=  2131951964;
    public static int backspace_solid=  2131951965;
    public static int backward=  2131951966;
    public static int backward_solid=  2131951967;
    public static int bacon=  2131951968;
    public static int bacon_solid=  2131951969;
    public static int bacteria=  2131951970;
    public static int bacteria_solid=  2131951971;
    public static int bacterium=  2131951972;
    public static int bacterium_solid=  2131951973;
    public static int badge=  2131951974;
    public static int badge_check=  2131951975;
    public static int badge_check_solid=  2131951976;
    public static int badge_dollar=  2131951977;
    public static int badge_dollar_solid=  2131951978;
    public static int badge_percent=  2131951979;
    public static int badge_percent_solid=  2131951980;
    public static int badge_sheriff=  2131951981;
    public static int badge_sheriff_solid=  2131951982;
    public static int badge_solid=  2131951983;
    public static int badger_honey=  2131951984;
    public static int badger_honey_solid=  2131951985;
    public static int bags_shopping=  2131951986;
    public static int bags_shopping_solid=  2131951987;
    public static int bahai=  2131951988;
    public static int bahai_solid=  2131951989;
    public static int balance_scale=  2131951990;
    public static int balance_scale_left=  2131951991;
    public static int balance_scale_left_solid=  2131951992;
    public static int balance_scale_right=  2131951993;
    public static int balance_scale_right_solid=  2131951994;
    public static int balance_scale_solid=  2131951995;
    public static int ball_pile=  2131951996;
    public static int ball_pile_solid=  2131951997;
    public static int ballot=  2131951998;
    public static int ballot_check=  2131951999;
    public static int ballot_check_solid=  2131952000;
    public static int ballot_solid=  2131952001;
    public static int ban=  2131952002;
    public static int ban_solid=  2131952003;
    public static int band_aid=  2131952004;
    public static int band_aid_solid=  2131952005;
    public static int bandcamp=  2131952006;
    public static int banjo=  2131952007;
    public static int banjo_solid=  2131952008;
    public static int barcode=  2131952010;
    public static int barcode_alt=  2131952011;
    public static int barcode_alt_solid=  2131952012;
    public static int barcode_read=  2131952013;
    public static int barcode_read_solid=  2131952014;
    /**
     * barcode is 2131952010 and barcode_solid is 2131952017, seven apart, because the barcode_alt,
     * barcode_read and barcode_scan pairs sort between them.
     */
    public static int barcode_scan=  2131952015;
    public static int barcode_scan_solid=  2131952016;
    public static int barcode_solid=  2131952017;
    public static int bars=  2131952018;
    public static int bars_solid=  2131952019;
    public static int baseball=  2131952021;
    public static int baseball_ball=  2131952022;
    public static int baseball_ball_solid=  2131952023;
    public static int baseball_solid=  2131952024;
    public static int basketball_ball=  2131952025;
    public static int basketball_ball_solid=  2131952026;
    public static int basketball_hoop=  2131952027;
    public static int basketball_hoop_solid=  2131952028;
    public static int bat=  2131952029;
    public static int bat_solid=  2131952030;
    public static int bath=  2131952031;
    public static int bath_solid=  2131952032;
    public static int battery_bolt=  2131952033;
    public static int battery_bolt_solid=  2131952034;
    public static int battery_empty=  2131952035;
    public static int battery_empty_solid=  2131952036;
    public static int battery_full=  2131952037;
    public static int battery_full_solid=  2131952038;
    public static int battery_half=  2131952039;
    public static int battery_half_solid=  2131952040;
    public static int battery_quarter=  2131952041;
    public static int battery_quarter_solid=  2131952042;
    public static int battery_slash=  2131952043;
    public static int battery_slash_solid=  2131952044;
    public static int battery_three_quarters=  2131952045;
    public static int battery_three_quarters_solid=  2131952046;
    public static int battle_net=  2131952047;
    public static int bed=  2131952048;
    public static int bed_alt=  2131952049;
    public static int bed_alt_solid=  2131952050;
    public static int bed_bunk=  2131952051;
    public static int bed_bunk_solid=  2131952052;
    public static int bed_empty=  2131952053;
    public static int bed_empty_solid=  2131952054;
    public static int bed_solid=  2131952055;
    public static int beer=  2131952056;
    public static int beer_solid=  2131952057;
    public static int behance=  2131952058;
    public static int behance_square=  2131952059;
    public static int bell=  2131952060;
    public static int bell_exclamation=  2131952061;
    public static int bell_exclamation_solid=  2131952062;
    public static int bell_on=  2131952063;
    public static int bell_on_solid=  2131952064;
    public static int bell_plus=  2131952065;
    public static int bell_plus_solid=  2131952066;
    public static int bell_school=  2131952067;
    public static int bell_school_slash=  2131952068;
    public static int bell_school_slash_solid=  2131952069;
    public static int bell_school_solid=  2131952070;
    public static int bell_slash=  2131952071;
    public static int bell_slash_solid=  2131952072;
    public static int bell_solid=  2131952073;
    public static int bells=  2131952074;
    public static int bells_solid=  2131952075;
    public static int betamax=  2131952076;
    public static int betamax_solid=  2131952077;
    public static int bezier_curve=  2131952078;
    public static int bezier_curve_solid=  2131952079;
    public static int bible=  2131952080;
    public static int bible_solid=  2131952081;
    public static int bicycle=  2131952082;
    public static int bicycle_solid=  2131952083;
    public static int biking=  2131952084;
    public static int biking_mountain=  2131952085;
    public static int biking_mountain_solid=  2131952086;
    public static int biking_solid=  2131952087;
    public static int bimobject=  2131952088;
    public static int binoculars=  2131952089;
    public static int binoculars_solid=  2131952090;
    public static int biohazard=  2131952091;
    public static int biohazard_solid=  2131952092;
    public static int birthday_cake=  2131952093;
    public static int birthday_cake_solid=  2131952094;
    public static int bitbucket=  2131952095;
    public static int bitcoin=  2131952096;
    public static int bity=  2131952097;
    public static int black_tie=  2131952098;
    public static int blackberry=  2131952099;
    public static int blanket=  2131952100;
    public static int blanket_solid=  2131952101;
    public static int blender=  2131952102;
    public static int blender_phone=  2131952103;
    public static int blender_phone_solid=  2131952104;
    public static int blender_solid=  2131952105;
    public static int blind=  2131952106;
    public static int blind_solid=  2131952107;
    public static int blinds=  2131952108;
    public static int blinds_open=  2131952109;
    public static int blinds_open_solid=  2131952110;
    public static int blinds_raised=  2131952111;
    public static int blinds_raised_solid=  2131952112;
    public static int blinds_solid=  2131952113;
    public static int blog=  2131952114;
    public static int blog_solid=  2131952115;
    public static int blogger=  2131952116;
    public static int blogger_b=  2131952117;
    public static int bluetooth=  2131952118;
    public static int bluetooth_b=  2131952119;
    public static int bold=  2131952120;
    public static int bold_solid=  2131952121;
    public static int bolt=  2131952122;
    public static int bolt_solid=  2131952123;
    public static int bomb=  2131952124;
    public static int bomb_solid=  2131952125;
    public static int bone=  2131952126;
    public static int bone_break=  2131952127;
    public static int bone_break_solid=  2131952128;
    public static int bone_solid=  2131952129;
    public static int bong=  2131952130;
    public static int bong_solid=  2131952131;
    public static int book=  2131952132;
    public static int book_alt=  2131952133;
    public static int book_alt_solid=  2131952134;
    public static int book_dead=  2131952135;
    public static int book_dead_solid=  2131952136;
    public static int book_heart=  2131952137;
    public static int book_heart_solid=  2131952138;
    public static int book_medical=  2131952139;
    public static int book_medical_solid=  2131952140;
    public static int book_open=  2131952141;
    public static int book_open_solid=  2131952142;
    public static int book_reader=  2131952143;
    public static int book_reader_solid=  2131952144;
    public static int book_solid=  2131952145;
    public static int book_spells=  2131952146;
    public static int book_spells_solid=  2131952147;
    public static int book_user=  2131952148;
    public static int book_user_solid=  2131952149;
    public static int bookmark=  2131952150;
    public static int bookmark_solid=  2131952151;
    public static int books=  2131952152;
    public static int books_medical=  2131952153;
    public static int books_medical_solid=  2131952154;
    public static int books_solid=  2131952155;
    public static int boombox=  2131952156;
    public static int boombox_solid=  2131952157;
    public static int boot=  2131952158;
    public static int boot_solid=  2131952159;
    public static int booth_curtain=  2131952160;
    public static int booth_curtain_solid=  2131952161;
    /**
     * bootstrap holds the highest value, 2131952162. A field added after it keeps both orders only
     * if its name sorts after bootstrap and its value is larger.
     */
    public static int bootstrap=  2131952162;
}

/*
 * Declares public static int fields in an abstract class that has no methods, so callers read a
 * value as IconIds.name and nothing is computed here. Read down the file, the values climb from
 * 2131951616 to 2131956647 as the names run in character order, with digits sorting before '_' and
 * '_' before lowercase letters. The steps between values are often larger than one, so no id may
 * be worked out from a neighbour's by arithmetic. None of the fields is final, so javac does not
 * inline them into callers, and they cannot be case labels in a switch, which needs constant
 * expressions. The only state is these statics, set once when the class is initialised, and there
 * is no call order to keep.
 */
package app.icons;

// Resource identifiers for strings, most of them naming icon glyphs.
public abstract class IconIds {

    /**
     * Lowest value in the class. From here to the last field the values span 2131956647 -
     * 2131951616 = 5031. Integer.MAX_VALUE leaves 2147483647 - 2131951616 = 15532031 of headroom
     * above this value, so adding a larger offset to it wraps to a negative int.
     */
    public static int abacus=  2131951616;
    /**
     * This value is one above the field before. A name and its _solid partner differ by one only
     * when no other name sorts between them, and album and album_solid further down show they
     * often do not. Look a partner up by name rather than by adding one.
     */
    public static int abacus_solid=  2131951617;
    /**
     * The abc_ names sort after abacus_solid because the third characters compare 'a' before 'c'.
     * They hold 2131951618 to 2131951644 with no gaps, one field per value.
     */
    public static int abc_action_bar_home_description=  2131951618;
    public static int abc_action_bar_up_description=  2131951619;
    public static int abc_action_menu_overflow_description=  2131951620;
    public static int abc_action_mode_done=  2131951621;
    public static int abc_activity_chooser_view_see_all=  2131951622;
    public static int abc_activitychooserview_choose_application=  2131951623;
    /**
     * abc_capital_off (2131951624) comes before abc_capital_on (2131951625) only because 'f' sorts
     * before 'n'. The two values are linked by nothing except being adjacent.
     */
    public static int abc_capital_off=  2131951624;
    public static int abc_capital_on=  2131951625;
    /**
     * The nine abc_menu_*_shortcut_label fields hold the consecutive values 2131951626 through
     * 2131951634, ordered alphabetically by their middle word from alt to sym.
     */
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
    /**
     * The five abc_searchview_description_* fields follow abc_search_hint (2131951636) with
     * 2131951637 to 2131951641. 'abc_search_' sorts before 'abc_searchv' because '_' is below 'v'.
     */
    public static int abc_searchview_description_clear=  2131951637;
    public static int abc_searchview_description_query=  2131951638;
    public static int abc_searchview_description_search=  2131951639;
    public static int abc_searchview_description_submit=  2131951640;
    public static int abc_searchview_description_voice=  2131951641;
    public static int abc_shareactionprovider_share_with=  2131951642;
    public static int abc_shareactionprovider_share_with_application=  2131951643;
    public static int abc_toolbar_collapse_description=  2131951644;
    /**
     * The value jumps by 12 here, from 2131951644 on the field above to 2131951656. The ids are
     * not dense even within one initial letter.
     */
    public static int accessible_icon=  2131951656;
    public static int accusoft=  2131951658;
    public static int acorn=  2131951659;
    public static int acorn_solid=  2131951660;
    public static int acquisitions_incorporated=  2131951661;
    public static int ad=  2131951666;
    public static int ad_solid=  2131951667;
    /**
     * The value skips from 2131951667 two fields up to 2131951669 here. address_book,
     * address_book_solid, address_card and address_card_solid then take 2131951669 to 2131951672
     * in order.
     */
    public static int address_book=  2131951669;
    public static int address_book_solid=  2131951670;
    public static int address_card=  2131951671;
    public static int address_card_solid=  2131951672;
    /**
     * adjust and adjust_solid take 2131951673 and 2131951674, and the next field jumps by 3 to
     * 2131951677.
     */
    public static int adjust=  2131951673;
    public static int adjust_solid=  2131951674;
    public static int adn=  2131951677;
    public static int adversal=  2131951678;
    public static int affiliatetheme=  2131951684;
    /**
     * The value jumps by 45 here, from 2131951684 to 2131951729. No field in this class holds the
     * numbers in between, so stepping by one from the first id would pass many values that have no
     * field.
     */
    public static int air_conditioner=  2131951729;
    public static int air_conditioner_solid=  2131951730;
    /**
     * The air_ names (2131951729 to 2131951732) come before any name that continues 'air' with a
     * letter, because '_' sorts below lowercase letters. The next field skips one, to 2131951734.
     */
    public static int air_freshener=  2131951731;
    public static int air_freshener_solid=  2131951732;
    public static int airbnb=  2131951734;
    /**
     * The alarm_ group runs from 2131951735 to 2131951742 in steps of one: clock, exclamation,
     * plus and snooze, each followed by its _solid partner.
     */
    public static int alarm_clock=  2131951735;
    public static int alarm_clock_solid=  2131951736;
    public static int alarm_exclamation=  2131951737;
    public static int alarm_exclamation_solid=  2131951738;
    public static int alarm_plus=  2131951739;
    public static int alarm_plus_solid=  2131951740;
    public static int alarm_snooze=  2131951741;
    public static int alarm_snooze_solid=  2131951742;
    /**
     * album is 2131951743, but its _solid partner is 2131951746, three fields down.
     * album_collection and album_collection_solid sort between them because 'c' precedes 's'.
     */
    public static int album=  2131951743;
    public static int album_collection=  2131951744;
    public static int album_collection_solid=  2131951745;
    public static int album_solid=  2131951746;
    public static int algolia=  2131951750;
    public static int alicorn=  2131951751;
    public static int alicorn_solid=  2131951752;
    /**
     * alien (2131951753) and alien_solid (2131951756) are split by the two alien_monster fields,
     * in the same way as album.
     */
    public static int alien=  2131951753;
    public static int alien_monster=  2131951754;
    public static int alien_monster_solid=  2131951755;
    public static int alien_solid=  2131951756;
    /**
     * The align_ fields fill 2131951757 to 2131951766 with five base and _solid pairs: center,
     * justify, left, right and slash.
     */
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
    /**
     * allergies is 2131951769, two above the field before it, so one value is skipped here.
     */
    public static int allergies=  2131951769;
    public static int allergies_solid=  2131951770;
    public static int amazon=  2131951772;
    public static int amazon_pay=  2131951773;
    /**
     * ambulance (2131951774) and ambulance_solid (2131951775) follow directly after the two fields
     * above at 2131951772 and 2131951773.
     */
    public static int ambulance=  2131951774;
    public static int ambulance_solid=  2131951775;
    /**
     * This is the longest pair in this stretch of names, and it keeps the same step of one:
     * 2131951776 and 2131951777.
     */
    public static int american_sign_language_interpreting=  2131951776;
    public static int american_sign_language_interpreting_solid=  2131951777;
    public static int amilia=  2131951778;
    /**
     * amp_guitar comes before analytics because 'm' sorts before 'n' at the second letter. Its
     * pair is 2131951779 and 2131951780, and analytics starts at 2131951782.
     */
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
    /**
     * The angle_ block runs from 2131951791 to 2131951806 without gaps. First come the four
     * angle_double_ directions, then the four plain directions, each with its _solid partner, in
     * the order down, left, right, up.
     */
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
    /**
     * angry and angry_solid take 2131951807 and 2131951808. 'angr' sorts after 'angl' because 'r'
     * is above 'l'.
     */
    public static int angry=  2131951807;
    public static int angry_solid=  2131951808;
    public static int angrycreative=  2131951809;
    public static int angular=  2131951810;
    public static int ankh=  2131951811;
    public static int ankh_solid=  2131951812;
    /**
     * app_name sits among icon names because the fields are ordered by name alone. It takes
     * 2131951814, two above ankh_solid and one below app_store.
     */
    public static int app_name=  2131951814;
    public static int app_store=  2131951815;
    public static int app_store_ios=  2131951816;
    /**
     * Ordering here turns on the fourth character: 'app_' sorts before 'appb', which sorts before
     * 'appe'. So this entry falls between app_store_ios (2131951816) and the next name at
     * 2131951818.
     */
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
    /**
     * From here to arrows_v_solid the values run from 2131951831 to 2131951922 with no gaps: 92
     * fields on 92 consecutive numbers.
     */
    public static int arrow_alt_circle_down=  2131951831;
    public static int arrow_alt_circle_down_solid=  2131951832;
    public static int arrow_alt_circle_left=  2131951833;
    public static int arrow_alt_circle_left_solid=  2131951834;
    public static int arrow_alt_circle_right=  2131951835;
    public static int arrow_alt_circle_right_solid=  2131951836;
    public static int arrow_alt_circle_up=  2131951837;
    public static int arrow_alt_circle_up_solid=  2131951838;
    /**
     * arrow_alt_down (2131951839) follows the circle group because 'arrow_alt_c' sorts before
     * 'arrow_alt_d'. The from_, left, right, square_, to_ and up groups follow in the same
     * character order.
     */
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
    /**
     * The arrow_circle_, arrow_down, arrow_from_ and later groups repeat the arrow_alt_ pattern
     * without the alt part. arrow_alt_up_solid (2131951870) and this field (2131951871) differ by
     * one across the change of group.
     */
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
     * arrows (2131951911) follows arrow_up_solid (2131951910) because 'arrow_' sorts before
     * 'arrows'.
     */
    public static int arrows=  2131951911;
    public static int arrows_alt=  2131951912;
    /**
     * arrows_alt_h and its _solid partner come before arrows_alt_solid (2131951915) because 'h'
     * sorts before 's'. arrows_alt_v follows it because 'v' is above 's'.
     */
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
    /**
     * The value jumps by 5 here, from 2131951923 to 2131951928.
     */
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
    /**
     * atom (2131951938) comes first, then atom_alt and atom_alt_solid, then atom_solid
     * (2131951941). The alt pair sorts inside the base pair.
     */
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
    /**
     * axe (2131951954) and axe_solid (2131951957) are split by the axe_battle pair, so they are
     * three apart.
     */
    public static int axe=  2131951954;
    public static int axe_battle=  2131951955;
    public static int axe_battle_solid=  2131951956;
    public static int axe_solid=  2131951957;
    /**
     * baby (2131951958) and baby_solid (2131951961) are split by baby_carriage and its partner.
     */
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
    /**
     * badge_solid (2131951983) is nine above badge (2131951974). The eight check, dollar, percent
     * and sheriff fields sit between them.
     */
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
    /**
     * balance_scale is 2131951990 and balance_scale_solid is 2131951995. The left and right
     * variants sort between them.
     */
    public static int balance_scale=  2131951990;
    public static int balance_scale_left=  2131951991;
    public static int balance_scale_left_solid=  2131951992;
    public static int balance_scale_right=  2131951993;
    public static int balance_scale_right_solid=  2131951994;
    public static int balance_scale_solid=  2131951995;
    public static int ball_pile=  2131951996;
    public static int ball_pile_solid=  2131951997;
    /**
     * ballot (2131951998) and ballot_solid (2131952001) straddle 2131952000, which belongs to
     * ballot_check_solid.
     */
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
    /**
     * barcode is 2131952010, two above the field before it. barcode_solid (2131952017) comes seven
     * values later, after the alt, read and scan pairs.
     */
    public static int barcode=  2131952010;
    public static int barcode_alt=  2131952011;
    public static int barcode_alt_solid=  2131952012;
    public static int barcode_read=  2131952013;
    public static int barcode_read_solid=  2131952014;
    public static int barcode_scan=  2131952015;
    public static int barcode_scan_solid=  2131952016;
    public static int barcode_solid=  2131952017;
    public static int bars=  2131952018;
    public static int bars_solid=  2131952019;
    /**
     * baseball (2131952021) comes before baseball_ball (2131952022) because a name sorts before
     * any longer name it is a prefix of. baseball_solid (2131952024) then follows
     * baseball_ball_solid.
     */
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
    /**
     * The battery_ group fills 2131952033 to 2131952046 with seven pairs: bolt, empty, full, half,
     * quarter, slash and three_quarters, each followed by its _solid partner.
     */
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
    /**
     * bed (2131952048) and bed_solid (2131952055) enclose the alt, bunk and empty pairs.
     */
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
    /**
     * bell is 2131952060 and bell_solid is 2131952073, with twelve bell_ fields between them.
     * bell_school_slash sorts before bell_school_solid because 'sl' precedes 'so'.
     */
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
    /**
     * biking (2131952084) comes first, then the biking_mountain pair, then biking_solid
     * (2131952087).
     */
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
    /**
     * blender (2131952102) and blender_solid (2131952105) enclose the blender_phone pair.
     */
    public static int blender=  2131952102;
    public static int blender_phone=  2131952103;
    public static int blender_phone_solid=  2131952104;
    public static int blender_solid=  2131952105;
    public static int blind=  2131952106;
    public static int blind_solid=  2131952107;
    /**
     * blinds (2131952108) follows blind_solid (2131952107) because 'blind_' sorts before 'blinds'.
     * blinds_solid (2131952113) comes after the open and raised pairs.
     */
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
    /**
     * bone (2131952126) comes first, then the bone_break pair, then bone_solid (2131952129).
     */
    public static int bone=  2131952126;
    public static int bone_break=  2131952127;
    public static int bone_break_solid=  2131952128;
    public static int bone_solid=  2131952129;
    public static int bong=  2131952130;
    public static int bong_solid=  2131952131;
    /**
     * book (2131952132) and book_solid (2131952145) are thirteen apart, with the alt, dead, heart,
     * medical, open and reader pairs between them. book_spells and book_user sort after book_solid
     * because 'sp' and 'u' are above 'so'.
     */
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
    /**
     * bookmark (2131952150) follows book_user_solid (2131952149) because 'book_' sorts before
     * 'bookm'.
     */
    public static int bookmark=  2131952150;
    public static int bookmark_solid=  2131952151;
    /**
     * books (2131952152) comes before the books_medical pair, and books_solid (2131952155) follows
     * that pair.
     */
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
    public static int bootstrap=  2131952162;

// String resource identifiers for icon glyph names and a few widget labels.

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
    /**
     * border_style (2131952181) comes first, then the border_style_alt pair, then
     * border_style_solid (2131952184). The border_top pair follows because 'border_s' precedes
     * 'border_t'.
     */
    public static int border_style = 2131952181;
    public static int border_style_alt = 2131952182;
    public static int border_style_alt_solid = 2131952183;
    public static int border_style_solid = 2131952184;
    public static int border_top = 2131952185;
    public static int border_top_solid = 2131952186;
    /**
     * This is a non-icon entry at 2131952187. The next name starts at 2131952190, a jump of 3, and
     * bow_arrow after it starts at 2131952194, a jump of 4. 'bottom_' sorts before 'bottoms'
     * because '_' is below 's'.
     */
    public static int bottom_sheet_behavior = 2131952187;
    public static int bottomsheet_action_expand_halfway = 2131952190;
    public static int bow_arrow = 2131952194;
    public static int bow_arrow_solid = 2131952195;
    public static int bowling_ball = 2131952196;
    public static int bowling_ball_solid = 2131952197;
    public static int bowling_pins = 2131952198;
    public static int bowling_pins_solid = 2131952199;
    /**
     * box (2131952200) and box_solid (2131952215) are fifteen apart, with seven box_ pairs between
     * them. box_tissue, box_up and box_usd sort after box_solid because 't' and 'u' are above 's'.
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
    /**
     * boxes (2131952222) follows box_usd_solid (2131952221) because 'box_' sorts before 'boxe'.
     */
    public static int boxes = 2131952222;
    public static int boxes_alt = 2131952223;
    public static int boxes_alt_solid = 2131952224;
    public static int boxes_solid = 2131952225;
    public static int boxing_glove = 2131952226;
    public static int boxing_glove_solid = 2131952227;
    /**
     * brackets (2131952228) comes first, then the brackets_curly pair, then brackets_solid
     * (2131952231).
     */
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
    public static int btc = 2131952256;
    public static int buffer = 2131952257;
    public static int bug = 2131952258;
    public static int bug_solid = 2131952259;
    public static int building = 2131952260;
    public static int building_solid = 2131952261;
    public static int bullhorn = 2131952262;
    public static int bullhorn_solid = 2131952263;
    /**
     * bullseye (2131952264) and bullseye_solid (2131952269) enclose the arrow and pointer pairs.
     */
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
    public static int buromobelexperte = 2131952274;
    public static int burrito = 2131952275;
    public static int burrito_solid = 2131952276;
    /**
     * bus (2131952277) and bus_solid (2131952282) enclose the alt and school pairs. business_time
     * follows at 2131952283 because 'bus_' sorts before 'busi'.
     */
    public static int bus = 2131952277;
    public static int bus_alt = 2131952278;
    public static int bus_alt_solid = 2131952279;
    public static int bus_school = 2131952280;
    public static int bus_school_solid = 2131952281;
    public static int bus_solid = 2131952282;
    public static int business_time = 2131952283;
    public static int business_time_solid = 2131952284;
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
     * calendar (2131952295) and calendar_solid (2131952310) enclose seven pairs, from alt to plus.
     * The star, times and week pairs sort after calendar_solid and end at 2131952316.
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
     * The value jumps by 8 here, from 2131952316 to 2131952324.
     */
    public static int camcorder = 2131952324;
    public static int camcorder_solid = 2131952325;
    /**
     * camera (2131952326) and camera_solid (2131952337) are eleven apart, with the alt, home,
     * movie, polaroid and retro pairs between them.
     */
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
    public static int canadian_maple_leaf = 2131952342;

    /**
     * Past the blank line the value jumps by 3, from 2131952342 to 2131952345.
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
     * Across the blank line above, the value skips from 2131952352 to 2131952354.
     */
    public static int capsules = 2131952354;
    public static int capsules_solid = 2131952355;
    /**
     * car (2131952356) and car_solid (2131952375) are nineteen apart, with nine car_ pairs between
     * them. car_tilt and car_wash sort after car_solid, and caravan comes after car_wash_solid
     * because 'car_' sorts before 'cara'.
     */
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
    /**
     * The caret_ fields run from 2131952384 to 2131952407 without gaps. The order is the circle_
     * directions, then down, left and right, then the square_ directions, then up, because 'sq'
     * precedes 'up'. Each name has a _solid partner.
     */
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

    /**
     * carrot (2131952408) follows caret_up_solid (2131952407) across the blank line because 'care'
     * sorts before 'carr'.
     */
    public static int carrot = 2131952408;
    public static int carrot_solid = 2131952409;

    /**
     * cars (2131952410) sorts after carrot_solid because 'carr' precedes 'cars'. cart_arrow_down
     * follows at 2131952412.
     */
    public static int cars = 2131952410;
    public static int cars_solid = 2131952411;
    public static int cart_arrow_down = 2131952412;
    public static int cart_arrow_down_solid = 2131952413;
    public static int cart_plus = 2131952414;
    public static int cart_plus_solid = 2131952415;
    /**
     * The value skips one here, from 2131952415 to 2131952417.
     */
    public static int cash_register = 2131952417;
    public static int cash_register_solid = 2131952418;

    public static int cassette_tape = 2131952419;
    public static int cassette_tape_solid = 2131952420;
    /**
     * cat (2131952421) and cat_solid stay adjacent, with cat_space after them, because 'cat_so'
     * sorts before 'cat_sp'.
     */
    public static int cat = 2131952421;
    public static int cat_solid = 2131952422;
    public static int cat_space = 2131952423;
    public static int cat_space_solid = 2131952424;
    public static int cauldron = 2131952425;
    public static int cauldron_solid = 2131952426;
    /**
     * The ten cc_ names hold consecutive values from 2131952427 to 2131952436, and none of them
     * has a _solid partner.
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

    public static int centercode = 2131952440;
    public static int centos = 2131952441;

    /**
     * certificate is 2131952442. It follows two single fields at 2131952440 and 2131952441, which
     * came after a skip from 2131952438.
     */
    public static int certificate = 2131952442;
    public static int certificate_solid = 2131952443;

    /**
     * chair (2131952444) comes first, then the chair_office pair, then chair_solid (2131952447).
     */
    public static int chair = 2131952444;
    public static int chair_office = 2131952445;
    public static int chair_office_solid = 2131952446;
    public static int chair_solid = 2131952447;
    public static int chalkboard = 2131952448;
    public static int chalkboard_solid = 2131952449;
    public static int chalkboard_teacher = 2131952450;
    public static int chalkboard_teacher_solid = 2131952451;
    /**
     * These three non-icon entries take 2131952453 to 2131952455, one past the skipped value
     * 2131952452. 'chara' sorts after 'chalk' and before 'charg' at the fourth and fifth letters.
     */
    public static int character_counter_content_description = 2131952453;
    public static int character_counter_overflowed_content_description = 2131952454;
    public static int character_counter_pattern = 2131952455;

    public static int charging_station = 2131952456;
    public static int charging_station_solid = 2131952457;
    /**
     * The chart_ fields run from 2131952458 to 2131952473 without gaps. chart_line_down sorts
     * between chart_line and chart_line_solid, and chart_pie_alt between chart_pie and
     * chart_pie_solid, for the same reason as album.
     */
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
     * check (2131952474) follows chart_scatter_solid (2131952473). check_solid (2131952479) comes
     * after the check_circle and check_double pairs, and check_square comes after it.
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
    /**
     * chess (2131952488) and chess_solid (2131952519) are 31 apart. Thirty fields sort between
     * them. Each group that has an alt variant lists the base, alt, alt_solid and base_solid in
     * that order, four values per group. board is the only pair without alt.
     */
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
    /**
     * The chevron_ fields fill 2131952520 to 2131952551 with no gaps. The circle_, double_, plain
     * and square_ groups are ordered as in the caret_ block, ending with chevron_up_solid.
     */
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
    /**
     * chimney and chimney_solid take 2131952554 and 2131952555, and the next field jumps by 5 to
     * 2131952560.
     */
    public static int chimney = 2131952554;
    public static int chimney_solid = 2131952555;
    public static int chrome = 2131952560;
    public static int chromecast = 2131952561;
    public static int church = 2131952562;
    public static int church_solid = 2131952563;
    /**
     * circle (2131952564) comes first, then the circle_notch pair, then circle_solid (2131952567).
     */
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
     * This non-icon entry sits at 2131952574, and the next field jumps by 3 to 2131952577.
     */
    public static int clear_text_end_icon_content_description = 2131952574;
    public static int clinic_medical = 2131952577;
    public static int clinic_medical_solid = 2131952578;
    /**
     * clipboard (2131952579) and clipboard_solid (2131952588) are nine apart. clipboard_list_check
     * sorts inside the clipboard_list pair, and clipboard_user sorts after clipboard_solid.
     */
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
    /**
     * A static field named clone does not clash with Object.clone(), because Java keeps fields and
     * methods in separate namespaces. IconIds.clone reads this int, and a call such as clone()
     * still means the method.
     */
    public static int clone = 2131952593;
    public static int clone_solid = 2131952594;
    public static int closed_captioning = 2131952595;
    public static int closed_captioning_solid = 2131952596;
    /**
     * cloud (2131952597) and cloud_solid (2131952628) are 31 apart, with 30 cloud_ variants
     * between them, from download to snow. cloud_sun and cloud_upload sort after cloud_solid.
     */
    public static int cloud = 2131952597;
    /**
     * cloud_download (2131952598) comes first, then its alt pair, then cloud_download_solid
     * (2131952601).
     */
    public static int cloud_download = 2131952598;
    public static int cloud_download_alt = 2131952599;
    public static int cloud_download_alt_solid = 2131952600;
    public static int cloud_download_solid = 2131952601;
    public static int cloud_drizzle = 2131952602;
    public static int cloud_drizzle_solid = 2131952603;
    /**
     * Three levels nest here: cloud_hail (2131952604), then cloud_hail_mixed and its _solid
     * partner, then cloud_hail_solid (2131952607).
     */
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
    /**
     * cloud_rain and cloud_rain_solid (2131952616 and 2131952617) come before cloud_rainbow
     * because 'cloud_rain_' sorts before 'cloud_rainb'.
     */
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
    public static int cloudflare = 2131952637;
    /**
     * clouds (2131952638) sorts after every cloud_ name because 'cloud_' precedes 'clouds'. The
     * clouds_moon pair separates clouds from clouds_solid (2131952641), and clouds_sun sorts after
     * it.
     */
    public static int clouds = 2131952638;
    public static int clouds_moon = 2131952639;
    public static int clouds_moon_solid = 2131952640;
    public static int clouds_solid = 2131952641;
    public static int clouds_sun = 2131952642;
    public static int clouds_sun_solid = 2131952643;
    public static int cloudscale = 2131952644;
    public static int cloudsmith = 2131952645;
    public static int cloudversify = 2131952646;
    public static int club = 2131952647;
    public static int club_solid = 2131952648;
    /**
     * cocktail and cocktail_solid take 2131952649 and 2131952650. The field after the comment
     * below continues at 2131952651.
     */
    public static int cocktail = 2131952649;
    public static int cocktail_solid = 2131952650;

// Public static integer constants that map icon names to resource identifiers.
    public static int code = 2131952651;
    /**
     * code_branch comes right after code (2131952651) at 2131952652. The branch, commit and merge
     * pairs all sort before code_solid (2131952658).
     */
    public static int code_branch = 2131952652;
    public static int code_branch_solid = 2131952653;
    public static int code_commit = 2131952654;
    public static int code_commit_solid = 2131952655;
    public static int code_merge = 2131952656;
    public static int code_merge_solid = 2131952657;
    public static int code_solid = 2131952658;
    public static int codepen = 2131952659;
    public static int codiepie = 2131952660;
    /**
     * coffee (2131952661) comes first, then the coffee_pot pair, then coffee_solid (2131952664).
     * coffee_togo follows because 't' is above 's'.
     */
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
    /**
     * cog (2131952671) and cog_solid come first, then cogs (2131952673), because 'cog_' sorts
     * before 'cogs'.
     */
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
     * The value jumps by 25 here, from 2131952680 to 2131952705.
     */
    public static int comet = 2131952705;
    public static int comet_solid = 2131952706;
    /**
     * comment (2131952707) starts a gap-free run that ends at comments_solid (2131952770): 64
     * fields on 64 consecutive values.
     */
    public static int comment = 2131952707;
    /**
     * comment_alt (2131952708) and comment_alt_solid (2131952733) are 25 apart, with twelve
     * comment_alt_ pairs between them, from check to smile. comment_alt_times follows
     * comment_alt_solid.
     */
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
    public static int comment_alt_solid = 2131952733;
    public static int comment_alt_times = 2131952734;
    public static int comment_alt_times_solid = 2131952735;
    /**
     * The plain comment_ variants from check to times repeat the comment_alt_ list without the alt
     * part, from 2131952736 to 2131952762. comment_solid (2131952760) falls between smile and
     * times.
     */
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
    /**
     * comments (2131952763) follows comment_times_solid because 'comment_' sorts before
     * 'comments'.
     */
    public static int comments = 2131952763;
    public static int comments_alt = 2131952764;
    public static int comments_alt_dollar = 2131952765;
    public static int comments_alt_dollar_solid = 2131952766;
    public static int comments_alt_solid = 2131952767;
    public static int comments_dollar = 2131952768;
    public static int comments_dollar_solid = 2131952769;
    public static int comments_solid = 2131952770;
    /**
     * The value jumps by 20 here, from 2131952770 to 2131952790.
     */
    public static int compact_disc = 2131952790;
    public static int compact_disc_solid = 2131952791;
    public static int compass = 2131952792;
    public static int compass_slash = 2131952793;
    public static int compass_slash_solid = 2131952794;
    public static int compass_solid = 2131952795;
    /**
     * compress (2131952796) and compress_solid (2131952801) enclose the alt and arrows_alt pairs,
     * and compress_wide follows.
     */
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
    /**
     * concierge_bell and its _solid partner take 2131952808 and 2131952809. The next two fields
     * jump by 4 and then by 2.
     */
    public static int concierge_bell = 2131952808;
    public static int concierge_bell_solid = 2131952809;
    public static int confluence = 2131952813;
    public static int connectdevelop = 2131952815;
    public static int construction = 2131952816;
    public static int construction_solid = 2131952817;
    public static int container_storage = 2131952818;
    public static int container_storage_solid = 2131952819;
    public static int contao = 2131952820;
    /**
     * conveyor_belt (2131952822) comes first, then its alt pair, then conveyor_belt_solid
     * (2131952825).
     */
    public static int conveyor_belt = 2131952822;
    public static int conveyor_belt_alt = 2131952823;
    public static int conveyor_belt_alt_solid = 2131952824;
    public static int conveyor_belt_solid = 2131952825;
    public static int cookie = 2131952826;
    public static int cookie_bite = 2131952827;
    public static int cookie_bite_solid = 2131952828;
    public static int cookie_solid = 2131952829;
    /**
     * copy is 2131952831 but copy_solid is 2131952833, and no field holds 2131952832. Even a name
     * and its adjacent _solid partner need not differ by one.
     */
    public static int copy = 2131952831;
    public static int copy_solid = 2131952833;
    /**
     * The value skips one again, from 2131952833 to 2131952835.
     */
    public static int copyright = 2131952835;
    public static int copyright_solid = 2131952836;
    public static int corn = 2131952837;
    public static int corn_solid = 2131952838;
    public static int cotton_bureau = 2131952839;
    public static int couch = 2131952840;
    public static int couch_solid = 2131952841;
    /**
     * The value jumps by 6 here, from 2131952841 to 2131952847.
     */
    public static int cow = 2131952847;
    public static int cow_solid = 2131952848;
    /**
     * cowbell (2131952849) comes first, then the cowbell_more pair, then cowbell_solid
     * (2131952852).
     */
    public static int cowbell = 2131952849;
    public static int cowbell_more = 2131952850;
    public static int cowbell_more_solid = 2131952851;
    public static int cowbell_solid = 2131952852;
    public static int cpanel = 2131952853;
    /**
     * The fourteen fields from here share one prefix and hold the consecutive values 2131952854 to
     * 2131952867. None of them has a _solid partner.
     */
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
    /**
     * credit_card (2131952868) comes first, then the blank and front pairs, then credit_card_solid
     * (2131952873).
     */
    public static int credit_card = 2131952868;
    public static int credit_card_blank = 2131952869;
    public static int credit_card_blank_solid = 2131952870;
    public static int credit_card_front = 2131952871;
    public static int credit_card_front_solid = 2131952872;
    public static int credit_card_solid = 2131952873;
    /**
     * The cricket pair takes 2131952874 and 2131952875, and the next field jumps by 5.
     */
    public static int cricket = 2131952874;
    public static int cricket_solid = 2131952875;
    public static int critical_role = 2131952880;
    public static int croissant = 2131952881;
    public static int croissant_solid = 2131952882;
    public static int crop = 2131952883;
    public static int crop_alt = 2131952884;
    public static int crop_alt_solid = 2131952885;
    public static int crop_solid = 2131952886;
    /**
     * cross (2131952887) and cross_solid come before crosshairs because 'cross_' sorts before
     * 'crossh'.
     */
    public static int cross = 2131952887;
    public static int cross_solid = 2131952888;
    public static int crosshairs = 2131952889;
    public static int crosshairs_solid = 2131952890;
    public static int crow = 2131952891;
    public static int crow_solid = 2131952892;
    public static int crown = 2131952893;
    public static int crown_solid = 2131952894;
    /**
     * The crutch pair (2131952895 and 2131952896) comes before crutches because 'crutch_' sorts
     * before 'crutche'.
     */
    public static int crutch = 2131952895;
    public static int crutch_solid = 2131952896;
    public static int crutches = 2131952897;
    public static int crutches_solid = 2131952898;
    /**
     * Digits sort below '_' and below letters. So css3 comes right before css3_alt (2131952899 and
     * 2131952900), and cube follows them.
     */
    public static int css3 = 2131952899;
    public static int css3_alt = 2131952900;
    /**
     * cube and cube_solid come first, then cubes, covering 2131952901 to 2131952903.
     */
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
    /**
     * dagger (2131952916) sorts after the two d_ fields above because '_' is below 'a'. Those two
     * fields sit at 2131952914 and 2131952915, a jump of 5 from 2131952909.
     */
    public static int dagger = 2131952916;
    public static int dagger_solid = 2131952917;
    public static int dailymotion = 2131952923;
    public static int dashcube = 2131952928;
    /**
     * database is 2131952931, three above the field before it. The next name after database_solid
     * starts at 2131952937, a jump of 5.
     */
    public static int database = 2131952931;
    public static int database_solid = 2131952932;
    public static int deaf = 2131952937;
    public static int deaf_solid = 2131952938;
    /**
     * debug is 2131952940, one value past a skip after deaf_solid (2131952938).
     */
    public static int debug = 2131952940;
    public static int debug_solid = 2131952941;
    /**
     * deer (2131952942) comes first, then the next pair, then deer_solid (2131952945).
     */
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
    /**
     * desktop (2131952956) comes first, then its alt pair, then desktop_solid (2131952959).
     */
    public static int desktop = 2131952956;
    public static int desktop_alt = 2131952957;
    public static int desktop_alt_solid = 2131952958;
    public static int desktop_solid = 2131952959;
    public static int dev = 2131952961;
    public static int deviantart = 2131952962;
    /**
     * The value jumps by 4 here, from 2131952962 to 2131952966.
     */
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
    /**
     * dice (2131952976) and dice_solid (2131952997) are 21 apart. The polyhedral names sort as
     * text, not as numbers: d10, d12, d20, d4, d6, d8. So dice_d4 (2131952983) comes after
     * dice_d20 (2131952981). The word names follow alphabetically, five, four, one, six, which is
     * not numeric order either.
     */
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
    /**
     * dice_three and dice_two sort after dice_solid because 'th' and 'tw' are above 'so'. They end
     * the group at 2131953001.
     */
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
    /**
     * The disease pair ends at 2131953017, and the next field starts at 2131953019, skipping one.
     */
    public static int disease = 2131953016;
    public static int disease_solid = 2131953017;
    public static int divide = 2131953019;
    public static int divide_solid = 2131953020;
    public static int dizzy = 2131953021;
    public static int dizzy_solid = 2131953022;
    public static int dna = 2131953023;
    public static int dna_solid = 2131953024;
    /**
     * do_not_enter sorts before names that continue 'do' with a letter, because '_' is below every
     * letter. Its pair is 2131953025 and 2131953026.
     */
    public static int do_not_enter = 2131953025;
    public static int do_not_enter_solid = 2131953026;
    public static int dochub = 2131953028;
    public static int docker = 2131953029;
    /**
     * dog (2131953030) comes first, then the dog_leashed pair, then dog_solid (2131953033).
     */
    public static int dog = 2131953030;
    public static int dog_leashed = 2131953031;
    public static int dog_leashed_solid = 2131953032;
    public static int dog_solid = 2131953033;
    public static int dollar_sign = 2131953034;
    public static int dollar_sign_solid = 2131953035;
    /**
     * dolly (2131953036) and dolly_solid (2131953045) are nine apart. The dolly_empty pair comes
     * first, then dolly_flatbed, with its alt and empty variants nested inside the flatbed pair.
     */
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
    /**
     * dot_circle is 2131953053, one value past a skip after door_open_solid (2131953051).
     */
    public static int dot_circle = 2131953053;
    public static int dot_circle_solid = 2131953054;
    /**
     * dove is 2131953056, again one value past a skip.
     */
    public static int dove = 2131953056;
    public static int dove_solid = 2131953057;
    /**
     * download is 2131953058 and download_solid is 2131953060, two apart like copy and its
     * partner. The next field jumps by 4 more.
     */
    public static int download = 2131953058;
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
    /**
     * The dreidel pair is 2131953077 and 2131953078, a jump of 3 from draw_square_solid.
     */
    public static int dreidel = 2131953077;
    public static int dreidel_solid = 2131953078;
    public static int dribbble = 2131953079;
    public static int dribbble_square = 2131953080;
    /**
     * drone (2131953082) comes first, then the drone_alt pair, then drone_solid (2131953085).
     */
    public static int drone = 2131953082;
    public static int drone_alt = 2131953083;
    public static int drone_alt_solid = 2131953084;
    public static int drone_solid = 2131953085;
    public static int dropbox = 2131953086;
    /**
     * drum (2131953088) and drum_solid come before drum_steelpan because 'drum_so' sorts before
     * 'drum_st'. drumstick follows because 'drum_' sorts before 'drums'.
     */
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
    /**
     * dumpster (2131953105) comes first, then the dumpster_fire pair, then dumpster_solid
     * (2131953108).
     */
    public static int dumpster = 2131953105;
    public static int dumpster_fire = 2131953106;
    public static int dumpster_fire_solid = 2131953107;
    public static int dumpster_solid = 2131953108;
    public static int dungeon = 2131953109;
    public static int dungeon_solid = 2131953110;
    public static int dyalog = 2131953112;
    /**
     * ear (2131953113) comes first, then the ear_muffs pair, then ear_solid (2131953116). One more
     * field follows at 2131953117, and then the value jumps by 10 to 2131953127.
     */
    public static int ear = 2131953113;
    public static int ear_muffs = 2131953114;
    public static int ear_muffs_solid = 2131953115;
    public static int ear_solid = 2131953116;
    public static int earlybirds = 2131953117;
    public static int ebay = 2131953127;
    /**
     * eclipse (2131953128) comes first, then the eclipse_alt pair, then eclipse_solid
     * (2131953131).
     */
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
    /**
     * ellipsis_h (2131953146) comes first, then its alt pair, then ellipsis_h_solid. The same four
     * fields for ellipsis_v follow at 2131953150 to 2131953153.
     */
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
    /**
     * The value jumps by 3 here, to 2131953162.
     */
    public static int engine_warning = 2131953162;
    public static int engine_warning_solid = 2131953163;
    /**
     * envelope (2131953164) and envelope_solid (2131953171) are seven apart. envelope_open_dollar
     * nests inside the envelope_open pair, and envelope_open_text comes after envelope_open_solid.
     */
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
    /**
     * A static int named equals is legal next to the inherited method equals(Object), because
     * fields and methods use separate namespaces. IconIds.equals reads this value, while
     * a.equals(b) still calls the method.
     */
    public static int equals = 2131953176;
    public static int equals_solid = 2131953177;
    public static int eraser = 2131953178;
    public static int eraser_solid = 2131953179;
    public static int erlang = 2131953180;
    /**
     * This non-icon entry sits at 2131953186, six above the field before it. The next field is
     * three further on, at 2131953189.
     */
    public static int error_icon_content_description = 2131953186;
    public static int ethereum = 2131953189;
    public static int ethernet = 2131953190;
    public static int ethernet_solid = 2131953191;
    public static int etsy = 2131953192;
    public static int euro_sign = 2131953193;
    public static int euro_sign_solid = 2131953194;
    public static int evernote = 2131953195;
    /**
     * exchange (2131953196) comes first, then its alt pair, then exchange_solid (2131953199).
     */
    public static int exchange = 2131953196;
    public static int exchange_alt = 2131953197;
    public static int exchange_alt_solid = 2131953198;
    public static int exchange_solid = 2131953199;
    /**
     * exclamation (2131953200) is followed by the exclamation_circle pair and then
     * exclamation_solid (2131953203). The square and triangle pairs sort after it.
     */
    public static int exclamation = 2131953200;
    public static int exclamation_circle = 2131953201;
    public static int exclamation_circle_solid = 2131953202;
    public static int exclamation_solid = 2131953203;
    public static int exclamation_square = 2131953204;
    public static int exclamation_square_solid = 2131953205;
    public static int exclamation_triangle = 2131953206;
    public static int exclamation_triangle_solid = 2131953207;
    /**
     * The value jumps by 54 here, from 2131953207 to 2131953261.
     */
    public static int expand = 2131953261;
    public static int expand_alt = 2131953262;
    public static int expand_alt_solid = 2131953263;
    /**
     * expand_arrows (2131953264) comes first, then the expand_arrows_alt pair, then
     * expand_arrows_solid (2131953267). expand_solid follows at 2131953269, skipping one.
     */
    public static int expand_arrows = 2131953264;
    public static int expand_arrows_alt = 2131953265;
    public static int expand_arrows_alt_solid = 2131953266;
    public static int expand_arrows_solid = 2131953267;
    public static int expand_solid = 2131953269;
    public static int expand_wide = 2131953270;
    public static int expand_wide_solid = 2131953271;
    public static int expeditedssl = 2131953274;
    /**
     * This non-icon entry sits at 2131953275 between two icon groups, placed there by its name
     * alone.
     */
    public static int exposed_dropdown_menu_content_description = 2131953275;
    /**
     * external_link (2131953276) and external_link_solid (2131953279) enclose the alt pair.
     * external_link_square repeats that shape at 2131953280 to 2131953283.
     */
    public static int external_link = 2131953276;
    public static int external_link_alt = 2131953277;
    public static int external_link_alt_solid = 2131953278;
    public static int external_link_solid = 2131953279;
    public static int external_link_square = 2131953280;
    public static int external_link_square_alt = 2131953281;
    public static int external_link_square_alt_solid = 2131953282;
    public static int external_link_square_solid = 2131953283;
    /**
     * eye (2131953284) and eye_solid (2131953291) are seven apart, with the dropper, evil and
     * slash pairs between them.
     */
    public static int eye = 2131953284;
    public static int eye_dropper = 2131953285;
    public static int eye_dropper_solid = 2131953286;
    public static int eye_evil = 2131953287;
    public static int eye_evil_solid = 2131953288;
    public static int eye_slash = 2131953289;
    public static int eye_slash_solid = 2131953290;
    public static int eye_solid = 2131953291;
    /**
     * These two non-icon entries sit at 2131953293 and 2131953294, after the skipped value
     * 2131953292.
     */
    public static int fab_transformation_scrim_behavior = 2131953293;
    public static int fab_transformation_sheet_behavior = 2131953294;
    public static int facebook = 2131953295;
    public static int facebook_f = 2131953297;
    public static int facebook_messenger = 2131953298;
    public static int facebook_square = 2131953299;
    /**
     * The value jumps by 6 here, from 2131953299 to 2131953305. fan_table sorts after fan_solid
     * because 't' is above 's'.
     */
    public static int fan = 2131953305;
    public static int fan_solid = 2131953306;
    public static int fan_table = 2131953307;
    public static int fan_table_solid = 2131953308;
    public static int fantasy_flight_games = 2131953309;
    /**
     * farm is 2131953311. farm_solid, declared after the blank lines, continues at 2131953312.
     */
    public static int farm = 2131953311;


	/**
	 * One declaration statement covers farm_solid through hanukiah. The shared public static int
	 * modifiers apply to every comma-separated declarator, and each declarator has its own
	 * initializer. A field added inside the list must end with a comma, and one added after
	 * hanukiah needs the semicolon moved. Its values run from 2131953312 to 2131953833, with
	 * uneven steps such as 2131953474 to 2131953482. The list includes a field named function,
	 * which is legal because function is not a Java keyword.
	 */
	public static int farm_solid = 2131953312,
	fast_backward            = 2131953313,
	fast_backward_solid      = 2131953314,
	fast_forward             = 2131953315,
	fast_forward_solid       = 2131953316,
	faucet                   = 2131953317,
	faucet_drip              = 2131953318,
	faucet_drip_solid        = 2131953319,
	faucet_solid             = 2131953320,
	fax                      = 2131953323,
	fax_solid                = 2131953324,
	feather                  = 2131953325,
	feather_alt              = 2131953326,
	feather_alt_solid        = 2131953327,
	feather_solid            = 2131953328,
	fedex                    = 2131953329,
	fedora                   = 2131953330,
	female                   = 2131953332,
	female_solid             = 2131953333,
	field_hockey             = 2131953334,
	field_hockey_solid       = 2131953335,
	fighter_jet              = 2131953336,
	fighter_jet_solid        = 2131953337,
	figma                    = 2131953338,
	file                     = 2131953339,
	file_alt                 = 2131953340,
	file_alt_solid           = 2131953341,
	file_archive             = 2131953342,
	file_archive_solid       = 2131953343,
	file_audio               = 2131953344,
	file_audio_solid         = 2131953345,
	file_certificate         = 2131953346,
	file_certificate_solid   = 2131953347,
	file_chart_line          = 2131953348,
	file_chart_line_solid    = 2131953349,
	file_chart_pie           = 2131953350,
	file_chart_pie_solid     = 2131953351,
	file_check               = 2131953352,
	file_check_solid         = 2131953353,
	file_code                = 2131953354,
	file_code_solid          = 2131953355,
	file_contract            = 2131953356,
	file_contract_solid      = 2131953357,
	file_csv                 = 2131953358,
	file_csv_solid           = 2131953359,
	file_download            = 2131953360,
	file_download_solid      = 2131953361,
	file_edit                = 2131953362,
	file_edit_solid          = 2131953363,
	file_excel               = 2131953364,
	file_excel_solid         = 2131953365,
	file_exclamation         = 2131953366,
	file_exclamation_solid   = 2131953367,
	file_export              = 2131953368,
	file_export_solid        = 2131953369,
	file_image               = 2131953370,
	file_image_solid         = 2131953371,
	file_import              = 2131953372,
	file_import_solid        = 2131953373,
	file_invoice             = 2131953374,
	file_invoice_dollar      = 2131953375,
	file_invoice_dollar_solid= 2131953376,
	file_invoice_solid       = 2131953377,
	file_medical             = 2131953378,
	file_medical_alt         = 2131953379,
	file_medical_alt_solid   = 2131953380,
	file_medical_solid       = 2131953381,
	file_minus               = 2131953382,
	file_minus_solid         = 2131953383,
	file_music               = 2131953384,
	file_music_solid         = 2131953385,
	file_pdf                 = 2131953386,
	file_pdf_solid           = 2131953387,
	file_plus                = 2131953388,
	file_plus_solid          = 2131953389,
	file_powerpoint          = 2131953390,
	file_powerpoint_solid    = 2131953391,
	file_prescription        = 2131953392,
	file_prescription_solid  = 2131953393,
	file_search              = 2131953394,
	file_search_solid        = 2131953395,
	file_signature           = 2131953396,
	file_signature_solid     = 2131953397,
	file_solid               = 2131953398,
	file_spreadsheet         = 2131953399,
	file_spreadsheet_solid   = 2131953400,
	file_times               = 2131953401,
	file_times_solid         = 2131953402,
	file_upload              = 2131953403,
	file_upload_solid        = 2131953404,
	file_user                = 2131953405,
	file_user_solid          = 2131953406,
	file_video               = 2131953407,
	file_video_solid         = 2131953408,
	file_word                = 2131953409,
	file_word_solid          = 2131953410,
	files_medical            = 2131953411,
	files_medical_solid      = 2131953412,
	fill                     = 2131953413,
	fill_drip                = 2131953414,
	fill_drip_solid          = 2131953415,
	fill_solid               = 2131953416,
	film                     = 2131953417,
	film_alt                 = 2131953418,
	film_alt_solid           = 2131953419,
	film_canister            = 2131953420,
	film_canister_solid      = 2131953421,
	film_solid               = 2131953422,
	filter                   = 2131953423,
	filter_solid             = 2131953424,
	fingerprint              = 2131953425,
	fingerprint_solid        = 2131953426,
	fire                     = 2131953427,
	fire_alt                 = 2131953428,
	fire_alt_solid           = 2131953429,
	fire_extinguisher        = 2131953430,
	fire_extinguisher_solid  = 2131953431,
	fire_smoke               = 2131953432,
	fire_smoke_solid         = 2131953433,
	fire_solid               = 2131953434,
	firefox                  = 2131953436,
	firefox_browser          = 2131953437,
	fireplace                = 2131953438,
	fireplace_solid          = 2131953439,
	first_aid                = 2131953440,
	first_aid_solid          = 2131953441,
	first_order              = 2131953442,
	first_order_alt          = 2131953443,
	firstdraft               = 2131953445,
	fish                     = 2131953446,
	fish_cooked              = 2131953447,
	fish_cooked_solid        = 2131953448,
	fish_solid               = 2131953449,
	fist_raised              = 2131953450,
	fist_raised_solid        = 2131953451,
	five_hundred_px          = 2131953452,
	flag                     = 2131953453,
	flag_alt                 = 2131953454,
	flag_alt_solid           = 2131953455,
	flag_checkered           = 2131953456,
	flag_checkered_solid     = 2131953457,
	flag_solid               = 2131953458,
	flag_usa                 = 2131953459,
	flag_usa_solid           = 2131953460,
	flame                    = 2131953461,
	flame_solid              = 2131953462,
	flashlight               = 2131953464,
	flashlight_solid         = 2131953465,
	flask                    = 2131953466,
	flask_poison             = 2131953467,
	flask_poison_solid       = 2131953468,
	flask_potion             = 2131953469,
	flask_potion_solid       = 2131953470,
	flask_solid              = 2131953471,
	flickr                   = 2131953473,
	flipboard                = 2131953474,
	flower                   = 2131953482,
	flower_daffodil          = 2131953483,
	flower_daffodil_solid    = 2131953484,
	flower_solid             = 2131953485,
	flower_tulip             = 2131953486,
	flower_tulip_solid       = 2131953487,
	flushed                  = 2131953488,
	flushed_solid            = 2131953489,
	flute                    = 2131953490,
	flute_solid              = 2131953491,
	flux_capacitor           = 2131953492,
	flux_capacitor_solid     = 2131953493,
	fly                      = 2131953494,
	fog                      = 2131953495,
	fog_solid                = 2131953496,
	folder                   = 2131953497,
	folder_download          = 2131953498,
	folder_download_solid    = 2131953499,
	folder_minus             = 2131953500,
	folder_minus_solid       = 2131953501,
	folder_open              = 2131953502,
	folder_open_solid        = 2131953503,
	folder_plus              = 2131953504,
	folder_plus_solid        = 2131953505,
	folder_solid             = 2131953506,
	folder_times             = 2131953507,
	folder_times_solid       = 2131953508,
	folder_tree              = 2131953509,
	folder_tree_solid        = 2131953510,
	folder_upload            = 2131953511,
	folder_upload_solid      = 2131953512,
	folders                  = 2131953513,
	folders_solid            = 2131953514,
	font                     = 2131953515,
	font_awesome             = 2131953516,
	font_awesome_alt         = 2131953517,
	font_awesome_flag        = 2131953518,
	font_case                = 2131953519,
	font_case_solid          = 2131953520,
	font_solid               = 2131953521,
	fonticons                = 2131953522,
	fonticons_fi             = 2131953523,
	football_ball            = 2131953524,
	football_ball_solid      = 2131953525,
	football_helmet          = 2131953526,
	football_helmet_solid    = 2131953527,
	forklift                 = 2131953530,
	forklift_solid           = 2131953531,
	fort_awesome             = 2131953532,
	fort_awesome_alt         = 2131953533,
	forumbee                 = 2131953534,
	forward                  = 2131953535,
	forward_solid            = 2131953536,
	foursquare               = 2131953537,
	fragile                  = 2131953538,
	fragile_solid            = 2131953539,
	free_code_camp           = 2131953540,
	freebsd                  = 2131953541,
	french_fries             = 2131953542,
	french_fries_solid       = 2131953543,
	frog                     = 2131953544,
	frog_solid               = 2131953545,
	frosty_head              = 2131953547,
	frosty_head_solid        = 2131953548,
	frown                    = 2131953549,
	frown_open               = 2131953550,
	frown_open_solid         = 2131953551,
	frown_solid              = 2131953552,
	fulcrum                  = 2131953553,
	function                 = 2131953555,
	function_solid           = 2131953556,
	funnel_dollar            = 2131953558,
	funnel_dollar_solid      = 2131953559,
	futbol                   = 2131953560,
	futbol_solid             = 2131953561,
	galactic_republic        = 2131953563,
	galactic_senate          = 2131953564,
	galaxy                   = 2131953565,
	galaxy_solid             = 2131953566,
	game_board               = 2131953567,
	game_board_alt           = 2131953568,
	game_board_alt_solid     = 2131953569,
	game_board_solid         = 2131953570,
	game_console_handheld    = 2131953571,
	game_console_handheld_solid=2131953572,
	gamepad                  = 2131953573,
	gamepad_alt              = 2131953574,
	gamepad_alt_solid        = 2131953575,
	gamepad_solid            = 2131953576,
	garage                   = 2131953577,
	garage_car               = 2131953578,
	garage_car_solid         = 2131953579,
	garage_open              = 2131953580,
	garage_open_solid        = 2131953581,
	garage_solid             = 2131953582,
	gas_pump                 = 2131953583,
	gas_pump_slash           = 2131953584,
	gas_pump_slash_solid     = 2131953585,
	gas_pump_solid           = 2131953586,
	gavel                    = 2131953589,
	gavel_solid              = 2131953590,
	gem                      = 2131953594,
	gem_solid                = 2131953595,
	genderless               = 2131953597,
	genderless_solid         = 2131953598,
	get_pocket               = 2131953601,
	gg                       = 2131953603,
	gg_circle                = 2131953604,
	ghost                    = 2131953606,
	ghost_solid              = 2131953607,
	gift                     = 2131953608,
	gift_card                = 2131953609,
	gift_card_solid          = 2131953610,
	gift_solid               = 2131953611,
	gifts                    = 2131953612,
	gifts_solid              = 2131953613,
	gingerbread_man          = 2131953614,
	gingerbread_man_solid    = 2131953615,
	git                      = 2131953616,
	git_alt                  = 2131953617,
	git_square               = 2131953618,
	github                   = 2131953619,
	github_alt               = 2131953620,
	github_square            = 2131953621,
	gitkraken                = 2131953622,
	gitlab                   = 2131953623,
	gitter                   = 2131953624,
	glass                    = 2131953625,
	glass_champagne          = 2131953626,
	glass_champagne_solid    = 2131953627,
	glass_cheers             = 2131953628,
	glass_cheers_solid       = 2131953629,
	glass_citrus             = 2131953630,
	glass_citrus_solid       = 2131953631,
	glass_martini            = 2131953632,
	glass_martini_alt        = 2131953633,
	glass_martini_alt_solid  = 2131953634,
	glass_martini_solid      = 2131953635,
	glass_solid              = 2131953636,
	glass_whiskey            = 2131953637,
	glass_whiskey_rocks      = 2131953638,
	glass_whiskey_rocks_solid= 2131953639,
	glass_whiskey_solid      = 2131953640,
	glasses                  = 2131953641,
	glasses_alt              = 2131953642,
	glasses_alt_solid        = 2131953643,
	glasses_solid            = 2131953644,
	glide                    = 2131953645,
	glide_g                  = 2131953646,
	globe                    = 2131953647,
	globe_africa             = 2131953648,
	globe_africa_solid       = 2131953649,
	globe_americas           = 2131953650,
	globe_americas_solid     = 2131953651,
	globe_asia               = 2131953652,
	globe_asia_solid         = 2131953653,
	globe_europe             = 2131953654,
	globe_europe_solid       = 2131953655,
	globe_snow               = 2131953656,
	globe_snow_solid         = 2131953657,
	globe_solid              = 2131953658,
	globe_stand              = 2131953659,
	globe_stand_solid        = 2131953660,
	gofore                   = 2131953663,
	golf_ball                = 2131953664,
	golf_ball_solid          = 2131953665,
	golf_club                = 2131953666,
	golf_club_solid          = 2131953667,
	goodreads                = 2131953668,
	goodreads_g              = 2131953669,
	google                   = 2131953670,
	google_drive             = 2131953674,
	google_pay               = 2131953676,
	google_play              = 2131953677,
	google_plus              = 2131953678,
	google_plus_g            = 2131953679,
	google_plus_square       = 2131953680,
	google_wallet            = 2131953682,
	gopuram                  = 2131953683,
	gopuram_solid            = 2131953684,
	graduation_cap           = 2131953686,
	graduation_cap_solid     = 2131953687,
	gramophone               = 2131953688,
	gramophone_solid         = 2131953689,
	gratipay                 = 2131953692,
	grav                     = 2131953693,
	greater_than             = 2131953695,
	greater_than_equal       = 2131953696,
	greater_than_equal_solid = 2131953697,
	greater_than_solid       = 2131953698,
	grimace                  = 2131953699,
	grimace_solid            = 2131953700,
	grin                     = 2131953701,
	grin_alt                 = 2131953702,
	grin_alt_solid           = 2131953703,
	grin_beam                = 2131953704,
	grin_beam_solid          = 2131953705,
	grin_beam_sweat          = 2131953706,
	grin_beam_sweat_solid    = 2131953707,
	grin_hearts              = 2131953708,
	grin_hearts_solid        = 2131953709,
	grin_solid               = 2131953710,
	grin_squint              = 2131953711,
	grin_squint_solid        = 2131953712,
	grin_squint_tears        = 2131953713,
	grin_squint_tears_solid  = 2131953714,
	grin_stars               = 2131953715,
	grin_stars_solid         = 2131953716,
	grin_tears               = 2131953717,
	grin_tears_solid         = 2131953718,
	grin_tongue              = 2131953719,
	grin_tongue_solid        = 2131953720,
	grin_tongue_squint       = 2131953721,
	grin_tongue_squint_solid = 2131953722,
	grin_tongue_wink         = 2131953723,
	grin_tongue_wink_solid   = 2131953724,
	grin_wink                = 2131953725,
	grin_wink_solid          = 2131953726,
	grip_horizontal          = 2131953727,
	grip_horizontal_solid    = 2131953728,
	grip_lines               = 2131953729,
	grip_lines_solid         = 2131953730,
	grip_lines_vertical      = 2131953731,
	grip_lines_vertical_solid= 2131953732,
	grip_vertical            = 2131953733,
	grip_vertical_solid      = 2131953734,
	gripfire                 = 2131953735,
	grunt                    = 2131953737,
	guilded                  = 2131953738,
	guitar                   = 2131953739,
	guitar_electric          = 2131953740,
	guitar_electric_solid    = 2131953741,
	guitar_solid             = 2131953742,
	guitars                  = 2131953743,
	guitars_solid            = 2131953744,
	gulp                     = 2131953745,
	h1                       = 2131953747,
	h1_solid                 = 2131953748,
	h2                       = 2131953749,
	h2_solid                 = 2131953750,
	h3                       = 2131953751,
	h3_solid                 = 2131953752,
	h4                       = 2131953753,
	h4_solid                 = 2131953754,
	h_square                 = 2131953755,
	h_square_solid           = 2131953756,
	hacker_news              = 2131953757,
	hacker_news_square       = 2131953758,
	hackerrank               = 2131953759,
	hamburger                = 2131953761,
	hamburger_solid          = 2131953762,
	hammer                   = 2131953763,
	hammer_solid             = 2131953764,
	hammer_war               = 2131953765,
	hammer_war_solid         = 2131953766,
	hamsa                    = 2131953767,
	hamsa_solid              = 2131953768,
	hand_heart               = 2131953769,
	hand_heart_solid         = 2131953770,
	hand_holding             = 2131953771,
	hand_holding_box         = 2131953772,
	hand_holding_box_solid   = 2131953773,
	hand_holding_heart       = 2131953774,
	hand_holding_heart_solid = 2131953775,
	hand_holding_magic       = 2131953776,
	hand_holding_magic_solid = 2131953777,
	hand_holding_medical     = 2131953778,
	hand_holding_medical_solid = 2131953779,
	hand_holding_seedling      = 2131953780,
	hand_holding_seedling_solid= 2131953781,
	hand_holding_solid       = 2131953782,
	hand_holding_usd         = 2131953783,
	hand_holding_usd_solid   = 2131953784,
	hand_holding_water       = 2131953785,
	hand_holding_water_solid = 2131953786,
	hand_lizard              = 2131953787,
	hand_lizard_solid        = 2131953788,
	hand_middle_finger       = 2131953789,
	hand_middle_finger_solid = 2131953790,
	hand_paper               = 2131953791,
	hand_paper_solid         = 2131953792,
	hand_peace               = 2131953793,
	hand_peace_solid         = 2131953794,
	hand_point_down          = 2131953795,
	hand_point_down_solid    = 2131953796,
	hand_point_left          = 2131953797,
	hand_point_left_solid    = 2131953798,
	hand_point_right         = 2131953799,
	hand_point_right_solid   = 2131953800,
	hand_point_up            = 2131953801,
	hand_point_up_solid      = 2131953802,
	hand_pointer             = 2131953803,
	hand_pointer_solid       = 2131953804,
	hand_receiving           = 2131953805,
	hand_receiving_solid     = 2131953806,
	hand_rock                = 2131953807,
	hand_rock_solid          = 2131953808,
	hand_scissors            = 2131953809,
	hand_scissors_solid      = 2131953810,
	hand_sparkles            = 2131953811,
	hand_sparkles_solid      = 2131953812,
	hand_spock               = 2131953813,
	hand_spock_solid         = 2131953814,
	hands                    = 2131953815,
	hands_heart              = 2131953816,
	hands_heart_solid        = 2131953817,
	hands_helping            = 2131953818,
	hands_helping_solid      = 2131953819,
	hands_solid              = 2131953820,
	hands_usd                = 2131953821,
	hands_usd_solid          = 2131953822,
	hands_wash               = 2131953823,
	hands_wash_solid         = 2131953824,
	handshake                = 2131953825,
	handshake_alt            = 2131953826,
	handshake_alt_slash      = 2131953827,
	handshake_alt_slash_solid= 2131953828,
	handshake_alt_solid      = 2131953829,
	handshake_slash          = 2131953830,
	handshake_slash_solid    = 2131953831,
	handshake_solid          = 2131953832,
	hanukiah                 = 2131953833;

// String resource IDs, most of them naming icon glyphs.

  public static int hanukiah_solid = 2131953834;
  /**
   * The hard_hat pair (2131953835 and 2131953836) continues from hanukiah_solid's 2131953834,
   * declared before the comment above.
   */
  public static int hard_hat = 2131953835;
  public static int hard_hat_solid = 2131953836;
  public static int hashtag = 2131953837;
  public static int hashtag_solid = 2131953838;
  public static int hat_chef = 2131953839;
  public static int hat_chef_solid = 2131953840;
  /**
   * hat_cowboy (2131953841) comes first, then the hat_cowboy_side pair, then hat_cowboy_solid
   * (2131953844).
   */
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
   * The value skips one here, from 2131953852 to 2131953854.
   */
  public static int hdd = 2131953854;
  public static int hdd_solid = 2131953855;
  /**
   * head_side (2131953856) and head_side_solid (2131953869) are 13 apart. The brain, cough,
   * headphones, mask and medical variants sort between them, with cough_slash nested inside the
   * cough pair. head_side_virus follows head_side_solid.
   */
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
  /**
   * head_vr follows head_side_virus_solid because 'head_s' sorts before 'head_v'. heading follows
   * because 'head_' sorts before 'headi'.
   */
  public static int head_vr = 2131953872;
  public static int head_vr_solid = 2131953873;
  public static int heading = 2131953874;
  public static int heading_solid = 2131953875;
  /**
   * headphones (2131953876) comes first, then its alt pair, then headphones_solid (2131953879).
   */
  public static int headphones = 2131953876;
  public static int headphones_alt = 2131953877;
  public static int headphones_alt_solid = 2131953878;
  public static int headphones_solid = 2131953879;
  public static int headset = 2131953880;
  public static int headset_solid = 2131953881;
  /**
   * heart (2131953883) and heart_solid (2131953890) enclose the broken, circle and rate pairs, and
   * heart_square follows.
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
   * heat is 2131953895 and heat_solid is 2131953897, two apart. The next field then jumps by 4 to
   * 2131953901.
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
   * This non-icon entry sits at 2131953907, between hexagon_solid (2131953906) and highlighter
   * (2131953908), placed there by name order alone.
   */
  public static int hide_bottom_view_on_scroll_behavior = 2131953907;
  public static int highlighter = 2131953908;
  public static int highlighter_solid = 2131953909;
  public static int hiking = 2131953910;
  public static int hiking_solid = 2131953911;
  public static int hippo = 2131953912;
  public static int hippo_solid = 2131953913;
  public static int hips = 2131953914;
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
  /**
   * home (2131953928) and home_solid (2131953937) are nine apart. The alt, heart and lg groups
   * sort between them, with home_lg_alt nested inside the home_lg pair.
   */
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
  /**
   * hospital (2131953950) comes first, then its alt pair, then hospital_solid (2131953953). The
   * symbol and user pairs follow because 'sy' and 'u' are above 'so', and hospitals comes last
   * because 'hospital_' precedes 'hospitals'.
   */
  public static int hospital = 2131953950;
  public static int hospital_alt = 2131953951;
  public static int hospital_alt_solid = 2131953952;
  public static int hospital_solid = 2131953953;
  public static int hospital_symbol = 2131953954;
  public static int hospital_symbol_solid = 2131953955;
  public static int hospital_user = 2131953956;
  public static int hospital_user_solid = 2131953957;
  public static int hospitals = 2131953958;
  public static int hospitals_solid = 2131953959;
  public static int hot_tub = 2131953960;
  public static int hot_tub_solid = 2131953961;
  public static int hotdog = 2131953962;
  public static int hotdog_solid = 2131953963;
  public static int hotel = 2131953964;
  public static int hotel_solid = 2131953965;
  public static int hotjar = 2131953966;
  /**
   * hourglass (2131953967) and hourglass_solid (2131953972) enclose the end and half pairs, and
   * hourglass_start follows.
   */
  public static int hourglass = 2131953967;
  public static int hourglass_end = 2131953968;
  public static int hourglass_end_solid = 2131953969;
  public static int hourglass_half = 2131953970;
  public static int hourglass_half_solid = 2131953971;
  public static int hourglass_solid = 2131953972;
  public static int hourglass_start = 2131953973;
  public static int hourglass_start_solid = 2131953974;
  /**
   * house (2131953976) and house_solid (2131953991) are 15 apart, with seven house_ pairs between
   * them, from damage to signal. house_user follows.
   */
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
  /**
   * i_cursor (2131954003) sorts first among the names starting with i because '_' is below every
   * lowercase letter.
   */
  public static int i_cursor = 2131954003;
  public static int i_cursor_solid = 2131954004;
  public static int ice_cream = 2131954005;
  public static int ice_cream_solid = 2131954006;
  public static int ice_skate = 2131954007;
  public static int ice_skate_solid = 2131954008;
  public static int icicles = 2131954009;
  public static int icicles_solid = 2131954010;
  /**
   * This non-icon entry sits at 2131954011. 'icon_' sorts before 'icons' because '_' is below 's',
   * so it lands between icicles_solid and icons.
   */
  public static int icon_content_description = 2131954011;
  public static int icons = 2131954012;
  public static int icons_alt = 2131954013;
  public static int icons_alt_solid = 2131954014;
  public static int icons_solid = 2131954015;
  /**
   * id_badge and id_card, from 2131954016 onward, sort before names that continue 'id' with a
   * letter, because '_' sorts lower.
   */
  public static int id_badge = 2131954016;
  public static int id_badge_solid = 2131954017;
  public static int id_card = 2131954018;
  public static int id_card_alt = 2131954019;
  public static int id_card_alt_solid = 2131954020;
  public static int id_card_solid = 2131954021;
  public static int ideal = 2131954022;
  public static int igloo = 2131954023;
  public static int igloo_solid = 2131954024;
  /**
   * image (2131954025) comes first, then the image_polaroid pair, then image_solid (2131954028).
   * images follows because 'image_' precedes 'images'.
   */
  public static int image = 2131954025;
  public static int image_polaroid = 2131954026;
  public static int image_polaroid_solid = 2131954027;
  public static int image_solid = 2131954028;
  public static int images = 2131954029;
  public static int images_solid = 2131954030;
  public static int imdb = 2131954031;
  /**
   * inbox (2131954034) and inbox_solid (2131954039) enclose the inbox_in and inbox_out pairs.
   * inbox comes after a jump of 3 from the field above.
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
  /**
   * info and the info_circle pair take 2131954048 to 2131954050, but info_solid is 2131954053,
   * three above info_circle_solid. A partner that is next by name can be several ids away.
   */
  public static int info = 2131954048;
  public static int info_circle = 2131954049;
  public static int info_circle_solid = 2131954050;
  public static int info_solid = 2131954053;
  public static int info_square = 2131954054;
  public static int info_square_solid = 2131954055;
  /**
   * The value jumps by 3 here, from 2131954055 to 2131954058.
   */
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
  /**
   * The island_tropical pair takes 2131954075 and 2131954076, and the next field jumps by 5 to
   * 2131954081.
   */
  public static int island_tropical = 2131954075;
  public static int island_tropical_solid = 2131954076;
  public static int italic = 2131954081;
  public static int italic_solid = 2131954082;
  public static int itch_io = 2131954083;
  /**
   * This non-icon entry sits at 2131954084 between two icon names, placed there by sort order.
   */
  public static int item_view_role_description = 2131954084;
  public static int itunes = 2131954085;
  public static int itunes_note = 2131954086;
  public static int jack_o_lantern = 2131954087;
  public static int jack_o_lantern_solid = 2131954088;
  /**
   * Inside this class or a subclass, the simple name java denotes this int field. Java resolves an
   * ambiguous name to a variable before a package, so a fully qualified name such as
   * java.util.List written in the class body fails to compile. Use an import instead. The same
   * holds for any field here whose name matches a top-level package.
   */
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
  /**
   * key (2131954116) comes first, then the key_skeleton pair, then key_solid (2131954119). Names
   * that continue 'key' with a letter follow because '_' sorts lower.
   */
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
  /**
   * kiss (2131954132) comes first, then the kiss_beam pair, then kiss_solid (2131954135).
   * kiss_wink_heart follows because 'w' is above 's'.
   */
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
  /**
   * lambda is an ordinary identifier in Java, not a keyword, so it compiles as a field name. Its
   * value is 2131954146, two above the field before.
   */
  public static int lambda = 2131954146;
  public static int lambda_solid = 2131954147;
  /**
   * lamp (2131954148) and lamp_solid (2131954153) enclose the lamp_desk and lamp_floor pairs.
   */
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
  /**
   * The value jumps by 3 here, from 2131954157 to 2131954160.
   */
  public static int language = 2131954160;
  public static int language_solid = 2131954161;
  /**
   * laptop (2131954162) and laptop_solid (2131954169) enclose the code, house and medical pairs.
   */
  public static int laptop = 2131954162;
  public static int laptop_code = 2131954163;
  public static int laptop_code_solid = 2131954164;
  public static int laptop_house = 2131954165;
  public static int laptop_house_solid = 2131954166;
  public static int laptop_medical = 2131954167;
  public static int laptop_medical_solid = 2131954168;
  public static int laptop_solid = 2131954169;
  public static int laravel = 2131954170;
  /**
   * The lasso pair takes 2131954171 and 2131954172, and the next field jumps by 6.
   */
  public static int lasso = 2131954171;
  public static int lasso_solid = 2131954172;
  public static int lastfm = 2131954178;
  public static int lastfm_square = 2131954179;
  /**
   * laugh (2131954183) is four above the field before it. The beam pair sorts between laugh and
   * laugh_solid (2131954186), and the squint and wink pairs follow.
   */
  public static int laugh = 2131954183;
  public static int laugh_beam = 2131954184;
  public static int laugh_beam_solid = 2131954185;
  public static int laugh_solid = 2131954186;
  public static int laugh_squint = 2131954187;
  public static int laugh_squint_solid = 2131954188;
  public static int laugh_wink = 2131954189;
  public static int laugh_wink_solid = 2131954190;
  /**
   * The value jumps by 3 here, from 2131954190 to 2131954193.
   */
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
  /**
   * lemon is 2131954209 after a skip of one. less follows at 2131954212, two above lemon_solid.
   */
  public static int lemon = 2131954209;
  public static int lemon_solid = 2131954210;
  /**
   * less (2131954212) comes before less_than (2131954213), as a prefix always does. The
   * less_than_equal pair nests between less_than and less_than_solid.
   */
  public static int less = 2131954212;
  public static int less_than = 2131954213;
  public static int less_than_equal = 2131954214;
  public static int less_than_equal_solid = 2131954215;
  public static int less_than_solid = 2131954216;
  /**
   * level_down and level_up each hold four values in the same order, base, alt, alt_solid and
   * solid, covering 2131954217 to 2131954224.
   */
  public static int level_down = 2131954217;
  public static int level_down_alt = 2131954218;
  public static int level_down_alt_solid = 2131954219;
  public static int level_down_solid = 2131954220;
  public static int level_up = 2131954221;
  public static int level_up_alt = 2131954222;
  public static int level_up_alt_solid = 2131954223;
  public static int level_up_solid = 2131954224;
  /**
   * The value skips one here, from 2131954224 to 2131954226.
   */
  public static int life_ring = 2131954226;
  public static int life_ring_solid = 2131954227;
  public static int light_ceiling = 2131954228;
  public static int light_ceiling_solid = 2131954229;
  /**
   * light_switch (2131954231) and light_switch_solid (2131954236) enclose the off and on pairs.
   * The value 2131954230 is skipped just before light_switch.
   */
  public static int light_switch = 2131954231;
  public static int light_switch_off = 2131954232;
  public static int light_switch_off_solid = 2131954233;
  public static int light_switch_on = 2131954234;
  public static int light_switch_on_solid = 2131954235;
  public static int light_switch_solid = 2131954236;
  /**
   * lightbulb (2131954237) follows light_switch_solid because 'light_' sorts before 'lightb'. Its
   * dollar, exclamation, on and slash pairs sort before lightbulb_solid (2131954246).
   */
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
  /**
   * lights_holiday follows lightbulb_solid because 'lightb' precedes 'lights'. The value jumps by
   * 3 to 2131954249.
   */
  public static int lights_holiday = 2131954249;
  public static int lights_holiday_solid = 2131954250;
  /**
   * line (2131954251) comes before line_columns and line_height. link follows because 'line' sorts
   * before 'link' at the fourth letter.
   */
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
  /**
   * A field named list does not collide with the type java.util.List, because the names differ in
   * case. list (2131954266) and list_solid (2131954273) enclose the alt, music and ol pairs, and
   * list_ul follows.
   */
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
   * The value jumps by 7 here, from 2131954275 to 2131954282.
   */
  public static int location = 2131954282;
  public static int location_arrow = 2131954283;
  public static int location_arrow_solid = 2131954284;
  public static int location_circle = 2131954285;
  public static int location_circle_solid = 2131954286;
  public static int location_slash = 2131954287;
  public static int location_slash_solid = 2131954288;
  public static int location_solid = 2131954289;
  /**
   * lock (2131954290) and lock_solid (2131954297) enclose the alt pair and the lock_open group.
   * lock_open_alt nests between lock_open and lock_open_solid.
   */
  public static int lock = 2131954290;
  public static int lock_alt = 2131954291;
  public static int lock_alt_solid = 2131954292;
  public static int lock_open = 2131954293;
  public static int lock_open_alt = 2131954294;
  public static int lock_open_alt_solid = 2131954295;
  public static int lock_open_solid = 2131954296;
  public static int lock_solid = 2131954297;
  /**
   * The long_arrow_ fields run from 2131954299 to 2131954314 without gaps. The alt_ directions
   * come first because 'a' precedes 'd', then the plain ones.
   */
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
  /**
   * lungs (2131954324) and lungs_solid come first, then lungs_virus, because 'lungs_so' sorts
   * before 'lungs_v'.
   */
  public static int lungs = 2131954324;
  public static int lungs_solid = 2131954325;
  public static int lungs_virus = 2131954326;
  public static int lungs_virus_solid = 2131954327;
  public static int lyft = 2131954328;
  /**
   * The value jumps by 17 here, from 2131954328 on the field above to 2131954345.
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
  /**
   * map (2131954366) and map_solid (2131954399) are 33 apart. The 32 map_marked, map_marker,
   * map_pin and map_signs fields all sort between them, because 'map_m', 'map_p' and 'map_si' each
   * precede 'map_so'.
   */
  public static int map = 2131954366;
  public static int map_marked = 2131954367;
  public static int map_marked_alt = 2131954368;
  public static int map_marked_alt_solid = 2131954369;
  public static int map_marked_solid = 2131954370;
  /**
   * map_marker (2131954371) and map_marker_solid (2131954392) are 21 apart. map_marker_alt nests
   * map_marker_alt_slash inside its own pair, and then the check, edit, exclamation, minus, plus,
   * question, slash and smile pairs follow in order.
   */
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

	/**
	 * The numbering continues at 2131954381 from map_marker_exclamation, declared before the blank
	 * line.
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
	 * The value jumps by 6 here, from map_solid (2131954399) to 2131954405.
	 */
	public static int markdown = 2131954405;
	public static int marker = 2131954406;
	public static int marker_solid = 2131954407;
	/**
	 * mars (2131954408) and mars_solid (2131954411) enclose the mars_double pair. mars_stroke then
	 * holds its h and v variants at 2131954412 to 2131954417, with mars_stroke_solid between the h
	 * pair and the v pair.
	 */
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
	 * The material_ entries are non-icon names with uneven steps. They hold 2131954421 and
	 * 2131954422, then 2131954424 to 2131954426, then 2131954433 and 2131954434, then 2131954436
	 * through 2131954442.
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
	public static int medium_m = 2131954453;
	public static int medkit = 2131954454;
	public static int medkit_solid = 2131954455;
	public static int medrt = 2131954456;
	public static int meetup = 2131954457;
	public static int megaphone = 2131954458;
	public static int megaphone_solid = 2131954459;
	public static int megaport = 2131954460;
	/**
	 * meh (2131954461) comes first, then the meh_blank and meh_rolling_eyes pairs, then meh_solid
	 * (2131954466).
	 */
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
	/**
	 * microphone (2131954480) and microphone_solid (2131954487) enclose the alt and slash groups,
	 * with microphone_alt_slash nested inside the alt pair. microphone_stand follows.
	 */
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
	/**
	 * minus (2131954499) and minus_solid (2131954506) enclose the circle, hexagon and octagon
	 * pairs, and minus_square follows.
	 */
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
	/**
	 * mobile (2131954520) and mobile_solid (2131954527) enclose mobile_alt and the mobile_android
	 * group, which nests its own alt pair.
	 */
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
	/**
	 * money_bill (2131954531) and money_bill_solid (2131954534) enclose only the alt pair.
	 * money_bill_wave repeats that shape at 2131954535 to 2131954538.
	 */
	public static int money_bill = 2131954531;
	public static int money_bill_alt = 2131954532;
	public static int money_bill_alt_solid = 2131954533;
	public static int money_bill_solid = 2131954534;
	public static int money_bill_wave = 2131954535;
	public static int money_bill_wave_alt = 2131954536;
	public static int money_bill_wave_alt_solid = 2131954537;
	public static int money_bill_wave_solid = 2131954538;
	/**
	 * money_check (2131954539) and money_check_solid (2131954546) are seven apart.
	 * money_check_edit sits inside them and nests its own alt pair, so its alt pair lies inside
	 * edit, which lies inside money_check.
	 */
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
	/**
	 * moon is 2131954557 and moon_solid is 2131954561, four apart. moon_cloud takes two values and
	 * 2131954560 is skipped.
	 */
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
	/**
	 * mouse (2131954574) comes first, then the alt and pointer pairs, then mouse_solid
	 * (2131954579).
	 */
	public static int mouse = 2131954574;
	public static int mouse_alt = 2131954575;
	public static int mouse_alt_solid = 2131954576;
	public static int mouse_pointer = 2131954577;
	public static int mouse_pointer_solid = 2131954578;
	public static int mouse_solid = 2131954579;
	/**
	 * mp3_player sorts before the mtrl_ entries because '3' is below 't'.
	 */
	public static int mp3_player = 2131954580;
	public static int mp3_player_solid = 2131954581;
	/**
	 * The non-icon mtrl_ entries run from 2131954594 to 2131954645 with uneven steps, for example
	 * 2131954594 to 2131954606 and 2131954619 to 2131954621. 'mtrl' sorts after 'mp3' and before
	 * 'mug'.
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
	 * The value jumps by 11 here, from 2131954645 to 2131954656. The mug_hot and mug_marshmallows
	 * pairs sort before mug_solid, and mug_tea comes after it.
	 */
	public static int mug = 2131954656;
	public static int mug_hot = 2131954657;
	public static int mug_hot_solid = 2131954658;
	public static int mug_marshmallows = 2131954659;
	public static int mug_marshmallows_solid = 2131954660;
	public static int mug_solid = 2131954661;
	public static int mug_tea = 2131954662;
	public static int mug_tea_solid = 2131954663;
	/**
	 * music (2131954665) and music_solid (2131954672) enclose the alt and slash groups, and alt
	 * nests its own slash pair.
	 */
	public static int music = 2131954665;
	public static int music_alt = 2131954666;
	public static int music_alt_slash = 2131954667;
	public static int music_alt_slash_solid = 2131954668;
	public static int music_alt_solid = 2131954669;
	public static int music_slash = 2131954670;
	public static int music_slash_solid = 2131954671;
	public static int music_solid = 2131954672;
	public static int napster = 2131954674;
	/**
	 * The narwhal pair takes 2131954675 and 2131954676, and the next value jumps by 8.
	 */
	public static int narwhal = 2131954675;
	public static int narwhal_solid = 2131954676;
	public static int neos = 2131954684;
	public static int network_wired = 2131954685;
	public static int network_wired_solid = 2131954686;
	public static int neuter = 2131954687;
	public static int neuter_solid = 2131954688;
	/**
	 * The value jumps by 7 here, from 2131954688 to 2131954695.
	 */
	public static int newspaper = 2131954695;
	public static int newspaper_solid = 2131954696;
	public static int nimblr = 2131954698;
	public static int node = 2131954712;
	public static int node_js = 2131954713;
	/**
	 * not_equal is 2131954718, five above the field before it. notes_medical follows at 2131954722
	 * because 'not_' sorts before 'note'.
	 */
	public static int not_equal = 2131954718;
	public static int not_equal_solid = 2131954719;
	public static int notes_medical = 2131954722;
	public static int notes_medical_solid = 2131954723;
	public static int npm = 2131954731;
	public static int ns8 = 2131954732;
	public static int nutritionix = 2131954733;
	/**
	 * The object_group and object_ungroup pairs take 2131954734 to 2131954737, because 'g' sorts
	 * before 'u'.
	 */
	public static int object_group = 2131954734;
	public static int object_group_solid = 2131954735;
	public static int object_ungroup = 2131954736;
	public static int object_ungroup_solid = 2131954737;
	public static int octagon = 2131954739;
	public static int octagon_solid = 2131954740;
	public static int octopus_deploy = 2131954741;
	public static int odnoklassniki = 2131954742;
	public static int odnoklassniki_square = 2131954743;
	/**
	 * The value jumps by 9 here, from 2131954743 to 2131954752.
	 */
	public static int oil_can = 2131954752;
	public static int oil_can_solid = 2131954753;
	public static int oil_temp = 2131954754;
	public static int oil_temp_solid = 2131954755;
	public static int old_republic = 2131954757;
	public static int om = 2131954758;
	public static int om_solid = 2131954759;
	/**
	 * The omega pair takes 2131954760 and 2131954761, and the next field jumps by 6.
	 */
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
	/**
	 * The value jumps by 3 here, from 2131954776 to 2131954779.
	 */
	public static int otter = 2131954779;
	public static int otter_solid = 2131954780;
	public static int outdent = 2131954781;
	public static int outdent_solid = 2131954782;
	public static int outlet = 2131954783;
	public static int outlet_solid = 2131954784;
	/**
	 * The value jumps by 3 here, from 2131954784 to 2131954787.
	 */
	public static int oven = 2131954787;
	public static int oven_solid = 2131954788;
	public static int overline = 2131954789;
	public static int overline_solid = 2131954790;
	public static int page4 = 2131954792;
	/**
	 * page_break (2131954793) follows a name ending in the digit 4 because '4' sorts below '_'. By
	 * the same rule, a stem followed by a digit always comes ahead of the same stem followed by
	 * '_'.
	 */
	public static int page_break = 2131954793;
	public static int page_break_solid = 2131954794;
	public static int pagelines = 2131954795;
	public static int pager = 2131954796;
	public static int pager_solid = 2131954797;
	/**
	 * paint_brush (2131954798) and paint_brush_solid (2131954801) enclose the alt pair, and
	 * paint_roller follows.
	 */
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
	/**
	 * The value jumps by 3 here, from 2131954814 to 2131954817.
	 */
	public static int parachute_box = 2131954817;
	public static int parachute_box_solid = 2131954818;
	public static int paragraph = 2131954819;
	public static int paragraph_rtl = 2131954820;
	public static int paragraph_rtl_solid = 2131954821;
	public static int paragraph_solid = 2131954822;
	/**
	 * parking (2131954823) and parking_solid (2131954830) enclose the circle group, which nests
	 * its own slash pair, and the parking_slash pair.
	 */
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
	 * This non-icon entry sits at 2131954833. The path_password_ entries at 2131954838 to
	 * 2131954841 are non-icon too, and they sort after paste_solid because 'pas' precedes 'pat'.
	 */
	public static int password_toggle_content_description = 2131954833;
	public static int pastafarianism = 2131954834;
	public static int pastafarianism_solid = 2131954835;
	public static int paste = 2131954836;
	public static int paste_solid = 2131954837;
	/**
	 * path_password_eye comes before its two _mask_ variants because it is their prefix.
	 * path_password_strike_through sorts last because 's' is above 'e'.
	 */
	public static int path_password_eye = 2131954838;
	public static int path_password_eye_mask_strike_through = 2131954839;
	public static int path_password_eye_mask_visible = 2131954840;
	public static int path_password_strike_through = 2131954841;
	public static int patreon = 2131954842;
	/**
	 * pause (2131954843) comes first, then the circle pair, then pause_solid (2131954846).
	 */
	public static int pause = 2131954843;
	public static int pause_circle = 2131954844;
	public static int pause_circle_solid = 2131954845;
	public static int pause_solid = 2131954846;
	/**
	 * paw (2131954847) and paw_solid (2131954852) enclose the alt and claws pairs.
	 */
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
	/**
	 * pen (2131954860) and pen_solid (2131954867) enclose the alt, fancy and nib pairs. pen_square
	 * follows, and pencil comes after it because 'pen_' sorts before 'penc'.
	 */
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
	/**
	 * pencil (2131954870) and pencil_solid (2131954877) enclose the alt, paintbrush and ruler
	 * pairs.
	 */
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
	/**
	 * The percent pair (2131954888 and 2131954889) comes before percentage because 'percent_'
	 * sorts before 'percenta'.
	 */
	public static int percent = 2131954888;
	public static int percent_solid = 2131954889;
	public static int percentage = 2131954890;
	public static int percentage_solid = 2131954891;
	public static int periscope = 2131954892;
	public static int person_booth = 2131954893;
	public static int person_booth_solid = 2131954894;
	public static int person_carry = 2131954895;
	public static int person_carry_solid = 2131954896;
	/**
	 * person_dolly (2131954897) comes first, then the empty pair, then person_dolly_solid
	 * (2131954900).
	 */
	public static int person_dolly = 2131954897;
	public static int person_dolly_empty = 2131954898;
	public static int person_dolly_empty_solid = 2131954899;
	public static int person_dolly_solid = 2131954900;
	public static int person_sign = 2131954901;
	public static int person_sign_solid = 2131954902;
	public static int phabricator = 2131954905;
	public static int phoenix_framework = 2131954909;
	public static int phoenix_squadron = 2131954910;
	/**
	 * phone (2131954911) and phone_solid (2131954924) are 13 apart, with the alt, laptop, office,
	 * plus, rotary and slash pairs between them. phone_square and phone_volume follow.
	 */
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
	/**
	 * phone_square (2131954925) comes first, then its alt pair, then phone_square_solid
	 * (2131954928).
	 */
	public static int phone_square = 2131954925;
	public static int phone_square_alt = 2131954926;
	public static int phone_square_alt_solid = 2131954927;
	public static int phone_square_solid = 2131954928;
	public static int phone_volume = 2131954929;
	public static int phone_volume_solid = 2131954930;
	/**
	 * The value jumps by 3 here, from 2131954930 to 2131954933.
	 */
	public static int photo_video = 2131954933;
	public static int photo_video_solid = 2131954934;
	public static int php = 2131954935;
	public static int pi = 2131954936;
	public static int pi_solid = 2131954937;
	/**
	 * piano (2131954938) comes first, then the piano_keyboard pair, then piano_solid (2131954941).
	 */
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
	/**
	 * pizza (2131954960) comes after a skip of one. The pizza_slice pair follows, then pizza_solid
	 * (2131954963).
	 */
	public static int pizza = 2131954960;
	public static int pizza_slice = 2131954961;
	public static int pizza_slice_solid = 2131954962;
	public static int pizza_solid = 2131954963;
	public static int place_of_worship = 2131954964;
	public static int place_of_worship_solid = 2131954965;
	/**
	 * plane (2131954966) and plane_solid (2131954975) enclose the alt, arrival, departure and
	 * slash pairs.
	 */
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
	/**
	 * The planet_ fields follow plane_solid because 'plane_' sorts before 'planet'.
	 */
	public static int planet_moon = 2131954976;
	public static int planet_moon_solid = 2131954977;
	public static int planet_ringed = 2131954978;
	public static int planet_ringed_solid = 2131954979;
	public static int play = 2131954980;

    /**
     * The numbering continues at 2131954981 from play, declared before the blank line.
     */
    public static int play_circle = 2131954981;
    public static int play_circle_solid = 2131954982;
    public static int play_solid = 2131954983;
    public static int playstation = 2131954984;
    /**
     * The value jumps by 5 here, from 2131954984 to 2131954989.
     */
    public static int plug = 2131954989;
    public static int plug_solid = 2131954990;
    /**
     * plus (2131954991) and plus_solid (2131954998) enclose the circle, hexagon and octagon pairs,
     * the same shape as minus. plus_square follows.
     */
    public static int plus = 2131954991;
    public static int plus_circle = 2131954992;
    public static int plus_circle_solid = 2131954993;
    public static int plus_hexagon = 2131954994;
    public static int plus_hexagon_solid = 2131954995;
    public static int plus_octagon = 2131954996;
    public static int plus_octagon_solid = 2131954997;
    public static int plus_solid = 2131954998;
    public static int plus_square = 2131954999;
    public static int plus_square_solid = 2131955000;
    public static int podcast = 2131955001;
    public static int podcast_solid = 2131955002;
    /**
     * podium (2131955003) and podium_solid come first, then podium_star, because 'podium_so' sorts
     * before 'podium_st'.
     */
    public static int podium = 2131955003;
    public static int podium_solid = 2131955004;
    public static int podium_star = 2131955005;
    public static int podium_star_solid = 2131955006;
    public static int police_box = 2131955008;
    public static int police_box_solid = 2131955009;
    /**
     * poll (2131955010) comes first, then the poll_h and poll_people pairs, then poll_solid
     * (2131955015).
     */
    public static int poll = 2131955010;
    public static int poll_h = 2131955011;
    public static int poll_h_solid = 2131955012;
    public static int poll_people = 2131955013;
    public static int poll_people_solid = 2131955014;
    public static int poll_solid = 2131955015;
    /**
     * poo (2131955016) and poo_solid come first, then the poo_storm pair, then poop (2131955020),
     * because 'poo_' sorts before 'poop'.
     */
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
    /**
     * The value skips one here, from 2131955030 to 2131955032.
     */
    public static int pound_sign = 2131955032;
    public static int pound_sign_solid = 2131955033;
    public static int power_off = 2131955034;
    public static int power_off_solid = 2131955035;
    public static int pray = 2131955036;
    public static int pray_solid = 2131955037;
    public static int praying_hands = 2131955038;
    public static int praying_hands_solid = 2131955039;
    /**
     * The value jumps by 34 here, from 2131955039 to 2131955073.
     */
    public static int prescription = 2131955073;
    /**
     * prescription_bottle nests its alt pair before prescription_bottle_solid (2131955077).
     * prescription_solid (2131955078) comes last in the group.
     */
    public static int prescription_bottle = 2131955074;
    public static int prescription_bottle_alt = 2131955075;
    public static int prescription_bottle_alt_solid = 2131955076;
    public static int prescription_bottle_solid = 2131955077;
    public static int prescription_solid = 2131955078;
    public static int presentation = 2131955079;
    public static int presentation_solid = 2131955080;
    /**
     * The value jumps by 4 here, from 2131955080 to 2131955084. print_search and print_slash sort
     * before print_solid because 'se' and 'sl' precede 'so'.
     */
    public static int print = 2131955084;
    public static int print_search = 2131955085;
    public static int print_search_solid = 2131955086;
    public static int print_slash = 2131955087;
    public static int print_slash_solid = 2131955088;
    public static int print_solid = 2131955089;
    /**
     * The value jumps by 3 here, from 2131955089 to 2131955092.
     */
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
    public static int qq = 2131955114;
    public static int qrcode = 2131955115;
    public static int qrcode_solid = 2131955116;
    /**
     * question (2131955118) comes after a skip of one. The circle pair follows, then
     * question_solid (2131955121), then the question_square pair.
     */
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
    /**
     * rabbit (2131955135) comes first, then the rabbit_fast pair, then rabbit_solid (2131955138).
     */
    public static int rabbit = 2131955135;
    public static int rabbit_fast = 2131955136;
    public static int rabbit_fast_solid = 2131955137;
    public static int rabbit_solid = 2131955138;
    public static int racquet = 2131955139;
    public static int racquet_solid = 2131955140;
    public static int radar = 2131955141;
    public static int radar_solid = 2131955142;
    /**
     * radiation (2131955144) comes first, then its alt pair, then radiation_solid. radio follows
     * at 2131955148 because 'radia' sorts before 'radio'.
     */
    public static int radiation = 2131955144;
    public static int radiation_alt = 2131955145;
    public static int radiation_alt_solid = 2131955146;
    public static int radiation_solid = 2131955147;
    public static int radio = 2131955148;
    public static int radio_alt = 2131955149;
    public static int radio_alt_solid = 2131955150;
    public static int radio_solid = 2131955151;
    /**
     * The value jumps by 6 here, from 2131955151 to 2131955157. 'rainb' sorts before 'raind'.
     */
    public static int rainbow = 2131955157;
    public static int rainbow_solid = 2131955158;
    public static int raindrops = 2131955159;
    public static int raindrops_solid = 2131955160;
    /**
     * The value jumps by 7 here, from 2131955160 to 2131955167. ram and ram_solid come before
     * ramp_loading because 'ram_' sorts before 'ramp'.
     */
    public static int ram = 2131955167;
    public static int ram_solid = 2131955168;
    public static int ramp_loading = 2131955169;
    public static int ramp_loading_solid = 2131955170;
    /**
     * A field named random does not collide with the type java.util.Random, because identifiers
     * are case-sensitive.
     */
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
    /**
     * The rectangle_ pairs landscape, portrait and wide take 2131955189 to 2131955194, after a
     * jump of 3.
     */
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
    /**
     * redo (2131955202) comes first, then its alt pair, then redo_solid (2131955205).
     */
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
    /**
     * repeat (2131955217) and repeat_solid (2131955224) enclose the numbered and alt groups.
     * repeat_1 sorts first because '1' is below 'a', and repeat_1_alt nests inside the repeat_1
     * pair before repeat_alt.
     */
    public static int repeat = 2131955217;
    public static int repeat_1 = 2131955218;
    public static int repeat_1_alt = 2131955219;
    public static int repeat_1_alt_solid = 2131955220;
    public static int repeat_1_solid = 2131955221;
    public static int repeat_alt = 2131955222;
    public static int repeat_alt_solid = 2131955223;
    public static int repeat_solid = 2131955224;
    /**
     * reply (2131955225) comes first, then the reply_all pair, then reply_solid (2131955228).
     */
    public static int reply = 2131955225;
    public static int reply_all = 2131955226;
    public static int reply_all_solid = 2131955227;
    public static int reply_solid = 2131955228;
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
    /**
     * The ring pair (2131955247 and 2131955248) comes before rings_wedding because 'ring_' sorts
     * before 'rings'.
     */
    public static int ring = 2131955247;
    public static int ring_solid = 2131955248;
    public static int rings_wedding = 2131955249;
    public static int rings_wedding_solid = 2131955250;
    /**
     * The value jumps by 3 here, from 2131955250 to 2131955253.
     */
    public static int road = 2131955253;
    public static int road_solid = 2131955254;
    public static int robot = 2131955255;
    public static int robot_solid = 2131955256;
    /**
     * rocket (2131955258) comes first, then the rocket_launch pair, then rocket_solid
     * (2131955261).
     */
    public static int rocket = 2131955258;
    public static int rocket_launch = 2131955259;
    public static int rocket_launch_solid = 2131955260;
    public static int rocket_solid = 2131955261;
    public static int rocketchat = 2131955262;
    public static int rockrms = 2131955263;
    /**
     * route (2131955265) and route_solid (2131955270) enclose the highway and interstate pairs.
     * router follows because 'route_' precedes 'router'.
     */
    public static int route = 2131955265;
    public static int route_highway = 2131955266;
    public static int route_highway_solid = 2131955267;
    public static int route_interstate = 2131955268;
    public static int route_interstate_solid = 2131955269;
    public static int route_solid = 2131955270;
    public static int router = 2131955271;
    public static int router_solid = 2131955272;
    /**
     * rss (2131955273) and rss_solid come first, then the rss_square pair, because 'rss_so'
     * precedes 'rss_sq'.
     */
    public static int rss = 2131955273;
    public static int rss_solid = 2131955274;
    public static int rss_square = 2131955275;
    public static int rss_square_solid = 2131955276;
    public static int ruble_sign = 2131955277;
    public static int ruble_sign_solid = 2131955278;
    /**
     * ruler (2131955280) and ruler_solid (2131955285) enclose the combined and horizontal pairs.
     * The triangle and vertical pairs follow it.
     */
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
    /**
     * The value jumps by 8 here, from 2131955296 to 2131955304.
     */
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
     * satellite_solid is 2131955324, two above satellite_dish_solid. The value between them is
     * skipped, so satellite and satellite_solid differ by 4.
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
    /**
     * scalpel (2131955334) comes first, then the scalpel_path pair, then scalpel_solid
     * (2131955337).
     */
    public static int scalpel = 2131955334;
    public static int scalpel_path = 2131955335;
    public static int scalpel_path_solid = 2131955336;
    public static int scalpel_solid = 2131955337;
    /**
     * scanner (2131955338) and scanner_solid (2131955343) enclose the image and keyboard pairs,
     * and scanner_touchscreen follows.
     */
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
    /**
     * The value jumps by 3 here, from 2131955352 to 2131955355.
     */
    public static int screwdriver = 2131955355;
    public static int screwdriver_solid = 2131955356;
    public static int scribd = 2131955357;
    /**
     * scroll (2131955358) comes first, then the scroll_old pair, then scroll_solid (2131955361).
     */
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
     * search (2131955368) and search_solid (2131955382) are 14 apart. A jump of 4 follows search,
     * the non-icon search_menu_title (2131955376) sits among the icon pairs by name, and
     * 2131955381 is skipped before search_solid.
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
    /**
     * The value jumps by 3 here, from 2131955384 to 2131955387.
     */
    public static int seedling = 2131955387;
    public static int seedling_solid = 2131955388;
    public static int sellcast = 2131955389;
    public static int sellsy = 2131955390;
    /**
     * The send_back pair (2131955391 and 2131955392) comes before send_backward because
     * 'send_back_' sorts before 'send_backw'.
     */
    public static int send_back = 2131955391;
    public static int send_back_solid = 2131955392;
    public static int send_backward = 2131955393;
    public static int send_backward_solid = 2131955394;
    /**
     * sensor (2131955395) and sensor_solid (2131955404) enclose the alert, fire, on and smoke
     * pairs.
     */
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
    /**
     * share (2131955412) and share_solid (2131955420) are eight apart. The share_all and share_alt
     * pairs, with share_alt_square nested inside share_alt, fill 2131955413 to 2131955418, and
     * 2131955419 is skipped.
     */
    public static int share = 2131955412;
    public static int share_all = 2131955413;
    public static int share_all_solid = 2131955414;
    public static int share_alt = 2131955415;
    public static int share_alt_solid = 2131955416;
    public static int share_alt_square = 2131955417;
    public static int share_alt_square_solid = 2131955418;
    public static int share_solid = 2131955420;
    public static int share_square = 2131955421;
    public static int share_square_solid = 2131955422;
    public static int sheep = 2131955423;
    public static int sheep_solid = 2131955424;
    public static int shekel_sign = 2131955425;
    public static int shekel_sign_solid = 2131955426;
    /**
     * shield (2131955428) and shield_solid (2131955435) enclose the alt, check and cross pairs,
     * and shield_virus follows.
     */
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
    /**
     * shovel (2131955457) comes first, then the shovel_snow pair, then shovel_solid (2131955460),
     * because 'shovel_sn' sorts before 'shovel_so'.
     */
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
    /**
     * sign (2131955476) and sign_solid (2131955487) enclose the sign_in group, the sign_language
     * pair and the sign_out group. The in and out groups each nest an alt pair.
     */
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
    /**
     * signal (2131955488) and signal_solid (2131955509) are 21 apart. signal_1 through signal_4
     * sort first because digits are below letters. signal_alt follows with its own numbered and
     * slash variants, then signal_slash. signal_stream comes after signal_solid.
     */
    public static int signal = 2131955488;
    public static int signal_1 = 2131955489;
    public static int signal_1_solid = 2131955490;
    public static int signal_2 = 2131955491;
    public static int signal_2_solid = 2131955492;
    public static int signal_3 = 2131955493;
    public static int signal_3_solid = 2131955494;
    public static int signal_4 = 2131955495;
    public static int signal_4_solid = 2131955496;
    /**
     * signal_alt (2131955497) and signal_alt_solid (2131955506) enclose signal_alt_1 to
     * signal_alt_3 and the slash pair.
     */
    public static int signal_alt = 2131955497;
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
    /**
     * siren (2131955519) comes first, then the siren_on pair, then siren_solid (2131955522).
     */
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
    /**
     * skiing (2131955536) comes first, then the skiing_nordic pair, then skiing_solid
     * (2131955539).
     */
    public static int skiing = 2131955536;
    public static int skiing_nordic = 2131955537;
    public static int skiing_nordic_solid = 2131955538;
    public static int skiing_solid = 2131955539;
    /**
     * skull (2131955540) and skull_solid (2131955545) enclose the cow and crossbones pairs.
     */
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
    /**
     * sliders_h and sliders_v each hold four values in the order base, solid, square,
     * square_solid, because 'so' precedes 'sq'. Together they cover 2131955556 to 2131955563.
     */
    public static int sliders_h = 2131955556;
    public static int sliders_h_solid = 2131955557;
    public static int sliders_h_square = 2131955558;
    public static int sliders_h_square_solid = 2131955559;
    public static int sliders_v = 2131955560;
    public static int sliders_v_solid = 2131955561;
    public static int sliders_v_square = 2131955562;
    public static int sliders_v_square_solid = 2131955563;
    public static int slideshare = 2131955564;
    /**
     * smile (2131955566) comes after a skip of one. smile and smile_solid (2131955571) enclose the
     * beam and plus pairs, and smile_wink follows.
     */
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
    public static int smoke_solid = 2131955577;

/**
 * Resource ids, one field per resource name.
 */
    public static int smoking = 2131955578;
    /**
     * The numbering continues after smoking (2131955578), declared before the comment above. The
     * smoking_ban pair sits between smoking and smoking_solid (2131955581).
     */
    public static int smoking_ban = 2131955579;
    public static int smoking_ban_solid = 2131955580;
    public static int smoking_solid = 2131955581;
    public static int sms = 2131955582;
    public static int sms_solid = 2131955583;
    public static int snake = 2131955584;
    public static int snake_solid = 2131955585;
    public static int snapchat = 2131955586;
    public static int snapchat_ghost = 2131955587;
    public static int snapchat_square = 2131955588;
    /**
     * The snooze pair takes 2131955589 and 2131955590, and the next field skips one.
     */
    public static int snooze = 2131955589;
    public static int snooze_solid = 2131955590;
    public static int snow_blowing = 2131955592;
    public static int snow_blowing_solid = 2131955593;
    public static int snowboarding = 2131955594;
    public static int snowboarding_solid = 2131955595;
    /**
     * The snowflake pair (2131955596 and 2131955597) comes before snowflakes because 'snowflake_'
     * sorts before 'snowflakes'.
     */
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
    public static int solar_system = 2131955613;
    public static int solar_system_solid = 2131955614;
    /**
     * sort (2131955615) and sort_solid (2131955666) are 51 apart, and all 50 values between them
     * belong to sort_ variants: alpha, alt, amount, circle, down, numeric, shapes and size.
     * sort_up and sort_up_solid follow.
     */
    public static int sort = 2131955615;
    /**
     * sort_alpha_down (2131955616) comes first, then its alt pair, then sort_alpha_down_solid
     * (2131955619), then the same four fields for up. The amount, numeric, shapes and size groups
     * repeat this eight-value pattern.
     */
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
    /**
     * sort_circle (2131955634) comes first, then the circle_down pair, then sort_circle_solid
     * (2131955637), then the circle_up pair, because 'down' precedes 'solid', which precedes 'up'.
     */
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
    public static int soundcloud = 2131955669;
    public static int soup = 2131955670;
    public static int soup_solid = 2131955671;
    public static int sourcetree = 2131955672;
    /**
     * The value skips one here, to 2131955674. spa and spa_solid come before space_shuttle because
     * 'spa_' sorts before 'spac'.
     */
    public static int spa = 2131955674;
    public static int spa_solid = 2131955675;
    public static int space_shuttle = 2131955676;
    public static int space_shuttle_solid = 2131955677;
    /**
     * space_station_moon (2131955678) comes first, then its alt pair, then
     * space_station_moon_solid (2131955681).
     */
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
    /**
     * spider (2131955694) comes first, then the black_widow pair, then spider_solid (2131955697),
     * then the spider_web pair.
     */
    public static int spider = 2131955694;
    public static int spider_black_widow = 2131955695;
    public static int spider_black_widow_solid = 2131955696;
    public static int spider_solid = 2131955697;
    public static int spider_web = 2131955698;
    public static int spider_web_solid = 2131955699;
    /**
     * The spinner pair and then the spinner_third pair take 2131955700 to 2131955703, because
     * 'spinner_so' precedes 'spinner_th'.
     */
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
    /**
     * square (2131955711) and square_solid (2131955718) enclose square_full and square_root, which
     * nests its own alt pair.
     */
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
    /**
     * star (2131955729) and star_solid (2131955746) are 17 apart. The and_crescent, christmas,
     * exclamation, half, of_david, of_life and shooting variants sort between them, with
     * star_half_alt nested in the half pair. starfighter follows because 'star_' precedes 'starf'.
     */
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
     * This non-icon entry sits at 2131955758, after a skip of one past 2131955756.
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
    /**
     * stop (2131955780) comes first, then the stop_circle pair, then stop_solid (2131955783).
     * stopwatch follows because 'stop_' sorts before 'stopw'.
     */
    public static int stop = 2131955780;
    public static int stop_circle = 2131955781;
    public static int stop_circle_solid = 2131955782;
    public static int stop_solid = 2131955783;
    /**
     * stopwatch (2131955784) comes first, then the stopwatch_20 pair, then stopwatch_solid
     * (2131955787), because '2' sorts below 's'.
     */
    public static int stopwatch = 2131955784;
    public static int stopwatch_20 = 2131955785;
    public static int stopwatch_20_solid = 2131955786;
    public static int stopwatch_solid = 2131955787;
    /**
     * store (2131955788) and store_solid (2131955795) enclose store_alt, which nests its own slash
     * pair, and the store_slash pair.
     */
    public static int store = 2131955788;
    public static int store_alt = 2131955789;
    public static int store_alt_slash = 2131955790;
    public static int store_alt_slash_solid = 2131955791;
    public static int store_alt_solid = 2131955792;
    public static int store_slash = 2131955793;
    public static int store_slash_solid = 2131955794;
    public static int store_solid = 2131955795;
    public static int strava = 2131955799;
    public static int stream = 2131955800;
    public static int stream_solid = 2131955801;
    public static int street_view = 2131955802;
    public static int street_view_solid = 2131955803;
    public static int stretcher = 2131955804;
    public static int stretcher_solid = 2131955805;
    public static int strikethrough = 2131955806;
    public static int strikethrough_solid = 2131955807;
    public static int stripe = 2131955808;
    public static int stripe_s = 2131955809;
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
     * sun (2131955827) is two above the field before it. sun and sun_solid (2131955834) enclose
     * the cloud, dust and haze pairs.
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
     * sword (2131955856) and sword_solid (2131955861) enclose sword_laser, which nests its own alt
     * pair. swords follows because 'sword_' sorts before 'swords'.
     */
    public static int sword = 2131955856;
    public static int sword_laser = 2131955857;
    public static int sword_laser_alt = 2131955858;
    public static int sword_laser_alt_solid = 2131955859;
    public static int sword_laser_solid = 2131955860;
    public static int sword_solid = 2131955861;
    /**
     * swords (2131955862) comes first, then the swords_laser pair, then swords_solid (2131955865).
     */
    public static int swords = 2131955862;
    public static int swords_laser = 2131955863;
    public static int swords_laser_solid = 2131955864;
    public static int swords_solid = 2131955865;
    public static int symfony = 2131955866;
    public static int synagogue = 2131955867;
    public static int synagogue_solid = 2131955868;
    /**
     * sync (2131955869) comes first, then its alt pair, then sync_solid (2131955872). syringe
     * follows after a skip of one.
     */
    public static int sync = 2131955869;
    public static int sync_alt = 2131955870;
    public static int sync_alt_solid = 2131955871;
    public static int sync_solid = 2131955872;
    public static int syringe = 2131955874;
    public static int syringe_solid = 2131955875;
    /**
     * The table pair and the table_tennis pair come before tablet because 'table_' precedes
     * 'tablet'.
     */
    public static int table = 2131955876;
    public static int table_solid = 2131955877;
    public static int table_tennis = 2131955878;
    public static int table_tennis_solid = 2131955879;
    /**
     * tablet (2131955880) and tablet_solid (2131955889) enclose the alt, android and rugged
     * groups, and android has its own alt pair. tablets follows.
     */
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
    /**
     * tachometer (2131955892) and tachometer_solid (2131955915) are 23 apart. tachometer_alt holds
     * five speed variants, average, fast, fastest, slow and slowest, each with _solid, before
     * tachometer_alt_solid (2131955904). The same five follow without alt, from 2131955905 to
     * 2131955914.
     */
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
     * The value jumps by 3 here, from 2131955925 to 2131955928.
     */
    public static int tape = 2131955928;
    public static int tape_solid = 2131955929;
    /**
     * tasks (2131955930) comes first, then its alt pair, then tasks_solid (2131955933). taxi
     * follows after a skip of one.
     */
    public static int tasks = 2131955930;
    public static int tasks_alt = 2131955931;
    public static int tasks_alt_solid = 2131955932;
    public static int tasks_solid = 2131955933;
    public static int taxi = 2131955935;
    public static int taxi_solid = 2131955936;
    public static int teamspeak = 2131955937;
    /**
     * teeth (2131955939) comes first, then the teeth_open pair, then teeth_solid (2131955942).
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
     * The value jumps by 4 here, from 2131955946 to 2131955950. The temperature_ pairs down,
     * frigid, high, hot, low and up run to 2131955961 without gaps.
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
    public static int tencent_weibo = 2131955963;
    public static int tenge = 2131955964;
    public static int tenge_solid = 2131955965;
    public static int tennis_ball = 2131955966;
    public static int tennis_ball_solid = 2131955967;
    public static int terminal = 2131955968;
    public static int terminal_solid = 2131955969;
    /**
     * text (2131955972) comes after a jump of 3. text and text_solid (2131955977) enclose the
     * height and size pairs, and text_width follows.
     */
    public static int text = 2131955972;
    public static int text_height = 2131955973;
    public static int text_height_solid = 2131955974;
    public static int text_size = 2131955975;
    public static int text_size_solid = 2131955976;
    public static int text_solid = 2131955977;
    public static int text_width = 2131955978;
    public static int text_width_solid = 2131955979;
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
    /**
     * thermometer (2131955991) and thermometer_solid (2131956000) enclose the empty, full, half
     * and quarter pairs. three_quarters follows because 'th' is above 'so'.
     */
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
    /**
     * thunderstorm (2131956012) comes first, then the moon pair, then thunderstorm_solid
     * (2131956015), then the sun pair.
     */
    public static int thunderstorm = 2131956012;
    public static int thunderstorm_moon = 2131956013;
    public static int thunderstorm_moon_solid = 2131956014;
    public static int thunderstorm_solid = 2131956015;
    public static int thunderstorm_sun = 2131956016;
    public static int thunderstorm_sun_solid = 2131956017;
    /**
     * ticket (2131956018) comes first, then its alt pair, then ticket_solid (2131956021). The next
     * field jumps by 5.
     */
    public static int ticket = 2131956018;
    public static int ticket_alt = 2131956019;
    public static int ticket_alt_solid = 2131956020;
    public static int ticket_solid = 2131956021;
    public static int tiktok = 2131956026;
    public static int tilde = 2131956027;
    public static int tilde_solid = 2131956028;
    /**
     * times (2131956030) and times_solid (2131956037) enclose the circle, hexagon and octagon
     * pairs, as minus and plus do. times_square follows.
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
    /**
     * tint (2131956040) comes first, then the tint_slash pair, then tint_solid (2131956043).
     */
    public static int tint = 2131956040;
    public static int tint_slash = 2131956041;
    public static int tint_slash_solid = 2131956042;
    public static int tint_solid = 2131956043;
    /**
     * tire (2131956044) and tire_solid (2131956051) enclose the flat, pressure_warning and rugged
     * pairs. tired follows because 'tire_' precedes 'tired'.
     */
    public static int tire = 2131956044;
    public static int tire_flat = 2131956045;
    public static int tire_flat_solid = 2131956046;
    public static int tire_pressure_warning = 2131956047;
    public static int tire_pressure_warning_solid = 2131956048;
    public static int tire_rugged = 2131956049;
    public static int tire_rugged_solid = 2131956050;
    public static int tire_solid = 2131956051;
    public static int tired = 2131956052;
    public static int tired_solid = 2131956053;
    /**
     * The value jumps by 4 here, from 2131956053 to 2131956057.
     */
    public static int toggle_off = 2131956057;
    public static int toggle_off_solid = 2131956058;
    public static int toggle_on = 2131956059;
    public static int toggle_on_solid = 2131956060;
    /**
     * toilet (2131956061) and toilet_solid (2131956068) enclose toilet_paper, which nests its own
     * alt and slash pairs.
     */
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
     * toolbox is 2131956074, after a skip of one. tools follows because 'toolb' precedes 'tools'.
     */
    public static int toolbox = 2131956074;
    public static int toolbox_solid = 2131956075;
    public static int tools = 2131956076;

// Resource ids for the icons, one field per icon name.

    public static int tools_solid = 2131956077;
    /**
     * The numbering continues at 2131956078 after tools_solid (2131956077), declared before the
     * comment above.
     */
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
     * The value jumps by 3 here, from 2131956087 to 2131956090.
     */
    public static int tractor = 2131956090;
    public static int tractor_solid = 2131956091;
    public static int trade_federation = 2131956092;
    public static int trademark = 2131956093;
    public static int trademark_solid = 2131956094;
    public static int traffic_cone = 2131956095;
    public static int traffic_cone_solid = 2131956096;
    /**
     * traffic_light (2131956097) and traffic_light_solid (2131956102) enclose the go and slow
     * pairs. The stop pair follows because 'st' is above 'so'.
     */
    public static int traffic_light = 2131956097;
    public static int traffic_light_go = 2131956098;
    public static int traffic_light_go_solid = 2131956099;
    public static int traffic_light_slow = 2131956100;
    public static int traffic_light_slow_solid = 2131956101;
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
    /**
     * transporter (2131956115) and transporter_solid (2131956124) enclose the numbered pairs 1 to
     * 3 and the empty pair.
     */
    public static int transporter = 2131956115;
    public static int transporter_1 = 2131956116;
    public static int transporter_1_solid = 2131956117;
    public static int transporter_2 = 2131956118;
    public static int transporter_2_solid = 2131956119;
    public static int transporter_3 = 2131956120;
    public static int transporter_3_solid = 2131956121;
    public static int transporter_empty = 2131956122;
    public static int transporter_empty_solid = 2131956123;
    public static int transporter_solid = 2131956124;
    /**
     * trash (2131956125) and trash_solid (2131956132) enclose the alt pair and the restore group,
     * which nests its own alt pair. trash_undo follows with the same shape.
     */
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
    /**
     * tree (2131956139) and tree_solid (2131956150) enclose the alt, christmas, decorated, large
     * and palm pairs, and trees follows.
     */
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
     * The value skips one here, to 2131956164. truck and truck_solid (2131956181) enclose eight
     * truck_ pairs.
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
     * The value jumps by 5 here, from 2131956185 to 2131956190.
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
    public static int tv_solid = 2131956207;
    public static int twitch = 2131956224;
    public static int twitter = 2131956225;
    public static int twitter_square = 2131956229;
    public static int typewriter = 2131956231;
    public static int typewriter_solid = 2131956232;
    public static int typo3 = 2131956233;
    public static int uber = 2131956234;
    public static int ubuntu = 2131956235;
    /**
     * ufo (2131956236) comes first, then the ufo_beam pair, then ufo_solid (2131956239).
     */
    public static int ufo = 2131956236;
    public static int ufo_beam = 2131956237;
    public static int ufo_beam_solid = 2131956238;
    public static int ufo_solid = 2131956239;
    public static int uikit = 2131956240;
    public static int umbraco = 2131956241;
    /**
     * umbrella (2131956242) comes first, then the beach pair, then umbrella_solid (2131956245).
     */
    public static int umbrella = 2131956242;
    public static int umbrella_beach = 2131956243;
    public static int umbrella_beach_solid = 2131956244;
    public static int umbrella_solid = 2131956245;
    public static int uncharted = 2131956246;
    public static int underline = 2131956247;
    public static int underline_solid = 2131956248;
    /**
     * undo (2131956249) comes first, then its alt pair, then undo_solid (2131956252).
     */
    public static int undo = 2131956249;
    public static int undo_alt = 2131956250;
    public static int undo_alt_solid = 2131956251;
    public static int undo_solid = 2131956252;
    public static int unicorn = 2131956253;
    public static int unicorn_solid = 2131956254;
    /**
     * union is not a Java keyword, so it works as a field name. Its value is 2131956255.
     */
    public static int union = 2131956255;
    public static int union_solid = 2131956256;
    public static int uniregistry = 2131956257;
    public static int unity = 2131956258;
    public static int universal_access = 2131956259;
    public static int universal_access_solid = 2131956260;
    public static int university = 2131956261;
    public static int university_solid = 2131956262;
    /**
     * The value jumps by 3 here, from 2131956262 to 2131956265.
     */
    public static int unlink = 2131956265;
    public static int unlink_solid = 2131956266;
    /**
     * unlock (2131956267) comes first, then its alt pair, then unlock_solid (2131956270).
     */
    public static int unlock = 2131956267;
    public static int unlock_alt = 2131956268;
    public static int unlock_alt_solid = 2131956269;
    public static int unlock_solid = 2131956270;
    public static int unsplash = 2131956271;
    public static int untappd = 2131956273;
    /**
     * The value jumps by 6 here, to 2131956279, from the field above.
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
     * user (2131956291) comes after a jump of 3. user and user_solid (2131956350) are 59 apart,
     * with 58 user_ fields between them, from alien to slash. user_tag through user_visor sort
     * after user_solid.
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
    /**
     * user_md (2131956328) comes first, then the user_md_chat pair, then user_md_solid
     * (2131956331).
     */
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
    /**
     * users (2131956361) follows user_visor_solid because 'user_' sorts before 'users'.
     * users_solid (2131956372) follows the class, cog, crown, medical and slash pairs.
     */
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
    /**
     * The utensil_fork, utensil_knife and utensil_spoon pairs come before utensils because
     * 'utensil_' sorts before 'utensils'.
     */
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
    public static int vaadin = 2131956390;
    /**
     * vacuum (2131956391) comes first, then the vacuum_robot pair, then vacuum_solid (2131956394).
     */
    public static int vacuum = 2131956391;
    public static int vacuum_robot = 2131956392;
    public static int vacuum_robot_solid = 2131956393;
    public static int vacuum_solid = 2131956394;
    /**
     * The value jumps by 4 here, from 2131956394 to 2131956398.
     */
    public static int value_absolute = 2131956398;
    public static int value_absolute_solid = 2131956399;
    public static int vector_square = 2131956400;
    public static int vector_square_solid = 2131956401;
    /**
     * venus (2131956402) and venus_solid (2131956407) enclose the double and mars pairs.
     */
    public static int venus = 2131956402;
    public static int venus_double = 2131956403;
    public static int venus_double_solid = 2131956404;
    public static int venus_mars = 2131956405;
    public static int venus_mars_solid = 2131956406;
    public static int venus_solid = 2131956407;
    /**
     * vest (2131956409) comes after a skip of one. The vest_patches pair follows, then vest_solid
     * (2131956412).
     */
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
    /**
     * video is 2131956423 and video_plus is 2131956425, skipping one. video_solid (2131956429)
     * follows the plus and slash pairs.
     */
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
    /**
     * virus (2131956440) comes first, then the virus_slash pair, then virus_solid (2131956443).
     * viruses follows because 'virus_' sorts before 'viruse'.
     */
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
    /**
     * volcano is 2131956450 and volcano_solid is 2131956457, seven apart with no field between
     * them. The next field then jumps by 4 more.
     */
    public static int volcano = 2131956450;
    public static int volcano_solid = 2131956457;
    public static int volleyball_ball = 2131956461;
    public static int volleyball_ball_solid = 2131956462;
    /**
     * volume (2131956463) and volume_solid (2131956472) enclose the down, mute, off and slash
     * pairs, and volume_up follows.
     */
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
    /**
     * wand (2131956492) comes first, then the wand_magic pair, then wand_solid (2131956495).
     */
    public static int wand = 2131956492;
    public static int wand_magic = 2131956493;
    public static int wand_magic_solid = 2131956494;
    public static int wand_solid = 2131956495;
    /**
     * The value jumps by 3 here, from 2131956495 to 2131956498. warehouse is followed by its alt
     * pair and then warehouse_solid.
     */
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

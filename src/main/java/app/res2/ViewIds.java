/*
 * Mirrors view id values from the generated R.id class into public static int fields of the same
 * names. Each field is copied once, when ViewIds is first initialized. Because the fields are not
 * final, a later assignment changes only the copy here and not R.id, and code reading the field
 * afterwards sees the changed value. The class is abstract and declares no methods, so it is used
 * only through its static fields.
 */
package app.res2;

import org.evdavan.phivolcs.R;

/**
 * Fields are declared in plain string order of their names; keeping that order when adding an
 * entry keeps the list searchable by eye.
 */
public abstract class ViewIds {
    /**
     * Each right-hand side must name an existing R.id entry; a name absent from R.id makes this
     * class fail to compile.
     */
    public static int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;
    /**
     * The 32 numbered entries from 0 to 31 follow string order, not numeric order. After 1 come 10
     * through 19, then 2, then 20 through 29, so the field for a given number must be found by
     * name rather than by position.
     */
    public static int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;
    public static int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;
    public static int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;
    public static int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;
    public static int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;
    public static int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;
    public static int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;
    public static int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;
    public static int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;
    public static int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;
    public static int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;
    public static int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;
    public static int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;
    public static int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;
    public static int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;
    public static int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;
    public static int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;
    public static int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;
    public static int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;
    public static int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;
    public static int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;
    public static int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;
    public static int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;
    public static int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;
    public static int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;
    public static int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;
    public static int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;
    public static int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;
    public static int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;
    public static int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;
    public static int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;
    /**
     * Last of the numbered block; 9 ends it because it sorts after 31 as text.
     */
    public static int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;
    /**
     * The action_ entries sort before actions because an underscore comes before a lowercase
     * letter in character order.
     */
    public static int action_container = R.id.action_container;
    public static int action_divider = R.id.action_divider;
    public static int action_image = R.id.action_image;
    public static int action_text = R.id.action_text;
    public static int actions = R.id.actions;
    public static int async = R.id.async;
    public static int blocking = R.id.blocking;
    public static int chronometer = R.id.chronometer;
    public static int dialog_button = R.id.dialog_button;
    public static int edit_text_id = R.id.edit_text_id;
    public static int forever = R.id.forever;
    public static int hide_ime_id = R.id.hide_ime_id;
    /**
     * icon precedes icon_group since a shorter name that is a prefix of a longer one sorts first.
     */
    public static int icon = R.id.icon;
    public static int icon_group = R.id.icon_group;
    public static int info = R.id.info;
    public static int italic = R.id.italic;
    public static int line1 = R.id.line1;
    public static int line3 = R.id.line3;
    public static int normal = R.id.normal;
    /**
     * Three notification_ ids sit together, with notification_main_column ahead of its _container
     * variant by the same prefix rule.
     */
    public static int notification_background = R.id.notification_background;
    public static int notification_main_column = R.id.notification_main_column;
    public static int notification_main_column_container = R.id.notification_main_column_container;
    public static int right_icon = R.id.right_icon;
    public static int right_side = R.id.right_side;
    /**
     * The tag_ ids form the largest unnumbered group, thirteen entries copied the same way as the
     * rest.
     */
    public static int tag_accessibility_actions = R.id.tag_accessibility_actions;
    public static int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;
    public static int tag_accessibility_heading = R.id.tag_accessibility_heading;
    public static int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;
    public static int tag_on_apply_window_listener = R.id.tag_on_apply_window_listener;
    public static int tag_on_receive_content_listener = R.id.tag_on_receive_content_listener;
    public static int tag_on_receive_content_mime_types = R.id.tag_on_receive_content_mime_types;
    public static int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;
    public static int tag_state_description = R.id.tag_state_description;
    public static int tag_transition_group = R.id.tag_transition_group;
    public static int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
    public static int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
    public static int tag_window_insets_animation_callback = R.id.tag_window_insets_animation_callback;
    /**
     * text is followed by text2, again because the shorter prefix name sorts first.
     */
    public static int text = R.id.text;
    public static int text2 = R.id.text2;
    public static int time = R.id.time;
    /**
     * title closes the list; an added name that sorts after it belongs below this line.
     */
    public static int title = R.id.title;
}

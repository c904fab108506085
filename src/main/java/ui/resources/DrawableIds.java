/*
 * Holds integer drawable resource identifiers, one static field per drawable name, for code that
 * needs an id to load a drawable.
 */
package ui.resources;

public abstract class DrawableIds {
   public static int ic_site_settings = 2131231037;

   /**
    * These fields are not final, so any code can overwrite them. Readers always get the current
    * value rather than a compile-time constant.
    */
   public static int notification_action_background = 2131231135;
   public static int notification_bg = 2131231136;
   public static int notification_bg_low = 2131231137;
   public static int notification_bg_low_normal = 2131231138;
   public static int notification_bg_low_pressed = 2131231139;
   public static int notification_bg_normal = 2131231140;
   public static int notification_bg_normal_pressed = 2131231141;
   public static int notification_icon_background = 2131231142;
   public static int notification_template_icon_bg = 2131231144;
   public static int notification_template_icon_low_bg = 2131231145;
   public static int notification_tile_bg = 2131231146;
   public static int notify_panel_notification_icon_bg = 2131231147;
}

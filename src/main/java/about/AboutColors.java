package about;

/**
 * Colour resources of the about page (plain placeholders).
 */
public class AboutColors {
    public static final int about_item_icon_color = android.R.color.darker_gray;
}

/*
 * Gathers one public static int per style name, read elsewhere as plain fields, inside an abstract
 * class that declares nothing else.
 */
package app.resources;

/** Style ids. */
public abstract class StyleIds
{
    /**
     * The fields are not final, so they are not compile-time constants: they cannot serve as
     * switch case labels, and any code may reassign them.
     */
    public static int ActionBar = 2132017152;

    public static int ActionBarTitleText = 2132017153;

    public static int actionBarItemColor = 2132018429;

    public static int AppBaseTheme = 2132017165;

    public static int AppBaseThemeNoActionBar = 2132017166;

    public static int AppDialogTheme = 2132017167;

    public static int AppDialogTransparentBackground = 2132017168;

    public static int AppTheme = 2132017169;

    public static int AppTheme_SearchView = 2132017170;

    public static int AppTheme_Spinner = 2132017171;

    public static int BackArrowColor = 2132017172;

    public static int CheckBoxStyle = 2132017453;

    public static int EditTextStyle = 2132017454;

    public static int PopupTheme = 2132017536;

    public static int TextAppearance_Design_CollapsingToolbar_Expanded_Shadow = 2132017754;

    public static int gdacs_bubble_text = 2132018438;

    public static int tooltip_bubble_text = 2132018442;
}

/*
 * Wraps a view's context with the materialThemeOverlay found in its attributes or default style,
 * then reapplies the view's own theme attribute on top. wrapContext calls resolveMaterialOverlay
 * and returns the context unchanged when there is no overlay or when the context is already a
 * wrapper for that overlay. Otherwise it applies the theme from resolveThemeAttr with force, so
 * those values win over the overlay's.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import app.res.Attr;

public abstract class ThemeOverlayHelper {

    private static final int[] overlayAttrs = new int[]{Attr.materialThemeOverlay};
    private static final int[] themeAttrs = new int[]{android.R.attr.theme, Attr.theme};

    public static Context wrapContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final int themeOverlayId = resolveMaterialOverlay(context, attrs, defStyleAttr, defStyleRes);

        // Comparing the wrapper's theme id stops the same overlay from being wrapped twice.
        final boolean isMaterialWrapper = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId;
        if (themeOverlayId == 0 || isMaterialWrapper) {
            return context;
        }

        Context wrappedContext = new ContextThemeWrapper(context, themeOverlayId);

        final int fallbackTheme = resolveThemeAttr(context, attrs);
        if (fallbackTheme != 0) {
            wrappedContext.getTheme().applyStyle(fallbackTheme, true);
        }

        return wrappedContext;
    }

    private static int resolveThemeAttr(Context context, AttributeSet attrs) {
        final TypedArray attributes = context.obtainStyledAttributes(attrs, themeAttrs);
        final int themeId = attributes.getResourceId(0, 0);
        final int appThemeId = attributes.getResourceId(1, 0);
        attributes.recycle();
        // android:theme at index 0 takes precedence; the app-level theme attribute at index 1 is
        // used only when the first is unset.
        return (themeId == 0) ? appThemeId : themeId;
    }

    private static int resolveMaterialOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray attributes = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        final int materialThemeOverlayId = attributes.getResourceId(0, 0);
        attributes.recycle();
        return materialThemeOverlayId;
    }
}

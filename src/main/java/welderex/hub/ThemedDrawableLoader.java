/*
 * Loads a drawable from a target context and applies a theme where one is given. AppCompat is
 * tried first. A static flag remembers that AppCompat classes are missing, so later calls skip
 * straight to ResourcesCompat. Errors from the AppCompat path either rethrow, return an unthemed
 * drawable, or fall through to the ResourcesCompat path.
 */
package welderex.hub;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class ThemedDrawableLoader {
    /**
     * Volatile so that once one thread finds AppCompat missing, every thread stops trying it.
     * Nothing here sets it back to true.
     */
    public static volatile boolean appCompatAvailable = true;

    // Tries AppCompat first and falls back to ResourcesCompat when it is missing or fails
    public static Drawable getDrawable(Context ourContext, Context targetContext, @DrawableRes int id, @Nullable Resources.Theme theme) {
        try {
            if (appCompatAvailable) {
                return loadThemed(targetContext, id, theme);
            }
        } catch (NoClassDefFoundError unused) {
            // Flag cleared, then control falls through to the ResourcesCompat load below.
            appCompatAvailable = false;
        } catch (IllegalStateException e) {
            // The error is rethrown only when both contexts share a package. For another package
            // the drawable is loaded through ContextCompat with no theme.
            if (ourContext.getPackageName().equals(targetContext.getPackageName())) {
                throw e;
            }
            return ContextCompat.getDrawable(targetContext, id);
        } catch (Resources.NotFoundException unused2) {
        }
        // A null theme falls back to the target context's own theme, so the drawable is still
        // themed.
        if (theme == null) {
            theme = targetContext.getTheme();
        }
        return ResourcesCompat.getDrawable(targetContext.getResources(), id, theme);
    }

    public static Drawable loadThemed(Context context, @DrawableRes int id, @Nullable Resources.Theme theme) {
        if (theme != null) {
            // Wrapping with the theme and its resources' configuration makes AppCompat resolve
            // theme attributes against the given theme. A null theme uses the context unchanged.
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, theme);
            contextThemeWrapper.applyOverrideConfiguration(theme.getResources().getConfiguration());
            context = contextThemeWrapper;
        }
        return AppCompatResources.getDrawable(context, id);
    }
}

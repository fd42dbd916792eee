/*
 * Clears only the light-navigation-bars appearance bit; the mask leaves other flags untouched.
 */
package welderex.hub;

import android.view.WindowInsetsController;

public final class NavigationBarAppearance {
    public static void clearLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}

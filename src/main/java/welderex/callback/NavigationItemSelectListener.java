/*
 * Navigation drawer listener that hands the selected menu item to a static NavigationUI method,
 * together with the NavController, the close flag and the NavigationView fixed at construction. It
 * returns that method's result as whether the selection was handled.
 */
package welderex.callback;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;

public final class NavigationItemSelectListener implements NavigationView.OnNavigationItemSelectedListener {
    public final NavController navController;
    /**
     * Passed through unchanged; this class never reads it itself.
     */
    public final boolean closeOnSelect;
    public final NavigationView navigationView;

    public NavigationItemSelectListener(NavigationView navigationView, NavController navController, boolean closeOnSelect) {
        this.navController = navController;
        this.closeOnSelect = closeOnSelect;
        this.navigationView = navigationView;
    }

    @Override
    public boolean onNavigationItemSelected( MenuItem menuItem) {
        // 调用真实的导航方法
        return NavigationUI.c(this.navController, this.closeOnSelect, this.navigationView, menuItem);
    }
}

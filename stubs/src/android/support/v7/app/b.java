/*
 * Stand-in for the support library's drawer toggle, under its shortened name: the toolbar's
 * navigation button opens and closes the start drawer, and its description follows the drawer.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;

public class b implements DrawerLayout.c {
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final CharSequence openDescription;
    private final CharSequence closeDescription;

    public b(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescription, int closeDescription) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openDescription = activity.getText(openDescription);
        this.closeDescription = activity.getText(closeDescription);
        toolbar.setNavigationOnClickListener(view -> {
            if (drawerLayout.g(Gravity.START)) {
                drawerLayout.f(Gravity.START);
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
    }

    // Shows the navigation button as the drawer stands now.
    public void a() {
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        toolbar.setNavigationContentDescription(drawerLayout.g(Gravity.START) ? closeDescription : openDescription);
    }

    @Override
    public void a(boolean opened) {
        a();
    }
}

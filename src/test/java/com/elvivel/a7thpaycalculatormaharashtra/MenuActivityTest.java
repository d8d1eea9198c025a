/*
 * Drives MenuActivity under Robolectric as a user would. launch builds the activity visible and
 * idles the main looper, then tests open the drawer through the toolbar's navigation button, tap
 * its items and press back. Items that start an activity are checked through the intent
 * Robolectric records, while the old calculator item is checked through the fragment in the
 * relativeLayout container. Each test gets a fresh activity from launch.
 */
package com.elvivel.a7thpaycalculatormaharashtra;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    private MenuActivity activity;
    private DrawerLayout drawer;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MenuActivity.class).setup().visible().get();
        // Runs the tasks queued on the main looper during setup, so whatever they add is in place
        // before the drawer is looked up and before any assertion.
        shadowOf(getMainLooper()).idle();
        drawer = activity.findViewById(R.id.drawer_layout);
    }

    /**
     * The navigation button is found by its content description, the only handle used here;
     * found.get(0) throws if no view carries that description.
     */
    private View navigationButton() {
        ArrayList<View> found = new ArrayList<>();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.findViewsWithText(found, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    // Opens the drawer with the toolbar's button and taps the item, as a user would.
    private Intent tapDrawerItem(int id) {
        navigationButton().performClick();
        // Asserting the open state first makes sure the item is tapped in an open drawer, and the
        // later assertion checks that choosing an item closes it again.
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        activity.findViewById(R.id.nav_view).findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // Returns the next activity start that Robolectric recorded and removes it from the
        // record; callers whose item only swaps a fragment ignore the result.
        return shadowOf(activity).getNextStartedActivity();
    }

    private Object shownFragment() {
        // Uses the framework fragment manager and the relativeLayout container, where both the
        // home page and the old calculator are placed.
        return activity.getFragmentManager().findFragmentById(R.id.relativeLayout);
    }

    @Test
    public void startShowsToolbarAndHome() {
        assertEquals("Pay Calculator", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        assertTrue(shownFragment() instanceof HomeFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_defCal).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_promCal).getVisibility());
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void navigationButtonOpensAndClosesDrawer() {
        // The description switches between the open and close texts with the drawer's state, so it
        // also shows which action the next click performs.
        assertEquals("Open navigation drawer", navigationButton().getContentDescription());
        navigationButton().performClick();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        assertEquals("Close navigation drawer", navigationButton().getContentDescription());
        navigationButton().performClick();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void backClosesOpenDrawerFirst() {
        navigationButton().performClick();
        // With the drawer open, back only closes it and the activity keeps running.
        activity.onBackPressed();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void payCalculatorItemOpensPayFixation() {
        assertEquals(PayCalActivity.class.getName(), tapDrawerItem(R.id.pay_Calculator).getComponent().getClassName());
    }

    @Test
    public void oldCalculatorItemReplacesHomeUntilBack() {
        tapDrawerItem(R.id.nav_oldalci);
        assertTrue(shownFragment() instanceof PayCalculatorFragment);
        // Back after the item's fragment swap restores HomeFragment; idling lets that change
        // finish before the check.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(shownFragment() instanceof HomeFragment);
    }

    @Test
    public void aboutItemOpensAboutText() {
        Intent intent = tapDrawerItem(R.id.nav_about);
        assertEquals(About.class.getName(), intent.getComponent().getClassName());
        // The recorded intent is used to build About, so the check covers the screen that the tap
        // really opens; the first child of its content view is read as the text.
        About about = Robolectric.buildActivity(About.class, intent).setup().get();
        TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("Pay Calculator works out pay fixation"));
    }

    @Test
    public void shareItemSendsStoreLink() {
        Intent intent = tapDrawerItem(R.id.nav_share);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals("7th Pay Calculator Maharashtra", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the ending with the app's package id is compared, not the whole message.
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.elvivel.a7thpaycalculatormaharashtra"));
    }

    @Test
    public void pageItemsViewTheirPages() {
        // Each page item starts ACTION_VIEW on its own page address; the second call reads the
        // next recorded start.
        Intent blog = tapDrawerItem(R.id.nav_slideshow);
        assertEquals(Intent.ACTION_VIEW, blog.getAction());
        assertEquals("https://author.example/p/blog-page.html", blog.getDataString());
        assertEquals("https://author.example/p/privacy-policy.html", tapDrawerItem(R.id.privacy_policy).getDataString());
    }

    @Test
    public void homeButtonsOpenCalculatorAndBlog() {
        // The two home buttons are tapped directly on the home page, without opening the drawer,
        // and each start is read in turn.
        activity.findViewById(R.id.btn_defCal).performClick();
        assertEquals(PayCalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_promCal).performClick();
        Intent blog = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, blog.getAction());
        assertEquals("https://blog.example/p/blog-page.html", blog.getDataString());
    }
}

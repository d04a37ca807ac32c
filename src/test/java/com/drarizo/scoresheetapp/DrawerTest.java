/*
 * Robolectric tests that drive the game screens' navigation drawer through its real menu. `choose`
 * opens the drawer without animation, fires a menu item through the NavigationView's menu, then
 * calls `settle` so any slide the item's handler started has finished. The tests check that
 * another game's screen is started, that choosing the current game starts nothing and closes the
 * drawer, that About shows a dialog titled "About", and that back first closes an open drawer and
 * only then finishes the screen. Screens that have a launcher entry are started through
 * `ScoreSheetTest.fromLauncher`.
 */
package com.drarizo.scoresheetapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /** Opens the drawer and chooses the item through the real NavigationView's menu. */
    private static DrawerLayout choose(Activity a, int itemId) {
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        // Passing false skips the animation, so the drawer is open at once and the next assertion
        // needs no settling.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        // Settling after the action means any close begun by the item's handler is complete before
        // callers check `isDrawerOpen`.
        settle(drawer);
        return drawer;
    }

    /** Lets the drawer's slide finish: nothing draws here, so its scroll is stepped by hand. */
    private static void settle(DrawerLayout drawer) {
        // Advancing the main looper's clock by a second lets the slide's time pass, so
        // `computeScroll` reads the scroller at its end position; the final idle runs whatever
        // that step posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String startedScreen(Activity a) {
        // `getNextStartedActivity` is null when no activity was started, so this helper is only
        // called where a start is expected.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void choosingAnotherGameStartsThatScreen() {
        TyrantsActivity a = ScoreSheetTest.fromLauncher(TyrantsActivity.class);
        choose(a, R.id.nav_sevenwonders);
        assertEquals(SevenWondersActivity.class.getName(), startedScreen(a));
    }

    @Test
    public void choosingCurrentGameStartsNothingAndClosesDrawer() {
        FiveTribesActivity a = Robolectric.buildActivity(FiveTribesActivity.class).setup().get();
        DrawerLayout drawer = choose(a, R.id.nav_fivetribes);
        // A null intent here means the item for the current screen started no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void aboutShowsItsDialog() {
        SevenWondersActivity a = Robolectric.buildActivity(SevenWondersActivity.class).setup().get();
        choose(a, R.id.nav_about);
        // This is the most recently shown dialog; the cast holds only if the About item shows a
        // support-library AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("About", ((TextView) dialog.findViewById(
                android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void galleristDrawerSwitchesGames() {
        GalleristActivity a = ScoreSheetTest.fromLauncher(GalleristActivity.class);
        choose(a, R.id.nav_fivetribes);
        assertEquals(FiveTribesActivity.class.getName(), startedScreen(a));
    }

    @Test
    public void backClosesOpenDrawerThenLeavesScreen() {
        TyrantsActivity a = ScoreSheetTest.fromLauncher(TyrantsActivity.class);
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, the first back press must close it rather than finish the
        // activity.
        a.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(a.isFinishing());
        // With the drawer now closed, the second press falls through to the normal back behaviour
        // and finishes the screen.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}

/*
 * Shared helpers and end-to-end tests for the score-sheet screens. `fromLauncher` asserts that the
 * manifest gives a class a MAIN/LAUNCHER entry and starts it with that intent. `type` fills fields
 * from id/text pairs, `calculate` presses Calculate and returns the Winner dialog's message, and
 * `assertTotals` compares total1 onward in order. The tests cover each sheet's column sums, where
 * blank or lone-sign fields count as 0, and the naming of the winner, ties, all-negative totals
 * and recomputation. The public overloads that take a View are used by the fragment tests in the
 * testapp package.
 */
package com.drarizo.scoresheetapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScoreSheetTest {

    /** Starts the activity through the MAIN/LAUNCHER entry that the manifest gives it. */
    public static <T extends Activity> T fromLauncher(Class<T> cls) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        boolean found = false;
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0)) {
            // `|=` keeps `found` true once any entry matches, and the loop still visits every
            // resolved activity.
            found |= info.activityInfo.name.equals(cls.getName());
        }
        assertTrue(cls.getSimpleName() + " has a launcher entry", found);
        // The same MAIN/LAUNCHER intent is aimed explicitly at `cls`, so the activity sees exactly
        // what the launcher entry would deliver.
        return Robolectric.buildActivity(cls, main.setClassName(main.getPackage(), cls.getName()))
                .setup().get();
    }

    static void type(Activity a, Object... idsAndTexts) {
        type(a.getWindow().getDecorView(), idsAndTexts);
    }

    /** Types text into views under root, given as pairs of id and text. */
    public static void type(View root, Object... idsAndTexts) {
        // Arguments are read in pairs, so an odd count makes the last id's text index run past the
        // array and throw.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((TextView) root.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    /** Presses Calculate and returns the Winner dialog's message. */
    static String calculate(Activity a) {
        a.findViewById(R.id.btnCalculate).performClick();
        // Idling runs anything the click posted, so the dialog is showing before `getLatestDialog`
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Winner", ((TextView) dialog.findViewById(
                android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static void assertTotals(Activity a, String... totals) {
        assertTotals(a.getWindow().getDecorView(), totals);
    }

    public static void assertTotals(View root, String... totals) {
        int[] ids = {R.id.total1, R.id.total2, R.id.total3, R.id.total4,
                R.id.total5, R.id.total6, R.id.total7, R.id.total8};
        // Only the first `totals.length` fields are checked; for example, `assertTotals(a, "4")`
        // checks total1 alone.
        for (int i = 0; i < totals.length; i++) {
            assertEquals("total" + (i + 1), totals[i],
                    ((TextView) root.findViewById(ids[i])).getText().toString());
        }
    }

    @Test
    public void tyrantsSumsColumnsAndNamesWinner() {
        TyrantsActivity a = fromLauncher(TyrantsActivity.class);
        type(a, R.id.player1, "Ann", R.id.player2, "Bob", R.id.player3, "Cy", R.id.player4, "Di",
                R.id.site1, "3", R.id.sitetc1, "", R.id.token1, "12",
                R.id.tropy2, "7", R.id.deck2, "9", R.id.inner3, "4", R.id.site4, "-1", R.id.deck4, "-");
        // Totals are Ann 3+0+12=15, Bob 7+9=16, Cy 4 and Di -1 plus a lone "-" counted as 0,
        // giving -1, so Bob wins with 16.
        assertEquals("The winner is Bob!", calculate(a));
        assertTotals(a, "15", "16", "4", "-1");
    }

    @Test
    public void fiveTribesSumsColumnsAndNamesWinner() {
        FiveTribesActivity a = Robolectric.buildActivity(FiveTribesActivity.class).setup().get();
        type(a, R.id.player1, "Ann", R.id.player2, "Bob", R.id.player3, "Cy", R.id.player4, "Di",
                R.id.gc1, "10", R.id.mk1, "", R.id.vz2, "4", R.id.dj3, "6", R.id.mk3, "8",
                R.id.pl4, "13", R.id.mg4, "+");
        // Totals are 10+0=10, 4, 6+8=14 and 13 with "+" counting 0, so Cy wins with 14.
        assertEquals("The winner is Cy!", calculate(a));
        assertTotals(a, "10", "4", "14", "13");
    }

    @Test
    public void sevenWondersSumsEightColumnsAndNamesWinner() {
        SevenWondersActivity a = Robolectric.buildActivity(SevenWondersActivity.class).setup().get();
        type(a, R.id.player1, "Ann", R.id.player8, "Hal",
                R.id.red1, "5", R.id.leader1, "", R.id.money1, "3",
                R.id.wonders5, "2", R.id.leader8, "6", R.id.green8, "4", R.id.red2, "-");
        // Player 1 has 5+0+3=8, player 5 has 2, and player 8 has 6+4=10, while red2's "-" leaves
        // player 2 at 0. Hal is named even though players 2 through 7 are unnamed.
        assertEquals("The winner is Hal!", calculate(a));
        assertTotals(a, "8", "0", "0", "0", "2", "0", "0", "10");
    }

    @Test
    public void galleristStartsFromLauncherAndNamesWinnerWithTieBreakers() {
        GalleristActivity a = fromLauncher(GalleristActivity.class);
        type(a, R.id.player1, "Ann", R.id.player2, "Bob", R.id.player3, "Cy", R.id.player4, "Di",
                R.id.m1, "2", R.id.i1, "", R.id.r2, "5", R.id.e3, "1", R.id.a4, "3", R.id.d4, "4",
                R.id.i2, "-");
        String message = calculate(a);
        // Di leads with 3+4=7; Bob's i2 "-" adds nothing to his 5. The message continues with
        // tie-breaker sections after the winner line.
        assertTrue(message, message.startsWith("The winner is Di!\n\nTie-breaker 1:\n"));
        assertTrue(message, message.contains("Tie-breaker 3:\n"));
        assertTotals(a, "2", "5", "1", "7");
    }

    // The rules every sheet rests on, each checked once.

    @Test
    public void tieGoesToEarliestPlayer() {
        TyrantsActivity a = fromLauncher(TyrantsActivity.class);
        type(a, R.id.player2, "Bob", R.id.player3, "Cy", R.id.site2, "10", R.id.site3, "10");
        // Bob and Cy both total 10, and the earlier player, Bob, is named.
        assertEquals("The winner is Bob!", calculate(a));
    }

    @Test
    public void allNegativeTotalsStillNameWinner() {
        FiveTribesActivity a = Robolectric.buildActivity(FiveTribesActivity.class).setup().get();
        type(a, R.id.player3, "Cy", R.id.gc1, "-5", R.id.gc2, "-4", R.id.gc3, "-2", R.id.gc4, "-9");
        // The highest total is -2, so a winner is found even though every total is below zero.
        assertEquals("The winner is Cy!", calculate(a));
    }

    @Test
    public void secondPressRecomputesInsteadOfAdding() {
        GalleristActivity a = fromLauncher(GalleristActivity.class);
        type(a, R.id.player1, "Ann", R.id.m1, "6");
        calculate(a);
        // Calculating again after changing m1 to 4 must give 4, not 6+4=10; totals are rebuilt
        // from the fields on each press.
        type(a, R.id.m1, "4");
        assertTrue(calculate(a).startsWith("The winner is Ann!"));
        assertTotals(a, "4");
    }
}

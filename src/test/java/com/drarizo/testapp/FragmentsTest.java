/*
 * Tests the two score-sheet fragments hosted by MainActivity, each looked up by its fragment id,
 * using the View-based helpers from ScoreSheetTest. Each test fills the fragment's own view,
 * clicks its Calculate button, and then checks the totals and the winner toast, which takes the
 * place of the activities' dialog.
 */
package com.drarizo.testapp;

import static com.drarizo.scoresheetapp.ScoreSheetTest.assertTotals;
import static com.drarizo.scoresheetapp.ScoreSheetTest.fromLauncher;
import static com.drarizo.scoresheetapp.ScoreSheetTest.type;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.drarizo.scoresheetapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {

    /**
     * Every call launches a new MainActivity, so each test works on a fresh sheet.
     */
    private static View sheet(int fragmentId) {
        return fromLauncher(MainActivity.class).getSupportFragmentManager()
                .findFragmentById(fragmentId).getView();
    }

    @Test
    public void tyrantsFragmentTotalsAndToastsWinner() {
        View sheet = sheet(R.id.tyrants_fragment);
        type(sheet, R.id.player1, "Ann", R.id.player4, "Di",
                R.id.site1, "3", R.id.deck1, "", R.id.token1, "5", R.id.inner4, "9", R.id.deck2, "-");
        // Totals and the toast are read straight after the click with no looper idle.
        sheet.findViewById(R.id.btnCalculate).performClick();
        // Ann has 3+0+5=8, deck2's lone "-" leaves Bob at 0, and Di has 9, so Di wins.
        assertTotals(sheet, "8", "0", "0", "9");
        assertEquals("Di is the winner!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fiveTribesFragmentTotalsAndToastsWinner() {
        View sheet = sheet(R.id.fivetribes_fragment);
        type(sheet, R.id.player1, "Ann", R.id.player2, "Bob",
                R.id.gc1, "4", R.id.vz1, "", R.id.mk1, "10", R.id.at3, "+",
                R.id.pm2, "123456789012");
        sheet.findViewById(R.id.btnCalculate).performClick();
        // A lone sign counts 0; a score field keeps eight characters, so sums stay in int range.
        assertTotals(sheet, "14", "12345678", "0", "0");
        // Bob's capped 12345678 beats Ann's 4+0+10=14.
        assertEquals("Bob is the winner!", ShadowToast.getTextOfLatestToast());
    }
}

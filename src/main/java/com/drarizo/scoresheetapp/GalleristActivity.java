/*
 * Keeps a four-player score sheet of seven scoring rows and announces the highest total. onCreate
 * fills the constructor's arrays with the layout's views and hooks the calculate button and
 * navigation drawer to this activity. A button tap sums each player's column, shows the sums in
 * the total labels, and opens a dialog that names the first player with the top total and lists
 * tie-breaker rules. The drawer starts the other score sheets or shows an About dialog, and Back
 * closes an open drawer before doing anything else.
 */
package com.drarizo.scoresheetapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class GalleristActivity extends AppCompatActivity
        implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = GalleristActivity.class.getSimpleName();
    private EditText[] etPlayers;
    /**
     * Seven rows by four player columns, read as [row][player]; etScores.length is therefore the
     * row count 7, not the player count.
     */
    private EditText[][] etScores;
    private TextView[] tvTotals;
    private Button btnCalc;
    /**
     * Per-player sums, rebuilt from zero on every tap.
     */
    private int[] totals;

    /**
     * The sizes chosen here drive onClick's loop bounds, which read etPlayers.length and
     * etScores.length instead of fixed numbers.
     */
    public GalleristActivity() {
        etScores = new EditText[7][4];
        etPlayers = new EditText[4];
        tvTotals = new TextView[4];
        totals = new int[4];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gallerist_app_bar);

        etPlayers[0] = (EditText) findViewById(R.id.player1);
        etPlayers[1] = (EditText) findViewById(R.id.player2);
        etPlayers[2] = (EditText) findViewById(R.id.player3);
        etPlayers[3] = (EditText) findViewById(R.id.player4);

        // Rows are grouped by id letter and columns by the trailing digit, with digit 1 going to
        // column 0 and digit 4 to column 3.
        etScores[0][0] = (EditText) findViewById(R.id.m1);
        etScores[0][1] = (EditText) findViewById(R.id.m2);
        etScores[0][2] = (EditText) findViewById(R.id.m3);
        etScores[0][3] = (EditText) findViewById(R.id.m4);
        etScores[1][0] = (EditText) findViewById(R.id.r1);
        etScores[1][1] = (EditText) findViewById(R.id.r2);
        etScores[1][2] = (EditText) findViewById(R.id.r3);
        etScores[1][3] = (EditText) findViewById(R.id.r4);
        etScores[2][0] = (EditText) findViewById(R.id.e1);
        etScores[2][1] = (EditText) findViewById(R.id.e2);
        etScores[2][2] = (EditText) findViewById(R.id.e3);
        etScores[2][3] = (EditText) findViewById(R.id.e4);
        etScores[3][0] = (EditText) findViewById(R.id.a1);
        etScores[3][1] = (EditText) findViewById(R.id.a2);
        etScores[3][2] = (EditText) findViewById(R.id.a3);
        etScores[3][3] = (EditText) findViewById(R.id.a4);
        etScores[4][0] = (EditText) findViewById(R.id.c1);
        etScores[4][1] = (EditText) findViewById(R.id.c2);
        etScores[4][2] = (EditText) findViewById(R.id.c3);
        etScores[4][3] = (EditText) findViewById(R.id.c4);
        etScores[5][0] = (EditText) findViewById(R.id.d1);
        etScores[5][1] = (EditText) findViewById(R.id.d2);
        etScores[5][2] = (EditText) findViewById(R.id.d3);
        etScores[5][3] = (EditText) findViewById(R.id.d4);
        etScores[6][0] = (EditText) findViewById(R.id.i1);
        etScores[6][1] = (EditText) findViewById(R.id.i2);
        etScores[6][2] = (EditText) findViewById(R.id.i3);
        etScores[6][3] = (EditText) findViewById(R.id.i4);

        tvTotals[0] = (TextView) findViewById(R.id.total1);
        tvTotals[1] = (TextView) findViewById(R.id.total2);
        tvTotals[2] = (TextView) findViewById(R.id.total3);
        tvTotals[3] = (TextView) findViewById(R.id.total4);

        btnCalc = (Button) findViewById(R.id.btnCalculate);
        btnCalc.setOnClickListener(this);
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
    }

    @Override
    public void onClick(View view) {
        // MIN_VALUE guarantees the first column becomes the provisional winner whatever its sign,
        // so winningPlayer always indexes a real name field.
        int maxTotal = Integer.MIN_VALUE, winningPlayer = 0;

        // The outer loop walks player columns and the inner loop walks rows, reading the
        // [row][player] grid column by column.
        for (int i = 0; i < etPlayers.length; i++) {
            totals[i] = 0;

            for (int j = 0; j < etScores.length; j++) {
                String temp = etScores[j][i].getText().toString();
                // Empty cells and a lone sign add zero. Other non-integer text makes parseInt throw
                // NumberFormatException.
                totals[i] += temp.matches("[-+]?") ? 0 : Integer.parseInt(temp);
            }

            // Labels update column by column, so a parse error in a later column leaves earlier
            // labels changed and skips the dialog.
            tvTotals[i].setText(Integer.toString(totals[i]));

            // On equal totals the earlier column keeps the win: 20, 25, 25, 10 gives winningPlayer
            // 1, the second name field.
            if (totals[i] > maxTotal) {
                maxTotal = totals[i];
                winningPlayer = i;
            }
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // The tie-breaker rules are appended as fixed text because the code compares totals only
        // and always names the first top scorer.
        alertDialogBuilder.setMessage("The winner is "
                + etPlayers[winningPlayer].getText().toString() + "!\n\n"
                + "Tie-breaker 1:\n"
                + "The Player with most Works of Art acquired (exhibited and sold)\n\n"
                + "Tie-breaker 2:\n"
                + "The Player with most Visitors in his Gallery\n\n"
                + "Tie-breaker 3:\n"
                + "The Player with most Assistants in play\n");
        alertDialogBuilder.setTitle("Winner");
        alertDialogBuilder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open start-side drawer instead of leaving the screen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Every game entry, FiveTribesActivity included, starts a new activity above this one; ids
        // that match no branch only close the drawer.
        if (id == R.id.nav_tyrants) {
            Intent intent = new Intent(this, TyrantsActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_fivetribes) {
            Intent intent = new Intent(this, FiveTribesActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_sevenwonders) {
            Intent intent = new Intent(this, SevenWondersActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_about) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage("Created by Sam Taylor"
                    + "\n" + "Copyright 2017");
            alertDialogBuilder.setTitle("About");
            alertDialogBuilder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }

        // All branches end here: the drawer closes and true reports the item as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}

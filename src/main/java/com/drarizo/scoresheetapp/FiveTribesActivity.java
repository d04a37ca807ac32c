/*
 * Turns a four-player score sheet into totals and a winner announcement. onCreate binds the
 * player-name fields, a 10-by-4 grid of score fields and four total labels into arrays that the
 * constructor allocates. It then registers this activity as the listener for the calculate button
 * and the navigation drawer. Each button tap sums every player's column, writes the sums to the
 * labels and shows the highest scorer's name in a dialog. Drawer choices open the other score
 * sheets or an About dialog, and Back closes an open drawer before leaving the screen.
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

public class FiveTribesActivity extends AppCompatActivity
        implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = FiveTribesActivity.class.getSimpleName();
    private EditText[] etPlayers;
    /**
     * Indexed [row][player]: ten score rows, each holding one field per player column, so a
     * player's score is a column of this grid, not a row.
     */
    private EditText[][] etScores;
    private TextView[] tvTotals;
    private Button btnCalc;
    /**
     * Per-player sums filled by onClick; each entry is reset to 0 before its column is summed, so
     * repeated taps never add to earlier totals.
     */
    private int[] totals;

    /**
     * Only allocates the arrays; their elements stay null until onCreate looks the views up, so
     * onClick depends on onCreate having run first.
     */
    public FiveTribesActivity() {
        etScores = new EditText[10][4];
        etPlayers = new EditText[4];
        tvTotals = new TextView[4];
        totals = new int[4];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, otherwise every lookup
        // returns null.
        setContentView(R.layout.fivetribes_app_bar);

        etPlayers[0] = (EditText) findViewById(R.id.player1);
        etPlayers[1] = (EditText) findViewById(R.id.player2);
        etPlayers[2] = (EditText) findViewById(R.id.player3);
        etPlayers[3] = (EditText) findViewById(R.id.player4);
        // The trailing digit of each id picks the player column: ids ending in 1 land in column 0
        // and ids ending in 4 in column 3, matching player1 to player4 and total1 to total4.
        etScores[0][0] = (EditText) findViewById(R.id.gc1);
        etScores[0][1] = (EditText) findViewById(R.id.gc2);
        etScores[0][2] = (EditText) findViewById(R.id.gc3);
        etScores[0][3] = (EditText) findViewById(R.id.gc4);
        etScores[1][0] = (EditText) findViewById(R.id.vz1);
        etScores[1][1] = (EditText) findViewById(R.id.vz2);
        etScores[1][2] = (EditText) findViewById(R.id.vz3);
        etScores[1][3] = (EditText) findViewById(R.id.vz4);
        etScores[2][0] = (EditText) findViewById(R.id.at1);
        etScores[2][1] = (EditText) findViewById(R.id.at2);
        etScores[2][2] = (EditText) findViewById(R.id.at3);
        etScores[2][3] = (EditText) findViewById(R.id.at4);
        etScores[3][0] = (EditText) findViewById(R.id.el1);
        etScores[3][1] = (EditText) findViewById(R.id.el2);
        etScores[3][2] = (EditText) findViewById(R.id.el3);
        etScores[3][3] = (EditText) findViewById(R.id.el4);
        etScores[4][0] = (EditText) findViewById(R.id.dj1);
        etScores[4][1] = (EditText) findViewById(R.id.dj2);
        etScores[4][2] = (EditText) findViewById(R.id.dj3);
        etScores[4][3] = (EditText) findViewById(R.id.dj4);
        etScores[5][0] = (EditText) findViewById(R.id.pm1);
        etScores[5][1] = (EditText) findViewById(R.id.pm2);
        etScores[5][2] = (EditText) findViewById(R.id.pm3);
        etScores[5][3] = (EditText) findViewById(R.id.pm4);
        etScores[6][0] = (EditText) findViewById(R.id.pl1);
        etScores[6][1] = (EditText) findViewById(R.id.pl2);
        etScores[6][2] = (EditText) findViewById(R.id.pl3);
        etScores[6][3] = (EditText) findViewById(R.id.pl4);
        etScores[7][0] = (EditText) findViewById(R.id.cm1);
        etScores[7][1] = (EditText) findViewById(R.id.cm2);
        etScores[7][2] = (EditText) findViewById(R.id.cm3);
        etScores[7][3] = (EditText) findViewById(R.id.cm4);
        etScores[8][0] = (EditText) findViewById(R.id.mg1);
        etScores[8][1] = (EditText) findViewById(R.id.mg2);
        etScores[8][2] = (EditText) findViewById(R.id.mg3);
        etScores[8][3] = (EditText) findViewById(R.id.mg4);
        etScores[9][0] = (EditText) findViewById(R.id.mk1);
        etScores[9][1] = (EditText) findViewById(R.id.mk2);
        etScores[9][2] = (EditText) findViewById(R.id.mk3);
        etScores[9][3] = (EditText) findViewById(R.id.mk4);
        tvTotals[0] = (TextView) findViewById(R.id.total1);
        tvTotals[1] = (TextView) findViewById(R.id.total2);
        tvTotals[2] = (TextView) findViewById(R.id.total3);
        tvTotals[3] = (TextView) findViewById(R.id.total4);

        btnCalc = (Button) findViewById(R.id.btnCalculate);
        // The activity itself is the click listener, so taps on this button arrive in onClick
        // below.
        btnCalc.setOnClickListener(this);
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
    }

    @Override
    public void onClick(View view) {
        // Starting at Integer.MIN_VALUE lets player 0 win the first comparison even when every
        // total is negative, so winningPlayer is always a real index.
        int maxTotal = Integer.MIN_VALUE;
        int winningPlayer = 0;

        for (int i = 0; i < 4; i++) {
            totals[i] = 0;

            for (int j = 0; j < 10; j++) {
                String temp = etScores[j][i].getText().toString();
                // Blank cells and a lone sign count as zero. Other text goes to Integer.parseInt,
                // which accepts a sign such as "-2" but throws NumberFormatException for text
                // like "3.5".
                totals[i] += temp.matches("[-+]?") ? 0 : Integer.parseInt(temp);
            }

            // Each label is set as soon as its column is summed; if a later column throws, the
            // earlier labels already show their new totals and no dialog appears.
            tvTotals[i].setText(Integer.toString(totals[i]));

            // Strict > keeps the earliest player on a tie: totals 12, 18, 18, 9 leave
            // winningPlayer at 1, the second name field.
            if (totals[i] > maxTotal) {
                maxTotal = totals[i];
                winningPlayer = i;
            }
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // The name is the field's text at tap time; an empty name field leaves nothing between
        // "is" and "!".
        alertDialogBuilder.setMessage("The winner is "
                + etPlayers[winningPlayer].getText().toString() + "!");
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
        // Back first closes the drawer when it is open at the start edge; only with the drawer
        // closed does the default Back handling run.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each game entry starts a new activity on top of this one, so Back from there returns to
        // this screen.
        if (id == R.id.nav_tyrants) {
            Intent intent = new Intent(this, TyrantsActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_fivetribes) {
            // Already on this screen
        } else if (id == R.id.nav_sevenwonders) {
            Intent intent = new Intent(this, SevenWondersActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_about) {
            // A fixed-text dialog; its OK button only dismisses it.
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

        // Every selection, including ids that match no branch, ends by closing the drawer;
        // returning true reports the item as handled so it shows as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}

/*
 * Scores a game for up to eight players across eight scoring rows and names the leader. The
 * constructor sizes the name, score, total and sum arrays for eight columns, and onCreate fills
 * them from the layout and registers this activity for the calculate button and the drawer. A
 * button tap sums each column, writes the sums to the labels, and shows a dialog naming the player
 * with the first highest total. Drawer items open the other score sheets or an About dialog, and
 * Back closes an open drawer first.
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

public class SevenWondersActivity extends AppCompatActivity
        implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = SevenWondersActivity.class.getSimpleName();
    private EditText[] etPlayers;
    /**
     * Eight rows by eight player columns, read as etScores[row][player]; because both sizes are 8,
     * swapped indices would still run without an exception but would read the wrong fields.
     */
    private EditText[][] etScores;
    private TextView[] tvTotals;
    private Button btnCalc;
    /**
     * Sums per player column, each reset at the start of its column in onClick.
     */
    private int[] totals;

    /**
     * Allocation only; the elements stay null until onCreate assigns them, so onClick must not run
     * before onCreate.
     */
    public SevenWondersActivity() {
        etScores = new EditText[8][8];
        etPlayers = new EditText[8];
        tvTotals = new TextView[8];
        totals = new int[8];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be in place before the findViewById lookups below can find anything.
        setContentView(R.layout.sevenwonders_app_bar);

        etPlayers[0] = (EditText) findViewById(R.id.player1);
        etPlayers[1] = (EditText) findViewById(R.id.player2);
        etPlayers[2] = (EditText) findViewById(R.id.player3);
        etPlayers[3] = (EditText) findViewById(R.id.player4);
        etPlayers[4] = (EditText) findViewById(R.id.player5);
        etPlayers[5] = (EditText) findViewById(R.id.player6);
        etPlayers[6] = (EditText) findViewById(R.id.player7);
        etPlayers[7] = (EditText) findViewById(R.id.player8);
        // Row 0 holds the red ids; the trailing digit n of each id maps to player column n-1, the
        // same column as player n and total n.
        etScores[0][0] = (EditText) findViewById(R.id.red1);
        etScores[0][1] = (EditText) findViewById(R.id.red2);
        etScores[0][2] = (EditText) findViewById(R.id.red3);
        etScores[0][3] = (EditText) findViewById(R.id.red4);
        etScores[0][4] = (EditText) findViewById(R.id.red5);
        etScores[0][5] = (EditText) findViewById(R.id.red6);
        etScores[0][6] = (EditText) findViewById(R.id.red7);
        etScores[0][7] = (EditText) findViewById(R.id.red8);
        etScores[1][0] = (EditText) findViewById(R.id.money1);
        etScores[1][1] = (EditText) findViewById(R.id.money2);
        etScores[1][2] = (EditText) findViewById(R.id.money3);
        etScores[1][3] = (EditText) findViewById(R.id.money4);
        etScores[1][4] = (EditText) findViewById(R.id.money5);
        etScores[1][5] = (EditText) findViewById(R.id.money6);
        etScores[1][6] = (EditText) findViewById(R.id.money7);
        etScores[1][7] = (EditText) findViewById(R.id.money8);
        etScores[2][0] = (EditText) findViewById(R.id.wonders1);
        etScores[2][1] = (EditText) findViewById(R.id.wonders2);
        etScores[2][2] = (EditText) findViewById(R.id.wonders3);
        etScores[2][3] = (EditText) findViewById(R.id.wonders4);
        etScores[2][4] = (EditText) findViewById(R.id.wonders5);
        etScores[2][5] = (EditText) findViewById(R.id.wonders6);
        etScores[2][6] = (EditText) findViewById(R.id.wonders7);
        etScores[2][7] = (EditText) findViewById(R.id.wonders8);
        etScores[3][0] = (EditText) findViewById(R.id.blue1);
        etScores[3][1] = (EditText) findViewById(R.id.blue2);
        etScores[3][2] = (EditText) findViewById(R.id.blue3);
        etScores[3][3] = (EditText) findViewById(R.id.blue4);
        etScores[3][4] = (EditText) findViewById(R.id.blue5);
        etScores[3][5] = (EditText) findViewById(R.id.blue6);
        etScores[3][6] = (EditText) findViewById(R.id.blue7);
        etScores[3][7] = (EditText) findViewById(R.id.blue8);
        etScores[4][0] = (EditText) findViewById(R.id.yellow1);
        etScores[4][1] = (EditText) findViewById(R.id.yellow2);
        etScores[4][2] = (EditText) findViewById(R.id.yellow3);
        etScores[4][3] = (EditText) findViewById(R.id.yellow4);
        etScores[4][4] = (EditText) findViewById(R.id.yellow5);
        etScores[4][5] = (EditText) findViewById(R.id.yellow6);
        etScores[4][6] = (EditText) findViewById(R.id.yellow7);
        etScores[4][7] = (EditText) findViewById(R.id.yellow8);
        etScores[5][0] = (EditText) findViewById(R.id.purple1);
        etScores[5][1] = (EditText) findViewById(R.id.purple2);
        etScores[5][2] = (EditText) findViewById(R.id.purple3);
        etScores[5][3] = (EditText) findViewById(R.id.purple4);
        etScores[5][4] = (EditText) findViewById(R.id.purple5);
        etScores[5][5] = (EditText) findViewById(R.id.purple6);
        etScores[5][6] = (EditText) findViewById(R.id.purple7);
        etScores[5][7] = (EditText) findViewById(R.id.purple8);
        etScores[6][0] = (EditText) findViewById(R.id.green1);
        etScores[6][1] = (EditText) findViewById(R.id.green2);
        etScores[6][2] = (EditText) findViewById(R.id.green3);
        etScores[6][3] = (EditText) findViewById(R.id.green4);
        etScores[6][4] = (EditText) findViewById(R.id.green5);
        etScores[6][5] = (EditText) findViewById(R.id.green6);
        etScores[6][6] = (EditText) findViewById(R.id.green7);
        etScores[6][7] = (EditText) findViewById(R.id.green8);
        etScores[7][0] = (EditText) findViewById(R.id.leader1);
        etScores[7][1] = (EditText) findViewById(R.id.leader2);
        etScores[7][2] = (EditText) findViewById(R.id.leader3);
        etScores[7][3] = (EditText) findViewById(R.id.leader4);
        etScores[7][4] = (EditText) findViewById(R.id.leader5);
        etScores[7][5] = (EditText) findViewById(R.id.leader6);
        etScores[7][6] = (EditText) findViewById(R.id.leader7);
        etScores[7][7] = (EditText) findViewById(R.id.leader8);
        // Labels total1 to total8 share indices with name fields player1 to player8, so
        // tvTotals[i] shows the sum for etPlayers[i].
        tvTotals[0] = (TextView) findViewById(R.id.total1);
        tvTotals[1] = (TextView) findViewById(R.id.total2);
        tvTotals[2] = (TextView) findViewById(R.id.total3);
        tvTotals[3] = (TextView) findViewById(R.id.total4);
        tvTotals[4] = (TextView) findViewById(R.id.total5);
        tvTotals[5] = (TextView) findViewById(R.id.total6);
        tvTotals[6] = (TextView) findViewById(R.id.total7);
        tvTotals[7] = (TextView) findViewById(R.id.total8);

        btnCalc = (Button) findViewById(R.id.btnCalculate);
        // This activity receives the button's taps through its onClick method.
        btnCalc.setOnClickListener(this);
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
    }

    @Override
    public void onClick(View view) {
        // Starting from MIN_VALUE lets column 0 win the first comparison whatever its sign, so
        // winningPlayer is always a valid index.
        int maxTotal = Integer.MIN_VALUE, winningPlayer = 0;

        // The fixed bounds of 8 must match the sizes allocated in the constructor; a smaller array
        // would throw ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < 8; i++) {
            totals[i] = 0;

            for (int j = 0; j < 8; j++) {
                String temp = etScores[j][i].getText().toString();
                // Blank cells and a lone sign count as zero, so unused player columns total 0 and
                // still take part in the comparison. Other non-integer text makes parseInt throw
                // NumberFormatException.
                totals[i] += temp.matches("[-+]?") ? 0 : Integer.parseInt(temp);
            }

            // Each label is set right after its column is summed, so a parse error in a later
            // column leaves earlier labels updated and the dialog unshown.
            tvTotals[i].setText(Integer.toString(totals[i]));

            // Strict > sends ties to the lower index: with totals 40, 52, 52 and 0 for the rest,
            // index 1 wins. When every entered total is negative, the first empty column wins with
            // 0.
            if (totals[i] > maxTotal) {
                maxTotal = totals[i];
                winningPlayer = i;
            }
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // The name is read from the winning column's field at tap time, so a winning column with
        // an empty name field shows an empty name.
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
        // Back closes the drawer when it is open at the start edge; otherwise the default Back
        // handling runs.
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

        // Game entries start a new activity each time; choosing this screen's own entry does
        // nothing but close the drawer.
        if (id == R.id.nav_tyrants) {
            Intent intent = new Intent(this, TyrantsActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_fivetribes) {
            Intent intent = new Intent(this, FiveTribesActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_sevenwonders) {
            // Already on this screen
        } else if (id == R.id.nav_about) {
            // A fixed-text dialog whose OK button only dismisses it.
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

        // Every branch ends here: the drawer closes and true reports the item as handled so it
        // shows as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}

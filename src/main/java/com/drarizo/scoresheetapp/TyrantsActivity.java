/*
 * Scoresheet screen for a four-player game. onCreate binds a 6-by-4 grid of score fields, four
 * name fields and four total labels into arrays. Each press of the Calculate button sums each
 * player's column, shows the totals and names the winner in a dialog. The activity also listens to
 * the navigation drawer: it starts the other game activities or shows an About dialog, then closes
 * the drawer, and Back closes an open drawer before leaving. The arrays are filled once in
 * onCreate and read on every click, so onClick relies on onCreate having run first.
 */
package com.drarizo.scoresheetapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Implements both listener interfaces itself, so onCreate can hand this to the button and to the
 * navigation view without creating separate listener objects.
 */
public class TyrantsActivity extends AppCompatActivity
        implements View.OnClickListener,
        NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = TyrantsActivity.class.getSimpleName();

    // Arrays of UI elements
    private EditText[][] etScores = new EditText[6][4];
    /**
     * Indexed by player 0-3, the same index as the second dimension of etScores and as tvTotals
     * and totals.
     */
    private EditText[] etPlayers = new EditText[4];
    private TextView[] tvTotals = new TextView[4];
    private Button btnCalc;

    // Score array
    private int[] totals = new int[4];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, since those lookups search the content
        // view set here.
        setContentView(R.layout.tyrants_app_bar);

        // Initialize UI elements
        etPlayers[0] = (EditText) findViewById(R.id.player1);
        etPlayers[1] = (EditText) findViewById(R.id.player2);
        etPlayers[2] = (EditText) findViewById(R.id.player3);
        etPlayers[3] = (EditText) findViewById(R.id.player4);

        // The first index is the scoring row (0-5) and the second is the player column (0-3),
        // which is the order onClick walks them in.
        etScores[0][0] = (EditText) findViewById(R.id.site1);
        etScores[0][1] = (EditText) findViewById(R.id.site2);
        etScores[0][2] = (EditText) findViewById(R.id.site3);
        etScores[0][3] = (EditText) findViewById(R.id.site4);
        etScores[1][0] = (EditText) findViewById(R.id.sitetc1);
        etScores[1][1] = (EditText) findViewById(R.id.sitetc2);
        etScores[1][2] = (EditText) findViewById(R.id.sitetc3);
        etScores[1][3] = (EditText) findViewById(R.id.sitetc4);
        etScores[2][0] = (EditText) findViewById(R.id.tropy1);
        etScores[2][1] = (EditText) findViewById(R.id.tropy2);
        etScores[2][2] = (EditText) findViewById(R.id.tropy3);
        etScores[2][3] = (EditText) findViewById(R.id.tropy4);
        etScores[3][0] = (EditText) findViewById(R.id.deck1);
        etScores[3][1] = (EditText) findViewById(R.id.deck2);
        etScores[3][2] = (EditText) findViewById(R.id.deck3);
        etScores[3][3] = (EditText) findViewById(R.id.deck4);
        etScores[4][0] = (EditText) findViewById(R.id.inner1);
        etScores[4][1] = (EditText) findViewById(R.id.inner2);
        etScores[4][2] = (EditText) findViewById(R.id.inner3);
        etScores[4][3] = (EditText) findViewById(R.id.inner4);
        etScores[5][0] = (EditText) findViewById(R.id.token1);
        etScores[5][1] = (EditText) findViewById(R.id.token2);
        etScores[5][2] = (EditText) findViewById(R.id.token3);
        etScores[5][3] = (EditText) findViewById(R.id.token4);

        tvTotals[0] = (TextView) findViewById(R.id.total1);
        tvTotals[1] = (TextView) findViewById(R.id.total2);
        tvTotals[2] = (TextView) findViewById(R.id.total3);
        tvTotals[3] = (TextView) findViewById(R.id.total4);

        btnCalc = (Button) findViewById(R.id.btnCalculate);
        // This button is the only view wired to onClick, so onClick does not check which view was
        // pressed.
        btnCalc.setOnClickListener(this);
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);

    }

    @Override
    public void onClick(View view) {
        // Starting at Integer.MIN_VALUE makes player 0 the first leader even when every total is
        // negative.
        int maxTotals = Integer.MIN_VALUE;
        int pos = 0;

        // The outer loop runs per player and the inner loop per row, so each total is the sum of
        // that player's six fields.
        for(int i = 0; i < 4; i++)
        {
            // totals keeps its values between clicks, so without this reset a second press would
            // add onto the previous sums.
            totals[i] = 0;

            for(int j = 0; j < 6; j++) {
                String text = etScores[j][i].getText().toString();
                Log.d(TAG, "Text is " + text);
                // An empty field or a lone sign counts as 0. Other text must parse as an int, e.g.
                // rows "3", "", "12" give 15.
                totals[i] += (text.matches("[-+]?") ? 0 : Integer.parseInt(text));
            }

            tvTotals[i].setText(Integer.toString(totals[i]));

            // Strict > keeps the earliest player on a tie: totals 10, 12, 12, 5 give pos 1.
            if(totals[i] > maxTotals)
            {
                maxTotals = totals[i];
                pos = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Uses whatever is typed in the winning player's name field, so a blank name leaves the
        // message without a name.
        builder.setMessage("The winner is " + etPlayers[pos].getText().toString() + "!");
        builder.setTitle("Winner");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();

    }

    @Override
    public void onBackPressed() {
        // The drawer is looked up on each press rather than kept in a field, so drawer_layout must
        // be in the layout set in onCreate.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; the default handling, which leaves the activity, runs
        // only when the drawer is already closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Choose which activity to go to, depending on what game the user chose
        int id = item.getItemId();

        // Tyrants is this screen, so no activity is started here; the drawer is still closed
        // below.
        if (id == R.id.nav_tyrants)
        {
        }
        else if (id == R.id.nav_fivetribes)
        {
            // Starts the other game on top of this activity without finishing it, so Back from
            // there returns here.
            Intent fiveTribesIntent = new Intent(this, FiveTribesActivity.class);
            startActivity(fiveTribesIntent);
        }
        else if (id == R.id.nav_sevenwonders)
        {
            Intent sevWondersIntent = new Intent(this, SevenWondersActivity.class);
            startActivity(sevWondersIntent);
        }
        else if (id == R.id.nav_about)
        {
            // The About entry shows a dialog in place instead of starting an activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Created by Alex Morgan\nCopyright 2017");
            builder.setTitle("About");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        }

        // Every branch falls through to here, so any selection closes the drawer.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        // Returning true marks the item as handled, which lets the navigation view show it as the
        // selected item.
        return true;
    }
}

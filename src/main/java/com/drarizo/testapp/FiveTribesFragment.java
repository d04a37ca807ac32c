/*
 * Fragment scoresheet for four players with ten scoring rows each. onCreateView inflates the
 * layout and stores the name fields, a 10-by-4 grid of score fields, the total labels and the
 * Calculate button in arrays, then registers the fragment as the button's click listener. onClick
 * sums each player's column, writes the totals to the labels and shows a Toast naming the highest
 * scorer. The arrays are filled from the inflated view, so onClick only works after onCreateView
 * has run.
 */
package com.drarizo.testapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.drarizo.scoresheetapp.R;

public class FiveTribesFragment extends Fragment
        implements View.OnClickListener {

    private static final String TAG = FiveTribesFragment.class.getSimpleName();

    // Arrays of UI elements
    private EditText[][] etScores = new EditText[10][4];
    /**
     * Player index 0-3 here is the column index of etScores and the index into tvTotals and
     * totals.
     */
    private EditText[] etPlayers = new EditText[4];
    private TextView[] tvTotals = new TextView[4];
    private Button btnCalc;

    // Score array
    private int[] totals = new int[4];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view and its host attaches it to
        // container. The lookups below search this view, not the activity.
        View view = inflater.inflate(R.layout.fivetribes_main, container, false);

        // Initialize UI elements
        etPlayers[0] = (EditText) view.findViewById(R.id.player1);
        etPlayers[1] = (EditText) view.findViewById(R.id.player2);
        etPlayers[2] = (EditText) view.findViewById(R.id.player3);
        etPlayers[3] = (EditText) view.findViewById(R.id.player4);

        // The row index 0-9 is the scoring category and the column 0-3 is the player, matching the
        // order onClick sums them in.
        etScores[0][0] = (EditText) view.findViewById(R.id.gc1);
        etScores[0][1] = (EditText) view.findViewById(R.id.gc2);
        etScores[0][2] = (EditText) view.findViewById(R.id.gc3);
        etScores[0][3] = (EditText) view.findViewById(R.id.gc4);
        etScores[1][0] = (EditText) view.findViewById(R.id.vz1);
        etScores[1][1] = (EditText) view.findViewById(R.id.vz2);
        etScores[1][2] = (EditText) view.findViewById(R.id.vz3);
        etScores[1][3] = (EditText) view.findViewById(R.id.vz4);
        etScores[2][0] = (EditText) view.findViewById(R.id.at1);
        etScores[2][1] = (EditText) view.findViewById(R.id.at2);
        etScores[2][2] = (EditText) view.findViewById(R.id.at3);
        etScores[2][3] = (EditText) view.findViewById(R.id.at4);
        etScores[3][0] = (EditText) view.findViewById(R.id.el1);
        etScores[3][1] = (EditText) view.findViewById(R.id.el2);
        etScores[3][2] = (EditText) view.findViewById(R.id.el3);
        etScores[3][3] = (EditText) view.findViewById(R.id.el4);
        etScores[4][0] = (EditText) view.findViewById(R.id.dj1);
        etScores[4][1] = (EditText) view.findViewById(R.id.dj2);
        etScores[4][2] = (EditText) view.findViewById(R.id.dj3);
        etScores[4][3] = (EditText) view.findViewById(R.id.dj4);
        etScores[5][0] = (EditText) view.findViewById(R.id.pm1);
        etScores[5][1] = (EditText) view.findViewById(R.id.pm2);
        etScores[5][2] = (EditText) view.findViewById(R.id.pm3);
        etScores[5][3] = (EditText) view.findViewById(R.id.pm4);
        etScores[6][0] = (EditText) view.findViewById(R.id.pl1);
        etScores[6][1] = (EditText) view.findViewById(R.id.pl2);
        etScores[6][2] = (EditText) view.findViewById(R.id.pl3);
        etScores[6][3] = (EditText) view.findViewById(R.id.pl4);
        etScores[7][0] = (EditText) view.findViewById(R.id.cm1);
        etScores[7][1] = (EditText) view.findViewById(R.id.cm2);
        etScores[7][2] = (EditText) view.findViewById(R.id.cm3);
        etScores[7][3] = (EditText) view.findViewById(R.id.cm4);
        etScores[8][0] = (EditText) view.findViewById(R.id.mg1);
        etScores[8][1] = (EditText) view.findViewById(R.id.mg2);
        etScores[8][2] = (EditText) view.findViewById(R.id.mg3);
        etScores[8][3] = (EditText) view.findViewById(R.id.mg4);
        etScores[9][0] = (EditText) view.findViewById(R.id.mk1);
        etScores[9][1] = (EditText) view.findViewById(R.id.mk2);
        etScores[9][2] = (EditText) view.findViewById(R.id.mk3);
        etScores[9][3] = (EditText) view.findViewById(R.id.mk4);

        tvTotals[0] = (TextView) view.findViewById(R.id.total1);
        tvTotals[1] = (TextView) view.findViewById(R.id.total2);
        tvTotals[2] = (TextView) view.findViewById(R.id.total3);
        tvTotals[3] = (TextView) view.findViewById(R.id.total4);

        btnCalc = (Button) view.findViewById(R.id.btnCalculate);
        // The fragment itself is the listener, and this button is the only view it is set on.
        btnCalc.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        // Starting at Integer.MIN_VALUE lets player 0 lead first even if all totals are negative.
        int maxTotals = Integer.MIN_VALUE;
        int pos = 0;

        for(int i = 0; i < 4; i++)
        {
            // Reset on each click because totals outlives a single press; otherwise sums would
            // keep growing.
            totals[i] = 0;

            // The bound of 10 must match the first dimension of etScores, so adding a row means
            // changing both.
            for(int j = 0; j < 10; j++) {
                String text = etScores[j][i].getText().toString();
                Log.d(TAG, "Text is " + text);
                // Only an empty field or a lone sign counts as 0. Other text must parse as an int:
                // rows "4", "", "10" and the rest empty give 14.
                totals[i] += (text.matches("[-+]?") ? 0 : Integer.parseInt(text));
            }

            tvTotals[i].setText(Integer.toString(totals[i]));

            // Strict > keeps the first of tied players: totals 20, 25, 25, 9 give pos 1.
            if(totals[i] > maxTotals)
            {
                maxTotals = totals[i];
                pos = i;
            }
        }

        // getContext() is the host's context while the fragment is attached. The message uses the
        // winner's typed name, so a blank name shows only the suffix.
        Toast.makeText(getContext(), etPlayers[pos].getText().toString()+" is the winner!", Toast.LENGTH_LONG).show();
    }
}

/*
 * Fragment scoresheet for four players with six scoring rows each, inflated from its own layout.
 * onCreateView stores the fields in arrays and hooks the Calculate button to onClick. onClick sums
 * each player's column, shows the totals and reports the highest scorer in a Toast. onClick
 * depends on the arrays that onCreateView fills.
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

public class TyrantsFragment extends Fragment
        implements View.OnClickListener {

    private static final String TAG = TyrantsFragment.class.getSimpleName();

    // Arrays of UI elements
    private EditText[][] etScores = new EditText[6][4];
    /**
     * Indexed by player 0-3, shared with the column index of etScores and with tvTotals and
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
        // Not attached to container here; the host adds the returned view, and all lookups below
        // search it.
        View view = inflater.inflate(R.layout.tyrants_main, container, false);

        // Initialize UI elements
        etPlayers[0] = (EditText) view.findViewById(R.id.player1);
        etPlayers[1] = (EditText) view.findViewById(R.id.player2);
        etPlayers[2] = (EditText) view.findViewById(R.id.player3);
        etPlayers[3] = (EditText) view.findViewById(R.id.player4);

        // Row 0-5 is the scoring category and column 0-3 the player, the order onClick uses when
        // summing.
        etScores[0][0] = (EditText) view.findViewById(R.id.site1);
        etScores[0][1] = (EditText) view.findViewById(R.id.site2);
        etScores[0][2] = (EditText) view.findViewById(R.id.site3);
        etScores[0][3] = (EditText) view.findViewById(R.id.site4);
        etScores[1][0] = (EditText) view.findViewById(R.id.sitetc1);
        etScores[1][1] = (EditText) view.findViewById(R.id.sitetc2);
        etScores[1][2] = (EditText) view.findViewById(R.id.sitetc3);
        etScores[1][3] = (EditText) view.findViewById(R.id.sitetc4);
        etScores[2][0] = (EditText) view.findViewById(R.id.tropy1);
        etScores[2][1] = (EditText) view.findViewById(R.id.tropy2);
        etScores[2][2] = (EditText) view.findViewById(R.id.tropy3);
        etScores[2][3] = (EditText) view.findViewById(R.id.tropy4);
        etScores[3][0] = (EditText) view.findViewById(R.id.deck1);
        etScores[3][1] = (EditText) view.findViewById(R.id.deck2);
        etScores[3][2] = (EditText) view.findViewById(R.id.deck3);
        etScores[3][3] = (EditText) view.findViewById(R.id.deck4);
        etScores[4][0] = (EditText) view.findViewById(R.id.inner1);
        etScores[4][1] = (EditText) view.findViewById(R.id.inner2);
        etScores[4][2] = (EditText) view.findViewById(R.id.inner3);
        etScores[4][3] = (EditText) view.findViewById(R.id.inner4);
        etScores[5][0] = (EditText) view.findViewById(R.id.token1);
        etScores[5][1] = (EditText) view.findViewById(R.id.token2);
        etScores[5][2] = (EditText) view.findViewById(R.id.token3);
        etScores[5][3] = (EditText) view.findViewById(R.id.token4);

        tvTotals[0] = (TextView) view.findViewById(R.id.total1);
        tvTotals[1] = (TextView) view.findViewById(R.id.total2);
        tvTotals[2] = (TextView) view.findViewById(R.id.total3);
        tvTotals[3] = (TextView) view.findViewById(R.id.total4);

        btnCalc = (Button) view.findViewById(R.id.btnCalculate);
        // The fragment is the button's listener, and this is the only view that triggers onClick.
        btnCalc.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        int maxTotals = Integer.MIN_VALUE;
        int pos = 0;

        for(int i = 0; i < 4; i++)
        {
            // Cleared each click so that repeated presses recompute the totals rather than
            // accumulate them.
            totals[i] = 0;

            // Six rows, matching the first dimension of etScores; adding a row means changing
            // both.
            for(int j = 0; j < 6; j++) {
                String text = etScores[j][i].getText().toString();
                Log.d(TAG, "Text is " + text);
                // An empty field or a lone sign adds 0; other text must be an int, e.g. "7", "",
                // "5" give 12.
                totals[i] += (text.matches("[-+]?") ? 0 : Integer.parseInt(text));
            }

            tvTotals[i].setText(Integer.toString(totals[i]));

            // Strict > picks the first player to reach the top score: totals 8, 8, 3, 8 give pos
            // 0.
            if(totals[i] > maxTotals)
            {
                maxTotals = totals[i];
                pos = i;
            }
        }

        // Shown through the host's context with the winner's typed name, which may be empty.
        Toast.makeText(getContext(), etPlayers[pos].getText().toString()+" is the winner!", Toast.LENGTH_LONG).show();

    }
}

package com.drarizo.testapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.drarizo.scoresheetapp.R;

/**
 * Hosts TyrantsFragment and FiveTribesFragment; the layout places both, one above the other.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testapp_main);
    }
}

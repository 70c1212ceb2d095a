package com.velvalix.safala;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hosts the two navigation graphs, nav_graph (FirstFragment) and nav_graph2 (First2Fragment), each
 * in its own NavHostFragment.
 */
public class NavHostActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_host);
    }
}

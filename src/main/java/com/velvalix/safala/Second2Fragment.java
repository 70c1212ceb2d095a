package com.velvalix.safala;

import androidx.fragment.app.Fragment;

/**
 * Where First2Fragment's button leads; it shows only that it was reached.
 */
public class Second2Fragment extends Fragment {

    public Second2Fragment() {
        super(R.layout.fragment_second2);
    }
}

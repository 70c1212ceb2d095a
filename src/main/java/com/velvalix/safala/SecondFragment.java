package com.velvalix.safala;

import androidx.fragment.app.Fragment;

/**
 * Where FirstFragment's button leads; it shows only that it was reached.
 */
public class SecondFragment extends Fragment {

    public SecondFragment() {
        super(R.layout.fragment_second);
    }
}

/*
 * Shows a view-bound screen whose only button moves, through the navigation controller that hosts
 * this fragment, along the action to the second screen. The binding exists only between view
 * creation and view destruction.
 */
package com.velvalix.safala;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.velvalix.safala.databinding.FragmentFirst2Binding;

public class First2Fragment extends Fragment {

    /**
     * Assigned in onCreateView and cleared in onDestroyView, so it is non-null only while the
     * fragment's view exists.
     */
    private FragmentFirst2Binding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // False keeps the inflater from attaching the root to the container; the fragment
        // framework attaches the returned view itself.
        binding = FragmentFirst2Binding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.buttonFirst.setOnClickListener(view1 ->
                NavHostFragment.findNavController(First2Fragment.this)
                        .navigate(R.id.action_First2Fragment_to_Second2Fragment)
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the destroyed view hierarchy be freed while the fragment
        // instance lives on.
        binding = null;
    }

}

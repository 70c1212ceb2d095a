/*
 * Hosts a view-bound screen with one button that navigates, through the controller hosting this
 * fragment, along the action to the second screen. The binding is kept only while the view exists.
 */
package com.velvalix.safala;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.velvalix.safala.databinding.FragmentFirstBinding;

public class FirstFragment extends Fragment {

    /**
     * Non-null only from onCreateView until onDestroyView; reading it outside that window gives
     * null.
     */
    private FragmentFirstBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Passing false leaves attaching the root view to the container to the fragment framework.
        binding = FragmentFirstBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.buttonFirst.setOnClickListener(view1 ->
                NavHostFragment.findNavController(FirstFragment.this)
                        .navigate(R.id.action_FirstFragment_to_SecondFragment)
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding frees the old views, because a fragment can outlive its view.
        binding = null;
    }

}

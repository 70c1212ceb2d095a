/*
 * Binds the fragment_first2 layout. inflate builds the view tree without attaching it, adds it to
 * the parent only when asked, and then hands the root to bind. bind finds the one required button
 * under the root and wraps the button and the root together. If the button is absent, bind throws
 * with the resource name of its id.
 */
package com.velvalix.safala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvalix.safala.R;

/**
 * Binding for fragment_first2, whose root is a LinearLayout holding the button that navigates on.
 */
public final class FragmentFirst2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonFirst;

  private FragmentFirst2Binding(@NonNull LinearLayout rootView, @NonNull Button buttonFirst) {
    this.rootView = rootView;
    this.buttonFirst = buttonFirst;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirst2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the returned view is the layout's own
    // root and not the parent, which bind can then cast and search.
    View root = inflater.inflate(R.layout.fragment_first2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirst2Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return, so the recorded id falls through to the single
    // missing-view error below.
    missingId: {
      id = R.id.button_first;
      Button buttonFirst = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirst == null) {
        break missingId;
      }

      return new FragmentFirst2Binding((LinearLayout) rootView, buttonFirst);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

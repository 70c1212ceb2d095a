/*
 * Binds the activity_lucky_draw layout, whose root is a LinearLayout, to five typed view fields.
 * Inflate builds the tree, and bind then finds each required id in turn. If any lookup fails, bind
 * throws a NullPointerException naming the first missing id, so no partial binding is ever
 * returned.
 */
package com.velvalix.safala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvalix.safala.R;

public final class ActivityLuckyDrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so it is used through TextView methods even though it serves as a back
   * control.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvSchemeName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final LinearLayout winnersContainer;

  private ActivityLuckyDrawBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull ProgressBar progressBar, @NonNull TextView tvSchemeName, @NonNull TextView tvStatus,
      @NonNull LinearLayout winnersContainer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.progressBar = progressBar;
    this.tvSchemeName = tvSchemeName;
    this.tvStatus = tvStatus;
    this.winnersContainer = winnersContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLuckyDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since it is added to directly after
   * inflation.
   */
  @NonNull
  public static ActivityLuckyDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lucky_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLuckyDrawBinding bind(@NonNull View rootView) {
    int id;
    // The id variable keeps the last attempted id, so after a break it identifies the view that
    // was not found.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvSchemeName;
      TextView tvSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.winnersContainer;
      LinearLayout winnersContainer = ViewBindings.findChildViewById(rootView, id);
      if (winnersContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top-level view is not a
      // LinearLayout.
      return new ActivityLuckyDrawBinding((LinearLayout) rootView, btnBack, progressBar,
          tvSchemeName, tvStatus, winnersContainer);
    }
    // Reached only by a break. getResourceName turns the leftover id into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

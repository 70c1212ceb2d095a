/*
 * Binds the activity_main layout, which has a ScrollView root, to twelve typed view fields. Among
 * them are three pairs of TextInputLayout and TextInputEditText, together with a button, a card, a
 * logo image, a progress bar and two text views. Calling inflate inflates the layout and passes it
 * to bind. Bind looks up each id in a set order and throws a NullPointerException at the first one
 * missing, so any instance it returns has all twelve views present.
 */
package com.velvalix.safala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velvalix.safala.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialCardView cardLogin;

  /**
   * The text itself is read from the edit text. The matching TextInputLayout field, tilIdentifier,
   * is the wrapper that shows hints and error messages for it; the other two pairs follow the same
   * pattern.
   */
  @NonNull
  public final TextInputEditText etIdentifier;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etSecondary;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilIdentifier;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilSecondary;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvSub;

  /**
   * Private, so bind is the only way to construct this class, and it passes views it has already
   * checked for null.
   */
  private ActivityMainBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnLogin,
      @NonNull MaterialCardView cardLogin, @NonNull TextInputEditText etIdentifier,
      @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etSecondary,
      @NonNull ImageView ivLogo, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout tilIdentifier, @NonNull TextInputLayout tilPassword,
      @NonNull TextInputLayout tilSecondary, @NonNull TextView tvBrand, @NonNull TextView tvSub) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cardLogin = cardLogin;
    this.etIdentifier = etIdentifier;
    this.etPassword = etPassword;
    this.etSecondary = etSecondary;
    this.ivLogo = ivLogo;
    this.progressBar = progressBar;
    this.tilIdentifier = tilIdentifier;
    this.tilPassword = tilPassword;
    this.tilSecondary = tilSecondary;
    this.tvBrand = tvBrand;
    this.tvSub = tvSub;
  }

  /**
   * Returns the ScrollView root, which is the view to hand to setContentView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so root is the inflated ScrollView itself. Attaching is done below only when
    // asked for, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order: btnLogin first and tvSub last. If the layout lacks both etPassword and tvBrand,
   * the error names etPassword, because it is checked earlier.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return, and the id variable then names the missing
    // view.
    missingId: {
      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cardLogin;
      MaterialCardView cardLogin = ViewBindings.findChildViewById(rootView, id);
      if (cardLogin == null) {
        break missingId;
      }

      id = R.id.etIdentifier;
      TextInputEditText etIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (etIdentifier == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etSecondary;
      TextInputEditText etSecondary = ViewBindings.findChildViewById(rootView, id);
      if (etSecondary == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // R.id.progressBar is one constant shared by every layout that uses that id name. The search
      // here is limited to the views under this rootView.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilIdentifier;
      TextInputLayout tilIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (tilIdentifier == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tilSecondary;
      TextInputLayout tilSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tilSecondary == null) {
        break missingId;
      }

      id = R.id.tvBrand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tvSub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the root is another view type. Parameter
      // order must match the constructor, because the three TextInputEditText and the three
      // TextInputLayout arguments sit next to each other and would still compile if swapped.
      return new ActivityMainBinding((ScrollView) rootView, btnLogin, cardLogin, etIdentifier,
          etPassword, etSecondary, ivLogo, progressBar, tilIdentifier, tilPassword, tilSecondary,
          tvBrand, tvSub);
    }
    // Converts the id left over from the failed step into its resource name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

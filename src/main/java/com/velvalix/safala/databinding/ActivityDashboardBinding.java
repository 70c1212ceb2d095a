/*
 * Wraps the views of the activity_dashboard layout in one object, so callers reach each view
 * through a typed field instead of repeated lookups. Either inflate method builds the view tree
 * and then hands it to bind, which looks up every required id in a fixed order. If each lookup
 * succeeds, bind builds an instance. If one fails, bind throws before any instance exists, so a
 * caller never sees a partly filled binding. The object holds only references to views; it keeps
 * no other state.
 */
package com.velvalix.safala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.velvalix.safala.R;

/**
 * Instances come only from bind, because the constructor is private. Every public field is final
 * and non-null for the life of the object.
 */
public final class ActivityDashboardBinding implements ViewBinding {
  /**
   * Holds the same object as main, since bind passes the cast root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNotPaidCurrentMonth;

  @NonNull
  public final MaterialButton btnOpenPassbook;

  @NonNull
  public final MaterialButton btnPaidCurrentMonth;

  @NonNull
  public final MaterialButton btnTabHierarchy;

  @NonNull
  public final MaterialButton btnTabUnpaid;

  @NonNull
  public final MaterialCardView cardLuckyDraw;

  @NonNull
  public final MaterialCardView cardNotifications;

  @NonNull
  public final LinearLayout containerHierarchyList;

  @NonNull
  public final LinearLayout containerUnpaidList;

  @NonNull
  public final ImageButton ivLogout;

  @NonNull
  public final ImageView ivServerBanner;

  @NonNull
  public final LinearLayout layoutAgentSection;

  @NonNull
  public final LinearLayout layoutHierarchyContainer;

  @NonNull
  public final LinearLayout layoutUnpaidContainer;

  /**
   * Not looked up by id: bind fills it by casting rootView itself. The id lookup searches beneath
   * the root, so the root's own id would not be found that way.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvCardBadge;

  @NonNull
  public final TextView tvCustomerName;

  /**
   * Its type is MaterialCardView, not TextView, so only card and view methods can be called on it
   * through this field.
   */
  @NonNull
  public final MaterialCardView tvFooter;

  @NonNull
  public final TextView tvHierarchyTitle;

  @NonNull
  public final TextView tvLabelPaid;

  @NonNull
  public final TextView tvLabelPending;

  @NonNull
  public final TextView tvLabelTarget;

  @NonNull
  public final TextView tvNotificationBadge;

  @NonNull
  public final TextView tvPaidAmount;

  @NonNull
  public final TextView tvPendingAmount;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvStatusBadge;

  @NonNull
  public final TextView tvTopSubtitle;

  @NonNull
  public final TextView tvTotalTarget;

  @NonNull
  public final TextView tvUnpaidTitle;

  /**
   * Takes each view already checked for null by bind and only stores it, in the same order as the
   * field list.
   */
  private ActivityDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNotPaidCurrentMonth, @NonNull MaterialButton btnOpenPassbook,
      @NonNull MaterialButton btnPaidCurrentMonth, @NonNull MaterialButton btnTabHierarchy,
      @NonNull MaterialButton btnTabUnpaid, @NonNull MaterialCardView cardLuckyDraw,
      @NonNull MaterialCardView cardNotifications, @NonNull LinearLayout containerHierarchyList,
      @NonNull LinearLayout containerUnpaidList, @NonNull ImageButton ivLogout,
      @NonNull ImageView ivServerBanner, @NonNull LinearLayout layoutAgentSection,
      @NonNull LinearLayout layoutHierarchyContainer, @NonNull LinearLayout layoutUnpaidContainer,
      @NonNull ConstraintLayout main, @NonNull LinearLayout topBar, @NonNull TextView tvCardBadge,
      @NonNull TextView tvCustomerName, @NonNull MaterialCardView tvFooter,
      @NonNull TextView tvHierarchyTitle, @NonNull TextView tvLabelPaid,
      @NonNull TextView tvLabelPending, @NonNull TextView tvLabelTarget,
      @NonNull TextView tvNotificationBadge, @NonNull TextView tvPaidAmount,
      @NonNull TextView tvPendingAmount, @NonNull TextView tvProductName,
      @NonNull TextView tvStatusBadge, @NonNull TextView tvTopSubtitle,
      @NonNull TextView tvTotalTarget, @NonNull TextView tvUnpaidTitle) {
    this.rootView = rootView;
    this.btnNotPaidCurrentMonth = btnNotPaidCurrentMonth;
    this.btnOpenPassbook = btnOpenPassbook;
    this.btnPaidCurrentMonth = btnPaidCurrentMonth;
    this.btnTabHierarchy = btnTabHierarchy;
    this.btnTabUnpaid = btnTabUnpaid;
    this.cardLuckyDraw = cardLuckyDraw;
    this.cardNotifications = cardNotifications;
    this.containerHierarchyList = containerHierarchyList;
    this.containerUnpaidList = containerUnpaidList;
    this.ivLogout = ivLogout;
    this.ivServerBanner = ivServerBanner;
    this.layoutAgentSection = layoutAgentSection;
    this.layoutHierarchyContainer = layoutHierarchyContainer;
    this.layoutUnpaidContainer = layoutUnpaidContainer;
    this.main = main;
    this.topBar = topBar;
    this.tvCardBadge = tvCardBadge;
    this.tvCustomerName = tvCustomerName;
    this.tvFooter = tvFooter;
    this.tvHierarchyTitle = tvHierarchyTitle;
    this.tvLabelPaid = tvLabelPaid;
    this.tvLabelPending = tvLabelPending;
    this.tvLabelTarget = tvLabelTarget;
    this.tvNotificationBadge = tvNotificationBadge;
    this.tvPaidAmount = tvPaidAmount;
    this.tvPendingAmount = tvPendingAmount;
    this.tvProductName = tvProductName;
    this.tvStatusBadge = tvStatusBadge;
    this.tvTopSubtitle = tvTopSubtitle;
    this.tvTotalTarget = tvTotalTarget;
    this.tvUnpaidTitle = tvUnpaidTitle;
  }

  /**
   * Returns the top-level ConstraintLayout, which is the view to pass to setContentView or to add
   * to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach step. LayoutInflater then does not apply the layout_
   * attributes of the root tag, because there is no parent to resolve them against.
   */
  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's root rather than the parent. The
    // parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    // Attaching by hand here keeps root pointing at the inflated layout, which is the view bind
    // expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required ids one by one in the order written and stops at the first one it cannot
   * find. For example, if every view up to tvCustomerName is present but tvCustomerName is absent,
   * the labeled block is left with id equal to R.id.tvCustomerName. The NullPointerException
   * message then names that entry, such as "Missing required view with ID:
   * com.velvalix.safala:id/tvCustomerName". A later missing id is not reported until the earlier
   * ones are present.
   */
  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the loop breaks out it still holds the id that failed.
    // The error message after the block depends on this.
    int id;
    // Each break leaves this block early and skips the constructor call. Normal completion always
    // returns from inside, so code after the block runs only on a missing view.
    missingId: {
      // The assignment order decides which missing id is reported first. Reordering these steps
      // changes the error text, not the success case.
      id = R.id.btnNotPaidCurrentMonth;
      MaterialButton btnNotPaidCurrentMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnNotPaidCurrentMonth == null) {
        break missingId;
      }

      id = R.id.btnOpenPassbook;
      MaterialButton btnOpenPassbook = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenPassbook == null) {
        break missingId;
      }

      id = R.id.btnPaidCurrentMonth;
      MaterialButton btnPaidCurrentMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnPaidCurrentMonth == null) {
        break missingId;
      }

      id = R.id.btnTabHierarchy;
      MaterialButton btnTabHierarchy = ViewBindings.findChildViewById(rootView, id);
      if (btnTabHierarchy == null) {
        break missingId;
      }

      id = R.id.btnTabUnpaid;
      MaterialButton btnTabUnpaid = ViewBindings.findChildViewById(rootView, id);
      if (btnTabUnpaid == null) {
        break missingId;
      }

      id = R.id.cardLuckyDraw;
      MaterialCardView cardLuckyDraw = ViewBindings.findChildViewById(rootView, id);
      if (cardLuckyDraw == null) {
        break missingId;
      }

      id = R.id.cardNotifications;
      MaterialCardView cardNotifications = ViewBindings.findChildViewById(rootView, id);
      if (cardNotifications == null) {
        break missingId;
      }

      id = R.id.containerHierarchyList;
      LinearLayout containerHierarchyList = ViewBindings.findChildViewById(rootView, id);
      if (containerHierarchyList == null) {
        break missingId;
      }

      id = R.id.containerUnpaidList;
      LinearLayout containerUnpaidList = ViewBindings.findChildViewById(rootView, id);
      if (containerUnpaidList == null) {
        break missingId;
      }

      id = R.id.ivLogout;
      ImageButton ivLogout = ViewBindings.findChildViewById(rootView, id);
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.ivServerBanner;
      ImageView ivServerBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivServerBanner == null) {
        break missingId;
      }

      id = R.id.layoutAgentSection;
      LinearLayout layoutAgentSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutAgentSection == null) {
        break missingId;
      }

      id = R.id.layoutHierarchyContainer;
      LinearLayout layoutHierarchyContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutHierarchyContainer == null) {
        break missingId;
      }

      id = R.id.layoutUnpaidContainer;
      LinearLayout layoutUnpaidContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnpaidContainer == null) {
        break missingId;
      }

      // Throws ClassCastException, not the missing-view error, if the layout's root is not a
      // ConstraintLayout. The constructor call below repeats the same cast.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // From here to the end, every lookup follows the same pattern. A null result breaks out of
      // the block, and id names the missing view.
      id = R.id.tvCardBadge;
      TextView tvCardBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBadge == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvFooter;
      MaterialCardView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tvHierarchyTitle;
      TextView tvHierarchyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHierarchyTitle == null) {
        break missingId;
      }

      id = R.id.tvLabelPaid;
      TextView tvLabelPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPaid == null) {
        break missingId;
      }

      id = R.id.tvLabelPending;
      TextView tvLabelPending = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPending == null) {
        break missingId;
      }

      id = R.id.tvLabelTarget;
      TextView tvLabelTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTarget == null) {
        break missingId;
      }

      id = R.id.tvNotificationBadge;
      TextView tvNotificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationBadge == null) {
        break missingId;
      }

      id = R.id.tvPaidAmount;
      TextView tvPaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidAmount == null) {
        break missingId;
      }

      id = R.id.tvPendingAmount;
      TextView tvPendingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingAmount == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvStatusBadge;
      TextView tvStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBadge == null) {
        break missingId;
      }

      id = R.id.tvTopSubtitle;
      TextView tvTopSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTotalTarget;
      TextView tvTotalTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTarget == null) {
        break missingId;
      }

      id = R.id.tvUnpaidTitle;
      TextView tvUnpaidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidTitle == null) {
        break missingId;
      }

      // Reached only after all the lookups above have returned non-null views. The argument order
      // must match the constructor's parameter list exactly, because several neighbouring
      // parameters share a type, such as TextView or LinearLayout, and a swap would still compile.
      return new ActivityDashboardBinding((ConstraintLayout) rootView, btnNotPaidCurrentMonth,
          btnOpenPassbook, btnPaidCurrentMonth, btnTabHierarchy, btnTabUnpaid, cardLuckyDraw,
          cardNotifications, containerHierarchyList, containerUnpaidList, ivLogout, ivServerBanner,
          layoutAgentSection, layoutHierarchyContainer, layoutUnpaidContainer, main, topBar,
          tvCardBadge, tvCustomerName, tvFooter, tvHierarchyTitle, tvLabelPaid, tvLabelPending,
          tvLabelTarget, tvNotificationBadge, tvPaidAmount, tvPendingAmount, tvProductName,
          tvStatusBadge, tvTopSubtitle, tvTotalTarget, tvUnpaidTitle);
    }
    // Turns the numeric id left over from the failed step into its resource name in
    // "package:type/entry" form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers never need a null check
    // on the result of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

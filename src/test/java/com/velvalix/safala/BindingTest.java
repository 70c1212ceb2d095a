/*
 * Checks under Robolectric that the bindings for the login, dashboard and lucky-draw layouts hold
 * the very views their ids name in the inflated tree. Each test inflates through one themed
 * inflater and compares every binding field with findViewById by identity, so a field pointing at
 * any other object fails. A last test removes one view and expects bind to fail, naming that id.
 */
package com.velvalix.safala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvalix.safala.databinding.ActivityDashboardBinding;
import com.velvalix.safala.databinding.ActivityLuckyDrawBinding;
import com.velvalix.safala.databinding.ActivityMainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    /**
     * The inflater wraps the application in the app theme, so widgets that read theme attributes
     * while inflating can find them.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Safala));

    /**
     * findViewById searches the root and every descendant, so the view may sit at any depth. The
     * check fails whenever the binding holds an object other than the one found.
     */
    private static void assertBound(View root, View view, int id) {
        assertSame(root.findViewById(id), view);
    }

    @Test
    public void loginBindingBindsEveryViewOfActivityMain() {
        ActivityMainBinding binding = ActivityMainBinding.inflate(inflater);
        View root = binding.getRoot();

        assertBound(root, binding.btnLogin, R.id.btnLogin);
        assertBound(root, binding.cardLogin, R.id.cardLogin);
        assertBound(root, binding.ivLogo, R.id.ivLogo);
        assertBound(root, binding.progressBar, R.id.progressBar);
        assertBound(root, binding.tvBrand, R.id.tvBrand);
        assertBound(root, binding.tvSub, R.id.tvSub);
        // The edit texts are checked through their input layouts' getEditText and not by id, which
        // ties each field to the layout that contains it.
        assertSame(binding.etIdentifier, binding.tilIdentifier.getEditText());
        assertSame(binding.etPassword, binding.tilPassword.getEditText());
        assertSame(binding.etSecondary, binding.tilSecondary.getEditText());
        assertBound(root, binding.tilIdentifier, R.id.tilIdentifier);
        assertBound(root, binding.tilPassword, R.id.tilPassword);
        assertBound(root, binding.tilSecondary, R.id.tilSecondary);
    }

    @Test
    public void dashboardBindingBindsEveryViewOfActivityDashboard() {
        ActivityDashboardBinding binding = ActivityDashboardBinding.inflate(inflater);
        View root = binding.getRoot();

        // Here the root itself carries the main id, so the main field must be the root object and
        // not a descendant.
        assertSame(root, binding.main);
        assertEquals(R.id.main, root.getId());
        assertBound(root, binding.btnNotPaidCurrentMonth, R.id.btnNotPaidCurrentMonth);
        assertBound(root, binding.btnOpenPassbook, R.id.btnOpenPassbook);
        assertBound(root, binding.btnPaidCurrentMonth, R.id.btnPaidCurrentMonth);
        assertBound(root, binding.btnTabHierarchy, R.id.btnTabHierarchy);
        assertBound(root, binding.btnTabUnpaid, R.id.btnTabUnpaid);
        assertBound(root, binding.cardLuckyDraw, R.id.cardLuckyDraw);
        assertBound(root, binding.cardNotifications, R.id.cardNotifications);
        assertBound(root, binding.containerHierarchyList, R.id.containerHierarchyList);
        assertBound(root, binding.containerUnpaidList, R.id.containerUnpaidList);
        assertBound(root, binding.ivLogout, R.id.ivLogout);
        assertBound(root, binding.ivServerBanner, R.id.ivServerBanner);
        assertBound(root, binding.layoutAgentSection, R.id.layoutAgentSection);
        assertBound(root, binding.layoutHierarchyContainer, R.id.layoutHierarchyContainer);
        assertBound(root, binding.layoutUnpaidContainer, R.id.layoutUnpaidContainer);
        assertBound(root, binding.topBar, R.id.topBar);
        assertBound(root, binding.tvCardBadge, R.id.tvCardBadge);
        assertBound(root, binding.tvCustomerName, R.id.tvCustomerName);
        assertBound(root, binding.tvFooter, R.id.tvFooter);
        assertBound(root, binding.tvHierarchyTitle, R.id.tvHierarchyTitle);
        assertBound(root, binding.tvLabelPaid, R.id.tvLabelPaid);
        assertBound(root, binding.tvLabelPending, R.id.tvLabelPending);
        assertBound(root, binding.tvLabelTarget, R.id.tvLabelTarget);
        assertBound(root, binding.tvNotificationBadge, R.id.tvNotificationBadge);
        assertBound(root, binding.tvPaidAmount, R.id.tvPaidAmount);
        assertBound(root, binding.tvPendingAmount, R.id.tvPendingAmount);
        assertBound(root, binding.tvProductName, R.id.tvProductName);
        assertBound(root, binding.tvStatusBadge, R.id.tvStatusBadge);
        assertBound(root, binding.tvTopSubtitle, R.id.tvTopSubtitle);
        assertBound(root, binding.tvTotalTarget, R.id.tvTotalTarget);
        assertBound(root, binding.tvUnpaidTitle, R.id.tvUnpaidTitle);
    }

    @Test
    public void luckyDrawBindingBindsEveryViewOfActivityLuckyDraw() {
        ActivityLuckyDrawBinding binding = ActivityLuckyDrawBinding.inflate(inflater);
        View root = binding.getRoot();

        assertBound(root, binding.btnBack, R.id.btnBack);
        // activity_main also uses the progressBar id. assertBound searches only this root, so the
        // match comes from the lucky-draw tree.
        assertBound(root, binding.progressBar, R.id.progressBar);
        assertBound(root, binding.tvSchemeName, R.id.tvSchemeName);
        assertBound(root, binding.tvStatus, R.id.tvStatus);
        assertBound(root, binding.winnersContainer, R.id.winnersContainer);
    }

    @Test
    public void bindNamesTheFirstMissingView() {
        // Inflates the raw layout with no parent, so that a view can be removed before any binding
        // looks at it.
        View root = inflater.inflate(R.layout.activity_main, null);
        // Only tvSub is taken out and every other view stays in place, so the failure can only
        // name that id.
        View tvSub = root.findViewById(R.id.tvSub);
        ((ViewGroup) tvSub.getParent()).removeView(tvSub);

        NullPointerException e = assertThrows(NullPointerException.class,
                () -> ActivityMainBinding.bind(root));
        // The message carries the full package:type/entry name that getResourceName returns. This
        // is the form used by the missing-view path in the fragment bindings' bind methods.
        assertEquals("Missing required view with ID: com.velvalix.safala:id/tvSub", e.getMessage());
    }
}

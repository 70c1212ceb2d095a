/*
 * Builds NavHostActivity, taps the button on each host's start fragment, and checks that the
 * host's NavController reaches the second destination and shows the matching fragment.
 */
package com.velvalix.safala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** FirstFragment (J5) and First2Fragment (J6), each in its NavHostFragment in NavHostActivity. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /** Taps buttonFirst on the host's start fragment and returns the fragment it leads to. */
    private static Fragment tapButtonFirst(int hostId, Class<?> start, int destinationId) {
        NavHostActivity activity = Robolectric.buildActivity(NavHostActivity.class).setup().get();
        NavHostFragment host =
                (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(hostId);
        // The navigation host makes its current fragment the child manager's primary navigation
        // fragment. So this is the start fragment before the tap and the destination fragment
        // after it.
        Fragment first = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(start.isInstance(first));

        first.requireView().findViewById(R.id.button_first).performClick();
        // The click only schedules work on the main looper. The looper is idled so the new
        // destination and fragment are in place before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The controller's destination id and the fragment's class are both checked, which catches
        // a graph that moves to the right id but shows the wrong fragment.
        assertEquals(destinationId, host.getNavController().getCurrentDestination().getId());
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void firstFragmentButtonNavigatesToSecondFragment() {
        assertTrue(tapButtonFirst(R.id.nav_host_first, FirstFragment.class, R.id.SecondFragment)
                instanceof SecondFragment);
    }

    @Test
    public void first2FragmentButtonNavigatesToSecond2Fragment() {
        assertTrue(tapButtonFirst(R.id.nav_host_first2, First2Fragment.class, R.id.Second2Fragment)
                instanceof Second2Fragment);
    }
}

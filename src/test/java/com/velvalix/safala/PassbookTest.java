/*
 * Drives both passbook screens under Robolectric against the server that ServerScreens starts. The
 * tests check header fields, amount formats, one row or card per payment and delivery, empty-state
 * and error messages, and the Pay EMI hand-off. Each helper starts the activity and pumps the main
 * looper until the name field fills, because that field is written only once the load answers. The
 * two screens format the same sums differently: the table groups whole rupees, and the card screen
 * shows two decimals.
 */
package com.velvalix.safala;

import static com.velvalix.safala.ServerScreens.idleUntil;
import static com.velvalix.safala.ServerScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** PassbookActivity (J2), PassbookActivity4 (J3) and its Pay EMI button (J4), on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PassbookTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ServerScreens.start();
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass gives an intent holding only extras a component, so one helper can start either
        // screen.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen))
                .setup().get();
    }

    private static Intent customer(int customerId) {
        return new Intent().putExtra("CUSTOMER_ID", customerId);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static PassbookActivity passbook(Intent intent) throws InterruptedException {
        PassbookActivity activity = start(PassbookActivity.class, intent);
        // Waits on the name instead of a fixed delay. After ten seconds idleUntil returns anyway
        // and the assertions fail.
        idleUntil(() -> !text(activity, R.id.tvPassName).isEmpty());
        return activity;
    }

    private static PassbookActivity4 passbook4(int customerId) throws InterruptedException {
        PassbookActivity4 activity = start(PassbookActivity4.class, customer(customerId));
        // PassbookActivity4 also writes a reason into tvCustomerName when the load fails. So this
        // wait ends for bad ids and for a stopped server too.
        idleUntil(() -> !text(activity, R.id.tvCustomerName).isEmpty());
        return activity;
    }

    @Test
    public void passbookShowsTheCustomerAndARowPerPaymentAndDelivery() throws Exception {
        PassbookActivity activity = passbook(customer(1));

        assertEquals("ANITA SHARMA", text(activity, R.id.tvPassName));
        assertEquals("CARD #1001", text(activity, R.id.tvPassCardBadge));
        assertEquals("Gold Savings Plan", text(activity, R.id.tvPassScheme));
        assertEquals("Referred by: Ravi Kumar", text(activity, R.id.tvPassAgent));
        // The target of 12,000 less the 4,500 paid gives the 7,500 balance. This screen groups
        // thousands and shows no decimals.
        assertEquals("₹12,000", text(activity, R.id.tvPassTarget));
        assertEquals("₹4,500", text(activity, R.id.tvPassPaid));
        assertEquals("₹7,500", text(activity, R.id.tvPassBalance));
        assertEquals(Arrays.asList(
                "#501", "January 2026", "₹1,000", "Cash", "2026-01-05",
                "#502", "February 2026", "₹1,500", "UPI", "2026-02-07",
                "#504", "March 2026", "₹2,000", "Bank Transfer", "2026-03-04"),
                texts(activity.findViewById(R.id.containerReceiptRows)));
        assertEquals(Arrays.asList("2026-03-20", "Mixer Grinder", "₹3,500"),
                texts(activity.findViewById(R.id.containerDeliveryRows)).subList(0, 3));

        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void passbookTakesTheCustomerFromUserDataByIdOrCustomerId() throws Exception {
        // With no CUSTOMER_ID extra, the customer is taken from the USER_DATA JSON under either
        // the id key or the customer_id key.
        assertEquals("TARA IYER",
                text(passbook(new Intent().putExtra("USER_DATA", "{\"id\": 19}")), R.id.tvPassName));
        assertEquals("UDAY KAPOOR",
                text(passbook(new Intent().putExtra("USER_DATA", "{\"customer_id\": 20}")), R.id.tvPassName));
    }

    @Test
    public void passbook4ShowsPaidSummedFromPaymentsAndACardPerPaymentAndDelivery() throws Exception {
        PassbookActivity4 activity = passbook4(1);

        assertEquals("Anita Sharma", text(activity, R.id.tvCustomerName));
        assertEquals("CARD #1001", text(activity, R.id.tvCardNumber));
        assertEquals("Gold Savings Plan", text(activity, R.id.tvSchemeName));
        assertEquals("Referred by: Ravi Kumar (AG101)", text(activity, R.id.tvAgent));
        assertEquals("₹12,000.00", text(activity, R.id.tvTargetAmount));
        // Paid is summed from the payments, 1,000 + 1,500 + 2,000 = 4,500, and pending is 12,000 −
        // 4,500 = 7,500, both with two decimals.
        assertEquals("₹4,500.00", text(activity, R.id.tvPaidAmount));
        assertEquals("₹7,500.00", text(activity, R.id.tvPendingAmount));

        LinearLayout payments = activity.findViewById(R.id.paymentContainer);
        assertEquals(3, payments.getChildCount());
        // Card amounts show two decimals without grouping, unlike the header. An empty reference
        // still prints its label.
        assertEquals(Arrays.asList("January 2026", "₹1000.00", "Receipt #501", "Payment Mode: Cash",
                "Payment Date: 2026-01-05", "Transaction / Ref: ", "Collected By: Ravi Kumar"),
                texts(payments.getChildAt(0)));
        LinearLayout deliveries = activity.findViewById(R.id.deliveryContainer);
        assertEquals(1, deliveries.getChildCount());
        assertEquals(Arrays.asList("Mixer Grinder", "Date: 2026-03-20", "Price: ₹3500.00",
                "Adjustment: -500.00", "Scheme Status: Active", "Handled By: Ravi Kumar"),
                texts(deliveries.getChildAt(0)));

        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payEmiOpensPaymentForTheSameCustomer() throws Exception {
        PassbookActivity4 activity = passbook4(1);

        activity.findViewById(R.id.btnPayEMI).performClick();

        // Pay EMI must target Payment and pass the same CUSTOMER_ID, which Payment reads back and
        // shows.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Payment.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("CUSTOMER_ID", 0));
    }

    @Test
    public void pendingNeverGoesBelowZeroWhenPaidPassesTheTarget() throws Exception {
        PassbookActivity4 activity = passbook4(20);

        // Paid is above this customer's target, so pending is held at zero and never shown
        // negative.
        assertEquals("₹7,000.00", text(activity, R.id.tvPaidAmount));
        assertEquals("₹0.00", text(activity, R.id.tvPendingAmount));
    }

    @Test
    public void bothPassbooksSayWhenThereAreNoPaymentsOrDeliveries() throws Exception {
        // A customer with no records gets one message text per container. The payment message is
        // worded differently on the two screens.
        PassbookActivity table = passbook(customer(19));
        assertEquals(Arrays.asList("No recorded monthly receipts yet."),
                texts(table.findViewById(R.id.containerReceiptRows)));
        assertEquals(Arrays.asList("No products issued to this customer yet."),
                texts(table.findViewById(R.id.containerDeliveryRows)));

        PassbookActivity4 cards = passbook4(19);
        assertEquals(Arrays.asList("No payment records found."),
                texts(cards.findViewById(R.id.paymentContainer)));
        assertEquals(Arrays.asList("No products issued to this customer yet."),
                texts(cards.findViewById(R.id.deliveryContainer)));
    }

    @Test
    public void passbook4ShowsWhyNothingLoaded() throws Exception {
        // An unknown id and id 0 each put a reason in the name field and raise a toast.
        // ShadowToast returns only the latest toast.
        assertEquals("No passbook data found", text(passbook4(99), R.id.tvCustomerName));
        assertEquals("Customer not found.", ShadowToast.getTextOfLatestToast());

        assertEquals("Customer ID not found", text(passbook4(0), R.id.tvCustomerName));
        assertEquals("Invalid Customer ID", ShadowToast.getTextOfLatestToast());

        // Stopping the server makes the load fail. Restarting it in finally keeps the server up
        // for later tests even if the assertion throws.
        ServerScreens.stop();
        try {
            assertEquals("Unable to load passbook", text(passbook4(1), R.id.tvCustomerName));
        } finally {
            ServerScreens.start();
        }
    }
}

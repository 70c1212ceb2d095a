/*
 * Loads a customer's passbook from the passbook endpoint and shows it as a header, three money
 * totals, and lists of payment and delivery cards. onCreate validates the CUSTOMER_ID extra, wires
 * the back and pay buttons, and calls loadPassbook. loadPassbook reads the response on the
 * activity's single-thread executor and hands the raw body to handleApiResponse on the main thread
 * through mainHandler. handleApiResponse checks the status, fills the header, recomputes the paid
 * and pending totals from the payment entries, then rebuilds both lists with displayPayments and
 * displayDeliveries. The card builders share createInfoText, roundedBackground and dp for styling.
 */
package com.velvalix.safala;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class PassbookActivity4 extends AppCompatActivity {

    /**
     * Built once when the class loads, from a JVM system property with a default; changing the
     * property later does not affect this value.
     */
    private static final String API_URL =
            System.getProperty("safala.api.base", "https://passbook-api.example") + "/app/services/api_passbook.php";

    private TextView tvCustomerName;
    private TextView tvCardNumber;
    private TextView tvSchemeName;
    private TextView tvAgent;
    private TextView tvTargetAmount;
    private TextView tvPaidAmount;
    private TextView tvPendingAmount;

    private LinearLayout paymentContainer;
    private LinearLayout deliveryContainer;

    /**
     * Shown while a request is in flight and hidden on each result or failure path.
     */
    private ProgressBar progressBar;

    /**
     * The one background thread for network work, owned by this activity; it is shut down right
     * after the load is queued and again in onDestroy.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Posts work back to the main thread, where all view changes must happen.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passbook4);

        tvCustomerName = findViewById(R.id.tvCustomerName);
        tvCardNumber = findViewById(R.id.tvCardNumber);
        tvSchemeName = findViewById(R.id.tvSchemeName);
        tvAgent = findViewById(R.id.tvAgent);
        tvTargetAmount = findViewById(R.id.tvTargetAmount);
        tvPaidAmount = findViewById(R.id.tvPaidAmount);
        tvPendingAmount = findViewById(R.id.tvPendingAmount);

        paymentContainer = findViewById(R.id.paymentContainer);
        deliveryContainer = findViewById(R.id.deliveryContainer);

        progressBar = findViewById(R.id.progressBar);

        Button btnBack = findViewById(R.id.btnBack);
        Button btnPayEMI = findViewById(R.id.btnPayEMI);

        // The null checks let layouts without these buttons still work; the other views are used
        // unchecked.
        if (btnBack != null) {
            btnBack.setOnClickListener(view -> finish());
        }

        int customerId = getIntent().getIntExtra("CUSTOMER_ID", 0);

        // A missing or non-positive id stops here: nothing is loaded and the pay button stays
        // unwired.
        if (customerId <= 0) {
            Toast.makeText(this, "Invalid Customer ID", Toast.LENGTH_SHORT).show();
            tvCustomerName.setText("Customer ID not found");
            return;
        }

        if (btnPayEMI != null) {
            // customerId is never reassigned, so the listener captures it and forwards it to the
            // Payment screen under the same extra key.
            btnPayEMI.setOnClickListener(view -> {
                Intent intent = new Intent(
                        PassbookActivity4.this,
                        Payment.class
                );
                intent.putExtra("CUSTOMER_ID", customerId);
                startActivity(intent);
            });
        }

        loadPassbook(customerId);
    }

    private void loadPassbook(int customerId) {
        // Shown on the main thread before the task is queued; handleApiResponse or the catch below
        // hides it again.
        progressBar.setVisibility(View.VISIBLE);

        executorService.execute(() -> {
            HttpURLConnection connection = null;

            try {
                String finalUrl = API_URL + "?customer_id=" + customerId;

                URL url = new URL(finalUrl);
                connection = (HttpURLConnection) url.openConnection();

                connection.setRequestMethod("GET");
                // Connect and read each time out after 15 seconds, raising an exception that
                // reaches the catch below.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setRequestProperty("Accept", "application/json");

                int responseCode = connection.getResponseCode();

                InputStream inputStream;

                // Bodies with a non-2xx code are read from the error stream, so handleApiResponse
                // can still show the server's "message" field.
                if (responseCode >= 200 && responseCode < 300) {
                    inputStream = connection.getInputStream();
                } else {
                    inputStream = connection.getErrorStream();
                }

                BufferedReader bufferedReader =
                        new BufferedReader(new InputStreamReader(inputStream));

                StringBuilder responseBuilder = new StringBuilder();
                String line;

                while ((line = bufferedReader.readLine()) != null) {
                    responseBuilder.append(line);
                }

                bufferedReader.close();

                String response = responseBuilder.toString();

                // Only the raw text crosses threads; parsing and all view updates happen in
                // handleApiResponse on the main thread.
                mainHandler.post(() -> handleApiResponse(response));

            } catch (Exception e) {
                // Network errors, timeouts and read failures all end here: the spinner is hidden,
                // the name shows an error and a short toast appears.
                mainHandler.post(() -> {
                    progressBar.setVisibility(View.GONE);
                    tvCustomerName.setText("Unable to load passbook");
                    Toast.makeText(
                            PassbookActivity4.this,
                            "Connection error",
                            Toast.LENGTH_SHORT
                    ).show();
                });
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
        // Stops the executor from accepting more tasks once this load is queued; the queued task
        // still runs.
        executorService.shutdown();
    }

    private void handleApiResponse(String response) {
        // Hidden first, so every return path below leaves the spinner off.
        progressBar.setVisibility(View.GONE);

        try {
            JSONObject root = new JSONObject(response);

            String status = root.optString("status", "");

            // The status is compared ignoring case; any other value shows the server message, or a
            // default, as a long toast.
            if (!"success".equalsIgnoreCase(status)) {
                Toast.makeText(
                        PassbookActivity4.this,
                        root.optString("message", "Unable to load passbook"),
                        Toast.LENGTH_LONG
                ).show();

                tvCustomerName.setText("No passbook data found");
                return;
            }

            // optJSONObject returns null instead of throwing, so a missing block gets its own
            // message rather than the generic error.
            JSONObject customerData = root.optJSONObject("customer_data");

            if (customerData == null) {
                tvCustomerName.setText("Customer information unavailable");
                return;
            }

            String customerName = customerData.optString("customer_name", "---");
            String cardNumber = customerData.optString("card_number", "---");
            String schemeName = customerData.optString("scheme_name", "---");
            String agentName = customerData.optString("agent_name", "---");
            String agentCode = customerData.optString("agent_code", "---");

            double targetAmount =
                    customerData.optDouble("target_amount", 0.0);

            tvCustomerName.setText(customerName);
            tvCardNumber.setText("CARD #" + cardNumber);
            tvSchemeName.setText(schemeName);

            // An absent or blank agent name shows a placeholder; otherwise the agent code is
            // appended in parentheses and may itself be "---".
            if (agentName.equals("---") || agentName.trim().isEmpty()) {
                tvAgent.setText("Referred by: ---");
            } else {
                tvAgent.setText(
                        "Referred by: " + agentName + " (" + agentCode + ")"
                );
            }

            tvTargetAmount.setText(formatMoney(targetAmount));

            JSONArray payments = root.optJSONArray("payments");

            // The paid total is summed from the payment entries instead of being read from the
            // response, so it matches the cards listed below.
            double paidAmount = 0.0;

            if (payments != null) {
                for (int i = 0; i < payments.length(); i++) {
                    // getJSONObject throws on a non-object entry, which sends the whole handler
                    // into the catch below before the totals or lists are drawn.
                    JSONObject payment = payments.getJSONObject(i);
                    paidAmount += payment.optDouble("amount", 0.0);
                }
            }

            double pendingAmount = targetAmount - paidAmount;

            // Pending is never shown below zero: a target of 10000 with payments of 4000 and 7000
            // gives -1000, which is clamped to 0.
            if (pendingAmount < 0) {
                pendingAmount = 0.0;
            }

            tvPaidAmount.setText(formatMoney(paidAmount));
            tvPendingAmount.setText(formatMoney(pendingAmount));

            // The lists are rebuilt last, after the totals; displayPayments receives the same
            // array that was summed.
            displayPayments(payments);
            displayDeliveries(root.optJSONArray("deliveries"));

        } catch (Exception e) {
            // Reached on malformed JSON or a bad payment entry; views already set above keep their
            // new values.
            tvCustomerName.setText("Error reading passbook data");
            Toast.makeText(
                    PassbookActivity4.this,
                    "Invalid server response",
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    private void displayPayments(JSONArray payments) {
        // Cleared first so a rebuild never duplicates cards; an absent or empty array leaves one
        // centered message.
        paymentContainer.removeAllViews();

        if (payments == null || payments.length() == 0) {
            TextView emptyText = createEmptyText("No payment records found.");
            paymentContainer.addView(emptyText);
            return;
        }

        for (int i = 0; i < payments.length(); i++) {
            // Here a bad entry is skipped on its own, unlike in the summing loop of
            // handleApiResponse.
            try {
                addPaymentCard(payments.getJSONObject(i));
            } catch (Exception ignored) {
            }
        }
    }

    private void addPaymentCard(JSONObject payment) {
        String paymentId = payment.optString("id", "---");
        String paymentMonth = payment.optString("payment_month", "---");
        // The amount is shown as the raw string from optString, not through formatMoney, so no
        // grouping or fixed decimals are applied.
        String amount = payment.optString("amount", "0.00");
        String paymentMode = payment.optString("payment_mode", "---");
        String transactionId = payment.optString("transaction_id", "N/A");
        String paymentDate = payment.optString("payment_date", "---");
        String collectedBy = payment.optString("collected_by_name", "N/A");

        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(dp(16), dp(14), dp(16), dp(14));
        card.setBackground(roundedBackground(
                Color.WHITE,
                Color.parseColor("#E2E8F0"),
                10
        ));

        LinearLayout topRow = new LinearLayout(this);
        topRow.setOrientation(LinearLayout.HORIZONTAL);
        topRow.setGravity(Gravity.CENTER_VERTICAL);

        TextView tvMonth = new TextView(this);
        // Zero width with weight 1 lets the month take all spare width, which pushes the amount to
        // the right edge.
        tvMonth.setLayoutParams(new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1
        ));
        tvMonth.setText(paymentMonth);
        tvMonth.setTextColor(Color.parseColor("#1E293B"));
        tvMonth.setTextSize(16);
        tvMonth.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

        TextView tvAmount = new TextView(this);
        tvAmount.setText("₹" + amount);
        tvAmount.setTextColor(Color.parseColor("#159447"));
        tvAmount.setTextSize(17);
        tvAmount.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

        topRow.addView(tvMonth);
        topRow.addView(tvAmount);

        card.addView(topRow);

        TextView tvReceipt =
                createInfoText("Receipt #" + paymentId);
        tvReceipt.setTextColor(Color.parseColor("#64748B"));
        tvReceipt.setTextSize(12);

        LinearLayout.LayoutParams receiptParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
        // The margin is applied through the LayoutParams passed to addView, so it affects this
        // line only within the card.
        receiptParams.topMargin = dp(6);

        card.addView(tvReceipt, receiptParams);

        View divider = new View(this);
        divider.setBackgroundColor(Color.parseColor("#E2E8F0"));

        LinearLayout.LayoutParams dividerParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        dp(1)
                );
        dividerParams.topMargin = dp(10);
        dividerParams.bottomMargin = dp(10);

        card.addView(divider, dividerParams);

        // The detail lines share createInfoText styling; missing fields show the "N/A" or "---"
        // defaults read above.
        card.addView(createInfoText("Payment Mode: " + paymentMode));
        card.addView(createInfoText("Payment Date: " + paymentDate));
        card.addView(createInfoText("Transaction / Ref: " + transactionId));
        card.addView(createInfoText("Collected By: " + collectedBy));

        LinearLayout.LayoutParams cardParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
        // The bottom margin keeps consecutive cards 10 dp apart.
        cardParams.bottomMargin = dp(10);

        paymentContainer.addView(card, cardParams);
    }

    private void displayDeliveries(JSONArray deliveries) {
        deliveryContainer.removeAllViews();

        // The empty state here is a bordered box matching the card style, unlike the plain text
        // used for payments.
        if (deliveries == null || deliveries.length() == 0) {
            LinearLayout emptyBox = new LinearLayout(this);
            emptyBox.setGravity(Gravity.CENTER);
            emptyBox.setPadding(dp(16), dp(25), dp(16), dp(25));
            emptyBox.setBackground(roundedBackground(
                    Color.WHITE,
                    Color.parseColor("#E2E8F0"),
                    10
            ));

            TextView emptyText =
                    new TextView(this);
            emptyText.setText("No products issued to this customer yet.");
            emptyText.setTextColor(Color.parseColor("#64748B"));
            emptyText.setTextSize(15);

            emptyBox.addView(emptyText);

            deliveryContainer.addView(emptyBox);
            return;
        }

        for (int i = 0; i < deliveries.length(); i++) {
            try {
                // Bad entries are skipped one by one, so a malformed delivery does not hide the
                // rest.
                addDeliveryCard(deliveries.getJSONObject(i));
            } catch (Exception ignored) {
            }
        }
    }

    private void addDeliveryCard(JSONObject delivery) {
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(dp(16), dp(14), dp(16), dp(14));
        card.setBackground(roundedBackground(
                Color.WHITE,
                Color.parseColor("#E2E8F0"),
                10
        ));

        // Each field tries several key names in order, so a response using any of these namings
        // still fills the card.
        String date = getJsonValue(
                delivery,
                "delivery_date",
                "date",
                "created_at"
        );

        String productName = getJsonValue(
                delivery,
                "product_name",
                "product"
        );

        String price = getJsonValue(
                delivery,
                "price",
                "product_price"
        );

        String adjustment = getJsonValue(
                delivery,
                "adjustment",
                "amount_adjustment"
        );

        String schemeStatus = getJsonValue(
                delivery,
                "scheme_status",
                "status"
        );

        String handledBy = getJsonValue(
                delivery,
                "handled_by_name",
                "handled_by"
        );

        // The product name heads the card in bold, and the other fields follow as info lines in a
        // fixed order.
        TextView tvProduct = new TextView(this);
        tvProduct.setText(productName);
        tvProduct.setTextColor(Color.parseColor("#1E293B"));
        tvProduct.setTextSize(17);
        tvProduct.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        card.addView(tvProduct);

        card.addView(createInfoText("Date: " + date));
        card.addView(createInfoText("Price: ₹" + price));
        card.addView(createInfoText("Adjustment: " + adjustment));
        card.addView(createInfoText("Scheme Status: " + schemeStatus));
        card.addView(createInfoText("Handled By: " + handledBy));

        LinearLayout.LayoutParams cardParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
        cardParams.bottomMargin = dp(10);

        deliveryContainer.addView(card, cardParams);
    }

    // Returns the first non-blank value among the given keys, or "---"
    private String getJsonValue(
            JSONObject object,
            String primaryKey,
            String... fallbackKeys
    ) {
        // A key counts only when it is present, non-null and not blank after trimming; e.g. a
        // blank "product_name" with "product" set returns the "product" value.
        if (object.has(primaryKey) && !object.isNull(primaryKey)) {
            String value = object.optString(primaryKey, "");

            if (!value.trim().isEmpty()) {
                return value;
            }
        }

        for (String key : fallbackKeys) {
            if (object.has(key) && !object.isNull(key)) {
                String value = object.optString(key, "");

                if (!value.trim().isEmpty()) {
                    return value;
                }
            }
        }

        // Returned when every key is missing, null or blank.
        return "---";
    }

    private TextView createInfoText(String text) {
        // Vertical padding of 3 dp per line gives stacked info lines even spacing.
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#475569"));
        textView.setTextSize(13);
        textView.setPadding(0, dp(3), 0, dp(3));
        return textView;
    }

    /**
     * Used only for the payments empty state; deliveries build their own boxed message.
     */
    private TextView createEmptyText(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#64748B"));
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(dp(16), dp(25), dp(16), dp(25));
        return textView;
    }

    private String formatMoney(double amount) {
        // Two decimals with grouping from the default locale, e.g. 1234.5 becomes ₹1,234.50 under
        // an English locale.
        return String.format("₹%,.2f", amount);
    }

    private GradientDrawable roundedBackground(
            int backgroundColor,
            int strokeColor,
            int cornerRadiusDp
    ) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        // The radius and stroke are converted from dp, so the border scales with screen density.
        drawable.setCornerRadius(dp(cornerRadiusDp));
        drawable.setStroke(dp(1), strokeColor);
        return drawable;
    }

    private int dp(int value) {
        float density = getResources().getDisplayMetrics().density;
        // The cast truncates rather than rounds: 10 dp at density 2.75 gives 27.5, returned as 27
        // pixels.
        return (int) (value * density);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shutdown only blocks new tasks; a request that is still running finishes and posts its
        // result.
        executorService.shutdown();
    }
}

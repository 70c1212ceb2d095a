/*
 * Shows one customer's passbook: a header with name, card, scheme and agent, three money totals,
 * and two tables of receipts and product deliveries. onCreate binds the views and resolves a
 * customer id from the launching intent. fetchPassbookData then downloads the JSON on a one-off
 * background thread. parsePassbookResponse parses it on that same thread and posts one block to
 * the main thread, which fills the header and rebuilds both tables through addPaymentRow,
 * addDeliveryRow and showEmptyMessage, with every cell built by createCol. A network or parse
 * failure only replaces the name text with an error message.
 */
package com.velvalix.safala;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class PassbookActivity extends AppCompatActivity {

    // UI Elements
    private ImageView ivBack;
    /**
     * Header fields; they are written only from blocks posted to the main thread, never directly
     * from the download thread.
     */
    private TextView tvPassName, tvPassCardBadge, tvPassScheme, tvPassAgent;
    private TextView tvPassTarget, tvPassPaid, tvPassBalance;

    // Dynamic Data Containers for Rows
    private LinearLayout containerReceiptRows, containerDeliveryRows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passbook);

        // Initialize UI Header and Stats
        tvPassName = findViewById(R.id.tvPassName);
        tvPassCardBadge = findViewById(R.id.tvPassCardBadge);
        tvPassScheme = findViewById(R.id.tvPassScheme);
        tvPassAgent = findViewById(R.id.tvPassAgent);

        tvPassTarget = findViewById(R.id.tvPassTarget);
        tvPassPaid = findViewById(R.id.tvPassPaid);
        tvPassBalance = findViewById(R.id.tvPassBalance);

        // Map our dynamic containers from the layout
        containerReceiptRows = findViewById(R.id.containerReceiptRows);
        containerDeliveryRows = findViewById(R.id.containerDeliveryRows);

        ivBack = findViewById(R.id.ivBack);
        // The back arrow just closes this screen; no result is returned to the caller.
        ivBack.setOnClickListener(v -> finish());

        // Retrieve passed Customer ID
        int customerId = getIntent().getIntExtra("CUSTOMER_ID", 0);

        // Fallback parsing if they passed raw JSON strings instead of ID keys
        if (customerId <= 0) {
            // Read only when the int extra is absent or not positive: a JSON string extra is
            // parsed and its "id" key is preferred, with "customer_id" serving as the default when
            // "id" yields nothing.
            String userData = getIntent().getStringExtra("USER_DATA");
            if (userData != null) {
                try {
                    JSONObject obj = new JSONObject(userData);
                    // For example {"customer_id":42} has no "id", so the inner optInt supplies 42;
                    // a parse failure leaves the id at 0.
                    customerId = obj.optInt("id", obj.optInt("customer_id", 0));
                } catch (Exception ignored) {}
            }
        }

        // With no usable id nothing is fetched, so the screen keeps the layout's own texts and
        // empty tables.
        if (customerId > 0) {
            // Fetch and parse data from the passbook API
            fetchPassbookData(customerId);
        }
    }

    /**
     * Fetches the passbook data on a background thread
     */
    private void fetchPassbookData(int customerId) {
        // A fresh single-thread executor is made per call; the shutdown below only refuses new
        // work, so the queued task still runs to completion.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            HttpURLConnection conn = null;
            try {
                // The base URL comes from a JVM system property with a built-in default, and the
                // customer id is the only query parameter.
                String urlString = System.getProperty("safala.api.base", "https://passbook-api.example") + "/app/services/api_passbook.php?customer_id=" + customerId;
                URL url = new URL(urlString);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Accept", "application/json");

                // Only 200 counts as success; any other code becomes an IOException so the catch
                // below shows the shared error message.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    // readLine strips line breaks, so a multi-line body is joined into one string,
                    // which JSON parsing does not need.
                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) response.append(line);
                    reader.close();

                    // Parsing runs here on the background thread; only the final UI block is
                    // posted to the main thread.
                    parsePassbookResponse(response.toString());
                } else {
                    throw new IOException("HTTP " + conn.getResponseCode());
                }
            } catch (Exception e) {
                // Views may only be changed on the main thread, so the error text goes through a
                // Handler on the main looper.
                new Handler(Looper.getMainLooper()).post(() -> tvPassName.setText("Unable to load passbook"));
            } finally {
                // Runs on both paths so the connection is released even after a failed read.
                if (conn != null) conn.disconnect();
            }
        });
        executor.shutdown();
    }

    /**
     * Maps the response sections 'customer_data', 'payments' and 'deliveries'
     */
    private void parsePassbookResponse(String responseString) {
        try {
            JSONObject obj = new JSONObject(responseString);
            // A non-success status returns silently: no error text is shown and the screen keeps
            // its earlier content.
            if (!"success".equals(obj.optString("status"))) return;

            // Unlike the opt calls, getJSONObject throws when "customer_data" is missing or not an
            // object, which lands in the catch at the end and shows the error text.
            JSONObject cust = obj.getJSONObject("customer_data");
            JSONArray payments = obj.optJSONArray("payments");
            JSONArray deliveries = obj.optJSONArray("deliveries");

            // Setup Profile metrics
            String cName = cust.optString("customer_name", cust.optString("name", "User"));
            String cCard = cust.optString("card_number", "101");
            String cScheme = cust.optString("scheme_name", "Monthly Scheme");
            String cAgent = cust.optString("agent_name", "Direct");

            // Money fields default to a target of 10000 and nothing paid; when "balance_amount" is
            // absent the balance is derived, e.g. target 10000 and paid 2500 give 7500.
            double targetAmt = cust.optDouble("target_amount", 10000.0);
            double paidAmt = cust.optDouble("paid_amount", 0.0);
            double pendingAmt = cust.optDouble("balance_amount", targetAmt - paidAmt);

            // Post to Main UI Thread
            new Handler(Looper.getMainLooper()).post(() -> {
                // These values are local variables that are never reassigned, which lets the
                // lambda capture them when it runs later on the main thread.
                tvPassName.setText(cName.toUpperCase());
                tvPassCardBadge.setText("CARD #" + cCard);
                tvPassScheme.setText(cScheme);
                tvPassAgent.setText("Referred by: " + cAgent);

                // %,.0f rounds to whole rupees and adds grouping separators from the default
                // locale, e.g. 12345.6 becomes "12,346" under an English locale.
                tvPassTarget.setText("₹" + String.format("%,.0f", targetAmt));
                tvPassPaid.setText("₹" + String.format("%,.0f", paidAmt));
                tvPassBalance.setText("₹" + String.format("%,.0f", pendingAmt));

                // Map Installment history rows
                containerReceiptRows.removeAllViews();
                // The container was just emptied, so rows are rebuilt from scratch; a missing or
                // empty array shows a single message instead.
                if (payments != null && payments.length() > 0) {
                    for (int i = 0; i < payments.length(); i++) {
                        JSONObject p = payments.optJSONObject(i);
                        if (p != null) {
                            // Entries that are not JSON objects are skipped; missing fields get
                            // display defaults, so a receipt without an id shows as "#1".
                            String rNo = "#" + p.optString("id", "1");
                            String rMonth = p.optString("payment_month", "Installment");
                            String rAmount = "₹" + String.format("%,.0f", p.optDouble("amount", 0.0));
                            String rMode = p.optString("payment_mode", "Cash");
                            String rDate = p.optString("payment_date", "");
                            addPaymentRow(rNo, rMonth, rAmount, rMode, rDate);
                        }
                    }
                } else {
                    showEmptyMessage(containerReceiptRows, "No recorded monthly receipts yet.");
                }

                // Map Product Deliveries rows
                containerDeliveryRows.removeAllViews();
                // Same pattern as receipts: rebuild from scratch, skip non-object entries, and
                // fall back to a message when there is nothing to list.
                if (deliveries != null && deliveries.length() > 0) {
                    for (int i = 0; i < deliveries.length(); i++) {
                        JSONObject d = deliveries.optJSONObject(i);
                        if (d != null) {
                            String dDate = d.optString("delivery_date", "N/A");
                            String dProduct = d.optString("product_name", "Item");
                            String dCost = "₹" + String.format("%,.0f", d.optDouble("price", 0.0));
                            String dStatus = d.optString("status", "Issued");
                            addDeliveryRow(dDate, dProduct, dCost, dStatus);
                        }
                    }
                } else {
                    showEmptyMessage(containerDeliveryRows, "No products issued to this customer yet.");
                }
            });

        } catch (Exception e) {
            // Any parse error, including a missing "customer_data", ends here and only the name
            // field is overwritten.
            new Handler(Looper.getMainLooper()).post(() -> tvPassName.setText("Error reading passbook data"));
        }
    }

    /**
     * Dynamic row builder for the receipts list
     */
    private void addPaymentRow(String receiptNo, String month, String amount, String mode, String date) {
        // Appends one horizontal row of five weighted cells plus a divider to the receipts table;
        // it changes the view tree, so it must run on the main thread.
        LinearLayout row = new LinearLayout(this);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Padding values are raw pixels, not dp, so the spacing looks smaller on dense screens.
        row.setPadding(8, 10, 8, 10);

        // createCol gives each cell zero width, so widths follow the weights: they sum to 5.6
        // here, and the month cell gets 1.3/5.6, about 23% of the row.
        TextView col1 = createCol(receiptNo, 1.0f, "#475569", false);
        TextView col2 = createCol(month, 1.3f, "#1E293B", false);
        TextView col3 = createCol(amount, 1.1f, "#16A34A", true);
        TextView col4 = createCol(mode, 1.0f, "#0284C7", false);
        TextView col5 = createCol(date, 1.2f, "#64748B", false);

        row.addView(col1);
        row.addView(col2);
        row.addView(col3);
        row.addView(col4);
        row.addView(col5);

        View line = new View(this);
        // A full-width line one pixel tall separates this row from the next.
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        line.setBackgroundColor(Color.parseColor("#F1F5F9"));

        // The row and then its divider are added, so every row, including the last, is followed by
        // a divider.
        containerReceiptRows.addView(row);
        containerReceiptRows.addView(line);
    }

    /**
     * Dynamic row builder for the deliveries list
     */
    private void addDeliveryRow(String date, String product, String cost, String status) {
        // Builds a four-cell delivery row the same way as the receipt row, with the product name
        // in bold.
        LinearLayout row = new LinearLayout(this);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(8, 10, 8, 10);

        // The weights sum to 4.6, so the product cell at 1.3 takes about 28% of the width.
        TextView col1 = createCol(date, 1.1f, "#475569", false);
        TextView col2 = createCol(product, 1.3f, "#1E293B", true);
        TextView col3 = createCol(cost, 1.0f, "#16A34A", false);
        TextView col4 = createCol(status, 1.2f, "#0284C7", false);

        row.addView(col1);
        row.addView(col2);
        row.addView(col3);
        row.addView(col4);

        View line = new View(this);
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        line.setBackgroundColor(Color.parseColor("#F1F5F9"));

        // Appended to the deliveries table, followed by its divider.
        containerDeliveryRows.addView(row);
        containerDeliveryRows.addView(line);
    }

    /**
     * Utility helper to configure table cells programmatically
     */
    private TextView createCol(String text, float weight, String textColorHex, boolean isBold) {
        TextView tv = new TextView(this);
        // Zero width with a weight makes the parent split horizontal space by weight, so this cell
        // is meant for a horizontal LinearLayout row.
        tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        tv.setText(text);
        tv.setTextSize(11f);
        // Color.parseColor throws IllegalArgumentException on a malformed hex string; every caller
        // in this class passes a fixed literal.
        tv.setTextColor(Color.parseColor(textColorHex));
        // A null typeface with BOLD derives a bold style from the default typeface.
        if (isBold) tv.setTypeface(null, android.graphics.Typeface.BOLD);
        return tv;
    }

    /**
     * Helper to format empty states gracefully
     */
    private void showEmptyMessage(LinearLayout container, String message) {
        // Adds a centered grey note to the given table; callers clear the container first, so the
        // note is its only child.
        TextView empty = new TextView(this);
        empty.setText(message);
        empty.setPadding(10, 20, 10, 20);
        empty.setTextColor(Color.parseColor("#64748B"));
        empty.setTextSize(12f);
        empty.setGravity(android.view.Gravity.CENTER);
        container.addView(empty);
    }
}

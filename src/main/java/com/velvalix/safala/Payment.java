package com.velvalix.safala;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the payment screen that Pay EMI opens. Taking money is a payment service, which is
 * not rebuilt here: this screen only shows which customer the payment is for and takes none, so
 * the EMI stays unpaid.
 */
public class Payment extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView tvPayment = new TextView(this);
        tvPayment.setPadding(48, 48, 48, 48);
        tvPayment.setText("Customer ID: " + getIntent().getIntExtra("CUSTOMER_ID", 0)
                + "\nNo payment is taken here: the EMI stays unpaid.");
        setContentView(tvPayment);
    }
}

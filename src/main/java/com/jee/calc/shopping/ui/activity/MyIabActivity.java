/*
 * Shows a single status text, starts a billing request with this activity and the argument
 * "purchase", and fills in the text when onChecked reports back.
 */
package com.jee.calc.shopping.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.f_2;

import com.jee.calc.shopping.R;

import billing.CheckListener;

/** The premium purchase screen: asks billing for the premium purchase and shows the outcome. */
public class MyIabActivity extends AppCompatActivity implements CheckListener {
    public TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusView = new TextView(this);
        statusView.setId(R.id.premium_status);
        setContentView(statusView);
        // The status view is built before this call, so an onChecked that arrives afterwards
        // always finds it.
        new f_2(this).b("purchase");
    }

    @Override
    public void onChecked(int code, boolean flag) {
        // Only the flag decides the text; the code is not read.
        statusView.setText(flag ? R.string.premium_active : R.string.purchase_not_completed);
    }
}

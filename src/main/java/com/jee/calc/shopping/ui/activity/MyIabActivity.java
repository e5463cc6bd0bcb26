package com.jee.calc.shopping.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.f_2;

import com.jee.calc.shopping.R;

import billing.CheckListener;

/** The premium purchase screen: starts the billing purchase flow and shows how it ended. */
public class MyIabActivity extends AppCompatActivity implements CheckListener {
    public static final String PRODUCT_PREMIUM = "premium";

    public TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusView = new TextView(this);
        statusView.setId(R.id.premium_status);
        setContentView(statusView);
        new f_2(this).c(this, PRODUCT_PREMIUM);
    }

    @Override
    public void onChecked(int code, boolean flag) {
        statusView.setText(flag ? R.string.premium_active : R.string.purchase_not_completed);
    }
}

/*
 * Screen that shows a status text while a premium check runs, starting the check in onCreate. When
 * told the check is done, it shows the outcome and, for an unpaid result, opens the
 * premium-required prompt. Its only view is built in code. checkResult must hold the result before
 * onCheckFinished is called, because this class never assigns it.
 */
package com.jee.calc.shopping.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.j_2;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.f_2;

import com.jee.calc.shopping.R;

import app.ui.ForwardingHandler;
import main.MainDialogHost;

/** Checks the premium purchase with the billing client and shows the outcome. */
public class CheckPremiumActivity extends AppCompatActivity {
    public boolean checkFinished;
    public int checkResult;
    public TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusView = new TextView(this);
        statusView.setId(R.id.premium_status);
        statusView.setText(R.string.checking);
        // The TextView is the whole content view, so statusView is the only thing the outcome
        // updates.
        setContentView(statusView);
        new f_2(new ForwardingHandler(new j_2(this), 0)).b("check");
    }

    /** Shows whether premium is purchased; without it, the premium-required prompt. */
    public void onCheckFinished() {
        // Only a result equal to f_2.PURCHASED counts as paid; every other code shows the inactive
        // text.
        boolean paid = checkResult == f_2.PURCHASED;
        statusView.setText(paid ? R.string.premium_active : R.string.premium_inactive);
        if (!paid) {
            // A new MainDialogHost is made on each call, so calling this twice with an unpaid
            // result opens the prompt twice.
            new MainDialogHost(this).showPremiumPrompt(MainDialogHost.PROMPT_PREMIUM_REQUIRED);
        }
    }
}

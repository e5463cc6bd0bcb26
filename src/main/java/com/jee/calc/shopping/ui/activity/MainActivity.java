package com.jee.calc.shopping.ui.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.jee.calc.shopping.R;

import app.loan.LoanFragment;
import base.FragmentCallback;

/**
 * The app's main screen: shows the loan calculator and opens the other screens from the action
 * bar menu.
 */
public class MainActivity extends AppCompatActivity {

    public Object attachedListener;
    public FragmentCallback fragmentCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showFragment(new LoanFragment());
        }
    }

    public void showFragment(Fragment fragment) {
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
    }

    public void setFragmentCallback(FragmentCallback callback) {
        fragmentCallback = callback;
    }

    /** True when a DEL key is left to this activity rather than handled by the page keypad. */
    public boolean shouldPassDelete() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, R.id.menu_loan, 0, R.string.menu_loan);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_loan:
                showFragment(new LoanFragment());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

/*
 * Hosts one screen at a time in the window's content area. It starts with the loan screen and
 * swaps in other screens from the options menu, while settings opens as its own activity. Swaps
 * are committed synchronously, so the new screen is in place before the menu handler returns. It
 * also keeps a callback that a screen registers, and it tells the page keypad whether a delete key
 * should be left to the activity.
 */
package com.jee.calc.shopping.ui.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.jee.calc.shopping.R;
import com.jee.calc.shopping.ui.control.MultiEditText;

import app.loan.CalcFragment;
import app.loan.CalculatorPage;
import app.loan.HistoryFragment;
import app.loan.LoanFragment;
import base.FragmentCallback;

/**
 * The app's main screen: shows the loan calculator and opens the other screens from the action
 * bar menu.
 */
public class MainActivity extends AppCompatActivity {

    public Object attachedListener;
    /**
     * This stays null until setFragmentCallback is called, and each later call replaces the
     * earlier value.
     */
    public FragmentCallback fragmentCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only on a fresh start. After a recreation the fragment manager restores the
        // screen that was showing, and showing the loan screen here would replace it.
        if (savedInstanceState == null) {
            showFragment(new LoanFragment());
        }
    }

    public void showFragment(Fragment fragment) {
        // replace removes any fragment already in the content container, so only one screen is
        // ever there. commitNow applies the change before returning instead of queuing it, and
        // nothing is added to the back stack, so back does not return to the previous screen.
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
    }

    public void setFragmentCallback(FragmentCallback callback) {
        fragmentCallback = callback;
    }

    /**
     * True when a DEL key is left to this activity rather than handled by the page keypad: the
     * focus is not on a field the app keypad feeds.
     */
    public boolean shouldPassDelete() {
        // getCurrentFocus returns null when nothing has focus; that is not a MultiEditText, so the
        // method returns true then as well.
        return !(getWindow().getCurrentFocus() instanceof MultiEditText);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Every item is added in group 0 with order 0, so the menu lists them in the order they
        // are added here.
        menu.add(0, R.id.menu_loan, 0, R.string.menu_loan);
        menu.add(0, R.id.menu_salary, 0, R.string.menu_salary);
        menu.add(0, R.id.menu_unit_page, 0, R.string.menu_unit_page);
        menu.add(0, R.id.menu_backup, 0, R.string.menu_backup);
        menu.add(0, R.id.menu_history, 0, R.string.menu_history);
        menu.add(0, R.id.menu_settings, 0, R.string.settings);
        // Returning true makes the menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each screen item builds a new fragment, so picking the screen already shown replaces it
        // with a fresh instance.
        switch (item.getItemId()) {
            case R.id.menu_loan:
                showFragment(new LoanFragment());
                return true;
            // The salary item opens CalcFragment.
            case R.id.menu_salary:
                showFragment(new CalcFragment());
                return true;
            case R.id.menu_unit_page:
                showFragment(new CalculatorPage());
                return true;
            case R.id.menu_backup:
                showFragment(new ui.BackupFragment());
                return true;
            case R.id.menu_history:
                showFragment(new HistoryFragment());
                return true;
            case R.id.menu_settings:
                // Settings is started as a separate activity on top of this one, so back returns
                // here with the current screen still showing.
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            default:
                // Ids not listed here go to the superclass, and its answer is returned unchanged.
                return super.onOptionsItemSelected(item);
        }
    }
}

/*
 * Builds a vertical list in code. Two checkboxes are bound to stored booleans, and clickable rows
 * open the premium prompt, the premium check screen, the more-apps prompt and a tax-rate input.
 * Each row carries its own click action. The tax rate is kept as text in the default shared
 * preferences under KEY_TAX_RATE.
 */
package com.jee.calc.shopping.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.jee.calc.shopping.R;

import app.ui.ForwardingHandler;
import app.util.AppUtils;
import dialog.InputDialog;
import main.MainDialogHost;
import settings.SettingsHelper;

/** Settings: the loan screen's switches, premium, premium check, more apps and the tax rate. */
public class SettingsActivity extends AppCompatActivity {
    /**
     * Key of a text value in the default shared preferences; what is stored is the string the
     * input dialog passed on, so readers must parse it themselves.
     */
    public static final String KEY_TAX_RATE = "tax_rate";

    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        addToggle(R.id.settings_keep_last_inputs, R.string.keep_last_inputs, SettingsHelper.KEY_KEEP_LAST_INPUTS,
                SettingsHelper.isKeepLastInputs(this));
        addToggle(R.id.settings_store_toast_off, R.string.store_toast_off, SettingsHelper.KEY_STORE_TOAST_OFF,
                SettingsHelper.isStoreToastOff(this));
        addRow(R.id.settings_premium, R.string.premium,
                v -> new MainDialogHost(this).showPremiumPrompt(MainDialogHost.PROMPT_PREMIUM));
        addRow(R.id.settings_check_premium, R.string.check_premium,
                v -> startActivity(new Intent(this, CheckPremiumActivity.class)));
        addRow(R.id.settings_more_apps, R.string.more_apps,
                v -> MainDialogHost.prompt(this, R.string.more_apps_prompt, new ForwardingHandler(this, 22)));
        addRow(R.id.settings_tax_rate, R.string.tax_rate, v -> {
            // The preferences are read on each click, so the dialog opens with the last saved
            // rate, or an empty field when none is saved yet.
            SharedPreferences prefs = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE);
            // The rate takes at most 3 digits before the dot and 2 after, e.g. 10.25. The listener
            // writes back only what the dialog passes on.
            new InputDialog(this, R.string.tax_rate, prefs.getString(KEY_TAX_RATE, ""), 3, 2,
                    value -> prefs.edit().putString(KEY_TAX_RATE, value).apply()).show();
        });
        setContentView(list);
    }

    private void addToggle(int id, int textId, String key, boolean checked) {
        CheckBox box = new CheckBox(this);
        box.setId(id);
        box.setText(textId);
        // The initial state is set before the listener is attached, so building the screen writes
        // nothing back.
        box.setChecked(checked);
        // Each later tap stores the new state under the given key right away.
        box.setOnCheckedChangeListener((view, isChecked) ->
                AppUtils.INSTANCE.putPrefBoolean(this, Context.MODE_PRIVATE, key, isChecked));
        list.addView(box);
    }

    private void addRow(int id, int textId, View.OnClickListener listener) {
        TextView row = new TextView(this);
        row.setId(id);
        row.setText(textId);
        row.setPadding(32, 32, 32, 32);
        row.setOnClickListener(listener);
        list.addView(row);
    }
}

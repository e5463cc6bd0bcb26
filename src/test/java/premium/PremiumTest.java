/*
 * Walks the backup restore, the paid-user server calls, the premium and store prompts and the
 * settings actions. Each starts from a MainActivity or from a SettingsActivity built with the
 * intent its menu fires. Dialogs are taken as the latest one shown and answered with press, which
 * idles the main looper so the chosen action finishes before assertions. Analytics events are read
 * back as log lines under Application.EVENT_TAG. The paid-user test points HttpClient at a local
 * PaidUserServer through a system property and clears it afterwards.
 */
package premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.jee.calc.shopping.R;
import com.jee.calc.shopping.ui.activity.CheckPremiumActivity;
import com.jee.calc.shopping.ui.activity.MainActivity;
import com.jee.calc.shopping.ui.activity.MyIabActivity;
import com.jee.calc.shopping.ui.activity.SettingsActivity;
import com.jee.calc.shopping.utils.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.restore.RestoreHelper;
import app.ui.ForwardingHandler;
import dialog.InputDialog;
import network.HttpClient;
import network.PaidUserServer;
import prefs.SettingsPrefs;
import settings.SettingsHelper;
import ui.BackupFragment;

/** Restore, paid-user check, premium prompts and settings actions, run from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static BackupFragment openBackup(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.menu_backup);
        return (BackupFragment) main.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private static SettingsActivity openSettings() {
        MainActivity main = main();
        shadowOf(main).clickMenuItem(R.id.menu_settings);
        // The menu only starts an intent; the settings screen is built from that same intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    private static AlertDialog click(Activity activity, int rowId) {
        activity.findViewById(rowId).performClick();
        // Clicking a settings row shows a dialog; the latest dialog is taken to be that one.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        // Button 0 stands for closing the dialog without any button, done through cancel.
        if (button == 0) {
            dialog.cancel();
        } else {
            dialog.getButton(button).performClick();
        }
        // Idle so listeners posted to the main looper by the click or cancel run before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(AlertDialog dialog) {
        // String.valueOf turns a null message into "null" instead of throwing.
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    private static void write(File file, String text) throws IOException {
        // Creates any absent parent folders; FileWriter replaces an earlier file of the same name.
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write(text);
        }
    }

    private static List<String> events() {
        List<String> events = new ArrayList<>();
        // Keeps only the message text, in logged order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Application.EVENT_TAG)) {
            events.add(item.msg);
        }
        return events;
    }

    @Test
    public void restoresBackupFolder() throws IOException {
        MainActivity main = main();
        BackupFragment fragment = openBackup(main);
        // The backup folder gets a one-table database and a preferences file named after the
        // package, holding k = v and preserved_flag false. A photo goes under Pictures.
        File dir = new File(fragment.getBackupDir());
        File db = new File(dir, "calc.db");
        dir.mkdirs();
        SQLiteDatabase backup = SQLiteDatabase.openOrCreateDatabase(db, null);
        backup.execSQL("CREATE TABLE t (v TEXT)");
        backup.execSQL("INSERT INTO t VALUES ('backup')");
        backup.close();
        String backupPrefs = "<?xml version='1.0' encoding='utf-8' standalone='yes' ?><map><string name=\"k\">v</string>"
                + "<boolean name=\"preserved_flag\" value=\"false\" /></map>";
        write(new File(dir, main.getPackageName() + "_preferences.xml"), backupPrefs);
        write(new File(dir, "Pictures/p.jpg"), "jpg");
        SharedPreferences prefs = main.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(main), Context.MODE_PRIVATE);
        // A preference that should vanish on restore, and a preserved flag set opposite to the
        // backup's value.
        prefs.edit().putString("old", "x").commit();
        SettingsPrefs.setPreservedFlag(main, true);

        main.findViewById(R.id.backup_restore).performClick();
        press((AlertDialog) ShadowAlertDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);

        SQLiteDatabase restored = SQLiteDatabase.openDatabase(main.getDatabasePath("calc.db").getPath(), null, 0);
        Cursor cursor = restored.rawQuery("SELECT v FROM t", null);
        assertTrue(cursor.moveToFirst());
        assertEquals("backup", cursor.getString(0));
        cursor.close();
        restored.close();
        // The backup preferences replace the current ones wholesale, so old is gone. The preserved
        // flag keeps the value it had before the restore.
        assertEquals("v", prefs.getString("k", null));
        assertFalse(prefs.contains("old"));
        assertTrue(SettingsPrefs.getPreservedFlag(main));
        // The photo lands in the photo folder, and the database and preferences file no longer
        // stay in the backup folder.
        assertTrue(new File(SettingsPrefs.getPhotoDirPath(), "p.jpg").isFile());
        assertFalse(db.exists());
        assertFalse(new File(dir, main.getPackageName() + "_preferences.xml").exists());
        assertEquals(main.getString(R.string.msg_restored_successfully), ShadowToast.getTextOfLatestToast());
        // After success the app relaunches with its task cleared.
        Intent relaunch = shadowOf(main).getNextStartedActivity();
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The billing client was asked to restore: it found no purchases and offers a retry.
        AlertDialog none = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(main.getString(R.string.msg_no_purchases), message(none));
        // Taking the retry shows a fresh dialog rather than the same one.
        press(none, AlertDialog.BUTTON_POSITIVE);
        assertTrue(none != ShadowAlertDialog.getLatestDialog());

        // Without a database in the folder the restore fails; restore purchases still asks billing.
        AlertDialog again = fragment.showRestoreDialog();
        press(again, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Restore failed!", ShadowToast.getTextOfLatestToast());
        // A later restore applies the preferences file it finds then.
        SQLiteDatabase.openOrCreateDatabase(db, null).close();
        write(new File(dir, main.getPackageName() + "_preferences.xml"), backupPrefs.replace(">v<", ">w<"));
        press(fragment.showRestoreDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("w", prefs.getString("k", null));
        // The neutral button restores purchases only, ending at the same no-purchases dialog.
        press(fragment.showRestoreDialog(), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(main.getString(R.string.msg_no_purchases), message((AlertDialog) ShadowAlertDialog.getLatestDialog()));
    }

    private static void await(List<String> results) throws InterruptedException {
        // Polls up to 3000 times at 10 ms, about 30 seconds, idling the main looper each time so
        // callbacks posted there can add their result. On timeout it simply returns, and the next
        // assertion fails.
        for (int i = 0; i < 3000 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void paidUserServerRefuses() throws Exception {
        PaidUserServer server = new PaidUserServer(0);
        // The server's url goes into the system property before any client is made.
        System.setProperty(HttpClient.SERVER_SETTING, server.url());
        try {
            MainActivity main = main();
            // Clearing the cached client makes getApiClient build a new one that picks up the
            // server setting.
            RestoreHelper.apiClientInstance = null;
            RestoreHelper api = RestoreHelper.getApiClient(main);
            List<String> results = new ArrayList<>();
            // With no ANDROID_ID the callback answers -1, false right away and no request is sent,
            // which is why the first recorded request carries device1.
            api.verifyPaidUser((code, paid) -> results.add(code + "," + paid));
            assertEquals("[-1,false]", results.toString());

            Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, "device1");
            results.clear();
            // With a device id the request reaches the server, which refuses with 403, so paid is
            // false. The reply comes later, hence await.
            api.verifyPaidUser((code, paid) -> results.add(code + "," + paid));
            await(results);
            assertEquals("[403,false]", results.toString());
            assertTrue(server.requests.get(0).startsWith("/app/api/calc/modules/shopping/verifyPaidUser.php?deviceId=device1&"));

            results.clear();
            // The update call sends device id, token and purchase state as query parameters, and
            // is refused with 403 too.
            api.updatePaidUser("device1", "token", 1, (code, updated) -> results.add(code + "," + updated));
            await(results);
            assertEquals("[403,false]", results.toString());
            assertEquals("/app/api/calc/modules/shopping/updatePaidUser.php?deviceId=device1&purchaseToken=token"
                    + "&purchaseState=1", server.requests.get(1));
        } finally {
            // Clears the property and stops the server even when an assertion fails, so later
            // tests don't reach it.
            System.clearProperty(HttpClient.SERVER_SETTING);
            server.stop();
        }
    }

    @Test
    public void settingsSwitchWhatTheLoanScreenReads() {
        SettingsActivity settings = openSettings();
        // Each row flips its setting: keep-last-inputs goes off and store-toast-off goes on, the
        // two switches the loan screen tests read.
        settings.findViewById(R.id.settings_keep_last_inputs).performClick();
        settings.findViewById(R.id.settings_store_toast_off).performClick();
        assertFalse(SettingsHelper.isKeepLastInputs(settings));
        assertTrue(SettingsHelper.isStoreToastOff(settings));
    }

    @Test
    public void premiumCheckAnswersUnpaid() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.settings_check_premium).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // The check activity is built from the intent the settings row started. With no purchase
        // it ends with result 0, the inactive status and a premium-required dialog.
        CheckPremiumActivity check = Robolectric.buildActivity(CheckPremiumActivity.class, intent).setup().get();
        assertTrue(check.checkFinished);
        assertEquals(0, check.checkResult);
        assertEquals(check.getString(R.string.premium_inactive), check.statusView.getText().toString());
        assertEquals(check.getString(R.string.premium_required), message((AlertDialog) ShadowAlertDialog.getLatestDialog()));
    }

    @Test
    public void premiumPromptsConfirmCancelClose() {
        SettingsActivity settings = openSettings();
        // Positive on the premium prompt logs the button event and starts the purchase activity,
        // which reports that no purchase was completed.
        press(click(settings, R.id.settings_premium), AlertDialog.BUTTON_POSITIVE);
        assertTrue(events().contains("main/button_premium/GOOGLEPLAY/0"));
        Intent purchase = shadowOf(settings).getNextStartedActivity();
        assertEquals(MyIabActivity.class.getName(), purchase.getComponent().getClassName());
        MyIabActivity iab = Robolectric.buildActivity(MyIabActivity.class, purchase).setup().get();
        assertEquals(iab.getString(R.string.purchase_not_completed), iab.statusView.getText().toString());
        // Type 24: Cancel keeps the screen, closing finishes it.
        press(click(settings, R.id.settings_premium), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(settings.isFinishing());
        press(click(settings, R.id.settings_premium), 0);
        assertTrue(settings.isFinishing());

        // Other types (premium required after the check): Cancel and closing both finish.
        for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, 0}) {
            // Built without an intent, the check activity shows its prompt during setup, and that
            // prompt is the dialog answered next.
            CheckPremiumActivity check = Robolectric.buildActivity(CheckPremiumActivity.class).setup().get();
            press((AlertDialog) ShadowAlertDialog.getLatestDialog(), button);
            assertTrue(check.isFinishing());
        }
    }

    @Test
    public void moreAppsOpensStorePage() {
        SettingsActivity settings = openSettings();
        // Cancel and closing the more-apps prompt neither start anything nor finish the settings
        // screen.
        press(click(settings, R.id.settings_more_apps), AlertDialog.BUTTON_NEGATIVE);
        press(click(settings, R.id.settings_more_apps), 0);
        assertFalse(settings.isFinishing());
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
        // Positive logs the event and opens the store search with ACTION_VIEW.
        press(click(settings, R.id.settings_more_apps), AlertDialog.BUTTON_POSITIVE);
        assertTrue(events().contains("settings/see_more_apps/null/0"));
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://search?q=com.jee", store.getDataString());
    }

    @Test
    public void inputErrorsPerCode() {
        SettingsActivity settings = openSettings();
        // The tax rate dialog checks on every text change. 1234 has too many integer digits and
        // 12.345 too many decimals. 12.5 fits, hides the error, and is saved as typed under
        // KEY_TAX_RATE on OK.
        AlertDialog dialog = click(settings, R.id.settings_tax_rate);
        EditText edit = dialog.findViewById(R.id.input_edit);
        TextView error = dialog.findViewById(R.id.input_error);
        edit.setText("1234");
        assertEquals(settings.getString(R.string.error_digit_max), error.getText().toString());
        edit.setText("12.345");
        assertEquals(settings.getString(R.string.error_digit_after_dot_max), error.getText().toString());
        assertEquals(View.VISIBLE, error.getVisibility());
        edit.setText("12.5");
        assertEquals(View.GONE, error.getVisibility());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("12.5", settings.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(settings), Context.MODE_PRIVATE).getString(SettingsActivity.KEY_TAX_RATE, null));

        // An InputDialog built directly with limits 3 and 2; error code 3 forwarded through
        // ForwardingHandler under InputDialog.TYPE leaves its error view hidden.
        InputDialog input = new InputDialog(settings, R.string.tax_rate, "", 3, 2, value -> { });
        new ForwardingHandler(input, InputDialog.TYPE).showInputError(3);
        assertEquals(View.GONE, input.errorView.getVisibility());
    }
}

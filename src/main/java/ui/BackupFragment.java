/*
 * Shows one button that opens a restore dialog. Each time the dialog is shown, it builds a new
 * RestoreHelper from this fragment, the backup folder and the preference name, and keeps it in
 * listener. The dialog's two action buttons call restoreBackup or restore on that listener. When a
 * purchase check reports back through onChecked, a negative result reuses the same listener to
 * retry, so showRestoreDialog has to run before onChecked does.
 */
package ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.f_2;

import com.jee.calc.shopping.R;

import java.io.File;

import app.restore.RestoreHelper;
import billing.CheckListener;
import dialog.RestoreDialogListener;

/** Backup screen: restores the data and the purchases. */
public class BackupFragment extends Fragment implements CheckListener {
    /** Name of the preference file the backup's preferences are read through. */
    public static final String SETTING_NAME = "restore";

    /**
     * Replaced on every showRestoreDialog call, so buttons and retries act on the helper of the
     * dialog shown last.
     */
    public RestoreDialogListener listener;

    /** The folder a backup is restored from. */
    public String getBackupDir() {
        // Needs an attached fragment, since getContext() supplies the app's private files folder
        // under which the backup folder sits.
        return new File(getContext().getFilesDir(), "backup").getPath();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        Button button = new Button(getContext());
        button.setId(R.id.backup_restore);
        button.setText(R.string.restore);
        button.setOnClickListener(v -> showRestoreDialog());
        root.addView(button);
        return root;
    }

    public AlertDialog showRestoreDialog() {
        // Set before the dialog is built, so the button lambdas find it set, since they read the
        // field only when pressed.
        listener = new RestoreHelper(this, new f_2(this), getBackupDir(), SETTING_NAME);
        return new AlertDialog.Builder(getContext())
                .setMessage(getString(R.string.restore_message, getBackupDir()))
                .setPositiveButton(R.string.restore, (dialog, which) -> listener.restoreBackup())
                .setNeutralButton(R.string.restore_purchases, (dialog, which) -> listener.restore())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** The purchases found by a restore: none offers to ask again. */
    @Override
    public void onChecked(int code, boolean flag) {
        // A true flag ends in a long toast; a false one opens a dialog whose retry goes through
        // listener.
        if (flag) {
            Toast.makeText(getContext(), R.string.msg_purchases_restored, Toast.LENGTH_LONG).show();
            return;
        }
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.msg_no_purchases)
                .setPositiveButton(R.string.retry, (dialog, which) -> listener.retryRestore())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}

package dialog;

/** Buttons of the backup-restore dialog. */
public interface RestoreDialogListener {
    /** Restores the purchases. */
    void restore();

    /** Restores the app's data from the backup folder. */
    void restoreBackup();

    /** Asks again for the purchases after they were not found. */
    void retryRestore();
}

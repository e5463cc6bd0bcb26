// Stand-in for Firebase Crashlytics: nothing is recorded or sent.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Drops the key here, unlike Crashlytics, which attaches it to later crash reports.
     */
    public void setCustomKey(String key, boolean value) {
    }
}

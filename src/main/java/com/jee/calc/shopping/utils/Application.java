/*
 * Keeps a static reference to itself from onCreate, writes analytics events to the log, and opens
 * the store search for apps that share the package prefix.
 */
package com.jee.calc.shopping.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/** The app: keeps analytics events local and opens the store page of more apps. */
public class Application extends android.app.Application {
    public static final String EVENT_TAG = "Analytics";
    /** Module segment of the paid-user API path. */
    public static String moduleName = "shopping";

    private static Application instance;

    public static Application getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** Records an analytics event in the local log only; nothing is sent. */
    public void sendEvent(long value, String category, String action, String label) {
        // Logged at info level as category/action/label/value, e.g. "calc/tap/ok/1".
        Log.i(EVENT_TAG, category + "/" + action + "/" + label + "/" + value);
    }

    /** Opens the store's search for the package prefix (first two parts) the publisher's apps share. */
    public static void showMoreApps(Activity activity) {
        String packageName = activity.getPackageName();
        // The prefix ends at the second dot: "com.jee.calc.shopping" gives "com.jee".
        String publisher = packageName.substring(0, packageName.indexOf('.', packageName.indexOf('.') + 1));
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + publisher)));
    }
}

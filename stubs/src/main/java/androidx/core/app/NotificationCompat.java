// Stand-in for AndroidX's NotificationCompat: the values a notification and its actions are built from.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import androidx.core.graphics.drawable.IconCompat;
import java.util.ArrayList;

public class NotificationCompat {

    public static class Builder {
        public Context mContext;
        /** Actions (NotificationCompat.Action). */
        public ArrayList<Object> mActions = new ArrayList<>();
        /** Persons. */
        public ArrayList<Object> mPersonList = new ArrayList<>();
        /** Invisible actions (NotificationCompat.Action). */
        public ArrayList<Object> mInvisibleActions = new ArrayList<>();
        public CharSequence mContentTitle;
        public CharSequence mContentText;
        public PendingIntent mContentIntent;
        public IconCompat mLargeIcon;
        public int mPriority;
        public boolean mShowWhen = true;
        public boolean mLocalOnly;
        public Bundle mExtras;
        public String mChannelId;
        public boolean mAllowSystemGeneratedContextualActions = true;
        /** Holds icon, flags, sound and the other plain values. */
        public Notification mNotification = new Notification();
        /** People as URIs. */
        public ArrayList<String> mPeople;

        public Builder(Context context, String channelId) {
            mContext = context;
            // Leaves mPeople null and the notification's when at 0, where NotificationCompat sets
            // an empty list and the current time.
            mChannelId = channelId;
        }
    }

    public static class Action {
        public Bundle mExtras;
        public IconCompat mIcon;
        public boolean mAllowGeneratedReplies;
        public boolean mShowsUserInterface;
        /** The icon's drawable resource. */
        public int icon;
        public CharSequence title;
        public PendingIntent actionIntent;

        public Action(int icon, CharSequence title, PendingIntent intent) {
            mExtras = new Bundle();
            mAllowGeneratedReplies = true;
            mShowsUserInterface = true;
            // mIcon stays null here, where NotificationCompat builds it from a nonzero icon
            // resource.
            this.icon = icon;
            this.title = title;
            actionIntent = intent;
        }
    }
}

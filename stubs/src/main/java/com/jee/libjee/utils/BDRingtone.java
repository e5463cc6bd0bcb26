// Stand-in for the developer's ringtone library: BDRingtone.RingtoneData names one ringtone.
package com.jee.libjee.utils;

import android.net.Uri;

public class BDRingtone {

    public static class RingtoneData {
        public long id;
        public String title;
        public Uri uri;
    }
}

// Stand-in for AndroidX's pre-API-25 input content info: the content URI, its description and link.
package compat;

import android.content.ClipDescription;
import android.net.Uri;

public class BasicContentInfo {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;
    public final int flags;

    public BasicContentInfo(Uri contentUri, ClipDescription description, Uri linkUri, int flags) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
        this.flags = flags;
    }
}

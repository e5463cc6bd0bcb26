// Stand-in for one emoji item of the font's metadata: its id in field 4, its code points in field 16.
package androidx.emoji2.text.flatbuffer;

import java.nio.ByteBuffer;

public class MetadataItem extends Table {
    public MetadataItem(ByteBuffer buffer, int position) {
        super(buffer, position);
    }
}

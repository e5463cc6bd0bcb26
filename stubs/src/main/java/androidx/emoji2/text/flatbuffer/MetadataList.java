// Stand-in for the emoji font's metadata list: the table whose field 6 lists the emoji items.
package androidx.emoji2.text.flatbuffer;

import java.nio.ByteBuffer;

public class MetadataList extends Table {
    public MetadataList(ByteBuffer buffer, int position) {
        super(buffer, position);
    }
}

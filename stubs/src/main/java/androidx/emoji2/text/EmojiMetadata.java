// Stand-in for AndroidX emoji2's EmojiMetadata: entry index of a metadata repo's list.
package androidx.emoji2.text;

import androidx.emoji2.text.flatbuffer.MetadataItem;
import androidx.emoji2.text.flatbuffer.Table;
import app.restore.RestoreHelper;
import java.nio.ByteBuffer;

public class EmojiMetadata {
    private final RestoreHelper repo;
    public final int index;

    public EmojiMetadata(RestoreHelper repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    /** This entry's item table: element index of the vector in the list's field 6. */
    public MetadataItem getMetadataItem() {
        Table list = (Table) repo.payload;
        ByteBuffer buffer = list.bb;
        int element = vectorStart(list, 6) + 4 + index * 4;
        return new MetadataItem(buffer, element + buffer.getInt(element));
    }

    /** Code point i of this entry (the vector in the item's field 16). */
    public int getCodepointAt(int i) {
        MetadataItem item = getMetadataItem();
        return item.bb.getInt(vectorStart(item, 16) + 4 + i * 4);
    }

    private static int vectorStart(Table table, int vtableOffset) {
        // Has no check for an absent field (offset 0), where emoji2's flatbuffer accessors give
        // null or 0.
        int position = table.__offset(vtableOffset) + table.bb_pos;
        return position + table.bb.getInt(position);
    }
}

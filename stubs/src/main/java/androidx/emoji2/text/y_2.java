// Stand-in for AndroidX emoji2's EmojiMetadata: entry index of a metadata repo's list.
package androidx.emoji2.text;

import app.restore.RestoreHelper;
import java.nio.ByteBuffer;
import m1.b_2;

public class y_2 {
    private final RestoreHelper repo;
    public final int index;

    public y_2(RestoreHelper repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    /** This entry's item table: element index of the vector in the list's field 6. */
    public b_2 b() {
        b_2 list = (b_2) repo.payload;
        ByteBuffer buffer = list.d;
        int element = vectorStart(list, 6) + 4 + index * 4;
        return new b_2(buffer, element + buffer.getInt(element));
    }

    /** Code point i of this entry (the vector in the item's field 16). */
    public int codepointAt(int i) {
        b_2 item = b();
        return item.d.getInt(vectorStart(item, 16) + 4 + i * 4);
    }

    private static int vectorStart(b_2 table, int vtableOffset) {
        int position = table.a(vtableOffset) + table.a;
        return position + table.d.getInt(position);
    }
}

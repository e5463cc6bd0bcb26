// Stand-in for the emoji font's flatbuffer tables (the metadata list and its items): a table in a little-endian buffer.
package androidx.emoji2.text.flatbuffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Table {
    /** The table's position in the buffer. */
    public int bb_pos;
    public ByteBuffer bb;

    public Table(ByteBuffer buffer, int position) {
        bb = buffer.order(ByteOrder.LITTLE_ENDIAN);
        bb_pos = position;
    }

    /** Where a field lies, relative to the table, given its vtable offset; 0 when the table lacks it. */
    public int __offset(int vtableOffset) {
        int vtable = bb_pos - bb.getInt(bb_pos);
        return vtableOffset < bb.getShort(vtable) ? bb.getShort(vtable + vtableOffset) : 0;
    }
}

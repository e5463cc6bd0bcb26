// Stand-in for the emoji font's flatbuffer tables (the metadata list and its items): a table in a little-endian buffer.
package m1;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class b_2 {
    /** The table's position in the buffer. */
    public int a;
    public ByteBuffer d;

    public b_2(ByteBuffer buffer, int position) {
        d = buffer.order(ByteOrder.LITTLE_ENDIAN);
        a = position;
    }

    /** Where a field lies, relative to the table, given its vtable offset; 0 when the table lacks it. */
    public int a(int vtableOffset) {
        int vtable = a - d.getInt(a);
        return vtableOffset < d.getShort(vtable) ? d.getShort(vtable + vtableOffset) : 0;
    }
}

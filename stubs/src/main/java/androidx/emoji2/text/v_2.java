// Stand-in for AndroidX emoji2's metadata node: a trie over code points whose end nodes hold their emoji.
package androidx.emoji2.text;

import android.util.SparseArray;

public class v_2 {
    /** The nodes one code point further, by code point. */
    public final SparseArray<v_2> children;
    /** The emoji whose code points end at this node, or null. */
    public y_2 item;

    public v_2(int capacity) {
        children = new SparseArray<>(capacity);
    }

    /** Puts metadata under its code points start..end (inclusive). */
    public void a(y_2 metadata, int start, int end) {
        int codePoint = metadata.codepointAt(start);
        v_2 node = children.get(codePoint);
        if (node == null) {
            node = new v_2(1);
            children.put(codePoint, node);
        }
        if (end > start) {
            node.a(metadata, start + 1, end);
        } else {
            node.item = metadata;
        }
    }
}

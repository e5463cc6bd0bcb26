// Stand-in for AndroidX emoji2's metadata node: a trie over code points whose end nodes hold their emoji.
package androidx.emoji2.text;

import android.util.SparseArray;

public class MetadataNode {
    /** The nodes one code point further, by code point. */
    public final SparseArray<MetadataNode> children;
    /** The emoji whose code points end at this node, or null. */
    public EmojiMetadata item;

    public MetadataNode(int capacity) {
        children = new SparseArray<>(capacity);
    }

    /** Puts metadata under its code points start..end (inclusive). */
    public void put(EmojiMetadata metadata, int start, int end) {
        int codePoint = metadata.getCodepointAt(start);
        MetadataNode node = children.get(codePoint);
        if (node == null) {
            node = new MetadataNode(1);
            children.put(codePoint, node);
        }
        if (end > start) {
            node.put(metadata, start + 1, end);
        } else {
            node.item = metadata;
        }
    }
}

// Stand-in for Play Billing's bundled immutable list: a fixed copy of the given items.
package collections;

import java.util.AbstractList;
import java.util.Collection;

public class ImmutableItemList extends AbstractList<Object> {
    private final Object[] items;

    public ImmutableItemList(Collection<?> items) {
        this.items = items.toArray();
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}

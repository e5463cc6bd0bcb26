// Stand-in for OkHttp's headers builder: an ordered list of header names and values.
package http;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HeadersBuilder {
    private final ArrayList<String> namesAndValues = new ArrayList<>();

    /** Checks a header: name and value non-null, name non-empty, only visible ASCII in the name, no control chars in the value. */
    public static void checkNameAndValue(String name, String value) {
        if (name == null) {
            throw new NullPointerException("name == null");
        }
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            if (ch <= ' ' || ch >= 0x7f) {
                throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in header name: %s", (int) ch, i, name));
            }
        }
        if (value == null) {
            throw new NullPointerException("value for name " + name + " == null");
        }
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if ((ch < ' ' && ch != '\t') || ch >= 0x7f) {
                throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in %s value: %s", (int) ch, i, name, value));
            }
        }
    }

    /** Removes every header with this name, ignoring case. */
    public HeadersBuilder removeAll(String name) {
        for (int i = namesAndValues.size() - 2; i >= 0; i -= 2) {
            if (namesAndValues.get(i).equalsIgnoreCase(name)) {
                namesAndValues.remove(i + 1);
                namesAndValues.remove(i);
            }
        }
        return this;
    }

    /** Adds a header after those already held. */
    public HeadersBuilder add(String name, String value) {
        // Stores the name and value without checking them, unlike OkHttp, whose add rejects a bad
        // header name or value.
        namesAndValues.add(name);
        namesAndValues.add(value);
        return this;
    }

    /** A copy of the names and values, alternating. */
    public List<String> build() {
        // Gives a plain list copy, where OkHttp's build gives a Headers object.
        return Collections.unmodifiableList(new ArrayList<>(namesAndValues));
    }
}

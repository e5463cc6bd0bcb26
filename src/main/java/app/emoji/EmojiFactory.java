/*
 * Adds no methods to Editable.Factory, so its editables are the platform's. instance is volatile
 * so that a value set under lock is seen by other threads.
 */
package app.emoji;

import android.text.Editable;

/**
 * The editable factory shared by the emoji-aware inputs. watcherClass is the platform's layout
 * change watcher when it could be found; the editables made here are the platform's own, which keep
 * that watcher's spans.
 */
public class EmojiFactory extends Editable.Factory {
    public static volatile EmojiFactory instance;
    public static final Object lock = new Object();
    public static Class<?> watcherClass;
}

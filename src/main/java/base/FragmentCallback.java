package base;

/** What a screen tells its host activity. */
public interface FragmentCallback {
    /** Stored data changed (a history row was added). */
    void onDataChanged();
}

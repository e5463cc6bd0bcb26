// Stand-in for Jetpack WindowManager's window-info tracker type.
package androidx.window.layout;

public interface WindowInfoTracker {
}

// Stand-in for a sessions lifecycle-binder type.
package com.google.firebase.sessions;

public interface SessionLifecycleServiceBinder {
}

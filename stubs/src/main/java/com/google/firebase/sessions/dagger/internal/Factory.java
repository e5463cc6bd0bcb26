// Stand-in for Dagger's factory: builds an instance on each call.
package com.google.firebase.sessions.dagger.internal;

public interface Factory {
    Object get();
}

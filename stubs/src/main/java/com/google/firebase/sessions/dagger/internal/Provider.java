// Stand-in for Dagger's provider type: a Provider.
package com.google.firebase.sessions.dagger.internal;

public interface Provider extends javax.inject.Provider<Object> {
}

// Stand-in for the transport runtime's factory: builds an instance on each call.
package com.google.android.datatransport.runtime.dagger.internal;

public interface Factory {
    Object get();
}

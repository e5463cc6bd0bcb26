// Stand-in for the transport runtime's event store type.
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface EventStore {
}

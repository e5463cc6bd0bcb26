// Stand-in for the transport runtime's synchronization guard type.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
}

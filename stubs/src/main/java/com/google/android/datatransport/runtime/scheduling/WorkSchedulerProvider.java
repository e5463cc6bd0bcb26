// Stand-in for the transport runtime's work-scheduler provider type: a Provider.
package com.google.android.datatransport.runtime.scheduling;

public interface WorkSchedulerProvider extends javax.inject.Provider<Object> {
}

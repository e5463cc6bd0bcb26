// Stand-in for the transport runtime's work scheduler type.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public interface WorkScheduler {
}

package tasks

/** The heap that owns a queued HeapItem. */
interface HeapSink

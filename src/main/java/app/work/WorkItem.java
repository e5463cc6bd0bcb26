package app.work;

/** A unit of work that a kind-2 HistoryTask holds as its owner. */
public class WorkItem {
}

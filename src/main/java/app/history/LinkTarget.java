package app.history;

/** The target end of a link that a kind-1 HistoryTask holds as its owner. */
public class LinkTarget {
}

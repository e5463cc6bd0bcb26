package app.history;

/** The source end of a link that a kind-1 HistoryTask holds as its target. */
public class LinkSource {
}

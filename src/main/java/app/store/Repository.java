package app.store;

/** A data repository that a kind-21 HistoryTask holds next to its cache map. */
public class Repository {
}

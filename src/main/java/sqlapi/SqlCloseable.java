package sqlapi;

/** Marks a statement type that is closed after use. */
public interface SqlCloseable {
}

package results;

/**
 * Marks a handler that reports an outcome. It has no members of its own: only prompt handlers
 * (prompt.PromptListener) are sent confirm, cancel and close.
 */
public interface ResultCallback {
}

package events;

/** Marks a handler that acts on a user action. It has no members of its own (see prompt.PromptListener). */
public interface ActionListener {
}

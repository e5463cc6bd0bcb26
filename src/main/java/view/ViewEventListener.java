package view;

/** Marks a handler of view events. It has no members of its own (see prompt.PromptListener). */
public interface ViewEventListener {
}

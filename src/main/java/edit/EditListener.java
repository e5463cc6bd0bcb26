package edit;

/** Marks a handler that an edit dialog reports to. It has no members of its own (see TextSetListener, DateSetListener). */
public interface EditListener {
}

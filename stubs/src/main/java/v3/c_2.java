// Stand-in for the transport runtime's work scheduler: the event store whose uploads it schedules.
package v3;

public class c_2 {
    public final w3.d_2 eventStore;

    public c_2(w3.d_2 eventStore) {
        this.eventStore = eventStore;
    }
}

// Stand-in for the transport runtime's work-scheduler provider: builds a scheduler over the event store its provider gives.
package p3;

public class j_2 implements d8.a_2 {
    private final d8.a_2 eventStore;

    public j_2(d8.a_2 eventStore) {
        this.eventStore = eventStore;
    }

    @Override
    public Object get() {
        return new v3.c_2((w3.d_2) eventStore.get());
    }
}

// Stand-in for Dagger's factory: builds an instance on each call.
package u6;

public interface b_2 {
    Object get();
}

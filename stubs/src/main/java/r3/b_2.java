// Stand-in for the transport runtime's factory: builds an instance on each call.
package r3;

public interface b_2 {
    Object get();
}

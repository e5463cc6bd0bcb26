// Stand-in for the transport runtime's event store type.
package w3;

public interface d_2 {
}

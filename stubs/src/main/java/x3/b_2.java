// Stand-in for the transport runtime's synchronization guard type.
package x3;

public interface b_2 {
}

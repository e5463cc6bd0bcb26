// Stand-in for the transport runtime's work scheduler type.
package v3;

public interface c_2 {
}

// Stand-in for a sessions lifecycle-binder type.
package s6;

public interface x0_2 {
}

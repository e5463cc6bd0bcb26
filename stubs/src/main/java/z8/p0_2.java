// Stand-in for kotlinx's Job type.
package z8;

public interface p0_2 {
}

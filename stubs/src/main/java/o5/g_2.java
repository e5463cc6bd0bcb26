// Stand-in for the Firebase app type.
package o5;

public interface g_2 {
}

// Stand-in for the transport runtime's work-scheduler provider type: a Provider.
package p3;

public interface j_2 extends d8.a_2 {
}

// Stand-in for Dagger's provider type: a Provider.
package u6;

public interface c_2 extends d8.a_2 {
}

// Stand-in for javax.inject's Provider: hands out an instance on each call.
package d8;

public interface a_2 {
    Object get();
}

// Stand-in for a request body type.
package n5;

public class b_2 {
}

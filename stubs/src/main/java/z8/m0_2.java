// Stand-in for kotlinx's incomplete job state: the completion handlers waiting for the job to end.
package z8;

import java.util.ArrayList;

public class m0_2 {
    public final ArrayList<i_2> handlers = new ArrayList<>();
}

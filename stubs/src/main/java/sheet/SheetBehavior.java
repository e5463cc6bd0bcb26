// Stand-in for Material's bottom-sheet behavior: the callbacks told of the sheet's state.
package sheet;

import java.util.ArrayList;

public class SheetBehavior {
    public final ArrayList<EdgeToEdgeCallback> callbacks = new ArrayList<>();
}

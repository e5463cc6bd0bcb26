// Stand-in for Material's bottom-sheet edge-to-edge callback: the sheet, its insets and the window it draws under.
package sheet;

import android.view.View;
import android.view.Window;
import view.InsetsCompat;

/**
 * Only holds its fields, while Material's callback also pads the sheet as it moves.
 */
public class EdgeToEdgeCallback {
    public final View bottomSheet;
    public final InsetsCompat insets;
    public Window window;

    public EdgeToEdgeCallback(View bottomSheet, InsetsCompat insets) {
        this.bottomSheet = bottomSheet;
        this.insets = insets;
    }

    public void setWindow(Window window) {
        this.window = window;
    }
}

// Stand-in for Material's bottom-sheet dialog: a dialog with a sheet view, its behavior and edge-to-edge callback.
package sheet;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SheetDialog extends Dialog {
    public final SheetBehavior behavior = new SheetBehavior();
    public final View bottomSheet;
    public EdgeToEdgeCallback edgeToEdgeCallback;

    public SheetDialog(Context context) {
        super(context);
        bottomSheet = new FrameLayout(context);
        setContentView(bottomSheet);
    }
}

/*
 * Looks up a page's three result-panel views once so CalculatorPage can reach them as fields.
 */
package app.loan;

import android.view.View;
import android.widget.TextView;

import com.jee.calc.shopping.R;

/** The result panel of a page: an intro shown until the first result, the result, and an overlay. */
public final class ResultPanelHolder {

    public final View introView;
    public final TextView contentView;
    public final View overlayView;

    /**
     * All three ids are looked up under root, so root must be a layout that holds them.
     */
    public ResultPanelHolder(View root) {
        introView = root.findViewById(R.id.calc_result_intro);
        contentView = root.findViewById(R.id.calc_result_content);
        overlayView = root.findViewById(R.id.calc_result_overlay);
    }
}

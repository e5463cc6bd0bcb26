/*
 * Sets up the unit page screen and hands itself to KeypadActionHandler, so keypad actions can
 * reach state and unitPageView and call calculateResult or onResultValue. Results are formatted
 * into the result panel. The panel's intro and overlay are faded out, and PanelAnimationListener
 * decides what follows each fade.
 */
package app.loan;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.jee.calc.shopping.R;
import com.jee.calc.shopping.ui.view.KeypadLandView;
import com.jee.calc.shopping.ui.view.UnitPageView;

import base.BaseFragment;
import format.NumberFormatter;

/** A unit page with its keypad and result panel; the keypad's keys go to KeypadActionHandler. */
public class CalculatorPage extends BaseFragment {

    /** clearMode and resultMode 0: CLEAR goes to the page, RESULT stores the unit's value. */
    public static final class State {
        public int clearMode;
        public int resultMode;
    }

    public final State state = new State();
    public Activity activity;
    public UnitPageView unitPageView;
    public ResultPanelHolder resultPanel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_calculator_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept in a field once the view exists; it is null before onViewCreated.
        activity = getHostActivity();
        activity.setTitle(R.string.menu_unit_page);
        unitPageView = view.findViewById(R.id.calc_unit_page_view);
        resultPanel = new ResultPanelHolder(view);
        resultPanel.overlayView.setOnClickListener(v -> hideOverlay());
        KeypadLandView keypad = view.findViewById(R.id.calc_keypad_land_view);
        keypad.setOnKeypadListener(new KeypadActionHandler(this));
        unitPageView.input.requestFocus();
    }

    /** Shows the value in the result panel; the first result replaces the intro. */
    public void onResultValue(String value) {
        resultPanel.contentView.setText(NumberFormatter.format(value));
        // The fade runs only while the intro is still visible, so later results update the text
        // without fading again.
        if (resultPanel.introView.getVisibility() == View.VISIBLE) {
            // Without fillAfter, an AlphaAnimation leaves the view fully opaque once it ends, so
            // what the intro looks like afterwards is up to PanelAnimationListener with mode 0.
            Animation fade = new AlphaAnimation(1.0f, 0.0f);
            fade.setDuration(300);
            fade.setAnimationListener(new PanelAnimationListener(resultPanel, 0));
            resultPanel.introView.startAnimation(fade);
        }
    }

    /** Works out the input's pending operation and shows the result without storing it. */
    public void calculateResult() {
        // The value is read only after the commit, so it holds the worked-out result.
        unitPageView.input.commitValue();
        onResultValue(unitPageView.input.value);
    }

    /** A tap on the overlay fades it out. */
    private void hideOverlay() {
        Animation fade = new AlphaAnimation(1.0f, 0.0f);
        fade.setDuration(300);
        // Mode 1 points the same listener class at the overlay rather than the intro.
        fade.setAnimationListener(new PanelAnimationListener(resultPanel, 1));
        resultPanel.overlayView.startAnimation(fade);
    }
}

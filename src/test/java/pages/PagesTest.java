/*
 * Checks the salary and unit pages opened from MainActivity's menu, driving them only through the
 * landscape keypad's key views. Each test gets a fresh activity and its default preferences. press
 * looks each key up by resource name and clicks it, and input focuses a field so the keys reach
 * it. Assertions read the fields' values, the labels and result panel that mirror them, and the
 * preference keys each page saves to.
 */
package pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.jee.calc.shopping.R;
import com.jee.calc.shopping.ui.activity.MainActivity;
import com.jee.calc.shopping.ui.control.MultiEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import app.emoji.EmojiFactory;
import app.emoji.EmojiWatcher;
import app.loan.CalculatorPage;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // A new controller per test; the salary test keeps it so it can recreate the activity
        // later.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        prefs = activity.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(activity), Context.MODE_PRIVATE);
    }

    /** Clicks the keypad keys with these ids (keypad_land_num_0 ... keypad_land_result). */
    private void press(String... keys) {
        for (String key : keys) {
            // getIdentifier returns 0 for an unknown name, and findViewById(0) then gives null, so
            // a misspelled key fails with a NullPointerException on click.
            int id = activity.getResources().getIdentifier("keypad_land_" + key, "id", activity.getPackageName());
            activity.findViewById(id).performClick();
        }
    }

    private MultiEditText input(int id) {
        MultiEditText input = activity.findViewById(id);
        // Keys act on the focused field, so focusing first routes the next presses here.
        input.requestFocus();
        return input;
    }

    private CalculatorPage openUnitPage() {
        // The unit page replaces the content fragment, which is read back as a CalculatorPage.
        shadowOf(activity).clickMenuItem(R.id.menu_unit_page);
        return (CalculatorPage) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void salaryInputsAreStoredClampedAndShown() {
        shadowOf(activity).clickMenuItem(R.id.menu_salary);
        input(R.id.calc_salary_input);
        // Salary is saved raw on each key and shown grouped in its label.
        press("num_1", "num_2", "num_0", "num_0");
        assertEquals("1200", prefs.getString("salary", null));
        assertEquals("1,200", ((TextView) activity.findViewById(R.id.calc_salary_label)).getText().toString());

        MultiEditText headCount = input(R.id.calc_head_count_input);
        // A head count of 0 is raised to 1, and the raised value is what gets saved.
        press("num_0");
        assertEquals("1", headCount.value);
        assertEquals("1", prefs.getString("salary_head_count", null));
        press("del", "num_3");

        MultiEditText subCount = input(R.id.calc_sub_count_input);
        // A sub count of 5 is cut to 2 before saving.
        press("num_5");
        assertEquals("2", subCount.value);
        assertEquals("2", prefs.getString("salary_sub_count", null));

        MultiEditText taxFree = input(R.id.calc_tax_free_input);
        // A tax-free amount of 2000 is more than the 1200 salary, so it is cut to 1200 and a toast
        // is shown.
        press("num_2", "num_0", "num_0", "num_0");
        assertEquals("1200", taxFree.value);
        assertEquals("1200", prefs.getString("salary_tax_free", null));
        assertEquals("1,200", ((TextView) activity.findViewById(R.id.calc_tax_free_label)).getText().toString());
        assertTrue(ShadowToast.showedToast("비과세액은 급여를 초과할 수 없습니다."));

        // Turning the device makes the activity again: the restored field keeps its value.
        activity = controller.recreate().get();
        // The recreated activity has a new view tree, so the field is looked up again.
        assertEquals("1200", ((MultiEditText) activity.findViewById(R.id.calc_salary_input)).value);
        assertEquals("1200", prefs.getString("salary", null));
    }

    @Test
    public void unitPageKeysClearPassDeleteAndResultModes() {
        CalculatorPage page = openUnitPage();
        MultiEditText input = page.unitPageView.input;
        press("num_1", "num_2", "clear");
        assertEquals("", input.value);

        // RESULT evaluates 4 + 5, saves 9 under unit_value_0 and shows it in the result panel.
        press("num_4", "plus", "num_5", "result");
        assertEquals("9", input.value);
        assertEquals("9", prefs.getString("unit_value_0", null));
        assertEquals("9", page.resultPanel.contentView.getText().toString());

        // Focus moved off the input (to a key): DEL is the activity's, the input keeps its text.
        View key = activity.findViewById(R.id.keypad_land_del);
        // Making the key focusable in touch mode is what lets requestFocus move focus onto it.
        key.setFocusableInTouchMode(true);
        key.requestFocus();
        press("del");
        assertEquals("9", input.value);
        input.requestFocus();
        press("del");
        assertEquals("", input.value);

        // Unit type and result mode are set on the page directly; with result mode 1 the result is
        // shown, but nothing is saved under unit_value_1.
        page.unitPageView.unitType = com.jee.calc.shopping.ui.view.UnitPageView.UnitType.UNIT_B;
        page.state.resultMode = 1;
        press("num_2", "multiply", "num_3", "result");
        assertEquals("6", input.value);
        assertEquals("6", page.resultPanel.contentView.getText().toString());
        assertEquals("", prefs.getString("unit_value_1", ""));
    }

    @Test
    public void resultPanelSwapsInOverlayAndHidesItOnTap() {
        CalculatorPage page = openUnitPage();
        press("num_7", "result");
        // The panel swap runs as posted work, so a second of looper time passes before checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, page.resultPanel.introView.getVisibility());
        assertEquals(View.VISIBLE, page.resultPanel.contentView.getVisibility());
        assertEquals(View.VISIBLE, page.resultPanel.overlayView.getVisibility());

        // Tapping the overlay hides only the overlay; the result content stays visible.
        page.resultPanel.overlayView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, page.resultPanel.overlayView.getVisibility());
        assertEquals(View.VISIBLE, page.resultPanel.contentView.getVisibility());
    }

    @Test
    public void everyLandscapeKeyReachesThePageInput() {
        MultiEditText input = openUnitPage().unitPageView.input;
        // Every digit key, then dot, minus, multiply, divide and plus, each adding its own
        // character in order.
        press("num_1", "num_2", "num_3", "num_4", "num_5", "num_6", "num_7", "num_8", "num_9", "num_0", "dot",
                "num_5", "minus", "num_1", "multiply", "num_2", "divide", "num_4", "plus", "num_1");
        assertEquals("1234567890.5-1*2/4+1", input.value);
    }

    @Test
    public void unitInputIsEmojiAware() {
        MultiEditText input = openUnitPage().unitPageView.input;
        // Reflection reads TextView's private editable factory and listener list. This shows the
        // input builds its text with EmojiFactory's shared instance and has an EmojiWatcher
        // attached.
        assertSame(EmojiFactory.instance, ReflectionHelpers.getField(input, "mEditableFactory"));
        List<?> watchers = ReflectionHelpers.getField(input, "mListeners");
        assertTrue(watchers.stream().anyMatch(w -> w instanceof EmojiWatcher));
    }
}

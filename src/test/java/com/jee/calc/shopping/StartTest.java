/*
 * Boots MainActivity under Robolectric and prints its action-bar title and every visible text or
 * hint. It then checks that the launch lands on the loan screen. collect walks the view tree from
 * the window's decor view, so the printed list follows layout order.
 */
package com.jee.calc.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jee.calc.shopping.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as its launcher does and prints what the screen shows (the README's start command). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsLoanScreen() {
        // setup() runs the activity through create, start and resume, so the views exist and are
        // shown.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // String.valueOf turns a missing title into "null" instead of throwing.
        String title = String.valueOf(activity.getActionBar().getTitle());
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("Title: " + title);
        for (String text : texts) {
            System.out.println("  " + text);
        }
        assertEquals(activity.getString(R.string.menu_loan), title);
        assertTrue(activity.findViewById(R.id.principal_edittext).isShown());
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text wins over hint; a field showing only its hint prints as "[hint]".
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}

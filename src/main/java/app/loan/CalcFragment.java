/*
 * Builds the salary screen: four inputs, each watched by an AmountTextWatcher that knows it by
 * index, plus a keypad that types into whichever input has the focus.
 */
package app.loan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jee.calc.shopping.R;
import com.jee.calc.shopping.ui.control.MultiEditText;
import com.jee.calc.shopping.ui.view.KeypadLandView;

import base.BaseFragment;

/** The salary inputs: each change is stored and the amounts are shown formatted. */
public class CalcFragment extends BaseFragment {

    public MultiEditText salaryInput;
    public MultiEditText headCountInput;
    public MultiEditText subCountInput;
    public MultiEditText taxFreeInput;
    public TextView salaryLabel;
    public TextView taxFreeLabel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_calc, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getHostActivity().setTitle(R.string.menu_salary);
        salaryInput = view.findViewById(R.id.calc_salary_input);
        headCountInput = view.findViewById(R.id.calc_head_count_input);
        subCountInput = view.findViewById(R.id.calc_sub_count_input);
        taxFreeInput = view.findViewById(R.id.calc_tax_free_input);
        salaryLabel = view.findViewById(R.id.calc_salary_label);
        taxFreeLabel = view.findViewById(R.id.calc_tax_free_label);
        // The array index becomes each watcher's mode: 0 salary, 1 head count, 2 sub count, 3
        // tax-free. Reordering the array changes what each watcher handles.
        MultiEditText[] inputs = {salaryInput, headCountInput, subCountInput, taxFreeInput};
        for (int mode = 0; mode < inputs.length; mode++) {
            inputs[mode].setFocusOnly();
            inputs[mode].addTextChangedListener(new AmountTextWatcher(this, mode));
        }
        // The keypad feeds whichever of the inputs has the focus.
        KeypadLandView keypad = view.findViewById(R.id.calc_salary_keypad);
        // The focus is looked up when each key arrives rather than stored, so the keypad follows
        // the focus as it moves. If the focus is anything other than a MultiEditText, the key is
        // dropped; the listener always returns true.
        keypad.setOnKeypadListener(key -> {
            View focus = view.findFocus();
            if (focus instanceof MultiEditText) {
                ((MultiEditText) focus).applyKey(key);
            }
            return true;
        });
        // Gives the keypad a target from the start; with no focused input, the first keys would be
        // dropped.
        salaryInput.requestFocus();
    }
}

/*
 * Responds to each text change in one of four inputs on a CalcFragment: a salary amount, a head
 * count, a sub count and a tax-free amount. onTextChanged does all the work, and the other two
 * callbacks are empty. Where a value breaks a rule, the branch first rewrites that field. It then
 * saves only that field through StorageUtil.saveSalaryValues, passing null for the other three
 * value slots. The salary and tax-free branches also refresh a formatted label from the stored
 * text.
 */
package app.loan;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.jee.calc.shopping.ui.control.MultiEditText;
import format.NumberFormatter;
import storage.StorageUtil;

// The mode selects which input of the owner this watcher follows; each change is stored right away.
public final class AmountTextWatcher implements TextWatcher {

    public final int mode;
    public final CalcFragment owner;

    public AmountTextWatcher(final CalcFragment owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 0:
                // The salary goes in the second slot; the head count, sub count and tax-free
                // branches below use the third, fourth and fifth slots.
                StorageUtil.saveSalaryValues(owner.appContext, 0, owner.salaryInput.value, null, null, null);
                owner.salaryLabel.setText(NumberFormatter.format(owner.salaryInput.value));
                break;
            case 1:
                // The reset to "1" happens only when getIntValue(-1) returns exactly 0, so any
                // other returned value leaves the text as typed.
                if (owner.headCountInput.getIntValue(-1) == 0) {
                    owner.headCountInput.setTextWithFormat("1");
                }
                StorageUtil.saveSalaryValues(owner.appContext, 0, null, owner.headCountInput.value, null, null);
                break;
            case 2:
                // The head count is read with a fallback of 0, and a result of 0 skips the clamp,
                // so the sub count is never set to -1.
                int cached = owner.headCountInput.getIntValue(0);
                // The sub count must stay below the head count.
                if (owner.subCountInput.getIntValue(0) >= cached && cached != 0) {
                    MultiEditText text = owner.subCountInput;
                    text.setTextWithFormat(String.valueOf(cached - 1));
                }
                StorageUtil.saveSalaryValues(owner.appContext, 0, null, null, owner.subCountInput.value, null);
                break;
            default:
                // Compares both fields as doubles with 0.0 as the fallback. A tax-free amount of
                // 3,500,000 against a salary of 3,000,000 copies the salary text into the tax-free
                // field and shows a long toast.
                if (owner.taxFreeInput.getDoubleValue(0.0D) > owner.salaryInput.getDoubleValue(0.0D)) {
                    owner.taxFreeInput.setTextWithFormat(owner.salaryInput.value);
                    Toast.makeText(owner.getContext(), "비과세액은 급여를 초과할 수 없습니다.", Toast.LENGTH_LONG).show();
                }

                // Runs after the clamp, so the saved and displayed tax-free value is the corrected
                // one.
                StorageUtil.saveSalaryValues(owner.appContext, 0, null, null, null, owner.taxFreeInput.value);
                owner.taxFreeLabel.setText(NumberFormatter.format(owner.taxFreeInput.value));
                break;
        }
    }
}

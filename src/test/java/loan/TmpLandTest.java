package loan;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.loan.LoanFragment;
import keypad.KeyAction;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class TmpLandTest {
    @Test
    public void land() {
        LoanFragment f = LoanScreenTest.calculated();
        assertEquals(12, f.tableAdapter.getCount());
        f.keypadBackView.performClick();
        System.out.println("LAND OK " + f.totalPaymentView.getText() + " keypad w=" + f.keypadView.getChildAt(0).getLayoutParams().width);
    }
}

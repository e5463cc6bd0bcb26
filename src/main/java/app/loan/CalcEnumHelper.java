/*
 * Converts between small integer codes and constant-name strings for the calculator's fuel,
 * interest, savings, repayment, percent, salary, VAT and layout-side choices. Each xName method
 * maps codes starting at 1 to a name, and the matching parseX method maps that name back to the
 * same code. For every code a name method accepts, parseX(xName(n)) returns n. The remaining
 * methods are stateless helpers for string concatenation, a linear formula and click-listener
 * wiring.
 */
package app.loan;

import com.jee.calc.shopping.ui.view.KeypadLandView;

// Name/ordinal helpers for the calculator enums, plus small string, math and view helpers.
public abstract class CalcEnumHelper {

    /**
     * Codes 1–4 map to slots 0–3, and codes 5–11 map to slots 7–13, so slots 4–6 are never
     * produced; for example, d=5 gives 7 and d=11 gives 13. Any other code reaches throw null,
     * which raises a NullPointerException.
     */
    public static int toSlotIndex(int d) {
        switch (d) {
            case 1: return 0;
            case 2: return 1;
            case 3: return 2;
            case 4: return 3;
            case 5: return 7;
            case 6: return 8;
            case 7: return 9;
            case 8: return 10;
            case 9: return 11;
            case 10: return 12;
            case 11: return 13;
        }
        throw null;
    }

    /**
     * Shifts a by v0, scales by c and adds refs; for example, a=10, v0=4, c=2, refs=1 gives
     * (10-4)*2+1 = 13.
     */
    public static double interpolate(double a, double v0, double c, double refs) {
        return (a - v0) * c + refs;
    }

    /**
     * For example, n=3, prefix "x" and suffix "y" give "x3y".
     */
    public static String concatWithInt(int n, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(n);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Appends to the caller's builder, which keeps the new text. The returned string includes
     * anything the builder already held, so a builder holding "a" with n=2 and s="b" returns
     * "a2b".
     */
    public static String appendIntAndString(int n, String s, StringBuilder sb) {
        sb.append(n);
        sb.append(s);
        return sb.toString();
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatFour(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /**
     * Both ids are looked up inside v, so each must belong to a child of that view; a missing id
     * makes findViewById return null and the call fails.
     */
    public static void bindKeypadClicks(KeypadLandView v, int firstId, KeypadLandView listener1, int secondId, KeypadLandView listener2) {
        v.findViewById(firstId).setOnClickListener(listener1);
        v.findViewById(secondId).setOnClickListener(listener2);
    }

    /**
     * Writes prefix, value and suffix into the caller's builder in that order and returns nothing;
     * the builder's contents are the result.
     */
    public static void appendWithLong(StringBuilder sb, String prefix, long value, String suffix) {
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
    }

    /**
     * Each name method below returns the constant for a code starting at 1, and any code outside
     * its listed cases ends at throw null with a NullPointerException.
     */
    public static String fuelCalcTypeName(int e) {
        switch (e) {
            case 1: return "FUEL_ECONOMY";
            case 2: return "FUEL_USED";
            case 3: return "FUEL_DISTANCE";
        }
        throw null;
    }

    /**
     * Accepts codes 1–8; for example, 3 gives "FUEL_LP100KM".
     */
    public static String fuelUnitName(int b) {
        switch (b) {
            case 1: return "FUEL_KMPL";
            case 2: return "FUEL_MIPL";
            case 3: return "FUEL_LP100KM";
            case 4: return "FUEL_LP100MI";
            case 5: return "FUEL_KMPG";
            case 6: return "FUEL_MIPG";
            case 7: return "FUEL_GP100KM";
            case 8: return "FUEL_GP100MI";
        }
        throw null;
    }

    /**
     * Accepts codes 1–9, with 1 giving "NONE" and 9 giving "CENTER_Y".
     */
    public static String constraintSideName(int c) {
        switch (c) {
            case 1: return "NONE";
            case 2: return "LEFT";
            case 3: return "TOP";
            case 4: return "RIGHT";
            case 5: return "BOTTOM";
            case 6: return "BASELINE";
            case 7: return "CENTER";
            case 8: return "CENTER_X";
            case 9: return "CENTER_Y";
        }
        throw null;
    }

    /**
     * Accepts codes 1–4; parseCalcType is the inverse.
     */
    public static String calcTypeName(int d) {
        switch (d) {
            case 1: return "DEPOSIT";
            case 2: return "FUTURE_VALUE";
            case 3: return "CALC_INTEREST";
            case 4: return "CALC_PERIOD";
        }
        throw null;
    }

    /**
     * Accepts codes 1–5, from "SIMPLE" to "YEARLY".
     */
    public static String interestTypeName(int e) {
        switch (e) {
            case 1: return "SIMPLE";
            case 2: return "MONTHLY";
            case 3: return "QUARTERLY";
            case 4: return "HALFYEARLY";
            case 5: return "YEARLY";
        }
        throw null;
    }

    /**
     * The savings, salary, VAT rounding and VAT unit name methods each accept only 1 and 2.
     */
    public static String savingsTypeName(int d) {
        switch (d) {
            case 1: return "INSTALLMENT_SAVINGS";
            case 2: return "REGULAR_SAVINGS";
        }
        throw null;
    }

    /**
     * Accepts codes 1–3; parseRepayType is the inverse.
     */
    public static String repayTypeName(int c) {
        switch (c) {
            case 1: return "LEVEL_PAYMENT";
            case 2: return "LEVEL_PRINCIPAL";
            case 3: return "BALLOON";
        }
        throw null;
    }

    /**
     * Accepts codes 1–5, and each name carries its own two-digit number matching the code.
     */
    public static String percentCalcTypeName(int e) {
        switch (e) {
            case 1: return "PERCENT_01_AP_OF_B_IS_WHAT";
            case 2: return "PERCENT_02_A_IS_WHATP_OF_B";
            case 3: return "PERCENT_03_A_TO_B_IS_WHATP";
            case 4: return "PERCENT_04_A_PLUS_BP_IS_WHAT";
            case 5: return "PERCENT_05_A_MINUS_BP_IS_WHAT";
        }
        throw null;
    }

    /**
     * Returns "SALARY_ANNUAL" for 1 and "SALARY_MONTHLY" for 2.
     */
    public static String salaryTypeName(int c) {
        switch (c) {
            case 1: return "SALARY_ANNUAL";
            case 2: return "SALARY_MONTHLY";
        }
        throw null;
    }

    /**
     * Returns "FLOOR" for 1 and "ROUNDING" for 2.
     */
    public static String vatRoundTypeName(int c) {
        switch (c) {
            case 1: return "FLOOR";
            case 2: return "ROUNDING";
        }
        throw null;
    }

    /**
     * Returns "UNIT_A" for 1 and "UNIT_B" for 2.
     */
    public static String vatUnitTypeName(int c) {
        switch (c) {
            case 1: return "UNIT_A";
            case 2: return "UNIT_B";
        }
        throw null;
    }

    /**
     * Each parse method matches exactly and is case-sensitive. A null name throws
     * NullPointerException("Name is null"), and an unmatched name throws IllegalArgumentException
     * with the name appended to the message.
     */
    public static int parseFuelCalcType(String s) {
        if (s == null) throw new NullPointerException("Name is null");
        if (s.equals("FUEL_ECONOMY")) return 1;
        if (s.equals("FUEL_USED")) return 2;
        if (s.equals("FUEL_DISTANCE")) return 3;
        throw new IllegalArgumentException("No enum constant com.jee.calc.shopping.ui.fragment.FuelFragment.FuelCalcType.".concat(s));
    }

    /**
     * Returns 1–8 in the same order as fuelUnitName, so "FUEL_GP100MI" gives 8.
     */
    public static int parseFuelUnit(String s) {
        if (s == null) throw new NullPointerException("Name is null");
        if (s.equals("FUEL_KMPL")) return 1;
        if (s.equals("FUEL_MIPL")) return 2;
        if (s.equals("FUEL_LP100KM")) return 3;
        if (s.equals("FUEL_LP100MI")) return 4;
        if (s.equals("FUEL_KMPG")) return 5;
        if (s.equals("FUEL_MIPG")) return 6;
        if (s.equals("FUEL_GP100KM")) return 7;
        if (s.equals("FUEL_GP100MI")) return 8;
        throw new IllegalArgumentException("No enum constant com.jee.calc.shopping.ui.fragment.FuelFragment.FuelUnit.".concat(s));
    }

    /**
     * Returns 1–4; for example, "CALC_INTEREST" gives 3.
     */
    public static int parseCalcType(String s) {
        if (s == null) throw new NullPointerException("Name is null");
        if (s.equals("DEPOSIT")) return 1;
        if (s.equals("FUTURE_VALUE")) return 2;
        if (s.equals("CALC_INTEREST")) return 3;
        if (s.equals("CALC_PERIOD")) return 4;
        throw new IllegalArgumentException("No enum constant com.jee.calc.shopping.ui.fragment.InterestFragment.CalcType.".concat(s));
    }

    /**
     * Returns 1–5; for example, "HALFYEARLY" gives 4.
     */
    public static int parseInterestType(String s) {
        if (s == null) throw new NullPointerException("Name is null");
        if (s.equals("SIMPLE")) return 1;
        if (s.equals("MONTHLY")) return 2;
        if (s.equals("QUARTERLY")) return 3;
        if (s.equals("HALFYEARLY")) return 4;
        if (s.equals("YEARLY")) return 5;
        throw new IllegalArgumentException("No enum constant com.jee.calc.shopping.ui.fragment.InterestFragment.InterestType.".concat(s));
    }

    /**
     * Returns 1 or 2; for example, "REGULAR_SAVINGS" gives 2.
     */
    public static int parseSavingsType(String s) {
        if (s == null) throw new NullPointerException("Name is null");
        if (s.equals("INSTALLMENT_SAVINGS")) return 1;
        if (s.equals("REGULAR_SAVINGS")) return 2;
        throw new IllegalArgumentException("No enum constant com.jee.calc.shopping.ui.fragment.InterestFragment.SavingsType.".concat(s));
    }

    /**
     * Returns 1–3; for example, "BALLOON" gives 3.
     */
    public static int parseRepayType(String s) {
        if (s == null) throw new NullPointerException("Name is null");
        if (s.equals("LEVEL_PAYMENT")) return 1;
        if (s.equals("LEVEL_PRINCIPAL")) return 2;
        if (s.equals("BALLOON")) return 3;
        throw new IllegalArgumentException("No enum constant com.jee.calc.shopping.ui.fragment.LoanFragment.RepayType.".concat(s));
    }

    /**
     * Returns 1–5 and needs the full name, so "PERCENT_01" alone throws.
     */
    public static int parsePercentCalcType(String s) {
        if (s == null) throw new NullPointerException("Name is null");
        if (s.equals("PERCENT_01_AP_OF_B_IS_WHAT")) return 1;
        if (s.equals("PERCENT_02_A_IS_WHATP_OF_B")) return 2;
        if (s.equals("PERCENT_03_A_TO_B_IS_WHATP")) return 3;
        if (s.equals("PERCENT_04_A_PLUS_BP_IS_WHAT")) return 4;
        if (s.equals("PERCENT_05_A_MINUS_BP_IS_WHAT")) return 5;
        throw new IllegalArgumentException("No enum constant com.jee.calc.shopping.ui.fragment.PercentFragment.PercentCalcType.".concat(s));
    }

    /**
     * Returns 1 or 2, the inverse of salaryTypeName.
     */
    public static int parseSalaryType(String s) {
        if (s == null) throw new NullPointerException("Name is null");
        if (s.equals("SALARY_ANNUAL")) return 1;
        if (s.equals("SALARY_MONTHLY")) return 2;
        throw new IllegalArgumentException("No enum constant com.jee.calc.shopping.ui.fragment.SalaryFragment.SalaryType.".concat(s));
    }

    /**
     * Returns 1 or 2, the inverse of vatRoundTypeName.
     */
    public static int parseVatRoundType(String s) {
        if (s == null) throw new NullPointerException("Name is null");
        if (s.equals("FLOOR")) return 1;
        if (s.equals("ROUNDING")) return 2;
        throw new IllegalArgumentException("No enum constant com.jee.calc.shopping.ui.fragment.VatFragment.VatRoundType.".concat(s));
    }

    /**
     * Returns 1 or 2, the inverse of vatUnitTypeName.
     */
    public static int parseVatUnitType(String s) {
        if (s == null) throw new NullPointerException("Name is null");
        if (s.equals("UNIT_A")) return 1;
        if (s.equals("UNIT_B")) return 2;
        throw new IllegalArgumentException("No enum constant com.jee.calc.shopping.ui.fragment.VatFragment.VatUnitType.".concat(s));
    }
}

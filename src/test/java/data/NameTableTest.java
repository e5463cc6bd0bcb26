package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

import app.calc.util.CommonUtils;
import app.loan.CalcEnumHelper;
import app.util.AppUtils;

/** The name and code tables of CalcEnumHelper, AppUtils and CommonUtils. */
public class NameTableTest {

    private static void check(IntFunction<String> name, ToIntFunction<String> parse, int count) {
        for (int code = 1; code <= count; code++) {
            assertEquals(code, parse.applyAsInt(name.apply(code)));
        }
        assertThrows(NullPointerException.class, () -> name.apply(0));
        assertThrows(NullPointerException.class, () -> name.apply(count + 1));
        assertEquals("Name is null", assertThrows(NullPointerException.class, () -> parse.applyAsInt(null)).getMessage());
        String lower = name.apply(count).toLowerCase();
        assertThrows(IllegalArgumentException.class, () -> parse.applyAsInt(lower));
    }

    @Test
    public void namesAndCodesRoundTripAndOthersThrow() {
        check(CalcEnumHelper::fuelCalcTypeName, CalcEnumHelper::parseFuelCalcType, 3);
        check(CalcEnumHelper::fuelUnitName, CalcEnumHelper::parseFuelUnit, 8);
        check(CalcEnumHelper::calcTypeName, CalcEnumHelper::parseCalcType, 4);
        check(CalcEnumHelper::interestTypeName, CalcEnumHelper::parseInterestType, 5);
        check(CalcEnumHelper::savingsTypeName, CalcEnumHelper::parseSavingsType, 2);
        check(CalcEnumHelper::repayTypeName, CalcEnumHelper::parseRepayType, 3);
        check(CalcEnumHelper::percentCalcTypeName, CalcEnumHelper::parsePercentCalcType, 5);
        check(CalcEnumHelper::salaryTypeName, CalcEnumHelper::parseSalaryType, 2);
        check(CalcEnumHelper::vatRoundTypeName, CalcEnumHelper::parseVatRoundType, 2);
        check(CalcEnumHelper::vatUnitTypeName, CalcEnumHelper::parseVatUnitType, 2);
        check(AppUtils.INSTANCE::textAlignName, AppUtils.INSTANCE::parseTextAlign, 7);
        check(AppUtils.INSTANCE::discountTypeName, AppUtils.INSTANCE::parseDiscountCalcType, 2);
        check(CommonUtils::menuTypeName, CommonUtils::parseMenuType, 19);
        check(CommonUtils::sizeDisplayTypeName, CommonUtils::parseSizeDisplayType, 2);
        assertEquals(CommonUtils.menuTypeName(7), CommonUtils.menuTypeNameOrNull(7));
        assertEquals("null", CommonUtils.menuTypeNameOrNull(20));
    }
}

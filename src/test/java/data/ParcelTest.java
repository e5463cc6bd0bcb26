/*
 * Checks Parcelable code in two ways. Every row class must survive a parcel round trip byte for
 * byte. ParcelableCreator must build each library type from a parcel laid out exactly as it reads
 * it. It also checks the name and code tables, where codes run from 1 to a count. DatabaseTest
 * reuses rowClass and filledRow to build rows the same way.
 */
package data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ResultReceiver;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ParcelableCreator;
import androidx.versionedparcelable.ParcelImpl;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageOptions;
import com.google.android.material.badge.BadgeState;
import com.jee.libjee.utils.BDRingtone.RingtoneData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

import app.calc.util.CommonUtils;
import app.loan.CalcEnumHelper;
import app.util.AppUtils;
import callback.ResultCallbackProxy;

/** Parcels laid out as ParcelableCreator reads them, and the code tables. */
@RunWith(RobolectricTestRunner.class)
public class ParcelTest {
    static Class<?> rowClass(String table) throws ClassNotFoundException {
        // "CalcHistory" gives the nested class CalcHistoryTable$CalcHistoryRow; an unknown table
        // throws ClassNotFoundException.
        return Class.forName("com.jee.calc.shopping.db." + table + "Table$" + table + "Row");
    }

    /** Texts hold their field's name, ints (codes too) 2, flags true. */
    static Object filledRow(Class<?> type) throws Exception {
        // Needs a public no-argument constructor.
        Object row = type.getConstructor().newInstance();
        // getFields lists public fields only, inherited ones too; fields of other types keep the
        // constructor's values.
        for (Field field : type.getFields()) {
            Class<?> fieldType = field.getType();
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            } else if (fieldType == int.class) {
                field.setInt(row, 2);
            } else if (fieldType == boolean.class) {
                field.setBoolean(row, true);
            } else if (fieldType.isEnum()) {
                // Index 1 needs an enum with at least two constants.
                field.set(row, fieldType.getEnumConstants()[1]);
            } else if (fieldType == String.class) {
                field.set(row, field.getName());
            }
        }
        return row;
    }

    /** Asserts copy holds every field of row. */
    static void assertSameFields(Object row, Object copy) throws Exception {
        // Static fields are compared too; they are trivially equal, since both sides read the same
        // value.
        for (Field field : row.getClass().getFields()) {
            assertEquals(field.getName(), field.get(row), field.get(copy));
        }
    }

    @Test
    public void everyRowComesBackFromItsParcel() throws Exception {
        for (String table : new String[]{"CalcHistory", "Dday", "DdayWidget", "DiscountHistory", "FuelHistory",
                "HealthHistory", "InterestHistory", "LoanHistory", "Menu", "PercentHistory", "SalaryHistory",
                "ShoppingDetail", "ShoppingHistory", "ShortcutWidget", "SizeHistory", "TimeHistory", "TipHistory",
                "UnitPriceDetail", "UnitPriceHistory", "VatHistory"}) {
            Class<?> type = rowClass(table);
            Object row = filledRow(type);
            Parcel parcel = Parcel.obtain();
            // writeParcelable puts the class name before the row's own fields, and readParcelable
            // uses that name with the row's class loader to find CREATOR.
            parcel.writeParcelable((Parcelable) row, 0);
            parcel.setDataPosition(0);
            Parcelable copy = parcel.readParcelable(type.getClassLoader());
            // Nothing is left over: the reader consumed exactly what the writer wrote.
            assertEquals(table, 0, parcel.dataAvail());
            Parcel again = Parcel.obtain();
            again.writeParcelable(copy, 0);
            // Writing the copy must give the same bytes, so no field was lost or changed on the
            // way.
            assertArrayEquals(table, parcel.marshall(), again.marshall());
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) type.getField("CREATOR").get(null);
            // newArray must build an array of the row type itself.
            assertEquals(type, creator.newArray(1).getClass().getComponentType());
        }
    }

    /** Reads kind from p after one value per letter of layout (N: null; I: an intent). */
    private static Object read(int kind, String layout, Parcel p) {
        // Writes the layout's values after anything already in p, rewinds, builds with
        // ParcelableCreator and asserts that nothing was left unread. A layout must therefore
        // match that kind's reads one for one. Any letter not listed, such as I, writes an Intent.
        for (char type : layout.toCharArray()) {
            switch (type) {
                case 'i': p.writeInt(1); break;
                case 'b': p.writeByte((byte) 1); break;
                case 'f': p.writeFloat(1.5f); break;
                case 's': p.writeString("s"); break;
                case 'n': p.writeString("PNG"); break;
                case 'N': p.writeString(null); break;
                // Writes the CharSequence form that TextUtils reads back, not a plain string.
                case 'c': TextUtils.writeToParcel("text", p, 0); break;
                case 'v': p.writeValue(7); break;
                case 'l': p.writeStringList(Collections.singletonList("l")); break;
                case 'F': p.writeFloatArray(new float[]{1, 2}); break;
                default: new Intent("go").writeToParcel(p, 0);
            }
        }
        p.setDataPosition(0);
        Object result = new ParcelableCreator(kind).createFromParcel(p);
        assertEquals(0, p.dataAvail());
        return result;
    }

    @Test
    public void libraryKindsBuildTheirTypes() {
        // Two ints, then an intent whose action the result carries.
        assertEquals("go", ((ActivityResult) read(0, "iiI", Parcel.obtain())).data.getAction());
        Parcel p = Parcel.obtain();
        p.writeInt(2);
        p.writeIntArray(new int[]{3, 3});
        p.writeBooleanArray(new boolean[]{true, false});
        // The two pairs share key 3, and the result's text keeps only the second value, false.
        assertEquals("{3=false}", read(2, "", p).toString());

        Binder binder = new Binder();
        p = Parcel.obtain();
        p.writeStrongBinder(binder);
        // The receiver wraps the very binder that was written, since the parcel stays in one
        // process.
        assertSame(binder, ((ResultCallbackProxy) ((ResultReceiver) read(4, "", p)).mReceiver).asBinder());

        // Each letter stands for one read of BadgeState.State; a written "s" comes back as its
        // text.
        assertEquals("s", ((BadgeState.State) read(5, "iNNNNNNNisiiissiNNNNNNNNNNNNNN", Parcel.obtain())).text);
        // The float array {1, 2} becomes cropPoints, so its length is 2.
        assertEquals(2, ((CropImage.ActivityResult) read(26, "NNNFNNii", Parcel.obtain())).cropPoints.length);
        assertEquals(2, ((CropImageOptions) read(27,
                "bbiifffiibbibbbifbiififffiifiiiiiiiicivNniiiibNibbbibbcibbslfisbivvvv", Parcel.obtain())).I0);

        // Kind 28 reads a single string; a null one still yields a ParcelImpl.
        assertEquals(ParcelImpl.class, read(28, "N", Parcel.obtain()).getClass());
        p = Parcel.obtain();
        p.writeLong(1L << 33);
        // 1 << 33 survives only if id is read as a full long, not an int.
        assertEquals(1L << 33, ((RingtoneData) read(-1, "ss", p)).id);
    }

    /**
     * Codes 1 to count must map to a name and back. Codes 0 and count + 1 have no name, so name
     * throws NullPointerException. parse rejects null with the message "Name is null" and an
     * unknown name with IllegalArgumentException.
     */
    private static void check(IntFunction<String> name, ToIntFunction<String> parse, int count) {
        for (int code = 1; code <= count; code++) {
            assertEquals(code, parse.applyAsInt(name.apply(code)));
        }
        assertThrows(NullPointerException.class, () -> name.apply(0));
        assertThrows(NullPointerException.class, () -> name.apply(count + 1));
        Exception nullName = assertThrows(NullPointerException.class, () -> parse.applyAsInt(null));
        assertEquals("Name is null", nullName.getMessage());
        assertThrows(IllegalArgumentException.class, () -> parse.applyAsInt("?"));
    }

    @Test
    public void namesAndCodesRoundTripAndOthersThrow() {
        // Each count is the table's size: the round trip covers exactly codes 1 to count, and
        // count + 1 must throw.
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
        // AppUtils is a Kotlin object, reached through its INSTANCE.
        check(AppUtils.INSTANCE::textAlignName, AppUtils.INSTANCE::parseTextAlign, 7);
        check(AppUtils.INSTANCE::discountTypeName, AppUtils.INSTANCE::parseDiscountCalcType, 2);
        check(CommonUtils::menuTypeName, CommonUtils::parseMenuType, 19);
        check(CommonUtils::sizeDisplayTypeName, CommonUtils::parseSizeDisplayType, 2);
    }
}

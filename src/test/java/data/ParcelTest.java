package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import callback.IResultCallback;
import callback.ResultCallbackProxy;
import crop.GuidelinesMode;

/** Objects travel through parcels as ParcelableCreator reads them. */
@RunWith(RobolectricTestRunner.class)
public class ParcelTest {
    /** Row fields the parcels leave out. */
    private static final List<String> NOT_PARCELLED = Arrays.asList("FuelHistoryRow.memo", "PercentHistoryRow.memo",
            "SalaryHistoryRow.memo", "TimeHistoryRow.memo", "TipHistoryRow.memo", "ShoppingDetailRow.taxRate",
            "ShoppingDetailRow.taxUnit", "ShoppingDetailRow.discountUnit", "LoanHistoryRow.monthlyInterest",
            "LoanHistoryRow.interestOnlyPeriodUnit");

    static Class<?> rowClass(String table) throws ClassNotFoundException {
        return Class.forName("com.jee.calc.shopping.db." + table + "Table$" + table + "Row");
    }

    /** A row with no default field: texts hold the field's name, ints (codes too) 2. */
    static Object filledRow(Class<?> type) throws Exception {
        Object row = type.getConstructor().newInstance();
        for (Field field : type.getFields()) {
            Class<?> fieldType = field.getType();
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            } else if (fieldType == int.class) {
                field.setInt(row, 2);
            } else if (fieldType == long.class) {
                field.setLong(row, 1L << 40);
            } else if (fieldType == double.class) {
                field.setDouble(row, 2.5);
            } else if (fieldType == boolean.class) {
                field.setBoolean(row, true);
            } else if (fieldType.isEnum()) {
                field.set(row, fieldType.getEnumConstants()[1]);
            } else {
                field.set(row, field.getName());
            }
        }
        return row;
    }

    /** Asserts copy holds every field of row; skipped ones must be null. */
    static void assertSameFields(Object row, Object copy, List<String> skipped) throws Exception {
        for (Field field : row.getClass().getFields()) {
            String name = row.getClass().getSimpleName() + "." + field.getName();
            if (skipped.contains(name)) {
                assertNull(name, field.get(copy));
            } else if (!Modifier.isStatic(field.getModifiers())) {
                assertEquals(name, field.get(row), field.get(copy));
            }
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
            parcel.writeParcelable((Parcelable) row, 0);
            parcel.setDataPosition(0);
            Object copy = parcel.readParcelable(type.getClassLoader());
            assertEquals(table, 0, parcel.dataAvail());
            assertSameFields(row, copy, NOT_PARCELLED);
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) type.getField("CREATOR").get(null);
            assertEquals(type, creator.newArray(1).getClass().getComponentType());
        }
    }

    /**
     * Reads kind from p after one value per letter of layout: i int, b byte, f float, s "s", n "PNG",
     * N null, c text, v boxed int, l list, F float array, I intent.
     */
    private static Object read(int kind, String layout, Parcel p) {
        for (char type : layout.toCharArray()) {
            switch (type) {
                case 'i': p.writeInt(1); break;
                case 'b': p.writeByte((byte) 1); break;
                case 'f': p.writeFloat(1.5f); break;
                case 's': p.writeString("s"); break;
                case 'n': p.writeString("PNG"); break;
                case 'N': p.writeString(null); break;
                case 'c': TextUtils.writeToParcel("text", p, 0); break;
                case 'v': p.writeValue(7); break;
                case 'l': p.writeStringList(Collections.singletonList("l")); break;
                case 'F': p.writeFloatArray(new float[]{1, 2}); break;
                default: new Intent("go").writeToParcel(p, 0);
            }
        }
        p.setDataPosition(0);
        Object result = new ParcelableCreator(kind).createFromParcel(p);
        assertEquals("kind " + kind, 0, p.dataAvail());
        return result;
    }

    @Test
    public void libraryKindsBuildTheirTypes() {
        assertEquals("go", ((ActivityResult) read(0, "iiI", Parcel.obtain())).data.getAction());
        Parcel p = Parcel.obtain();
        p.writeInt(2);
        p.writeIntArray(new int[]{3, 3});
        p.writeBooleanArray(new boolean[]{true, false});
        assertEquals("{3=false}", read(2, "", p).toString());

        IResultCallback local = () -> null;
        Binder binder = new Binder();
        p = Parcel.obtain();
        p.writeStrongBinder(binder);
        assertSame(binder, ((ResultCallbackProxy) ((ResultReceiver) read(4, "", p)).s).asBinder());
        binder.attachInterface(local, IResultCallback.DESCRIPTOR);
        p = Parcel.obtain();
        p.writeStrongBinder(binder);
        assertSame(local, ((ResultReceiver) read(4, "", p)).s);

        assertEquals("s", ((BadgeState.State) read(5, "iNNNNNNNisiiissiNNNNNNNNNNNNNN", Parcel.obtain())).B);
        assertEquals(2, ((CropImage.ActivityResult) read(26, "NNNFNNii", Parcel.obtain())).cropPoints.length);
        CropImageOptions options = (CropImageOptions) read(27,
                "bbiifffiibbibbbifbiififffiifiiiiiiiicivNniiiibNibbbibbcibbslfisbivvvv", Parcel.obtain());
        assertEquals(GuidelinesMode.ON_TOUCH, options.u);
        assertEquals(2, options.I0);
        assertEquals("s", options.C0);

        assertEquals(ParcelImpl.class, read(28, "N", Parcel.obtain()).getClass());
        p = Parcel.obtain();
        p.writeLong(1L << 33);
        assertEquals(1L << 33, ((RingtoneData) read(-1, "ss", p)).id);
    }
}

/*
 * Static helpers with no fields and no shared state, grouped around three jobs: two-way mapping
 * between integer codes and uppercase names for menu types (codes 1–19) and size display types
 * (codes 1–2), turning view visibility into integer state codes and state codes back into view
 * changes, and small arithmetic and StringBuilder shortcuts. Each parse method and its name method
 * are inverses over the same codes. The codes produced by visibilityToState and getViewState are
 * the ones isTransitionState classifies.
 */
package app.calc.util;

import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.ArrayList;
import java.util.Iterator;

import helper.EnumCodes;

public abstract class CommonUtils {
    /**
     * Matching is exact and case-sensitive, so "calculator" or " TIP" falls through to the
     * IllegalArgumentException at the end.
     */
    public static int parseMenuType(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("CALCULATOR")) {
            return 1;
        }
        if (name.equals("EXCHANGE")) {
            return 2;
        }
        if (name.equals("DISCOUNT")) {
            return 3;
        }
        if (name.equals("PERCENT")) {
            return 4;
        }
        if (name.equals("INTEREST")) {
            return 5;
        }
        if (name.equals("LOAN")) {
            return 6;
        }
        if (name.equals("UNITPRICE")) {
            return 7;
        }
        if (name.equals("DDAY")) {
            return 8;
        }
        if (name.equals("TIME")) {
            return 9;
        }
        if (name.equals("UNIT")) {
            return 10;
        }
        if (name.equals("SALARY")) {
            return 11;
        }
        if (name.equals("TIP")) {
            return 12;
        }
        if (name.equals("SHOPPING")) {
            return 13;
        }
        if (name.equals("SIZE")) {
            return 14;
        }
        if (name.equals("HEALTH")) {
            return 15;
        }
        if (name.equals("VAT")) {
            return 16;
        }
        if (name.equals("FUEL")) {
            return 17;
        }
        if (name.equals("HEX")) {
            return 18;
        }
        if (name.equals("MYAPPS")) {
            return 19;
        }
        throw new IllegalArgumentException("No enum constant com.jee.calc.shopping.common.MenuType.".concat(name));
    }

    /**
     * Inverse of parseMenuType over the same table: for example, 7 gives "UNITPRICE", and parsing
     * "UNITPRICE" gives 7 again.
     */
    public static String menuTypeName(int value)
    {
        switch (value)
        {
            case 1:
                return "CALCULATOR";
            case 2:
                return "EXCHANGE";
            case 3:
                return "DISCOUNT";
            case 4:
                return "PERCENT";
            case 5:
                return "INTEREST";
            case 6:
                return "LOAN";
            case 7:
                return "UNITPRICE";
            case 8:
                return "DDAY";
            case 9:
                return "TIME";
            case 10:
                return "UNIT";
            case 11:
                return "SALARY";
            case 12:
                return "TIP";
            case 13:
                return "SHOPPING";
            case 14:
                return "SIZE";
            case 15:
                return "HEALTH";
            case 16:
                return "VAT";
            case 17:
                return "FUEL";
            case 18:
                return "HEX";
            case 19:
                return "MYAPPS";
            default:
                // `throw null` raises a NullPointerException for any code outside 1–19, including
                // 0.
                throw null;
        }
    }

    public static int parseSizeDisplayType(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("SELECTION")) {
            return 1;
        }
        if (name.equals("MEMO")) {
            return 2;
        }
        throw new IllegalArgumentException("No enum constant com.jee.calc.shopping.common.SizeDisplayType.".concat(name));
    }

    /**
     * 1 gives "SELECTION" and 2 gives "MEMO"; any other value hits `throw null` and raises a
     * NullPointerException.
     */
    public static String sizeDisplayTypeName(int value)
    {
        if (value != 1)
        {
            if (value != 2)
                throw null;
            return "MEMO";
        }
        return "SELECTION";
    }

    /**
     * Same table as menuTypeName, but an unknown code returns the four-character string "null"
     * rather than a null reference, so a caller's null check will not catch it.
     */
    public static String menuTypeNameOrNull(int value)
    {
        switch (value)
        {
            case 1:
                return "CALCULATOR";
            case 2:
                return "EXCHANGE";
            case 3:
                return "DISCOUNT";
            case 4:
                return "PERCENT";
            case 5:
                return "INTEREST";
            case 6:
                return "LOAN";
            case 7:
                return "UNITPRICE";
            case 8:
                return "DDAY";
            case 9:
                return "TIME";
            case 10:
                return "UNIT";
            case 11:
                return "SALARY";
            case 12:
                return "TIP";
            case 13:
                return "SHOPPING";
            case 14:
                return "SIZE";
            case 15:
                return "HEALTH";
            case 16:
                return "VAT";
            case 17:
                return "FUEL";
            case 18:
                return "HEX";
            case 19:
                return "MYAPPS";
            default:
                return "null";
        }
    }

    // Removes the view from its parent, or makes it visible, gone or invisible, depending on the state.
    public static final void applyVisibility(int state, View view)
    {
        // The state is first turned into a position by EnumCodes.ordinal: 0 detaches, 1 shows, 2
        // sets GONE, 3 sets INVISIBLE, and any other position leaves the view unchanged.
        int i = EnumCodes.ordinal(state);
        if (i != 0)
        {
            if (i != 1)
            {
                if (i != 2)
                {
                    if (i != 3)
                    {
                        return;
                    }
                    view.setVisibility(View.INVISIBLE);
                    return;
                }
                view.setVisibility(View.GONE);
                return;
            }
            view.setVisibility(View.VISIBLE);
            return;
        }
        // The cast assumes the parent is a ViewGroup; a view that has no parent is left as it is.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null)
        {
            parent.removeView(view);
        }
    }

    /**
     * VISIBLE becomes 2, GONE becomes 3, INVISIBLE becomes 4; any other int throws, with the value
     * in the message.
     */
    public static int visibilityToState(int visibility)
    {
        if (visibility != View.VISIBLE)
        {
            if (visibility != View.INVISIBLE)
            {
                if (visibility == View.GONE)
                {
                    return 3;
                }
                StringBuilder sb = new StringBuilder("Unknown visibility ");
                sb.append(visibility);
                throw new IllegalArgumentException(sb.toString());
            }
            return 4;
        }
        return 2;
    }

    public static int getViewState(View view)
    {
        // A fully transparent view that is still VISIBLE gets 4, the same code as INVISIBLE, so
        // callers treat it as hidden.
        if ((view.getAlpha() == 0.0f) && (view.getVisibility() == View.VISIBLE))
        {
            return 4;
        }
        return visibilityToState(view.getVisibility());
    }

    /**
     * True only for 3, 4 and 6, so with visibilityToState a gone or invisible view counts and a
     * visible one (2) does not.
     */
    public static final boolean isTransitionState(int state)
    {
        if ((state != 3) && (state != 4) && (state != 6))
        {
            return false;
        }
        return true;
    }

    public static int sumWithDigitLength(int base, int offset) {
        // The digit count includes the minus sign: base -42 with offset 3 gives 3 + 3 = 6.
        return offset + String.valueOf(base).length();
    }

    public static int sumOfFour(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    public static int sumWithStringLength(int offset, int base, String suffix) {
        // A null suffix throws a NullPointerException.
        return offset + base + suffix.length();
    }

    public static int sumWithStringDigits(int offset, String s) {
        // A String argument resolves to String.valueOf(Object), so a null s counts as "null":
        // offset 1 with a null s gives 5.
        return offset + String.valueOf(s).length();
    }

    public static IObjectWrapper readObjectWrapper(android.os.Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled before returning, so the caller must not read from it or recycle
        // it again.
        parcel.recycle();
        return wrapper;
    }

    // Touches the element and hands back an exception for the caller to throw.
    public static ClassCastException listCastFailure(java.util.ArrayList list, int index) {
        // A null element makes getClass throw a NullPointerException, and a bad index throws
        // IndexOutOfBoundsException; otherwise the exception is returned, not thrown, for the
        // caller to throw.
        list.get(index).getClass();
        return new ClassCastException();
    }

    public static ClassCastException iteratorCastFailure(java.util.Iterator iterator) {
        // Advances the iterator by one element as a side effect.
        iterator.next().getClass();
        return new ClassCastException();
    }

    public static Object getFromEnd(java.util.ArrayList list, int offset) {
        // Offset 1 gives the last element; offset 0, a negative offset or one larger than the size
        // throws IndexOutOfBoundsException.
        return list.get(list.size() - offset);
    }

    public static String buildFourPartString(int a, int b, String prefix, String sep) {
        // For example, (3, 4, "x", "-") gives "x3-4".
        return new StringBuilder(prefix).append(a).append(sep).append(b).toString();
    }

    public static String buildPrefixedString(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String appendPrefixedInt(int value, String prefix, StringBuilder sb) {
        sb.append(prefix);
        sb.append(value);
        return sb.toString();
    }

    public static String appendRecyclerCount(androidx.recyclerview.widget.RecyclerView rv, StringBuilder sb) {
        // Only the count is appended, with no separator before it.
        sb.append(rv.getItemCount());
        return sb.toString();
    }

    public static String buildFragmentString(String prefix, androidx.fragment.app.Fragment fragment, String suffix) {
        // The fragment is added through its toString; a null fragment adds "null".
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static String appendTwoPairs(StringBuilder sb, String p1, int v1, String p2, int v2) {
        sb.append(p1);
        sb.append(v1);
        sb.append(p2);
        sb.append(v2);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static StringBuilder newBuilderWithInt(int value, String prefix, String suffix) {
        // Returns the builder itself so the caller can keep appending.
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilderFromThree(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /**
     * Null passes silently; any non-null object throws ClassCastException.
     */
    public static void throwIfNotNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Same appends as appendTwoPairs, but the caller keeps the builder and no string is built.
     */
    public static void appendPairsInPlace(StringBuilder sb, String p1, int v1, String p2, int v2) {
        sb.append(p1);
        sb.append(v1);
        sb.append(p2);
        sb.append(v2);
    }
}

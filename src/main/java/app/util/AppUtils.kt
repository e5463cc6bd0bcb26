/*
 * Static helpers for the app's default shared preferences, for building strings with
 * StringBuilder, and for converting between small integer codes and the constant names for text
 * alignment, purchase types and discount types. The preference helpers open the default
 * preferences file by name with the caller's mode. The builder helpers append their arguments in
 * order, and several return the builder's whole text rather than just the added part. The name and
 * code mappings run both ways and throw on values they do not cover.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.jee.calc.shopping.ui.activity.MainActivity
import format.NumberFormatter

object AppUtils {

    /**
     * Example: value 3, lo1 1, hi1 2 and lo2 5 give (3 - 1) * 2 + 5 = 9, so hi1 acts as a
     * multiplier.
     */
    fun mapValue(value: Float, lo1: Float, hi1: Float, lo2: Float): Float {
        return ((value - lo1) * hi1) + lo2
    }

    /**
     * Uses the file name PreferenceManager treats as its default, so entries match what
     * getDefaultSharedPreferences reads.
     */
    fun getPrefsEditor(context: Context, mode: Int): SharedPreferences.Editor {
        return context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), mode).edit()
    }

    /**
     * The result includes anything the builder already held before this call.
     */
    fun appendNumber(value: Double, digits: Int, builder: StringBuilder, tail: String): String {
        builder.append(NumberFormatter.format(value, digits))
        builder.append(tail)
        return builder.toString()
    }

    fun buildResourceText(activity: MainActivity, resId: Int, builder: StringBuilder): String {
        builder.append(activity.getString(resId))
        return builder.toString()
    }

    fun concat3(first: String, second: String, third: String): String {
        return StringBuilder(first).append(second).append(third).toString()
    }

    fun append3(builder: StringBuilder, first: String, second: String, third: String): String {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        return builder.toString()
    }

    fun append4(builder: StringBuilder, first: String, second: String, third: String, fourth: String): String {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
        return builder.toString()
    }

    fun buildStringBuilder(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder {
        return StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
    }

    fun appendActivityString(activity: Activity, resId: Int, builder: StringBuilder, tail: String) {
        builder.append(activity.getString(resId))
        builder.append(tail)
        return
    }

    /**
     * apply makes the value visible in memory at once, but the write to disk may happen later.
     */
    fun putPrefBoolean(context: Context, mode: Int, key: String, value: Boolean) {
        val editor = getPrefsEditor(context, mode)
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun appendMainActivityString(activity: MainActivity, resId: Int, builder: StringBuilder, tail: String) {
        builder.append(activity.getString(resId))
        builder.append(tail)
        return
    }

    fun putReplacedString(text: String, replacement: String, editor: SharedPreferences.Editor, key: String) {
        // Every occurrence of the NumberFormatter separator in the text is replaced before
        // storing; the edit is not applied here, so the caller must commit or apply it.
        editor.putString(key, text.replace(NumberFormatter.separator(), replacement))
        return
    }

    fun getPrefBoolean(context: Context, mode: Int, key: String, defaultValue: Boolean): Boolean {
        return context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), mode).getBoolean(key, defaultValue)
    }

    /**
     * Codes run from 1 to 7; any other value, including 0, throws NullPointerException.
     */
    fun textAlignName(value: Int): String {
        return when (value) {
            1 -> "LEFT_TOP"
            2 -> "LEFT_BOTTOM"
            3 -> "RIGHT_TOP"
            4 -> "RIGHT_BOTTOM"
            5 -> "CENTER_TOP"
            6 -> "CENTER_BOTTOM"
            7 -> "CENTER"
            else -> throw NullPointerException()
        }
    }

    /**
     * Only codes 1 to 5 map to a name; any other value throws.
     */
    fun purchaseTypeName(value: Int): String {
        return when (value) {
            1 -> "NONE"
            2 -> "INAPP"
            3 -> "SUBS"
            4 -> "PROMO"
            5 -> "UNKNOWN"
            else -> throw NullPointerException()
        }
    }

    fun discountTypeName(value: Int): String {
        return when (value) {
            1 -> "DISCOUNT_AMOUNT"
            2 -> "DISCOUNT_RATE"
            else -> throw NullPointerException()
        }
    }

    /**
     * Reverses textAlignName, so LEFT_TOP gives 1 and CENTER gives 7; a null name throws
     * NullPointerException, and an unknown name throws IllegalArgumentException.
     */
    fun parseTextAlign(value: String?): Int {
        if (value == null) {
            throw NullPointerException("Name is null")
        }
        return when (value) {
            "LEFT_TOP" -> 1
            "LEFT_BOTTOM" -> 2
            "RIGHT_TOP" -> 3
            "RIGHT_BOTTOM" -> 4
            "CENTER_TOP" -> 5
            "CENTER_BOTTOM" -> 6
            "CENTER" -> 7
            else -> throw IllegalArgumentException("No enum constant com.jee.calc.shopping.db.DdayTable.TextAlign.$value")
        }
    }

    /**
     * DISCOUNT_AMOUNT maps to 1 and DISCOUNT_RATE to 2, the reverse of discountTypeName.
     */
    fun parseDiscountCalcType(value: String?): Int {
        if (value == null) {
            throw NullPointerException("Name is null")
        }
        return when (value) {
            "DISCOUNT_AMOUNT" -> 1
            "DISCOUNT_RATE" -> 2
            else -> throw IllegalArgumentException("No enum constant com.jee.calc.shopping.ui.fragment.DiscountFragment.DiscountCalcType.$value")
        }
    }
}

/*
 * Rebuilds objects from an Android Parcel for one of thirty types, picked by the integer kind
 * fixed at construction. newArray and createFromParcel share the same kind-to-type mapping, and
 * any kind outside 0 to 28 falls through to RingtoneData. A Parcel carries no field names, so each
 * branch must read its fields in exactly the order and with exactly the primitive types its writer
 * used. Reading one field too early, too late or with the wrong width shifts every later read in
 * that branch. Most row types are built with a constructor argument of 0 and then filled one field
 * at a time, with enum-like values restored by parse helpers, by valueOf on a name or by indexing
 * a values() array with an ordinal.
 */
package androidx.activity.result

import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.os.ResultReceiver
import android.text.TextUtils

import androidx.versionedparcelable.ParcelImpl

import com.canhub.cropper.CropImage.ActivityResult as CropActivityResult
import com.canhub.cropper.CropImageOptions
import com.google.android.material.badge.BadgeState.State
import com.google.android.material.internal.ParcelableSparseBooleanArray
import com.google.android.material.internal.ParcelableSparseIntArray
import com.jee.calc.shopping.db.CalcHistoryTable.CalcHistoryRow
import com.jee.calc.shopping.db.DdayTable.DdayRow
import com.jee.calc.shopping.db.DdayWidgetTable.DdayWidgetRow
import com.jee.calc.shopping.db.DiscountHistoryTable.DiscountHistoryRow
import com.jee.calc.shopping.db.FuelHistoryTable.FuelHistoryRow
import com.jee.calc.shopping.db.HealthHistoryTable.HealthHistoryRow
import com.jee.calc.shopping.db.InterestHistoryTable.InterestHistoryRow
import com.jee.calc.shopping.db.LoanHistoryTable.LoanHistoryRow
import com.jee.calc.shopping.db.MenuTable.MenuRow
import com.jee.calc.shopping.db.PercentHistoryTable.PercentHistoryRow
import com.jee.calc.shopping.db.SalaryHistoryTable.SalaryHistoryRow
import com.jee.calc.shopping.db.ShoppingDetailTable.ShoppingDetailRow
import com.jee.calc.shopping.db.ShoppingHistoryTable.ShoppingHistoryRow
import com.jee.calc.shopping.db.ShortcutWidgetTable.ShortcutWidgetRow
import com.jee.calc.shopping.db.SizeHistoryTable.SizeHistoryRow
import com.jee.calc.shopping.db.TimeHistoryTable.TimeHistoryRow
import com.jee.calc.shopping.db.TipHistoryTable.TipHistoryRow
import com.jee.calc.shopping.db.UnitPriceDetailTable.UnitPriceDetailRow
import com.jee.calc.shopping.db.UnitPriceHistoryTable.UnitPriceHistoryRow
import com.jee.calc.shopping.db.VatHistoryTable.VatHistoryRow
import com.jee.libjee.utils.BDRingtone.RingtoneData

import app.calc.util.CommonUtils
import app.loan.CalcEnumHelper
import app.util.AppUtils
import size.SizeKind
import size.SizeUnit
import callback.IResultCallback
import callback.ResultCallbackConstants
import callback.ResultCallbackProxy
import crop.CropCornerShape
import crop.CropShape
import crop.GuidelinesMode
import crop.ScaleType
import helper.EnumCodes

import java.util.Locale

/**
 * Parcelable creator that builds one of several types, chosen by [kind].
 */
class ParcelableCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Returns an array of nulls of length size whose element type matches the type
     * createFromParcel builds for the same kind. For example, kind 7 with size 3 gives an
     * Array<DdayRow?> holding three nulls. Any kind not listed, including negative ones, yields a
     * RingtoneData array, mirroring the else branch of createFromParcel.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (kind) {
            0 -> arrayOfNulls<ActivityResult>(size)
            1 -> arrayOfNulls<IntentSenderRequest>(size)
            2 -> arrayOfNulls<ParcelableSparseBooleanArray>(size)
            3 -> arrayOfNulls<ParcelableSparseIntArray>(size)
            4 -> arrayOfNulls<ResultReceiver>(size)
            5 -> arrayOfNulls<State>(size)
            6 -> arrayOfNulls<CalcHistoryRow>(size)
            7 -> arrayOfNulls<DdayRow>(size)
            8 -> arrayOfNulls<DdayWidgetRow>(size)
            9 -> arrayOfNulls<DiscountHistoryRow>(size)
            10 -> arrayOfNulls<FuelHistoryRow>(size)
            11 -> arrayOfNulls<HealthHistoryRow>(size)
            12 -> arrayOfNulls<InterestHistoryRow>(size)
            13 -> arrayOfNulls<LoanHistoryRow>(size)
            14 -> arrayOfNulls<MenuRow>(size)
            15 -> arrayOfNulls<PercentHistoryRow>(size)
            16 -> arrayOfNulls<SalaryHistoryRow>(size)
            17 -> arrayOfNulls<ShoppingDetailRow>(size)
            18 -> arrayOfNulls<ShoppingHistoryRow>(size)
            19 -> arrayOfNulls<ShortcutWidgetRow>(size)
            20 -> arrayOfNulls<SizeHistoryRow>(size)
            21 -> arrayOfNulls<TimeHistoryRow>(size)
            22 -> arrayOfNulls<TipHistoryRow>(size)
            23 -> arrayOfNulls<UnitPriceDetailRow>(size)
            24 -> arrayOfNulls<UnitPriceHistoryRow>(size)
            25 -> arrayOfNulls<VatHistoryRow>(size)
            26 -> arrayOfNulls<CropActivityResult>(size)
            27 -> arrayOfNulls<CropImageOptions>(size)
            28 -> arrayOfNulls<ParcelImpl>(size)
            else -> arrayOfNulls<RingtoneData>(size)
        }
    }

    /**
     * Reads one object starting at the parcel's current position and leaves the position just past
     * it, so objects packed back to back can be read by repeated calls. The return type is Any, so
     * callers cast to the type the kind selects. Branches that use !! throw NullPointerException
     * when the writer stored null in that slot.
     */
    override fun createFromParcel(source: Parcel): Any {
        when (kind) {
            // Field reading for this type is left to the type's own Parcel constructor; kind 28
            // does the same with ParcelImpl.
            0 -> return ActivityResult(source)
            1 -> {
                // The sender slot must be non-null or the !! throws, while the fill-in intent may
                // come back null and is passed on as is.
                val sender = source.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
                val fillInIntent = source.readParcelable<Intent>(Intent::class.java.classLoader)
                // The mask is read before the values. Both are plain ints, so if the writer
                // swapped them nothing in the parcel would show it, and the flags would simply be
                // applied the wrong way round.
                val flagsMask = source.readInt()
                val flagsValues = source.readInt()
                return IntentSenderRequest(sender, fillInIntent, flagsMask, flagsValues)
            }
            2 -> {
                // The entry count comes first, then all keys as one int array, then all values as
                // one boolean array. For example, a stored size of 2 followed by keys [4, 9] and
                // values [true, false] rebuilds the map {4=true, 9=false}.
                val size = source.readInt()
                val sparseBooleanArray = ParcelableSparseBooleanArray(size)
                val keys = IntArray(size)
                val values = BooleanArray(size)
                // Android's Parcel.readIntArray(int[]) and readBooleanArray(boolean[]) check the
                // length stored in the parcel against the array they are given and throw when the
                // two differ, so the arrays are sized from the count read just above.
                source.readIntArray(keys)
                source.readBooleanArray(values)
                // Keys are put one by one rather than copied in bulk; if a key appears twice, the
                // later put replaces the earlier value.
                for (i in 0 until size) {
                    sparseBooleanArray.put(keys[i], values[i])
                }
                return sparseBooleanArray
            }
            3 -> {
                // Same layout as kind 2, with an int array of values in place of the boolean
                // array.
                val size = source.readInt()
                val sparseIntArray = ParcelableSparseIntArray(size)
                val keys = IntArray(size)
                val values = IntArray(size)
                source.readIntArray(keys)
                source.readIntArray(values)
                for (i in 0 until size) {
                    sparseIntArray.put(keys[i], values[i])
                }
                return sparseIntArray
            }
            4 -> {
                // The receiver starts with no callback, and mReceiver is set once, at the end,
                // from whatever the binder lookup below produced.
                val result = ResultReceiver()
                // A null binder skips the lookup below and leaves mReceiver null.
                val binder = source.readStrongBinder()
                val temp = ResultCallbackConstants.code
                var interfaceCallback: IResultCallback? = null

                // Use the local callback if the binder lives in this process, otherwise wrap it in a proxy
                if (binder != null) {
                    // queryLocalInterface returns an object only when the binder is a local Binder
                    // that registered an interface under this descriptor; for a binder from
                    // another process it returns null.
                    val iInterface = binder.queryLocalInterface(IResultCallback.DESCRIPTOR)
                    // The is-check also sends a local interface of some other type down the proxy
                    // path instead of failing the cast.
                    interfaceCallback = if (iInterface != null && iInterface is IResultCallback) {
                        iInterface
                    } else {
                        val proxy = ResultCallbackProxy()
                        // The proxy keeps the raw binder, so callbacks made through it cross the
                        // process boundary as binder transactions.
                        proxy.remote = binder
                        proxy
                    }
                }

                // When the binder was null, mReceiver is null rather than a proxy.
                result.mReceiver = interfaceCallback
                return result
            }
            5 -> {
                // State starts empty and is filled in the exact order its writer used, so a
                // misread earlier field misaligns every field after it.
                val state = State()
                state.alpha = 255
                state.number = -2
                state.maxCharacterCount = -2
                state.maxNumber = -2
                state.isVisible = true
                // badgeResId is a plain int, while the colour and appearance ids that follow are
                // boxed Integers written with writeSerializable. A null written there reads back
                // as null and survives the Int? cast; any other serializable type throws
                // ClassCastException at the cast.
                state.badgeResId = source.readInt()
                state.backgroundColor = source.readSerializable() as Int?
                state.badgeTextColor = source.readSerializable() as Int?
                state.badgeTextAppearanceResId = source.readSerializable() as Int?
                state.badgeShapeAppearanceResId = source.readSerializable() as Int?
                state.badgeShapeAppearanceOverlayResId = source.readSerializable() as Int?
                state.badgeWithTextShapeAppearanceResId = source.readSerializable() as Int?
                state.badgeWithTextShapeAppearanceOverlayResId = source.readSerializable() as Int?
                state.alpha = source.readInt()
                // text and the two content descriptions may be null strings.
                state.text = source.readString()
                // These three counts are plain ints, unlike the nullable values around them, so
                // they always hold a number after reading.
                state.number = source.readInt()
                state.maxCharacterCount = source.readInt()
                state.maxNumber = source.readInt()
                // Reads the two content-description strings in a fixed order, so text-description
                // before numberless must match the writer.
                state.contentDescriptionForText = source.readString()
                state.contentDescriptionNumberless = source.readString()
                // A plain int read, not a nullable box, placed between the string reads and the
                // long run of nullable values.
                state.contentDescriptionQuantityStrings = source.readInt()
                // The layout values from gravity through badgeFixedEdge are all boxed and may each
                // be null; the Boolean and Locale casts further down follow the same rule.
                state.badgeGravity = source.readSerializable() as Int?
                state.badgeHorizontalPadding = source.readSerializable() as Int?
                state.badgeVerticalPadding = source.readSerializable() as Int?
                state.horizontalOffsetWithoutText = source.readSerializable() as Int?
                state.verticalOffsetWithoutText = source.readSerializable() as Int?
                state.horizontalOffsetWithText = source.readSerializable() as Int?
                state.verticalOffsetWithText = source.readSerializable() as Int?
                state.largeFontVerticalOffsetAdjustment = source.readSerializable() as Int?
                state.additionalHorizontalOffset = source.readSerializable() as Int?
                state.additionalVerticalOffset = source.readSerializable() as Int?
                state.isVisible = source.readSerializable() as Boolean?
                state.numberLocale = source.readSerializable() as Locale?
                state.autoAdjustToWithinGrandparentBounds = source.readSerializable() as Boolean?
                state.badgeFixedEdge = source.readSerializable() as Int?
                return state
            }
            6 -> {
                // Apart from the 0 passed to the constructor, every field this branch sets comes
                // from the parcel, starting with id.
                val row = CalcHistoryRow(0)
                row.id = source.readInt()
                row.expression = source.readString()
                row.result = source.readString()
                row.memo = source.readString()
                row.date = source.readString()
                row.time = source.readString()
                return row
            }
            7 -> {
                // baseTime and targetTime are read as longs, not ints. Text alignment travels as a
                // string and is turned back into its type by AppUtils.parseTextAlign.
                val row = DdayRow(0)
                row.id = source.readInt()
                row.title = source.readString()
                row.memo = source.readString()
                row.type = source.readInt()
                row.baseTime = source.readLong()
                row.targetTime = source.readLong()
                row.repeatType = source.readInt()
                row.bgColor = source.readInt()
                row.textColor = source.readInt()
                row.textAlign = AppUtils.parseTextAlign(source.readString())
                row.fontSize = source.readInt()
                row.alpha = source.readInt()
                row.position = source.readInt()
                return row
            }
            8 -> {
                // Holds only two ints, the widget id and then the dday id, read in that order.
                val row = DdayWidgetRow(0)
                row.widgetId = source.readInt()
                row.ddayId = source.readInt()
                return row
            }
            9 -> {
                val row = DiscountHistoryRow(0)
                row.id = source.readInt()
                // The calculation type is stored as a string and parsed. All fifteen amount, rate
                // and text fields that follow stay strings exactly as written, so no number
                // formatting happens here.
                row.calcType = AppUtils.parseDiscountCalcType(source.readString())
                row.originalPrice = source.readString()
                row.discountRate = source.readString()
                row.discountAmount = source.readString()
                row.extraRate = source.readString()
                row.extraAmount = source.readString()
                row.quantity = source.readString()
                row.taxRate = source.readString()
                row.taxAmount = source.readString()
                row.couponAmount = source.readString()
                row.pointRate = source.readString()
                row.pointAmount = source.readString()
                row.shippingFee = source.readString()
                row.finalPrice = source.readString()
                row.savedAmount = source.readString()
                row.savedRate = source.readString()
                row.memo = source.readString()
                row.date = source.readString()
                return row
            }
            10 -> {
                val row = FuelHistoryRow(0)
                row.id = source.readInt()
                // Two parsed values in a fixed order, calcType then fuelUnit. The numeric fields
                // after them are kept as strings.
                row.calcType = CalcEnumHelper.parseFuelCalcType(source.readString())
                row.fuelUnit = CalcEnumHelper.parseFuelUnit(source.readString())
                row.distance = source.readString()
                row.fuelAmount = source.readString()
                row.fuelPrice = source.readString()
                row.efficiency = source.readString()
                row.totalCost = source.readString()
                row.date = source.readString()
                return row
            }
            11 -> {
                // After the int id, every field is read as a string, including the numeric ones
                // such as age, bmi and dailyCalories.
                val row = HealthHistoryRow(0)
                row.id = source.readInt()
                row.gender = source.readString()
                row.age = source.readString()
                row.height = source.readString()
                row.weight = source.readString()
                row.waist = source.readString()
                row.bmi = source.readString()
                row.bmiLevel = source.readString()
                row.bodyFat = source.readString()
                row.bmr = source.readString()
                row.idealWeight = source.readString()
                row.obesityRate = source.readString()
                row.dailyCalories = source.readString()
                row.memo = source.readString()
                row.date = source.readString()
                return row
            }
            12 -> {
                val row = InterestHistoryRow(0)
                row.id = source.readInt()
                // Three enum values arrive as strings in the order savings type, interest type,
                // calc type, and each goes through its own CalcEnumHelper parser.
                row.savingsType = CalcEnumHelper.parseSavingsType(source.readString())
                row.interestType = CalcEnumHelper.parseInterestType(source.readString())
                row.calcType = CalcEnumHelper.parseCalcType(source.readString())
                row.principal = source.readString()
                row.rate = source.readString()
                row.period = source.readString()
                row.periodUnit = source.readString()
                // Only the int 1 yields true; 0 or any other value, such as 2, yields false.
                row.taxFree = source.readInt() == 1
                row.monthlyDeposit = source.readString()
                row.taxRate = source.readString()
                row.totalPrincipal = source.readString()
                row.totalInterest = source.readString()
                row.taxAmount = source.readString()
                row.afterTaxInterest = source.readString()
                row.totalAmount = source.readString()
                row.receiveAmount = source.readString()
                row.memo = source.readString()
                row.startDate = source.readString()
                row.date = source.readString()
                return row
            }
            13 -> {
                val row = LoanHistoryRow(0)
                row.id = source.readInt()
                // The repay type is parsed from a string; all amounts and periods after it remain
                // strings.
                row.repayType = CalcEnumHelper.parseRepayType(source.readString())
                row.principal = source.readString()
                row.rate = source.readString()
                row.period = source.readString()
                row.periodUnit = source.readString()
                row.graceMonths = source.readString()
                row.monthlyPayment = source.readString()
                row.totalInterest = source.readString()
                row.totalPayment = source.readString()
                row.firstPayment = source.readString()
                row.lastPayment = source.readString()
                row.memo = source.readString()
                row.date = source.readString()
                return row
            }
            14 -> {
                val row = MenuRow(0)
                row.id = source.readInt()
                // menuType sits between the int id and the int position here, unlike
                // ShortcutWidgetRow, which reads it last.
                row.menuType = CommonUtils.parseMenuType(source.readString())
                row.position = source.readInt()
                // Same 1-means-true rule as taxFree, so any value other than 1 hides the row.
                row.visible = source.readInt() == 1
                return row
            }
            15 -> {
                val row = PercentHistoryRow(0)
                row.id = source.readInt()
                // The percent calculation type is parsed first; the base value, percent and result
                // stay strings.
                row.calcType = CalcEnumHelper.parsePercentCalcType(source.readString())
                row.baseValue = source.readString()
                row.percent = source.readString()
                row.result = source.readString()
                row.date = source.readString()
                return row
            }
            16 -> {
                val row = SalaryHistoryRow(0)
                row.id = source.readInt()
                // Only the salary type is parsed; the remaining figures stay strings.
                row.salaryType = CalcEnumHelper.parseSalaryType(source.readString())
                row.salary = source.readString()
                row.dependents = source.readString()
                row.nonTaxable = source.readString()
                row.deductions = source.readString()
                row.netPay = source.readString()
                row.date = source.readString()
                return row
            }
            17 -> {
                val row = ShoppingDetailRow(0)
                row.id = source.readInt()
                // Only 1 means selected. Note that pid and pos further down are ints
                // sitting between string fields.
                row.selected = source.readInt() == 1
                row.name = source.readString()
                row.cost = source.readString()
                row.qty = source.readString()
                row.pid = source.readInt()
                row.pos = source.readInt()
                row.discountRate = source.readString()
                row.memo = source.readString()
                row.unitPrice = source.readString()
                row.amount = source.readString()
                return row
            }
            18 -> {
                val row = ShoppingHistoryRow(0)
                // Same three-field layout, int id then title then date, as UnitPriceHistoryRow in
                // kind 24.
                row.id = source.readInt()
                row.title = source.readString()
                row.date = source.readString()
                return row
            }
            19 -> {
                val row = ShortcutWidgetRow(0)
                row.widgetId = source.readInt()
                row.position = source.readInt()
                // The menu type comes last in this row, after the two ints.
                row.menuType = CommonUtils.parseMenuType(source.readString())
                return row
            }
            20 -> {
                val row = SizeHistoryRow(0)
                row.id = source.readInt()
                // displayType goes through a parser, but unit and kind use enum valueOf. For those
                // two, a null name throws at !!, and a name matching no constant throws
                // IllegalArgumentException.
                row.displayType = CommonUtils.parseSizeDisplayType(source.readString())
                row.unit = SizeUnit.valueOf(source.readString()!!)
                row.kind = SizeKind.valueOf(source.readString()!!)
                row.sizeValue = source.readString()
                // sizeIndex is an int placed between string fields, so it must be written with
                // writeInt at this same point.
                row.sizeIndex = source.readInt()
                row.memo = source.readString()
                row.date = source.readString()
                return row
            }
            21 -> {
                val row = TimeHistoryRow(0)
                // After the id, all four fields are strings: start time, end time, result and
                // date.
                row.id = source.readInt()
                row.startTime = source.readString()
                row.endTime = source.readString()
                row.result = source.readString()
                row.date = source.readString()
                return row
            }
            22 -> {
                val row = TipHistoryRow(0)
                // The tip inputs and results all travel as strings after the int id.
                row.id = source.readInt()
                row.amount = source.readString()
                row.tipRate = source.readString()
                row.people = source.readString()
                row.tipAmount = source.readString()
                row.totalAmount = source.readString()
                row.date = source.readString()
                return row
            }
            23 -> {
                val row = UnitPriceDetailRow(0)
                row.id = source.readInt()
                row.name = source.readString()
                row.cost = source.readString()
                row.qty = source.readString()
                // Unlike the other amounts, price travels as a double, not a string.
                row.price = source.readDouble()
                // pid is the last field and is read as an int.
                row.pid = source.readInt()
                return row
            }
            24 -> {
                val row = UnitPriceHistoryRow(0)
                row.id = source.readInt()
                // Same layout as ShoppingHistoryRow in kind 18.
                row.title = source.readString()
                row.date = source.readString()
                return row
            }
            25 -> {
                val row = VatHistoryRow(0)
                row.id = source.readInt()
                row.amount = source.readString()
                row.vatRate = source.readString()
                row.supplyPrice = source.readString()
                row.vatAmount = source.readString()
                // The unit type is parsed before the round type, matching the writer's order.
                row.unitType = CalcEnumHelper.parseVatUnitType(source.readString())
                row.roundType = CalcEnumHelper.parseVatRoundType(source.readString())
                row.memo = source.readString()
                row.date = source.readString()
                return row
            }
            26 -> {
                // Both URIs may be null. error is any serialized exception or null, and cropPoints
                // must be present because createFloatArray returns null for a null array, which
                // the !! rejects.
                val uri = source.readParcelable<Uri>(Uri::class.java.classLoader)
                val cropUri = source.readParcelable<Uri>(Uri::class.java.classLoader)
                val error = source.readSerializable() as java.lang.Exception?
                val cropPoints = source.createFloatArray()!!
                val cropRect = source.readParcelable<Rect>(Rect::class.java.classLoader)
                val wholeImageRect = source.readParcelable<Rect>(Rect::class.java.classLoader)
                val rotation = source.readInt()
                val sampleSize = source.readInt()
                // The constructor takes its arguments by position, so the eight values must keep
                // the order in which they were read.
                return CropActivityResult(uri, cropUri, error, cropPoints, cropRect, wholeImageRect, rotation, sampleSize)
            }
            27 -> {
                // C0 gets an empty string first and is assigned again from the parcel further
                // down.
                val options = CropImageOptions(0)
                options.C0 = ""
                // Each boolean here travels as one byte; 0 gives false and any other byte gives
                // true.
                options.t = source.readByte().toInt() != 0
                options.s = source.readByte().toInt() != 0
                // Enum values travel as ordinals that index the values() array. For example, a
                // stored 1 selects the second constant, and a negative or too-large number throws
                // ArrayIndexOutOfBoundsException.
                options.u = GuidelinesMode.values()[source.readInt()]
                options.v = CropShape.values()[source.readInt()]
                options.w = source.readFloat()
                options.x = source.readFloat()
                options.y = source.readFloat()
                options.z = CropCornerShape.values()[source.readInt()]
                options.A = ScaleType.values()[source.readInt()]
                options.B = source.readByte().toInt() != 0
                options.D = source.readByte().toInt() != 0
                options.E = source.readInt()
                options.F = source.readByte().toInt() != 0
                options.G = source.readByte().toInt() != 0
                options.H = source.readByte().toInt() != 0
                options.I = source.readInt()
                options.J = source.readFloat()
                options.K = source.readByte().toInt() != 0
                options.L = source.readInt()
                options.M = source.readInt()
                options.N = source.readFloat()
                options.O = source.readInt()
                options.P = source.readFloat()
                options.Q = source.readFloat()
                options.R = source.readFloat()
                options.S = source.readInt()
                options.T = source.readInt()
                options.U = source.readFloat()
                options.V = source.readInt()
                options.W = source.readInt()
                options.X = source.readInt()
                options.Y = source.readInt()
                options.Z = source.readInt()
                options.a0 = source.readInt()
                options.b0 = source.readInt()
                options.c0 = source.readInt()
                // TextUtils.CHAR_SEQUENCE_CREATOR reads a CharSequence in the framework's own
                // format, which can keep spans. The same creator is used again for u0.
                val creator = TextUtils.CHAR_SEQUENCE_CREATOR
                options.d0 = creator.createFromParcel(source)
                options.e0 = source.readInt()
                // readValue reads a type-tagged value, so a stored null comes back as null and
                // survives the Int? cast.
                options.f0 = source.readValue(Int::class.java.classLoader) as Int?
                options.g0 = source.readParcelable(Uri::class.java.classLoader)
                // The compress format is restored from its constant name, so a stored "PNG" yields
                // Bitmap.CompressFormat.PNG. A null name throws at !!, and an unknown name throws
                // IllegalArgumentException.
                options.h0 = Bitmap.CompressFormat.valueOf(source.readString()!!)
                options.i0 = source.readInt()
                options.j0 = source.readInt()
                options.k0 = source.readInt()
                // The int read here indexes whatever EnumCodes.ordinals(5) returns, so a value
                // outside its bounds throws.
                options.I0 = EnumCodes.ordinals(5)[source.readInt()]
                options.l0 = source.readByte().toInt() != 0
                options.m0 = source.readParcelable(Rect::class.java.classLoader)
                options.n0 = source.readInt()
                options.o0 = source.readByte().toInt() != 0
                options.p0 = source.readByte().toInt() != 0
                options.q0 = source.readByte().toInt() != 0
                options.r0 = source.readInt()
                options.s0 = source.readByte().toInt() != 0
                options.t0 = source.readByte().toInt() != 0
                options.u0 = creator.createFromParcel(source)
                options.v0 = source.readInt()
                options.w0 = source.readByte().toInt() != 0
                options.x0 = source.readByte().toInt() != 0
                options.y0 = source.readString()
                // createStringArrayList gives null when the writer stored a null list, and a fresh
                // ArrayList otherwise.
                options.z0 = source.createStringArrayList()
                options.A0 = source.readFloat()
                options.B0 = source.readInt()
                // This second assignment replaces the empty string set at the start; a null here
                // throws at !!.
                options.C0 = source.readString()!!
                // C is read after C0 and well apart from the other one-letter fields, because the
                // read order follows the writer, not the field names.
                options.C = source.readByte().toInt() != 0
                options.D0 = source.readInt()
                // The last four fields are nullable ints read with readValue, each of which may
                // come back null.
                options.E0 = source.readValue(Int::class.java.classLoader) as Int?
                options.F0 = source.readValue(Int::class.java.classLoader) as Int?
                options.G0 = source.readValue(Int::class.java.classLoader) as Int?
                options.H0 = source.readValue(Int::class.java.classLoader) as Int?
                return options
            }
            28 -> return ParcelImpl(source)
            else -> {
                // The id is a long, and the URI travels as its string form. The URI is rebuilt
                // with Uri.parse only when that string is non-null; otherwise uri stays null.
                val data = RingtoneData()
                data.id = source.readLong()
                data.title = source.readString()

                val path = source.readString()
                data.uri = if (path != null) Uri.parse(path) else null

                return data
            }
        }
    }
}

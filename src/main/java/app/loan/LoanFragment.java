/*
 * Runs a loan calculator screen: it reads the principal, term, annual rate, interest-only period
 * and repayment method, builds a month-by-month schedule, and shows the totals and a table.
 * onViewCreated wires the views and, when keep-last-inputs is on, restores the last inputs from
 * preferences. Touching an input opens the custom keypad, and pressing Done runs calculate, which
 * checks the inputs and fills four parallel arrays. It then hides the keypad and hands the arrays
 * to LoanTableUpdater. The "last_loan_keypad_state" preference is set true by calculate and false
 * by showKeypad, and it decides whether the next open recalculates at once. calculate can also
 * store a history row and notify the fragment callback, while shareTable and buildCsv export the
 * results.
 */
package app.loan;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jee.calc.shopping.R;
import com.jee.calc.shopping.db.LoanHistoryTable.LoanHistoryRow;
import com.jee.calc.shopping.ui.activity.MainActivity;
import com.jee.calc.shopping.ui.control.MultiEditText;
import com.jee.calc.shopping.ui.control.NumberFormatTextView;
import com.jee.calc.shopping.ui.view.KeypadCurrencyView;

import java.util.ArrayList;

import adapter.LoanTableAdapter;
import adapter.LoanTableRow;
import adapter.ShareChoiceListener;
import adapter.TableRowClickListener;
import anim.SlideInListener;
import base.BaseFragment;
import base.FragmentCallback;
import app.util.AppUtils;
import control.FormatType;
import control.KeypadCallback;
import dialog.DialogHelper;
import display.ScreenUtils;
import app.loan.CalcEnumHelper;
import history.DatabaseHelper;
import history.LoanHistoryStore;
import keypad.KeypadInputListener;
import settings.SettingsHelper;
import task.LoanTableUpdater;
import util.DateStamp;
import util.Logger;
import util.NumberUtils;

/**
 * A simple {@link BaseFragment} subclass.
 */
public class LoanFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, KeypadCallback, AdapterView.OnItemSelectedListener {

    /**
     * The four inputs are filled by the custom keypad; calculate reads each one through
     * getDoubleValue with 0 as the fallback, so an empty field counts as zero.
     */
    public MultiEditText principalEdit;
    public MultiEditText periodEdit;
    public MultiEditText interestRateEdit;
    public MultiEditText interestOnlyPeriodEdit;
    public Spinner repayTypeSpinner;
    public Spinner periodUnitSpinner;
    public Spinner interestOnlyPeriodUnitSpinner;
    /**
     * Holds spinner positions: 0 means months and 1 means years. calculate multiplies the entered
     * value by 12 when it is 1, and the unit is stored as "m" or "y".
     */
    public int periodUnit;
    public int interestOnlyPeriodUnit;

    /**
     * Result views in currency format; they show either the latest totals or 0 at the current
     * round place.
     */
    public NumberFormatTextView monthlyPaymentView;
    public NumberFormatTextView totalPaymentView;
    public NumberFormatTextView monthlyInterestView;
    public NumberFormatTextView totalInterestView;
    public ViewGroup resultLayout;

    public KeypadCurrencyView keypadView;
    public View keypadBackView;

    /**
     * Holds one table row per month. In portrait, the input and result view is added as its
     * header, so it scrolls with the table.
     */
    public ListView listView;
    public LoanTableAdapter tableAdapter;
    /**
     * Built by each calculate that passes the input checks, and sent by the result share button.
     */
    public String shareText;

    public View inputView;

    /**
     * Used by scheduleUpdate to post work that runs after the current event has returned.
     */
    public final Handler handler = new Handler();

    public LoanFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onKeypadShow() {
    }

    @Override
    public final void onKeypadHide() {
        // Resets the keypad whenever it hides, so the next input starts without leftover keypad
        // state.
        if (keypadView != null) {
            keypadView.reset();
        }
    }

    @Override
    public final void onKeypadDone() {
        // Done computes without the slide-out animation and stores the result as a history row.
        calculate(false, true);
    }


    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.repay_type_title_layout: {
                // Builds one help text that lists all three repayment methods, each as a bracketed
                // name followed by its description, with blank lines between them.
                String message = "[" + getString(R.string.loan_repay_type_level_payment) + "] - " + getString(R.string.loan_repay_type_level_payment_desc) + "\n\n";
                message += "[" + getString(R.string.loan_repay_type_level_principal) + "] - " + getString(R.string.loan_repay_type_level_principal_desc) + "\n\n";
                message += "[" + getString(R.string.loan_repay_type_ballon_payment) + "] - " + getString(R.string.loan_repay_type_ballon_payment_desc);
                DialogHelper.showAlert(getHostActivity(), getString(R.string.loan_repay_type), message, getString(android.R.string.ok), false);
                break;
            }
            case R.id.interest_only_period_title_layout: {
                String message = getString(R.string.loan_interest_only_period_desc);
                DialogHelper.showAlert(getHostActivity(), getString(R.string.loan_interest_only_period), message, getString(android.R.string.ok), false);
                break;
            }
            case R.id.keypad_back_imageview:
                // Reopens the keypad; showKeypad also empties the table and hides the results.
                showKeypad();
                break;
            case R.id.result_share_imageview: {
                // Shares the text from the most recent calculation.
                DialogHelper.share(context, context.getString(R.string.result), shareText);
                break;
            }
            case R.id.table_share_imageview: {
                shareTable();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Reacts only when the finger lifts, so a single tap triggers once rather than on each
        // move event.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            switch (view.getId()) {
                case R.id.principal_edittext:
                case R.id.period_edittext:
                case R.id.int_rate_edittext:
                case R.id.interest_only_period_edittext: {
                    // Posts the refresh instead of running it here, so it happens after the touch
                    // has been handled.
                    scheduleUpdate();
                    if (keypadView != null && !keypadView.isShown()) {
                        showKeypad();
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the edit text still handles the touch
        // itself, for example taking focus.
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // appContext is set here, before onViewCreated, which reads preferences through it.
        appContext = getHostActivity().getApplicationContext();

        // Inflate the layout for this fragment
        final View root = inflater.inflate(R.layout.fragment_loan, container, false);
        return root;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent == null) {
            return;
        }
        switch (parent.getId()) {
            case R.id.repay_type_spinner:
                // Maps the spinner position to the repay-type code that calculate compares with 1,
                // 2 and 3. It then saves just that choice; the other arguments are passed as 0 or
                // null.
                int selectedRepayType = helper.EnumCodes.ordinals(3)[position];
                SettingsHelper.saveLastLoan(appContext, selectedRepayType, null, null, null, null, null, null);
                scheduleUpdate();
                // Recalculates at once only while the keypad is hidden, that is, while results are
                // on screen. With the keypad up, the new choice waits for Done.
                if (keypadView != null && !keypadView.isShown()) {
                    calculate(false, false);
                }
                break;
            case R.id.period_unit_spinner: {
                periodUnit = position;
                // Position 1 is years and is saved as "y"; any other position is saved as "m".
                SettingsHelper.saveLastLoan(appContext, 0, null, null, null, null, position != 1 ? "m" : "y", null);
                if (keypadView != null && !keypadView.isShown()) {
                    calculate(false, false);
                }
                break;
            }
            case R.id.interest_only_period_unit_spinner: {
                interestOnlyPeriodUnit = position;
                SettingsHelper.saveLastLoan(appContext, 0, null, null, null, null, null, position != 1 ? "m" : "y");
                if (keypadView != null && !keypadView.isShown()) {
                    calculate(false, false);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (ab != null) {
            ab.setTitle(R.string.menu_loan);
            getActivity().invalidateOptionsMenu();
        }
        ((MainActivity) getHostActivity()).attachedListener = null;
        Context mContext = getHostActivity();
        // Stores the callback both in this fragment's callback field, which calculate notifies
        // after saving, and with the host activity.
        LoanFragmentCallback loanCallback = new LoanFragmentCallback();
        callback = loanCallback;
        ((MainActivity) mContext).setFragmentCallback(loanCallback);

        listView = view.findViewById(R.id.listview);

        boolean isPortrait = ScreenUtils.isPortrait(getContext());
        // In portrait, the inputs live in a separately inflated list header. In landscape, they
        // are looked up in the fragment's root view.
        if (isPortrait) {
            inputView = LayoutInflater.from(mContext).inflate(R.layout.view_loan_inputs_results, null);
            listView.addHeaderView(inputView);
        } else {
            inputView = view;
        }

        FirebaseCrashlytics.getInstance().setCustomKey("LoanFragment, onCreate, isPortrait", isPortrait);

        // The table starts empty: rows is a new list and count takes its size, 0, before the
        // adapter is attached to the list.
        tableAdapter = new LoanTableAdapter();
        tableAdapter.inflater = null;
        tableAdapter.context = mContext.getApplicationContext();
        tableAdapter.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tableAdapter.count = (tableAdapter.rows = new ArrayList<>()).size();
        tableAdapter.notifyDataSetChanged();
        listView.setAdapter(tableAdapter);
        listView.setOnItemClickListener(new TableRowClickListener(this, 1));

        // Get state variables from last saved pref.
        // 상태 변수 마지막 저장된 prefs 로부터 얻어오기.
        String[] lastStates = {"LEVEL_PAYMENT", "", "", "", "", "m", "m"};
        // Without keep-last-inputs, the defaults apply: level payment, empty interest-only period,
        // principal, period and rate, and months for both units. The array order is repay type,
        // interest-only period, principal, period, rate, period unit and interest-only period
        // unit.
        if (appContext != null && SettingsHelper.isKeepLastInputs(appContext)) {
            SharedPreferences prefs = appContext.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(appContext), Context.MODE_PRIVATE);
            lastStates[0] = prefs.getString("last_loan_repay_type", lastStates[0]);
            lastStates[1] = prefs.getString("last_loan_grace_period", lastStates[1]);
            lastStates[2] = prefs.getString("last_loan_principal", lastStates[2]);
            lastStates[3] = prefs.getString("last_loan_period", lastStates[3]);
            lastStates[4] = prefs.getString("last_loan_int_rate", lastStates[4]);
            lastStates[5] = prefs.getString("last_loan_period_unit", lastStates[5]);
            lastStates[6] = prefs.getString("last_loan_grace_period_unit", lastStates[6]);
        }

        FormatType nf;
        FormatType nfNum = FormatType.NUMBER;
        FormatType nfCur = FormatType.CURRENCY;
        FormatType nfPer = FormatType.PERCENT;
        int i;
        int c;

        // Any stored unit other than "m" becomes 1, so an unexpected value is read as years.
        periodUnit = !lastStates[5].equals("m") ? 1 : 0;

        interestOnlyPeriodUnit = !lastStates[6].equals("m") ? 1 : 0;

        if (inputView.findViewById(R.id.repay_type_title_layout) != null) {
            inputView.findViewById(R.id.repay_type_title_layout).setOnClickListener(this);
        }
        // Turns the saved repay-type name into a code. The spinner position for that code comes
        // from helper.EnumCodes.ordinal, while reading the spinner back uses ordinals(3).
        c = CalcEnumHelper.parseRepayType(lastStates[0]);
        repayTypeSpinner = inputView.findViewById(R.id.repay_type_spinner);
        ArrayAdapter<CharSequence> repayTypeAdapter = ArrayAdapter.createFromResource(context, R.array.loan_repay_type_array, R.layout.simple_spinner_item);
        repayTypeAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        repayTypeSpinner.setAdapter(repayTypeAdapter);
        repayTypeSpinner.setSelection(helper.EnumCodes.ordinal(c));
        repayTypeSpinner.setOnItemSelectedListener(this);

        // 대출 원금
        principalEdit = inputView.findViewById(R.id.principal_edittext);
        // The principal is currency-formatted, and its hint is zero as formatted by NumberUtils.
        principalEdit.setFocusOnly();
        nf = nfCur;
        principalEdit.setFormatType(nf);
        principalEdit.setTextWithFormat(lastStates[2]);
        principalEdit.setDigitLimit(12, 2);
        principalEdit.setHint(NumberUtils.format(0.0, 0, false));
        principalEdit.setOnTouchListener(this);
        // Each input gets its own LoanTextWatcher index: 0 principal, 1 period, 2 rate and 3
        // interest-only period.
        principalEdit.addTextChangedListener(new LoanTextWatcher(this, 0));

        // 기간
        periodEdit = inputView.findViewById(R.id.period_edittext);
        periodEdit.setFocusOnly();
        nf = nfNum;
        periodEdit.setFormatType(nf);
        periodEdit.setTextWithFormat(lastStates[3]);
        periodEdit.setDigitLimit(4, 1);
        periodEdit.setHint("0");
        periodEdit.setOnTouchListener(this);
        periodEdit.addTextChangedListener(new LoanTextWatcher(this, 1));

        // Both unit spinners share this list, so in each one position 0 is months and position 1
        // is years.
        ArrayList<CharSequence> items = new ArrayList<CharSequence>();
        items.add(getText(R.string.months));
        items.add(getText(R.string.years));
        periodUnitSpinner = view.findViewById(R.id.period_unit_spinner);
        ArrayAdapter<CharSequence> periodAdapter = new ArrayAdapter<CharSequence>(getHostActivity(), R.layout.simple_spinner_center_item, items);
        periodAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_center_item);
        periodUnitSpinner.setAdapter(periodAdapter);
        periodUnitSpinner.setSelection(periodUnit);
        periodUnitSpinner.setOnItemSelectedListener(this);

        // 이자율
        interestRateEdit = inputView.findViewById(R.id.int_rate_edittext);
        interestRateEdit.setFocusOnly();
        nf = nfPer;
        interestRateEdit.setFormatType(nf);
        // The rate is restored with trailing zeros stripped, unlike the other fields.
        interestRateEdit.setTextWithFormatStripZeros(lastStates[4]);
        interestRateEdit.setDigitLimit(4, 3);
        interestRateEdit.setHint("0%");
        interestRateEdit.setOnTouchListener(this);
        interestRateEdit.addTextChangedListener(new LoanTextWatcher(this, 2));

        // 거치기간
        inputView.findViewById(R.id.interest_only_period_title_layout).setOnClickListener(this);

        interestOnlyPeriodEdit = inputView.findViewById(R.id.interest_only_period_edittext);
        interestOnlyPeriodEdit.setFocusOnly();
        nf = nfNum;
        interestOnlyPeriodEdit.setFormatType(nf);
        interestOnlyPeriodEdit.setTextWithFormat(lastStates[1]);
        interestOnlyPeriodEdit.setDigitLimit(4, 1);
        interestOnlyPeriodEdit.setHint("0");
        interestOnlyPeriodEdit.setOnTouchListener(this);
        interestOnlyPeriodEdit.addTextChangedListener(new LoanTextWatcher(this, 3));

        interestOnlyPeriodUnitSpinner = view.findViewById(R.id.interest_only_period_unit_spinner);
        ArrayAdapter<CharSequence> interestOnlyPeriodAdapter = new ArrayAdapter<CharSequence>(getHostActivity(), R.layout.simple_spinner_center_item, items);
        interestOnlyPeriodAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_center_item);
        interestOnlyPeriodUnitSpinner.setAdapter(interestOnlyPeriodAdapter);
        interestOnlyPeriodUnitSpinner.setSelection(interestOnlyPeriodUnit);
        interestOnlyPeriodUnitSpinner.setOnItemSelectedListener(this);

        // set result textview.
        monthlyPaymentView = inputView.findViewById(R.id.monthly_payment_textview);
        nf = nfCur;
        monthlyPaymentView.setFormatType(nf);
        totalPaymentView = inputView.findViewById(R.id.total_payment_textview);
        nf = nfCur;
        totalPaymentView.setFormatType(nf);
        monthlyInterestView = inputView.findViewById(R.id.monthly_interest_textview);
        nf = nfCur;
        monthlyInterestView.setFormatType(nf);
        totalInterestView = inputView.findViewById(R.id.total_interest_textview);
        nf = nfCur;
        totalInterestView.setFormatType(nf);
        resultLayout = inputView.findViewById(R.id.result_layout);

        view.findViewById(R.id.result_share_imageview).setOnClickListener(this);
        view.findViewById(R.id.table_share_imageview).setOnClickListener(this);

        // Posted after all inputs hold their restored text, so the update sees the final values.
        scheduleUpdate();

        keypadView = view.findViewById(R.id.keypad_view);
        keypadView.setOnKeypadListener(new KeypadInputListener(this, 8));
        keypadBackView = view.findViewById(R.id.keypad_back_imageview);
        keypadBackView.setOnClickListener(this);

        // Restore keypad state: true means the result was shown last time.
        // 키패드 상태 복원.
        boolean showsResult = false;
        // The saved keypad state is honoured only together with the saved inputs; otherwise the
        // results start at zero.
        if (appContext != null && SettingsHelper.isKeepLastInputs(appContext)) {
            showsResult = AppUtils.INSTANCE.getPrefBoolean(appContext, Context.MODE_PRIVATE, "last_loan_keypad_state", false);
        }

        // Restores the result view if results were showing last time and the last inputs were
        // restored with them; otherwise all results show 0
        // at the current round place.
        if (showsResult) {
            calculate(false, false);
        } else {
            i = NumberUtils.getRoundPlace();
            monthlyPaymentView.setTextWithFormat(String.valueOf(0.0d), i);
            totalPaymentView.setTextWithFormat(String.valueOf(0.0d), i);
            monthlyInterestView.setTextWithFormat(String.valueOf(0.0d), i);
            totalInterestView.setTextWithFormat(String.valueOf(0.0d), i);
        }

        if (ScreenUtils.isPortrait(getContext())) {
            try {
                // In portrait, the keypad takes full screen width and half the content height; for
                // example, 1600 px of content gives an 800 px keypad.
                RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) keypadView.getLayoutParams();
                relParams.height = (int) (getContentHeight() * 0.5);
                keypadView.setLayoutParams(relParams);
                keypadView.setKeypadSize(
                        (int) ScreenUtils.getScreenWidth(),
                        relParams.height);
            } catch (ClassCastException e) {
                // If the layout params are not RelativeLayout params, the keypad keeps its size
                // from the layout.
                e.printStackTrace();
            }
        } else {
            // In landscape, the keypad takes half the screen width and the full content height.
            keypadView.setKeypadSize((int) (ScreenUtils.getScreenWidth() / 2.0F), getContentHeight());
        }

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void onResume() {
        // Focuses the first empty input in the order principal, period, rate; if all three are
        // filled, it focuses principal.
        if (principalEdit.rawText.length() == 0) {
            principalEdit.requestFocus();
        } else if (periodEdit.rawText.length() == 0) {
            periodEdit.requestFocus();
        } else if (interestRateEdit.rawText.length() == 0) {
            interestRateEdit.requestFocus();
        } else {
            principalEdit.requestFocus();
        }

        scheduleUpdate();

        super.onResume();
    }

    public final void calculate(boolean showKeypadAnimation, boolean save) {
        Logger.d("LoanFragment", "calcLoan: " + showKeypadAnimation + ", " + save);
        // Skip while a focused input still holds an unfinished entry.
        if ((principalEdit.isFocused() && principalEdit.hasPendingOperation())
                || (periodEdit.isFocused() && periodEdit.hasPendingOperation())
                || (interestRateEdit.isFocused() && interestRateEdit.hasPendingOperation())
                || (interestOnlyPeriodEdit.isFocused() && interestOnlyPeriodEdit.hasPendingOperation())) {
            return;
        }
        String errString;
        int i;

        // principal amount
        i = NumberUtils.getRoundPlace();
        // The principal is rounded before the zero check; with a round place of 2, an entry of
        // 0.004 rounds to 0 and is rejected.
        double dPrincipal = NumberUtils.round(principalEdit.getDoubleValue(0d), i);
        if (dPrincipal == 0) {
            principalEdit.requestFocus();
            errString = context.getString(R.string.alert_loan_principal_amount);
            Toast.makeText(context, errString, Toast.LENGTH_SHORT).show();
            return;
        }

        // period (months)
        double period = periodEdit.getDoubleValue(0d);
        if (periodUnit == 1) {
            period *= 12.0;
        }
        period = Math.round(period);
        if (period == 0) {
            periodEdit.requestFocus();
            errString = context.getString(R.string.alert_period);
            Toast.makeText(context, errString, Toast.LENGTH_SHORT).show();
            return;
        }

        // 연 이자율.
        double dAnnualIntRate = interestRateEdit.getDoubleValue(0d) / 100.0;
        if (dAnnualIntRate == 0) {
            interestRateEdit.requestFocus();
            errString = context.getString(R.string.alert_interest_rate);
            Toast.makeText(context, errString, Toast.LENGTH_SHORT).show();
            return;
        }

        // 거치기간
        double interestOnlyPeriod = interestOnlyPeriodEdit.getDoubleValue(0d);
        if (interestOnlyPeriodUnit == 1) {
            interestOnlyPeriod *= 12.0;
        }
        interestOnlyPeriod = Math.round(interestOnlyPeriod);
        // The interest-only period must be shorter than the term, so at least one month repays
        // principal. Equal values such as 12 and 12 are rejected; otherwise dPrincipalPeriod would
        // be 0 and the payment formulas would divide by zero.
        if (interestOnlyPeriod >= period) {
            interestOnlyPeriodEdit.requestFocus();
            errString = context.getString(R.string.alert_interest_only_period);
            Toast.makeText(context, errString, Toast.LENGTH_SHORT).show();
            return;
        }

        // 반복 상환 종류.
        int repayType = helper.EnumCodes.ordinals(3)[repayTypeSpinner.getSelectedItemPosition()];

        Logger.d("LoanFragment", "calcLoan, before calc");

        // 계산
        int periodCount = (int) period;
        // Four parallel arrays indexed by month from 0, each periodCount long. Index i holds the
        // payment, principal part, interest and remaining balance of month i+1.
        double[] payments = new double[periodCount];
        double[] repaidPrincipals = new double[periodCount];
        double[] interests = new double[periodCount];
        double[] balances = new double[periodCount];

        // dAllInterest is one month's interest on the full principal: 12000 at 12% a year gives r
        // = 0.01 and 120.
        double dMonthlyIntRate = dAnnualIntRate / 12.0;
        double dPrincipalPeriod = period - interestOnlyPeriod;
        double dAllInterest = dPrincipal * dMonthlyIntRate;
        double dAllInterestRound = NumberUtils.round(dAllInterest, i);
        double dTotalTotal = 0;
        double dTotalInterest = 0;
        int i2;

        // 거치기간 설정.
        if (interestOnlyPeriod > 0) {
            // Interest-only months pay only the rounded interest and leave the balance at the full
            // principal. i2 ends equal to interestOnlyPeriod, where the repayment loops pick up.
            for (i2 = 0; i2 < interestOnlyPeriod; i2++) {
                payments[i2] = dAllInterestRound;
                interests[i2] = dAllInterestRound;
                balances[i2] = dPrincipal;
                dTotalTotal += payments[i2];
                dTotalInterest += interests[i2];
            }
        } else {
            i2 = 0;
        }

        // 상환별 설정.
        if (repayType == 1) {  // 원리금 균등 상환
            // payment = P * r * (1 + r)^n / ((1 + r)^n - 1)
            double dTmp2 = Math.pow(dMonthlyIntRate + 1.0, dPrincipalPeriod);
            // For example, with P = 12000, r = 0.01 and n = 12, 1.01^12 ≈ 1.126825, so the payment
            // is 120 × 1.126825 / 0.126825 ≈ 1066.19.
            double payment = NumberUtils.round(dAllInterest * dTmp2 / (dTmp2 - 1.0), i);

            for (; i2 < period; i2++) {
                payments[i2] = payment;

                // The first repaying month charges interest on the full principal because no
                // earlier repayment row exists. When there is no interest-only period, this branch
                // also keeps the code from reading balances[-1].
                if (i2 == interestOnlyPeriod) {
                    interests[i2] = NumberUtils.round(dAllInterest, i);
                    repaidPrincipals[i2] = payment - interests[i2];
                    balances[i2] = dPrincipal - repaidPrincipals[i2];
                } else {
                    // Later months charge interest on the previous balance, and the principal part
                    // is whatever the fixed payment leaves over.
                    interests[i2] = NumberUtils.round(balances[i2 - 1] * dMonthlyIntRate, i);
                    repaidPrincipals[i2] = payment - interests[i2];
                    balances[i2] = balances[i2 - 1] - repaidPrincipals[i2];
                }

                // Rounding leaves a small leftover balance in the last month, positive or
                // negative. It is folded into that month's principal and payment so the final
                // balance is exactly 0.
                if (i2 == (period - 1.0) && balances[i2] != 0) {  // 조정 필요 항목.
                    // 원금이 남으므로 조정한다.
                    repaidPrincipals[i2] += balances[i2];
                    payments[i2] += balances[i2];
                    balances[i2] = 0;
                }

                dTotalTotal += payments[i2];
                dTotalInterest += interests[i2];
            }
        } else if (repayType == 2) {  // 원금 균등 상환
            // With 12000 over 9 months and a round place of 2, each month repays 1333.33. The 0.03
            // still owed after the ninth month is added to the last month below.
            double dPrincipalPerPeriodRound = NumberUtils.round(dPrincipal / dPrincipalPeriod, i);

            for (; i2 < period; i2++) {
                repaidPrincipals[i2] = dPrincipalPerPeriodRound;

                if (i2 == interestOnlyPeriod) {
                    interests[i2] = NumberUtils.round(dAllInterest, i);
                    balances[i2] = dPrincipal - repaidPrincipals[i2];
                } else {
                    interests[i2] = NumberUtils.round(balances[i2 - 1] * dMonthlyIntRate, i);
                    balances[i2] = balances[i2 - 1] - repaidPrincipals[i2];
                }

                // The payment is the fixed principal share plus that month's interest, so payments
                // shrink as the balance falls.
                payments[i2] = repaidPrincipals[i2] + interests[i2];

                // Same end adjustment as in level payment: the last month absorbs whatever
                // rounding left in the balance.
                if (i2 == (period - 1.0) && balances[i2] != 0) {  // 조정 필요 항목.
                    // 원금이 남으므로 조정한다.
                    repaidPrincipals[i2] += balances[i2];
                    payments[i2] += balances[i2];
                    balances[i2] = 0;
                }

                dTotalTotal += payments[i2];
                dTotalInterest += interests[i2];
            }
        } else if (repayType == 3) {  // 일시 상환
            // Each month except the last pays only interest. For 12 months at 12% on 12000, months
            // 1 to 11 pay 120 and month 12 pays 12120.
            for (; i2 < (period - 1.0); i2++) {
                payments[i2] = dAllInterestRound;
                interests[i2] = dAllInterestRound;
                balances[i2] = dPrincipal;
                dTotalTotal += payments[i2];
                dTotalInterest += interests[i2];
            }

            payments[i2] = dPrincipal + dAllInterestRound;
            repaidPrincipals[i2] = dPrincipal;
            interests[i2] = dAllInterestRound;
            balances[i2] = 0.0;
            dTotalTotal += payments[i2];
            dTotalInterest += interests[i2];
        }

        // Averages over every month, interest-only months included. Those months pay only P × r,
        // which is less than a level payment, so such a period lowers this average below the
        // payment itself.
        double dMonthlyPayment = NumberUtils.round(dTotalTotal / period, i);
        double dMonthlyInterest = NumberUtils.round(dTotalInterest / period, i);
        Logger.d("LoanFragment", "calcLoan, after calc");

        // Calc ended.
        // 계산이 끝났다.

        // set table adapter.
        LoanTableUpdater tableUpdater = new LoanTableUpdater(this, payments, repaidPrincipals, interests, balances);

        // Update views appearence.
        // 화면의 모양을 업데이트.
        if (showKeypadAnimation) {
            // With animation, filling the table is left to KeypadSlideOutListener, which receives
            // tableUpdater. Without it, the visibility changes and the table fill happen right
            // away.
            Animation anim = AnimationUtils.loadAnimation(appContext, R.anim.keypad_slide_out);
            anim.setAnimationListener(new KeypadSlideOutListener(this, tableUpdater));
            keypadView.startAnimation(anim);
        } else {
            // no animating but changing visibility.
            keypadView.setVisibility(View.GONE);
            keypadBackView.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.VISIBLE);
            tableUpdater.update();
        }

        if (appContext != null) {
            // Records that results are showing, so the next onViewCreated recalculates instead of
            // showing zeros.
            AppUtils.INSTANCE.putPrefBoolean(appContext, Context.MODE_PRIVATE, "last_loan_keypad_state", true);
        }

        // Set result views.
        int resultPlace = i;
        monthlyPaymentView.setTextWithFormat(String.valueOf(dMonthlyPayment), resultPlace);
        totalPaymentView.setTextWithFormat(String.valueOf(dTotalTotal), resultPlace);
        monthlyInterestView.setTextWithFormat(String.valueOf(dMonthlyInterest), resultPlace);
        totalInterestView.setTextWithFormat(String.valueOf(dTotalInterest), resultPlace);

        // Build share text.
        String textCond = "";
        String textResult = "";
        String unitStr = "";

        // Looks up the spinner label for the chosen repay type by turning its code back into a
        // position.
        String tmpRepayTypeStr = context.getResources().getStringArray(R.array.loan_repay_type_array)[helper.EnumCodes.ordinal(repayType)];

        textCond += tmpRepayTypeStr + "\n";
        textCond += context.getString(R.string.loan_principal) + ": " + NumberUtils.format(dPrincipal, resultPlace, false) + "\n";

        unitStr = context.getString(R.string.loan_period) + ": ";
        // Writes the term in the unit the user picked: months as a whole count, or years as months
        // / 12 with one decimal, for example 18 months as 1.5.
        if (periodUnit == 0) {
            textCond += unitStr + periodCount + " " + context.getString(R.string.months);
        } else {
            textCond += unitStr + NumberUtils.format(period / 12.0, 1, false) + " " + context.getString(R.string.years);
        }
        textCond += "\n";

        StringBuilder rateBuilder = new StringBuilder().append(context.getString(R.string.annual_int_rate)).append(": ");
        double dRatePercent = dAnnualIntRate * 100d;
        // Appends the percent rate with 3 decimal places and a "%" sign after the label built
        // above.
        textCond += AppUtils.INSTANCE.appendNumber(dRatePercent, 3, rateBuilder, "%");

        textResult += context.getString(R.string.loan_monthly_payment) + ": ";
        textResult += NumberUtils.format(dMonthlyPayment, resultPlace, true) + "\n";
        textResult += context.getString(R.string.loan_total_payment) + ": ";
        textResult += NumberUtils.format(dTotalTotal, resultPlace, true) + "\n";

        textResult += context.getString(R.string.loan_monthly_interest) + ": ";
        textResult += NumberUtils.format(dMonthlyInterest, resultPlace, true) + "\n";
        textResult += context.getString(R.string.loan_total_interest) + ": ";
        textResult += NumberUtils.format(dTotalInterest, resultPlace, true) + "\n";

        // The share text is the conditions block, a blank line, the results block, and a final
        // link line.
        shareText = textCond + "\n\n" + textResult + "\nhttp://link.example/app";

        // 디비에 저장.
        if (save) {
            String savePeriodUnit = periodUnit == 0 ? "m" : "y";
            String saveInterestOnlyPeriodUnit = interestOnlyPeriodUnit == 0 ? "m" : "y";

            LoanHistoryStore historyStore = LoanHistoryStore.getInstance(appContext);
            LoanHistoryRow row = new LoanHistoryRow();
            // -1 marks a new row; below, it is replaced by the last stored id plus 1, together
            // with a date stamp.
            row.id = -1;
            row.repayType = repayType;
            // History values are stored as strings, with the rate scaled to 3 decimal places.
            row.graceMonths = NumberUtils.toDecimalString(interestOnlyPeriod);
            row.principal = NumberUtils.toDecimalString(dPrincipal);
            row.period = NumberUtils.toDecimalString(period);
            row.rate = NumberUtils.toScaledString(dRatePercent, 3);
            row.monthlyPayment = NumberUtils.toDecimalString(dMonthlyPayment);
            row.totalPayment = NumberUtils.toDecimalString(dTotalTotal);
            row.monthlyInterest = NumberUtils.toDecimalString(dMonthlyInterest);
            row.totalInterest = NumberUtils.toDecimalString(dTotalInterest);
            row.interestOnlyPeriodUnit = saveInterestOnlyPeriodUnit;
            row.periodUnit = savePeriodUnit;

            Context saveContext = appContext;
            DatabaseHelper dbHelper = DatabaseHelper.getInstance(saveContext);
            if (row.id == -1) {
                row.id = LoanHistoryStore.getLastId(saveContext) + 1;
                row.date = new DateStamp(1).toString();
            }
            long newID;
            // Inserts and closes while locked on the shared helper instance, so this write and
            // close do not interleave with other code locked on it. SQLiteDatabase.insert returns
            // -1 on failure.
            synchronized (dbHelper) {
                newID = DatabaseHelper.getDatabase().insert("LoanHistory", null, LoanHistoryStore.toContentValues(row));
                DatabaseHelper.closeDatabase();
            }
            if (newID != -1) {
                // The in-memory history gains the row only when the insert succeeded, placed at
                // index 0 so the newest row comes first.
                historyStore.rows.add(0, row);
            }

            boolean showStoreMsg = !SettingsHelper.isStoreToastOff(appContext);
            if (showStoreMsg) {
                Toast.makeText(context, R.string.unitprice_confirm_store_msg, Toast.LENGTH_SHORT).show();
            }

            FragmentCallback mainFrag = callback;
            if (mainFrag != null) {
                // Tells the registered callback that stored data changed after a save.
                mainFrag.onDataChanged();
            }
        }
    }

    public final void shareTable() {
        // Offers two ways to send the table, as text or as CSV; ShareChoiceListener with code 8
        // handles the choice.
        CharSequence[] items = {
                getString(R.string.menu_send_text),
                getString(R.string.menu_send_csv),
        };
        DialogHelper.showItems(context, getString(R.string.menu_send), items, false,
                new ShareChoiceListener(this, 8));
    }

    /**
     * Writes a header line, then one line per table row, read from tableAdapter.rows. The result
     * mirrors the last table fill and has only the header while the keypad has emptied the table.
     */
    public static String buildCsv(LoanFragment parent, int type) {
        LoanFragment that = parent;
        StringBuilder sb = new StringBuilder();

        String strFmt = null;
        if (type == 0) {  // plain values
            strFmt = "%d,%s,%s,%s,%s";
        } else {  // quoted values with a byte order mark
            // For any type other than 0, the output starts with a byte order mark and each value
            // is quoted, so a comma inside a formatted number stays within one field.
            sb.append((char)0xFEFF);
            strFmt = "%d,\"%s\",\"%s\",\"%s\",\"%s\"";
        }
        String colLabels = that.getString(R.string.loan_no) + ","
                + that.getString(R.string.loan_payment) + ","
                + that.getString(R.string.loan_repay_principal) + ","
                + that.getString(R.string.loan_interest) + ","
                + that.getString(R.string.loan_balance);
        sb.append(colLabels);
        sb.append("\n");

        int roundPlace = NumberUtils.getRoundPlace();

        String line = null;
        int period;
        String dPayment;
        String dRepay;
        String dInterest;
        String dBalance;
        ArrayList<LoanTableRow> rows = that.tableAdapter.rows;
        for (LoanTableRow row : rows) {
            period = row.no;
            // Each amount is formatted at the current round place; the row number is written
            // unformatted.
            dPayment = NumberUtils.format(row.payment, roundPlace, true);
            dRepay = NumberUtils.format(row.repaidPrincipal, roundPlace, true);
            dInterest = NumberUtils.format(row.interest, roundPlace, true);
            dBalance = NumberUtils.format(row.balance, roundPlace, true);

            line = String.format(strFmt, period, dPayment, dRepay, dInterest, dBalance);
            sb.append(line);
            sb.append("\n");
        }
        return sb.toString();
    }

    public final void showKeypad() {
        // INVISIBLE rather than GONE keeps the back button's space in the layout while the keypad
        // shows.
        keypadBackView.setVisibility(View.INVISIBLE);
        keypadView.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(appContext, R.anim.keypad_slide_in);
        anim.setAnimationListener(new SlideInListener(this, 1));
        keypadView.startAnimation(anim);
        resultLayout.setVisibility(View.GONE);
        if (tableAdapter != null) {
            if (tableAdapter.rows != null) {
                // Empties the table while the user edits, so an old schedule is not shown beside
                // changed inputs.
                tableAdapter.rows.clear();
            }
            tableAdapter.count = tableAdapter.rows.size();
            tableAdapter.notifyDataSetChanged();
        }

        if (appContext == null) {
            return;
        }
        // Records that the keypad is showing, so the next open starts with zero results instead of
        // recalculating.
        AppUtils.INSTANCE.putPrefBoolean(appContext, Context.MODE_PRIVATE, "last_loan_keypad_state", false);
    }

    public final void scheduleUpdate() {
        // Posts LoanUpdateRunnable with code 0, so it runs after the current callback returns
        // rather than inside it.
        handler.post(new LoanUpdateRunnable(this, 0));
    }
}

/*
 * Robolectric tests cover the fee screen: banner cards, fee rows coloured by state, the receipt
 * dialog opened by a touch, and three adjustment tabs for excess fee, caution deposit and
 * miscellaneous fee. open() logs in, stores the student id and the fee details fetched from the
 * API into shared preferences, and only then builds the activity. The helpers scroll rows into
 * place, send real touch events, select tabs and wait for their progress bars to hide, and report
 * the alert that is still showing. The tall screen qualifier lets more rows be laid out at once.
 */
package com.dallatia.gcustudentportal.activity;

import static com.dallatia.gcustudentportal.StubApi.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dallatia.gcustudentportal.Interface.Api;
import com.dallatia.gcustudentportal.Interface.RetrofitClient;
import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.StubApi;
import com.dallatia.gcustudentportal.adapter.ViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Fee details, the receipt dialog and the fee adjustment tabs of the fee screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1800dp")
public class FeeDetailsActivityTest {

    private FeeDetailsActivity activity;
    /**
     * The controller is kept so a test can drive the activity through pause, stop and destroy
     * after it is set up.
     */
    private ActivityController<FeeDetailsActivity> controller;

    @Before
    public void setUp() {
        // Runs before every test, so each test starts with the stub server that StubApi.server()
        // provides.
        StubApi.server();
    }

    /** Logs in, and caches the fee details and the student id as the dashboard does, then opens the fee screen. */
    private void open(String user, String password, String stdId) throws Exception {
        // login returns the session token, which the direct API call below needs.
        String token = StubApi.login(user, password);
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the value is stored before the activity is built.
        app.getSharedPreferences("sessions", Context.MODE_PRIVATE).edit().putString("stdId", stdId).commit();
        // execute() runs the request on the test thread, and its body is stored as Gson JSON under
        // studentFee.
        Object fees = RetrofitClient.getClient().create(Api.class).getFeeDetails(token).execute().body();
        app.getSharedPreferences("studentFee", Context.MODE_PRIVATE).edit().putString("studentFee", new Gson().toJson(fees)).commit();
        controller = Robolectric.buildActivity(FeeDetailsActivity.class).setup();
        activity = controller.get();
        StubApi.idleUntil(() -> true);
    }

    private View row(int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Rows off screen have no holder until layout places them, so the list scrolls first and
        // the helper waits for the holder.
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    private int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private Dialog tapFee(int position) {
        View row = row(R.id.recyclerViewFeeDetails, position);
        RecyclerView list = activity.findViewById(R.id.recyclerViewFeeDetails);
        // The centre of the row is computed in the list's coordinates, since the touch is
        // dispatched to the list rather than to the row.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, so it reads as a tap, not a
        // long press or a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The receipt progress bar hides once the receipt has loaded, so callers can read the
        // dialog's fields.
        idleUntil(() -> dialog.findViewById(R.id.progressBarInReceipt).getVisibility() == View.GONE);
        return dialog;
    }

    /** Selects a fee adjustment tab as the user does and returns that page's view. */
    private View tab(int index) {
        ((TabLayout) activity.findViewById(R.id.feeTab)).getTabAt(index).select();
        ViewPagerAdapter pages = (ViewPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter();
        // The page view is null until the pager creates it. A page without progressBarexcessfee
        // counts as ready as soon as it exists.
        idleUntil(() -> {
            View page = pages.getItem(index).getView();
            View progress = page == null ? null : page.findViewById(R.id.progressBarexcessfee);
            return page != null && (progress == null || progress.getVisibility() == View.GONE);
        });
        return pages.getItem(index).getView();
    }

    /** Ticks a fee row's box and types an amount in that row, as the user does. */
    private void typeInFeeRow(View page, int position, String amount) {
        RecyclerView rows = page.findViewById(R.id.recyclerViewExcessFeeDetails);
        idleUntil(() -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.checkBoxExcessFeeItem).performClick();
        // The box is checked before the amount field is looked up, and the field is expected to be
        // focusable only then.
        idleUntil(() -> ((CheckBox) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.checkBoxExcessFeeItem)).isChecked());
        EditText field = rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.editTextAdjustAmountExcessFeeItem);
        assertTrue(field.isFocusable());
        field.setText(amount);
    }

    private String latestAlert() {
        android.app.AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // An alert that is no longer showing gives null, so an earlier dismissed alert cannot
        // satisfy an assert.
        return alert != null && alert.isShowing() ? String.valueOf(org.robolectric.Shadows.shadowOf(alert).getMessage()) : null;
    }

    @Test
    public void showsBannerCardsAndTellsPaidDueAndFutureFeesApart() throws Exception {
        open("anna.k", "anna@123", "1001");
        // The trailing newline is part of the text that visibleText returns.
        assertEquals("FEE DUE\nRs.5000\n", StubApi.visibleText(row(R.id.recyclerViewFeeBanner, 0)));
        String next = StubApi.visibleText(row(R.id.recyclerViewFeeBanner, 1));
        // The dates are generated relative to today, so only their shape is checked: two digits, a
        // three-letter month, four digits.
        assertTrue(next, next.matches("FEE TO BE PAID AS ON\n\\d\\d-\\w{3}-\\d{4}\nRs.7000\n"));
        assertTrue(StubApi.visibleText(row(R.id.recyclerViewFeeBanner, 2)).matches("LAST PAID ON\n\\d\\d-\\w{3}-\\d{4}\n"));

        // Rows 0, 3 and 5 are a paid, a due and a future fee, told apart by colorPaid, colorDue
        // and colorLightOrange.
        View paid = row(R.id.recyclerViewFeeDetails, 0), due = row(R.id.recyclerViewFeeDetails, 3), future = row(R.id.recyclerViewFeeDetails, 5);
        assertEquals("Tuition Fee - Semester 3", text(paid, R.id.textViewFeeNameInFeeDetailsItem));
        assertEquals("Rs.40500.0", text(paid, R.id.textViewFeetoBePaidInFeeDetailsItem));
        assertEquals("Rs.0.0", text(paid, R.id.textViewDueAmountInFeeDetailsItem));
        assertEquals(activity.getColor(R.color.colorPaid), background(paid));
        assertEquals("Exam Fee - Semester 3", text(due, R.id.textViewFeeNameInFeeDetailsItem));
        assertEquals("Rs.3500.0", text(due, R.id.textViewDueAmountInFeeDetailsItem));
        assertEquals(activity.getColor(R.color.colorDue), background(due));
        assertEquals("Lab Fee", text(future, R.id.textViewFeeNameInFeeDetailsItem));
        assertEquals(activity.getColor(R.color.colorLightOrange), background(future));
    }

    @Test
    public void tappingFeeFillsReceiptDialogAndCloseDismissesIt() throws Exception {
        open("anna.k", "anna@123", "1001");
        Dialog dialog = tapFee(0);
        View v = dialog.getWindow().getDecorView();
        assertEquals("Tuition Fee - Semester 3", text(v, R.id.textViewFeeNameInReceipt));
        // The figures agree: a 10 % scholarship on 45000 is 4500, and 45000 − 4500 = 40500, which
        // is the fee to be paid shown on the row.
        assertEquals("45000.0", text(v, R.id.textViewFeeAmountInReceipt));
        assertEquals("4500.0", text(v, R.id.textViewSchoAmntInReceipt));
        assertEquals("40500.0", text(v, R.id.textViewToBePaidAmntInReceipt));
        assertEquals("10", text(v, R.id.textViewScholorShipInReceipt));
        assertEquals("Merit scholarship", text(v, R.id.textViewRemarksInReceipt));
        // Two receipts: the last one written stays in view.
        assertEquals(View.VISIBLE, v.findViewById(R.id.layoutReceipt).getVisibility());
        assertEquals("RC/26/0588", text(v, R.id.textViewReceiptNumInReceipt));
        assertTrue(text(v, R.id.textViewReceiptDateInReceipt).matches("\\d\\d-\\w{3}-\\d{4}"));
        assertEquals("Online TXN88121", text(v, R.id.textViewPayModeRemarksInReceipt));
        assertEquals("20500", text(v, R.id.textViewAmountInReceipt));

        v.findViewById(R.id.textViewClose).performClick();
        StubApi.idleUntil(() -> !dialog.isShowing());
    }

    @Test
    public void feeWithoutReceiptSaysNoReceiptGenerated() throws Exception {
        open("anna.k", "anna@123", "1001");
        View v = tapFee(4).getWindow().getDecorView();
        assertEquals("Library Fee", text(v, R.id.textViewFeeNameInReceipt));
        assertEquals("1500.0", text(v, R.id.textViewToBePaidAmntInReceipt));
        // A fee with no scholarship shows NA.
        assertEquals("NA", text(v, R.id.textViewScholorShipInReceipt));
        assertEquals("No receipt Generated", text(v, R.id.tetxViewReceiptHeader));
        assertEquals(View.GONE, v.findViewById(R.id.layoutReceipt).getVisibility());
    }

    @Test
    public void excessFeeTabShowsStudentAndMiscFeesAndWhatRemainsAfterRowAmount() throws Exception {
        open("anna.k", "anna@123", "1001");
        View page = tab(0);
        assertEquals("Anna Kuriakose", text(page, R.id.tvStdNameExcessFeeAdj));
        assertEquals("1001", text(page, R.id.tvStdIdExcessFeeAdj));
        assertEquals("BCA", text(page, R.id.tvCourseNameExcessFeeAdj));
        assertEquals("Semester 3", text(page, R.id.tvCourseYearExcessFeeAdj));
        assertEquals("2500.0", text(page, R.id.tvPaidAmountExcessFeeAdj));
        RecyclerView rows = page.findViewById(R.id.recyclerViewExcessFeeDetails);
        assertEquals(3, rows.getAdapter().getItemCount());
        View library = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Library Fee", text(library, R.id.textViewFeeNameExcessFeeItem));
        assertEquals("1500.0", text(library, R.id.textViewDueAmountExcessFeeItem));

        ((EditText) page.findViewById(R.id.tvAdjAmountExcessFeeAdj)).setText("1000");
        // An adjustment of 1000 is within the paid 2500, so no alert shows.
        assertNull(latestAlert());
        typeInFeeRow(page, 1, "600");
        // The remaining amount is 1000 − 600 = 400.
        assertEquals("400", text(page, R.id.tvAdjAmountRemainingExcessFeeAdj));

        ((EditText) page.findViewById(R.id.tvAdjAmountExcessFeeAdj)).setText("3000");
        // 3000 exceeds the paid 2500, so an alert shows.
        assertEquals("Entered amount is more than paid amount", latestAlert());
    }

    @Test
    public void cautionDepositWithoutLimitLocksAdjustAmountAt500() throws Exception {
        open("ravi.m", "ravi@123", "1002");
        View page = tab(1);
        assertEquals("Ravi Menon", text(page, R.id.tvStdNameExcessFeeAdj));
        assertEquals("Adjust CD Amount Upto (INR)", text(page, R.id.tvToBePaidAmntlabel));
        assertEquals("10000.0", text(page, R.id.tvToBepaidAmountExcessFeeAdj));
        EditText adjust = page.findViewById(R.id.tvAdjAmountExcessFeeAdj);
        // Ravi's caution deposit has no limit, so the adjustment is fixed at 500 and cannot be
        // edited.
        assertEquals("500", adjust.getText().toString());
        assertFalse(adjust.isFocusable());
        typeInFeeRow(page, 1, "320");
        // The remaining amount is 500 − 320 = 180.
        assertEquals("180", text(page, R.id.tvAdjAmountRemainingExcessFeeAdj));
    }

    @Test
    public void cautionDepositWithLimitTakesTypedAmountAndWarnsAboveRs3000() throws Exception {
        open("anna.k", "anna@123", "1001");
        View page = tab(1);
        EditText adjust = page.findViewById(R.id.tvAdjAmountExcessFeeAdj);
        assertTrue(adjust.isFocusable());
        adjust.setText("2000");
        typeInFeeRow(page, 2, "1500");
        // The remaining amount is 2000 − 1500 = 500.
        assertEquals("500", text(page, R.id.tvAdjAmountRemainingExcessFeeAdj));
        adjust.setText("3500");
        // The alert text is checked exactly as the screen spells it.
        assertEquals("You can adjsut Rs.3000 or less", latestAlert());
    }

    @Test
    public void feeScreenOpensEmptyBeforeAnyFeeDataIsStored() {
        StubApi.login("anna.k", "anna@123");
        activity = Robolectric.buildActivity(FeeDetailsActivity.class).setup().get();
        // The looper runs five seconds with no stored fee data; the banner must stay empty without
        // crashing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerViewFeeBanner)).getChildCount());
        // Outstanding requests finish before the test ends.
        StubApi.idleNetwork();
    }

    @Test
    public void leavingTheFeeScreenStopsTheBannerAutoScroll() throws Exception {
        open("anna.k", "anna@123", "1001");
        // While the screen is open, the handler holds a pending message with what equal to 0;
        // after back and destroy, none may remain.
        assertTrue(activity.handler.hasMessages(0));
        activity.onBackPressed();
        controller.pause().stop().destroy();
        assertFalse(activity.handler.hasMessages(0));
    }

    @Test
    public void amountsWithALonePointOrPastIntRangeAreTakenWithoutCrash() throws Exception {
        open("anna.k", "anna@123", "1001");
        ((EditText) tab(0).findViewById(R.id.tvAdjAmountExcessFeeAdj)).setText(".");
        View page = tab(1);
        EditText adjust = page.findViewById(R.id.tvAdjAmountExcessFeeAdj);
        adjust.setText(".");
        adjust.setText("2000.5");
        typeInFeeRow(page, 2, ".5");
        // The remaining amount is 2000.5 − 0.5 = 2000, shown without decimals.
        assertEquals("2000", text(page, R.id.tvAdjAmountRemainingExcessFeeAdj));
        // 99999999999 is beyond the int range but still gives the limit alert rather than a crash.
        adjust.setText("99999999999");
        assertEquals("You can adjsut Rs.3000 or less", latestAlert());
    }

    @Test
    public void recycledFeeRowHolderDropsHeaderColoursAndTypedAmount() throws Exception {
        open("anna.k", "anna@123", "1001");
        RecyclerView rows = tab(0).findViewById(R.id.recyclerViewExcessFeeDetails);
        RecyclerView.Adapter adapter = rows.getAdapter();
        // A header-typed holder is bound to row 0 and then row 2, so row 2 must drop the header's
        // text colour and background.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 2);
        TextView name = holder.itemView.findViewById(R.id.textViewFeeNameExcessFeeItem);
        assertEquals("Lab Fee", name.getText().toString());
        assertEquals(activity.getColor(R.color.textDark), name.getCurrentTextColor());
        assertNull(name.getBackground());

        EditText amount = holder.itemView.findViewById(R.id.editTextAdjustAmountExcessFeeItem);
        amount.setText("700");
        // Rebinding to row 1 clears the 700 typed for the previous row.
        adapter.bindViewHolder(holder, 1);
        assertEquals("Library Fee", name.getText().toString());
        assertEquals("", amount.getText().toString());
    }

    @Test
    public void miscFeeTypesFillSpinnerAndFixedAmountLocksField() throws Exception {
        open("anna.k", "anna@123", "1001");
        View page = tab(2);
        Spinner spinner = page.findViewById(R.id.spinnerChooseFeeMiscFee);
        // The spinner fills once the five fee types arrive, and the amount fills once the first
        // type's figure is set.
        idleUntil(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 5);
        EditText amount = page.findViewById(R.id.editTextFeeAmountMiscFee);
        idleUntil(() -> amount.getText().length() > 0);
        assertEquals("Library Fee", spinner.getSelectedItem());
        assertEquals("1500.0", amount.getText().toString());
        // A type with a fixed amount locks the field.
        assertFalse(amount.isFocusable());

        spinner.setSelection(2);
        // Transport Fee has no fixed amount, so the field empties and becomes editable.
        idleUntil(() -> amount.getText().length() == 0);
        assertEquals("Transport Fee", spinner.getSelectedItem());
        assertTrue(amount.isFocusable());
    }
}

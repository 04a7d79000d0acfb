/*
 * Works the account page's keypad, category grid, date picker and pay-mode popup from a launched
 * app, then checks what was saved by reading the Billmodel rows through LitePal in id order. saved
 * writes each row as kind, name, money, remark and date separated by spaces, so the expected
 * strings also show how money is stored, as 12.5 or 3000.0. The bill tests save three entries in
 * two months, open the bill from the account page and read the month's list and totals. The detail
 * test taps a bill row and reads the activity it opens.
 */
package tai.mengzhu.circle.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.iije.jiea.hj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.entity.Billmodel;

/**
 * The account book, from the app's start: the 记账 page, then its bill and an entry's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountBookTest {

    /**
     * Computed once when the class loads, in the same yyyy-MM-dd form that saved entries use; the
     * income test expects it as the date of an entry saved with no date picked.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());

    private static Activity openAccount() {
        Activity main = Screens.launch();
        Screens.click(main.findViewById(R.id.tab_account));
        return main;
    }

    /** Presses the keypad's keys: digits and the point. */
    private static void press(Activity main, String keys) {
        // Each char picks its button: '.' maps to btnPoint, and a digit d maps to the id resource
        // named btnNumd, looked up by name. press("12.5") taps btnNum1, btnNum2, btnPoint and
        // btnNum5.
        for (char key : keys.toCharArray()) {
            Screens.click(main.findViewById(key == '.' ? R.id.btnPoint
                    : main.getResources().getIdentifier("btnNum" + key, "id", main.getPackageName())));
        }
    }

    /**
     * The category grid is taken as the ViewPager's first child, a RecyclerView, and position
     * indexes its laid-out children, so only tiles already in place can be tapped.
     */
    private static void pickCategory(Activity main, int position) {
        ViewPager pages = main.findViewById(R.id.keepAccountViewpage);
        Screens.click(((RecyclerView) pages.getChildAt(0)).getChildAt(position));
    }

    /**
     * month is 1-based here and becomes DatePicker's 0-based month: pickDate(2026, 11, 3) sets
     * month index 10 and confirms, which the expense test expects to be saved as 2026-11-03.
     */
    private static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        Screens.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static List<String> saved() {
        List<String> entries = new ArrayList<>();
        // Ordering by id lists the entries in the order they were saved.
        for (Billmodel bill : LitePal.order("id").find(Billmodel.class)) {
            entries.add(bill.getKind() + " " + bill.getName() + " " + bill.getMoney() + " " + bill.getRemark() + " " + bill.getDate());
        }
        return entries;
    }

    @Test
    public void savesAnExpense() {
        Activity main = openAccount();
        press(main, "12.5");
        pickCategory(main, 1);
        assertEquals("交通", Screens.text(main, R.id.tvShow));
        Screens.click(main.findViewById(R.id.btnDate));
        pickDate(2026, 11, 3);
        // Pay-mode position 1 is saved as the remark 微信, the fourth field of the saved text.
        Screens.pick(main.findViewById(R.id.btnPayMode), 1);
        Screens.click(main.findViewById(R.id.btnOK));
        assertEquals("记账成功", ShadowToast.getTextOfLatestToast());
        // A successful save sets the amount display back to 0.
        assertEquals("0", Screens.text(main, R.id.moneyShow));
        assertEquals(Collections.singletonList("支出 交通 12.5 微信 2026-11-03"), saved());
    }

    @Test
    public void savesAnIncomeInTheFirstCategoryOfItsKind() {
        Activity main = openAccount();
        Screens.click(main.findViewById(R.id.tv_in));
        // Switching to income selects tv_in and shows 工资, the first category of that kind, with no
        // tap on the grid.
        assertTrue(main.findViewById(R.id.tv_in).isSelected());
        assertEquals("工资", Screens.text(main, R.id.tvShow));
        press(main, "3000");
        Screens.click(main.findViewById(R.id.btnOK));
        // With no date picked the entry gets today's date, and with no pay mode picked the remark
        // is 现金; 3000, typed without a point, is stored as 3000.0.
        assertEquals(Collections.singletonList("收入 工资 3000.0 现金 " + TODAY), saved());
    }

    @Test
    public void okWithNoAmountSavesNothing() {
        Activity main = openAccount();
        // An amount still at its starting 0 counts as none: only a toast, and no row is saved.
        Screens.click(main.findViewById(R.id.btnOK));
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), saved());
    }

    @Test
    public void keypadReplacesALeadingZeroTakesOnePointAndDeletesBackToZero() {
        Activity main = openAccount();
        // 07 replaces the leading 0 instead of being appended to it, leaving 7.
        press(main, "07");
        assertEquals("7", Screens.text(main, R.id.moneyShow));
        // The second point of ..5 is ignored, so the text becomes 7.5 and not 7..5.
        press(main, "..5");
        assertEquals("7.5", Screens.text(main, R.id.moneyShow));
        Screens.click(main.findViewById(R.id.btnDel));
        assertEquals("7.", Screens.text(main, R.id.moneyShow));
        // Three deletes: the point, then the 7, which leaves 0, then one more press on that lone
        // 0, which stays 0.
        for (int i = 0; i < 3; i++) {
            Screens.click(main.findViewById(R.id.btnDel));
        }
        assertEquals("0", Screens.text(main, R.id.moneyShow));
    }

    /** Saves 12.5 for 交通 by 微信 today, 20 more for 交通 on 2025-06-01 and 3000 of 工资 today. */
    private static Activity openBillOfTwoMonths() {
        Activity main = openAccount();
        press(main, "12.5");
        pickCategory(main, 1);
        Screens.pick(main.findViewById(R.id.btnPayMode), 1);
        Screens.click(main.findViewById(R.id.btnOK));
        // The display went back to 0 after the first save, so 20 is a new amount and not appended
        // to 12.5.
        press(main, "20");
        Screens.click(main.findViewById(R.id.btnDate));
        pickDate(2025, 6, 1);
        Screens.click(main.findViewById(R.id.btnOK));
        Screens.click(main.findViewById(R.id.tv_in));
        // The date is picked again as today, from TODAY's year, month and day, so that the income
        // lands in the current month and not on the June entry's date.
        Screens.click(main.findViewById(R.id.btnDate));
        pickDate(Integer.parseInt(TODAY.substring(0, 4)), Integer.parseInt(TODAY.substring(5, 7)), Integer.parseInt(TODAY.substring(8)));
        press(main, "3000");
        Screens.click(main.findViewById(R.id.btnOK));
        // The bill button only records an intent, so Screens.next starts the bill activity from
        // it.
        Screens.click(main.findViewById(R.id.qib_bill));
        return Screens.next(main);
    }

    @Test
    public void billListsThisMonthsEntriesNewestFirstWithItsTotals() {
        Activity bill = openBillOfTwoMonths();
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR) + "年", Screens.text(bill, R.id.label_year));
        // Calendar months are 0-based, hence the +1 for the month label.
        assertEquals((today.get(Calendar.MONTH) + 1) + "月", Screens.text(bill, R.id.label_month));
        // Only this month's two entries are listed, the later-saved income before the expense.
        // Amounts have two decimals and a sign, + for income and - for expense.
        assertEquals(Arrays.asList("工资 " + TODAY + " +3000.00", "交通 " + TODAY + " -12.50"), Screens.rows(bill.findViewById(R.id.mainlist)));
        assertEquals("支出 12.50", Screens.text(bill, R.id.label_out));
        assertEquals("收入 3000.00", Screens.text(bill, R.id.label_in));
    }

    @Test
    public void billSwitchesToThePickedMonth() {
        Activity bill = openBillOfTwoMonths();
        Screens.click(bill.findViewById(R.id.choose_date));
        // Picking a day in June 2025 switches the list and totals to that month, which holds only
        // the 20 expense, so income totals 0.00.
        pickDate(2025, 6, 1);
        assertEquals("2025年", Screens.text(bill, R.id.label_year));
        assertEquals("6月", Screens.text(bill, R.id.label_month));
        assertEquals(Collections.singletonList("交通 2025-06-01 -20.00"), Screens.rows(bill.findViewById(R.id.mainlist)));
        assertEquals("支出 20.00", Screens.text(bill, R.id.label_out));
        assertEquals("收入 0.00", Screens.text(bill, R.id.label_in));
    }

    @Test
    public void detailShowsTheTappedEntry() {
        Activity bill = openBillOfTwoMonths();
        RecyclerView list = bill.findViewById(R.id.mainlist);
        // Called for its layout pass: rows measures and lays the list out, so that getChildAt
        // returns row views.
        Screens.rows(list);
        // Row 1 is the 交通 expense, listed after the newer 工资 income.
        Screens.click(list.getChildAt(1));
        Activity detail = Screens.next(bill);
        // The icon is checked by the drawable resource it was created from, read through
        // Robolectric's shadow of the drawable.
        assertEquals(R.drawable.ic_traffic, shadowOf(((ImageView) detail.findViewById(R.id.propertyimage)).getDrawable()).getCreatedFromResId());
        assertEquals(Arrays.asList("交通", "12.50", "微信", TODAY),
                Arrays.asList(Screens.text(detail, R.id.propertytext), Screens.text(detail, R.id.moneytext),
                        Screens.text(detail, R.id.remarktext), Screens.text(detail, R.id.datetext)));
    }
}

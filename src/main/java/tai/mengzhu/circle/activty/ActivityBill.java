/*
 * Lists one month of saved bills and sums them by kind. initViews sets up the list and calls
 * showMonth for the current month. showMonth reloads every entry from LitePal, keeps those whose
 * date text begins with the month's prefix, totals them and hands the list to the adapter. Each
 * pick in the date dialog calls showMonth again, which also rebinds the click listener to the new
 * month.
 */
package tai.mengzhu.circle.activty;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.iije.jiea.hj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.BillAdapter;
import tai.mengzhu.circle.entity.Billmodel;

/**
 * One month of the account book: its entries, newest first, and its totals of 支出 and 收入.
 */
public class ActivityBill extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.label_year)
    TextView label_year;
    @BindView(R.id.label_month)
    TextView label_month;
    @BindView(R.id.label_out)
    TextView labelout;
    @BindView(R.id.label_in)
    TextView labelin;
    @BindView(R.id.choose_date)
    LinearLayout choose_date;
    @BindView(R.id.mainlist)
    RecyclerView rec_day;

    private final BillAdapter adapter = new BillAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("账单");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        rec_day.setLayoutManager(new LinearLayoutManager(activity));
        rec_day.setAdapter(adapter);
        // A tap opens the detail screen with the row's database id as the long extra "id", which
        // Activity_detail reads back.
        adapter.setOnItemClickListener((bills, view, position) -> startActivity(
                new Intent(activity, Activity_detail.class).putExtra("id", adapter.getItem(position).getId())));
        Calendar today = Calendar.getInstance();
        // Calendar months count from 0, so one is added: January gives 1.
        showMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
    }

    private void showMonth(int year, int month) {
        label_year.setText(year + "年");
        label_month.setText(month + "月");
        // The dialog opens on day 1 of the shown month; its month argument is zero-based, hence
        // month - 1, and the picked month gets + 1 back.
        choose_date.setOnClickListener(v -> new DatePickerDialog(activity,
                (picker, pickedYear, pickedMonth, day) -> showMonth(pickedYear, pickedMonth + 1), year, month - 1, 1).show());
        // Matches dates stored as yyyy-MM-dd: month 3 gives the prefix "Y-03-", where the
        // zero-padding and the trailing dash stop month 1 from also matching month 10 to 12.
        String prefix = String.format(Locale.CHINA, "%d-%02d-", year, month);
        List<Billmodel> entries = new ArrayList<>();
        double out = 0;
        double in = 0;
        // All entries are loaded and filtered in memory; "date desc, id desc" puts newer days
        // first and, within a day, later saves first.
        for (Billmodel bill : LitePal.order("date desc, id desc").find(Billmodel.class)) {
            if (bill.getDate().startsWith(prefix)) {
                entries.add(bill);
                // Any kind other than 支出 counts as income, a null kind included.
                if ("支出".equals(bill.getKind())) {
                    out += bill.getMoney();
                } else {
                    in += bill.getMoney();
                }
            }
        }
        labelout.setText(String.format(Locale.CHINA, "支出 %.2f", out));
        labelin.setText(String.format(Locale.CHINA, "收入 %.2f", in));
        adapter.setList(entries);
    }
}

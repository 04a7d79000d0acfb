/*
 * Runs the 记账 page over a few pieces of state: the amount text, the chosen kind and category, and
 * the texts of the pay-mode and date buttons. initData sets today's date, the first pay mode and
 * the 支出 kind. setKind swaps the category pager and picks that kind's first category, and pick
 * records it. The single onClick routes the keypad, kind, date, pay-mode and navigation buttons.
 * OK parses the amount text, and save writes a Billmodel from the current kind, category and
 * button texts, then resets the amount to 0.
 */
package tai.mengzhu.circle.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.iije.jiea.hj.R;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tai.mengzhu.circle.activty.ActivityBill;
import tai.mengzhu.circle.activty.ActivityNote;
import tai.mengzhu.circle.ad.AdFragment;
import tai.mengzhu.circle.adapter.ItemAdapter;
import tai.mengzhu.circle.entity.Billmodel;

/**
 * The 记账 page: an amount typed on the keypad, a category of 支出 or 收入, a date and a pay mode
 * make one entry of the account book.
 */
public class KeepAccountFragment extends AdFragment {

    /**
     * Spending categories; screen is null because a tap only picks the category. Ten items fill
     * two pages at PAGE_SIZE 8.
     */
    private static final List<ItemAdapter.Item> OUT = Arrays.asList(
            new ItemAdapter.Item("餐饮", R.drawable.ic_food, null),
            new ItemAdapter.Item("交通", R.drawable.ic_traffic, null),
            new ItemAdapter.Item("购物", R.drawable.ic_shopping, null),
            new ItemAdapter.Item("娱乐", R.drawable.ic_fun, null),
            new ItemAdapter.Item("住房", R.drawable.ic_house, null),
            new ItemAdapter.Item("医疗", R.drawable.ic_medical, null),
            new ItemAdapter.Item("通讯", R.drawable.ic_phone, null),
            new ItemAdapter.Item("教育", R.drawable.ic_study, null),
            new ItemAdapter.Item("服饰", R.drawable.ic_clothes, null),
            new ItemAdapter.Item("其他", R.drawable.ic_other, null));
    /**
     * Five income categories, which fit on one page.
     */
    private static final List<ItemAdapter.Item> IN = Arrays.asList(
            new ItemAdapter.Item("工资", R.drawable.ic_salary, null),
            new ItemAdapter.Item("奖金", R.drawable.ic_bonus, null),
            new ItemAdapter.Item("理财", R.drawable.ic_finance, null),
            new ItemAdapter.Item("兼职", R.drawable.ic_parttime, null),
            new ItemAdapter.Item("其他", R.drawable.ic_other, null));
    /**
     * The button shows the chosen pay mode, and save stores that text as the entry's remark.
     */
    private static final String[] PAY_MODES = {"现金", "微信", "支付宝", "银行卡"};
    /** Two rows of four categories a page. */
    private static final int PAGE_SIZE = 8;

    @BindView(R.id.btnDate)
    Button btnDate;
    @BindView(R.id.ivShow)
    ImageView ivShow;
    @BindView(R.id.moneyShow)
    TextView moneyShow;
    @BindView(R.id.btnPayMode)
    Button btnPayMode;
    @BindView(R.id.keepAccountViewpage)
    ViewPager mViewPagerGrid;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_in)
    TextView tvIn;
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.tvShow)
    TextView tvShow;
    @BindView(R.id.fl)
    FrameLayout fl;

    /**
     * The selected tab's text, stored as the entry's kind; the bill screens treat 支出 as spending
     * and anything else as income.
     */
    private String kind;
    private ItemAdapter.Item category;
    /**
     * Kept in a field so the item listener, created before the popup exists, can dismiss it.
     */
    private QMUIPopup popup;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_keep_account;
    }

    @Override
    protected void initData() {
        topbar.setTitle("记账");
        btnDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        btnPayMode.setText(PAY_MODES[0]);
        // Starts on 支出, which also picks 餐饮 as the category.
        setKind(tvOut);
    }

    /**
     * Marks the picked kind's tab, pages through its categories and picks the first.
     */
    private void setKind(TextView tab) {
        // The tab's own text becomes the kind, so the layout's labels decide what is stored.
        kind = tab.getText().toString();
        tvOut.setSelected(tab == tvOut);
        tvIn.setSelected(tab == tvIn);
        List<ItemAdapter.Item> categories = tab == tvOut ? OUT : IN;
        // A new pager adapter on each switch resets the grid to its first page.
        mViewPagerGrid.setAdapter(new CategoryPager(categories));
        // Every switch picks the kind's first category, dropping the one picked before.
        pick(categories.get(0));
    }

    private void pick(ItemAdapter.Item item) {
        category = item;
        ivShow.setImageResource(item.icon);
        tvShow.setText(item.title);
    }

    @OnClick({R.id.btnDate, R.id.btnPayMode, R.id.tv_in, R.id.tv_out, R.id.btnNum0, R.id.btnNum1, R.id.btnNum2,
            R.id.btnNum3, R.id.btnNum4, R.id.btnNum5, R.id.btnNum6, R.id.btnNum7, R.id.btnNum8, R.id.btnNum9,
            R.id.btnPoint, R.id.btnOK, R.id.btnDel, R.id.qib_bill, R.id.qib_memorandum})
    public void onClick(View v) {
        // Read once per click; each branch builds the new text from this snapshot.
        String money = moneyShow.getText().toString();
        switch (v.getId()) {
            case R.id.tv_out:
            case R.id.tv_in:
                setKind((TextView) v);
                break;
            case R.id.btnPoint:
                // Only one point is allowed: "12" becomes "12.", and a second press does nothing.
                if (!money.contains(".")) {
                    moneyShow.setText(money + ".");
                }
                break;
            case R.id.btnDel:
                // Deleting the last digit leaves "0" rather than empty text: "5" gives "0", "12."
                // gives "12".
                moneyShow.setText(money.length() > 1 ? money.substring(0, money.length() - 1) : "0");
                break;
            case R.id.btnOK:
                // "12." parses as 12.0 and "0." as 0, which save rejects.
                save(Double.parseDouble(money));
                break;
            case R.id.btnDate:
                pickDate();
                break;
            case R.id.btnPayMode:
                pickPayMode(v);
                break;
            case R.id.qib_bill:
                startActivity(new Intent(mContext, ActivityBill.class));
                break;
            case R.id.qib_memorandum:
                startActivity(new Intent(mContext, ActivityNote.class));
                break;
            default:
                // A digit key: a lone 0 gives way to the digit.
                String digit = ((TextView) v).getText().toString();
                // "0." is not a lone 0, so 7 gives "0.7"; "12" followed by 7 gives "127".
                moneyShow.setText(money.equals("0") ? digit : money + digit);
        }
    }

    private void save(double amount) {
        // A zero amount, from "0" or "0.", only shows a prompt and saves nothing.
        if (amount == 0) {
            Toast.makeText(mContext, "请输入金额", Toast.LENGTH_SHORT).show();
            return;
        }
        // The category's title and icon are copied into the entry, and the two buttons' texts
        // become its remark and its yyyy-MM-dd date.
        new Billmodel(kind, category.title, category.icon, amount,
                btnPayMode.getText().toString(), btnDate.getText().toString()).save();
        // Resetting to "0" lets the next digit replace it.
        moneyShow.setText("0");
        Toast.makeText(mContext, "记账成功", Toast.LENGTH_SHORT).show();
    }

    private void pickDate() {
        // The button's text is the date state: it is split back into year, month and day to open
        // the dialog there, so it must stay in yyyy-MM-dd form.
        String[] date = btnDate.getText().toString().split("-");
        // The dialog's month is zero-based, and the result is zero-padded, so month 3, day 5 is
        // written as "-03-05", the form the bill screen's month prefix matches.
        new DatePickerDialog(mContext, (picker, year, month, day) ->
                btnDate.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day)),
                Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2])).show();
    }

    private void pickPayMode(View anchor) {
        ArrayAdapter<String> modes = new ArrayAdapter<>(mContext, R.layout.simple_list_item, PAY_MODES);
        // The popup is 150 by 300 dp, converted to pixels.
        popup = QMUIPopups.listPopup(mContext, QMUIDisplayHelper.dp2px(mContext, 150), QMUIDisplayHelper.dp2px(mContext, 300), modes,
                (parent, view, position, id) -> {
                    // The picked position indexes PAY_MODES, the same array the list shows.
                    popup.dismiss();
                    btnPayMode.setText(PAY_MODES[position]);
                })
                .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER).preferredDirection(QMUIPopup.DIRECTION_BOTTOM).shadow(true).offsetYIfTop(QMUIDisplayHelper.dp2px(mContext, 5))
                .skinManager(QMUISkinManager.defaultInstance(mContext)).show(anchor);
    }

    /**
     * Pages through the categories, a grid of PAGE_SIZE each; a tap on one picks it.
     */
    private class CategoryPager extends PagerAdapter {
        private final List<ItemAdapter.Item> categories;

        CategoryPager(List<ItemAdapter.Item> categories) {
            this.categories = categories;
        }

        @Override
        public int getCount() {
            // Rounds up: 10 categories give 2 pages, 5 give 1.
            return (categories.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RecyclerView grid = new RecyclerView(mContext);
            // PAGE_SIZE / 2 gives four columns, so a page holds two rows.
            grid.setLayoutManager(new GridLayoutManager(mContext, PAGE_SIZE / 2));
            // With 10 categories, page 1 takes indices 8 and 9; min keeps the last page from
            // running past the end.
            ItemAdapter adapter = new ItemAdapter(categories.subList(position * PAGE_SIZE,
                    Math.min(categories.size(), (position + 1) * PAGE_SIZE)));
            // index counts within this page's adapter, so getItem returns the right category
            // without adding the page offset.
            adapter.setOnItemClickListener((items, view, index) -> pick(adapter.getItem(index)));
            grid.setAdapter(adapter);
            // The grid itself is the page key, which isViewFromObject compares by identity.
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the grid that instantiateItem added for this position.
            container.removeView((View) object);
        }
    }
}

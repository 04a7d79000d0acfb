/*
 * Loads one bill by the id passed in its intent and fills the detail views with its icon,
 * category, amount, remark and date.
 */
package tai.mengzhu.circle.activty;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.iije.jiea.hj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.Locale;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.entity.Billmodel;

/**
 * Shows one account entry, given by its id as the long extra "id".
 */
public class Activity_detail extends AdActivity {

    @BindView(R.id.propertyimage)
    ImageView imageProperty;
    @BindView(R.id.propertytext)
    TextView propertyText;
    @BindView(R.id.moneytext)
    TextView moneytext;
    @BindView(R.id.remarktext)
    TextView remarktext;
    @BindView(R.id.datetext)
    TextView datetext;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("详情");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // With no "id" extra, the lookup asks for id 0.
        Billmodel bill = LitePal.find(Billmodel.class, getIntent().getLongExtra("id", 0));
        // The icon field holds the drawable resource id that was stored with the entry.
        imageProperty.setImageResource(bill.getIcon());
        propertyText.setText(bill.getName());
        // The amount is shown with two decimals and no sign, unlike the signed list rows.
        moneytext.setText(String.format(Locale.CHINA, "%.2f", bill.getMoney()));
        remarktext.setText(bill.getRemark());
        datetext.setText(bill.getDate());
    }
}

/*
 * Binds a bill's icon, category name, date and amount into an item_bill row.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iije.jiea.hj.R;

import java.util.Locale;

import tai.mengzhu.circle.entity.Billmodel;

/**
 * One row per account entry: its icon, category, date and amount, signed by its kind.
 */
public class BillAdapter extends BaseQuickAdapter<Billmodel, BaseViewHolder> {

    public BillAdapter() {
        super(R.layout.item_bill);
    }

    @Override
    protected void convert(BaseViewHolder holder, Billmodel bill) {
        // Only the kind 支出 gets a minus. Every other kind, null included, gets a plus, so 12.5
        // spent reads "-12.50".
        String sign = "支出".equals(bill.getKind()) ? "-" : "+";
        holder.setImageResource(R.id.item_icon, bill.getIcon())
                .setText(R.id.item_title, bill.getName())
                .setText(R.id.bill_date, bill.getDate())
                .setText(R.id.bill_money, sign + String.format(Locale.CHINA, "%.2f", bill.getMoney()));
    }
}

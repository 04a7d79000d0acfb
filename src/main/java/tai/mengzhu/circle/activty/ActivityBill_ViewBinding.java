/*
 * Fills the bill screen's view fields from its inflated layout. The constructor looks up seven
 * views by resource id, checks that each exists and has the expected type, and stores it on the
 * given activity.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iije.jiea.hj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ActivityBill_ViewBinding implements Unbinder {
    /**
     * Must run after the layout is inflated into view. findRequiredViewAsType throws, naming the
     * field, if an id is missing or the view has another type.
     */
    public ActivityBill_ViewBinding(ActivityBill billActivity, View view) {
        billActivity.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        billActivity.label_year = Utils.findRequiredViewAsType(view, R.id.label_year, "field 'label_year'", TextView.class);
        billActivity.label_month = Utils.findRequiredViewAsType(view, R.id.label_month, "field 'label_month'", TextView.class);
        billActivity.labelout = Utils.findRequiredViewAsType(view, R.id.label_out, "field 'labelout'", TextView.class);
        billActivity.labelin = Utils.findRequiredViewAsType(view, R.id.label_in, "field 'labelin'", TextView.class);
        billActivity.choose_date = Utils.findRequiredViewAsType(view, R.id.choose_date, "field 'choose_date'", LinearLayout.class);
        // This field takes its view from the mainlist id, not from an id matching its own name.
        billActivity.rec_day = Utils.findRequiredViewAsType(view, R.id.mainlist, "field 'rec_day'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}

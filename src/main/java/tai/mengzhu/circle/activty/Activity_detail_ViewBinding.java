/*
 * Fills the detail screen's six view fields from the inflated layout: an image, four text views
 * and the top bar. Each view is looked up by resource id and checked for existence and type before
 * it is stored on the activity.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iije.jiea.hj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Activity_detail_ViewBinding implements Unbinder {
    public Activity_detail_ViewBinding(Activity_detail detailActivity, View view) {
        // The image and property text fields come from the propertyimage and propertytext ids,
        // whose names differ from the field names.
        detailActivity.imageProperty = Utils.findRequiredViewAsType(view, R.id.propertyimage, "field 'imageProperty'", ImageView.class);
        detailActivity.propertyText = Utils.findRequiredViewAsType(view, R.id.propertytext, "field 'propertyText'", TextView.class);
        detailActivity.moneytext = Utils.findRequiredViewAsType(view, R.id.moneytext, "field 'moneytext'", TextView.class);
        detailActivity.remarktext = Utils.findRequiredViewAsType(view, R.id.remarktext, "field 'remarktext'", TextView.class);
        detailActivity.datetext = Utils.findRequiredViewAsType(view, R.id.datetext, "field 'datetext'", TextView.class);
        detailActivity.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
    }
}

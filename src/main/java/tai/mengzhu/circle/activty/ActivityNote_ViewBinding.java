/*
 * Binds the note screen's top bar and list onto the given activity by resource id. It fails if
 * either view is missing or has another type.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iije.jiea.hj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ActivityNote_ViewBinding implements Unbinder {
    public ActivityNote_ViewBinding(ActivityNote noteActivity, View view) {
        noteActivity.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        noteActivity.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}

/*
 * Looks up R.id.list in the inflated view and stores it in HomeSubFragment.list, failing if that
 * view is missing or is not a RecyclerView.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iije.jiea.hj.R;

public class HomeSubFragment_ViewBinding implements Unbinder {
  public HomeSubFragment_ViewBinding(HomeSubFragment target, View source) {
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}

/*
 * Lays out ItemAdapter's items in a two-row, horizontally scrolling grid and opens the activity
 * named by a tapped item's screen. initData relies on list having already been assigned by
 * HomeSubFragment_ViewBinding.
 */
package tai.mengzhu.circle.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.iije.jiea.hj.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import tai.mengzhu.circle.ad.AdFragment;
import tai.mengzhu.circle.adapter.ItemAdapter;
import tai.mengzhu.circle.decoration.SpaceItemDecoration;

public class HomeSubFragment extends AdFragment {

    @BindView(R.id.list)
    RecyclerView list;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_home;
    }

    @Override
    protected void initData() {
        super.initData();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // With horizontal orientation the span count of 2 is the number of rows, so positions fill
        // column by column: items 0 and 1 form the first column, 2 and 3 the second.
        list.setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.HORIZONTAL, false));
        list.addItemDecoration(new SpaceItemDecoration(2, QMUIDisplayHelper.dp2px(mContext, 16), QMUIDisplayHelper.dp2px(mContext, 20)));
        ItemAdapter itemAdapter = new ItemAdapter();
        list.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(mContext, itemAdapter.getItem(position).screen)));
        getArguments().getInt("type", 0);
    }
}

/*
 * Base for fragments: it inflates the subclass's layout, binds its views with ButterKnife, stores
 * the host activity as mContext and then calls initData. This order lets subclasses use their
 * bound views and mContext inside initData.
 */
package tai.mengzhu.circle.ad;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class AdFragment extends Fragment {

    protected Context mContext;

    protected abstract int getLayoutId();

    protected void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // mContext is null until onCreateView runs.
        mContext = getActivity();
        initData();
        return view;
    }
}

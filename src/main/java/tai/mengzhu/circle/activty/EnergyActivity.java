/*
 * Runs an energy unit conversion screen. The number typed into the input box goes to a UnitAdapter
 * together with the unit it is written in, and the adapter draws one row per unit kind held in the
 * shared items list. Two list popups drive the state: one picks which kinds appear as rows
 * (selectedIndex, where 0 means all nine), and the other picks the source unit. Each change passes
 * through refreshItems, which rebuilds items in place, and updateAdapterValue, which pushes the
 * value and unit and notifies the adapter. Views are fetched through findCachedView, so repeated
 * lookups skip findViewById.
 */
package tai.mengzhu.circle.activty;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iije.jiea.hj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.UnitAdapter;
import tai.mengzhu.circle.content.DensityUtil;
import tai.mengzhu.circle.content.EnergyUnit;
import tai.mengzhu.circle.entity.namemolde;
import tai.mengzhu.circle.view.DividerItemDecoration;

public final class EnergyActivity extends AdActivity {
    /**
     * The activity owns this list and hands it to the adapter when the adapter is built.
     * refreshItems changes it in place rather than replacing it, so the adapter keeps reading the
     * same list.
     */
    private final ArrayList<namemolde> items = new ArrayList<>();
    private final UnitAdapter adapter = new UnitAdapter(items);

    /**
     * Only the most recently shown popup is kept, and both pickers share it, so an item click can
     * dismiss the popup it came from.
     */
    private QMUIPopup popup;
    /**
     * This is the position in the row-filter popup: 0 shows every kind, and 1 to 9 show one kind
     * each. It starts at 0, but items stays empty until refreshItems first runs after some input
     * or a choice.
     */
    private int selectedIndex;
    /**
     * This is the unit of the typed value. The default matches position 0 of the source-unit
     * popup, the kcal label.
     */
    private EnergyUnit.Kind unit = EnergyUnit.Kind.EN_PA;

    /**
     * Maps a view id to its view for findCachedView and is created on the first lookup.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_energy;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).setTitle("能量转换");
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        showBannerAd((FrameLayout) findCachedView(ViewIds.bannerContainer), (ViewGroup) findViewById(R.id.bannerView2));
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(ViewIds.rv);
        recyclerView2.setAdapter(adapter);
        // Gives the adapter the default unit before any input, because updateAdapterValue sets the
        // unit only when the input box is non-empty.
        adapter.setUnit(unit);
        ((RecyclerView) findCachedView(ViewIds.rv)).addItemDecoration(new DividerItemDecoration(activity, 0, DensityUtil.dp2px(activity, 0.5f), getResources().getColor(R.color.white)));
        ((TextView) findCachedView(ViewIds.tv_mb)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                // The first label is the extra all-units entry, so each real unit sits one
                // position later here than in the source-unit popup. refreshItems depends on that
                // offset.
                final List labels = new ArrayList();
                labels.add("全部单位 ");
                labels.add("千卡（kcal）");
                labels.add("焦耳（J）");
                labels.add("公斤·米（kg·m）");
                labels.add("米制马力·时（ps·h）");
                labels.add("英制马力·时（hs·h）");
                labels.add("千瓦·时（kW·h）");
                labels.add("度（kW·h）");
                labels.add("卡（cal）");
                labels.add("英热单位（btu）");

                ArrayAdapter listAdapter = new ArrayAdapter(activity, R.layout.simple_list_item, labels);
                AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
                    @Override
                    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (getPopup() != null)
                            getPopup().dismiss();
                        // The raw position becomes selectedIndex. Picking the 焦耳（J） label gives
                        // position 2, which refreshItems maps to EN_J.
                        EnergyActivity.this.setSelectedIndex(position);
                        // Rows are rebuilt before updateAdapterValue so that its
                        // notifyDataSetChanged announces the new list.
                        refreshItems();
                        TextView textView = (TextView) findCachedView(ViewIds.tv_mb);
                        textView.setText((String) labels.get(position));
                        updateAdapterValue();
                    }
                };
                // The popup is 150 by 300 dp and prefers to open below the tapped label. It is
                // stored so the item listener can dismiss it.
                EnergyActivity.this.setPopup(QMUIPopups.listPopup(activity, QMUIDisplayHelper.dp2px(activity, 150), QMUIDisplayHelper.dp2px(activity, 300), listAdapter, itemListener).animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                        .preferredDirection(QMUIPopup.DIRECTION_BOTTOM).shadow(true).offsetYIfTop(QMUIDisplayHelper.dp2px(activity, 5)).skinManager(QMUISkinManager.defaultInstance(activity)).onDismiss(new PopupWindow.OnDismissListener() {
                    @Override
                    public final void onDismiss() {
                    }
                }).show(v));
            }
        });
        ((TextView) findCachedView(ViewIds.tv_dqdw)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                // These are the same unit labels without the all-units entry, so position 0 is
                // kcal here.
                final List labels = new ArrayList();
                labels.add("千卡（kcal）");
                labels.add("焦耳（J）");
                labels.add("公斤·米（kg·m）");
                labels.add("米制马力·时（ps·h）");
                labels.add("英制马力·时（hs·h）");
                labels.add("千瓦·时（kW·h）");
                labels.add("度（kW·h）");
                labels.add("卡（cal）");
                labels.add("英热单位（btu）");

                ArrayAdapter listAdapter = new ArrayAdapter(activity, R.layout.simple_list_item, labels);
                AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
                    @Override
                    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (getPopup() != null)
                            getPopup().dismiss();

                        TextView textView = (TextView) findCachedView(ViewIds.tv_dqdw);
                        textView.setText((String) labels.get(position));
                        // Positions 0 to 8 map to kinds in label order. For example, position 1,
                        // 焦耳（J）, sets EN_J, the same kind the filter popup reaches at position 2.
                        switch (position) {
                            case 0: {
                                EnergyActivity.this.setUnit(EnergyUnit.Kind.EN_PA);
                                break;
                            }
                            case 1: {
                                EnergyActivity.this.setUnit(EnergyUnit.Kind.EN_J);
                                break;
                            }
                            case 2: {
                                EnergyActivity.this.setUnit(EnergyUnit.Kind.EN_GJ);
                                break;
                            }
                            case 3: {
                                EnergyActivity.this.setUnit(EnergyUnit.Kind.EN_MZML);
                                break;
                            }
                            case 4: {
                                EnergyActivity.this.setUnit(EnergyUnit.Kind.EN_YZML);
                                break;
                            }
                            case 5: {
                                EnergyActivity.this.setUnit(EnergyUnit.Kind.EN_KWH);
                                break;
                            }
                            case 6: {
                                EnergyActivity.this.setUnit(EnergyUnit.Kind.EN_D);
                                break;
                            }
                            case 7: {
                                EnergyActivity.this.setUnit(EnergyUnit.Kind.EN_K);
                                break;
                            }
                            case 8: {
                                EnergyActivity.this.setUnit(EnergyUnit.Kind.EN_RY);
                                break;
                            }
                        }
                        // The new unit reaches the adapter only when the input box holds text.
                        // With empty input, the adapter keeps its previous unit.
                        updateAdapterValue();
                        refreshItems();
                    }
                };
                EnergyActivity.this.setPopup(QMUIPopups.listPopup(activity, QMUIDisplayHelper.dp2px(activity, 150), QMUIDisplayHelper.dp2px(activity, 300), listAdapter, itemListener).animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                        .preferredDirection(QMUIPopup.DIRECTION_BOTTOM).shadow(true).offsetYIfTop(QMUIDisplayHelper.dp2px(activity, 5)).skinManager(QMUISkinManager.defaultInstance(activity)).onDismiss(new PopupWindow.OnDismissListener() {
                    @Override
                    public final void onDismiss() {
                    }
                }).show(v));
            }
        });

        ((EditText) findCachedView(ViewIds.edinput)).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                // Non-empty text rebuilds the rows and pushes the parsed value. Clearing the box
                // zeroes the value without changing the unit or the rows.
                if (!TextUtils.isEmpty(editable)) {
                    refreshItems();
                    updateAdapterValue();
                } else {
                    // The current rows stay in place and now show results for 0.
                    getAdapter().setValue(0.0d);
                    getAdapter().notifyDataSetChanged();
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2,
                                          int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2,
                                      int i3) {
            }
        });
    }

    // Looks up views by id once and keeps them for later calls.
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        // A missing view comes back as null, which is stored but reads back as a miss, so such an
        // id is searched again on every call.
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    /**
     * This is public so the text watcher's empty-input branch can reset the value through it.
     */
    public final UnitAdapter getAdapter() {
        return adapter;
    }

    private final QMUIPopup getPopup() {
        return popup;
    }

    private final void setPopup(QMUIPopup popup) {
        this.popup = popup;
    }

    private final void setSelectedIndex(int i) {
        selectedIndex = i;
    }

    private final void setUnit(EnergyUnit.Kind kind) {
        unit = kind;
    }

    public final void refreshItems() {
        // The list is cleared first, so each call replaces the rows instead of appending to them.
        // The adapter sees the change only on its next notify.
        items.clear();
        // Indices follow the filter popup: 0 lists all nine kinds in popup order, and n from 1 to
        // 9 lists only the kind of label n. An index outside 0 to 9 leaves the list empty.
        switch (selectedIndex) {
            case 0: {
                items.add(new namemolde(EnergyUnit.Kind.EN_PA));
                items.add(new namemolde(EnergyUnit.Kind.EN_J));
                items.add(new namemolde(EnergyUnit.Kind.EN_GJ));
                items.add(new namemolde(EnergyUnit.Kind.EN_MZML));
                items.add(new namemolde(EnergyUnit.Kind.EN_YZML));
                items.add(new namemolde(EnergyUnit.Kind.EN_KWH));
                items.add(new namemolde(EnergyUnit.Kind.EN_D));
                items.add(new namemolde(EnergyUnit.Kind.EN_K));
                items.add(new namemolde(EnergyUnit.Kind.EN_RY));
                break;
            }
            case 1: {
                items.add(new namemolde(EnergyUnit.Kind.EN_PA));
                break;
            }
            case 2: {
                items.add(new namemolde(EnergyUnit.Kind.EN_J));
                break;
            }
            case 3: {
                items.add(new namemolde(EnergyUnit.Kind.EN_GJ));
                break;
            }
            case 4: {
                items.add(new namemolde(EnergyUnit.Kind.EN_MZML));
                break;
            }
            case 5: {
                items.add(new namemolde(EnergyUnit.Kind.EN_YZML));
                break;
            }
            case 6: {
                items.add(new namemolde(EnergyUnit.Kind.EN_KWH));
                break;
            }
            case 7: {
                items.add(new namemolde(EnergyUnit.Kind.EN_D));
                break;
            }
            case 8: {
                items.add(new namemolde(EnergyUnit.Kind.EN_K));
                break;
            }
            case 9: {
                items.add(new namemolde(EnergyUnit.Kind.EN_RY));
            }
        }
    }

    /**
     * Pushes the value and unit only while the input is non-empty, but always announces the
     * rebuilt item list to the adapter.
     */
    public final void updateAdapterValue() {
        EditText editText = (EditText) findCachedView(ViewIds.edinput);
        if (!TextUtils.isEmpty(editText.getText())) {
            try {
                // The text is read again through the cache. Input such as "2.5" becomes 2.5, and
                // that value is applied to each row.
                adapter.setValue(Double.parseDouble(((EditText) findCachedView(ViewIds.edinput)).getText().toString()));
            } catch (NumberFormatException e) {
                // Partial input such as "." or "-" is not a number yet, so the rows keep the last value
            }
            // The unit is pushed only in this branch, together with the value, so unit changes
            // made while the box is empty wait for the next input.
            adapter.setUnit(unit);
        }
        adapter.notifyDataSetChanged();
    }
}

/*
 * Takes a number typed into the edinput field and shows it in a RecyclerView of density units
 * through a UnitAdapter. Two popup pickers change what the list shows. The tv_mb picker sets
 * selectedIndex, which buildItems uses to refill the shared items list. The tv_dqdw picker sets
 * currentType, the unit that updateResult passes to the adapter with the parsed number. A text
 * watcher on edinput rebuilds the list and calls updateResult on each edit, so the list only fills
 * once text is entered or a filter is picked.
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

import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.UnitAdapter;
import tai.mengzhu.circle.content.DensityUtil;
import tai.mengzhu.circle.content.EnergyUnit;
import tai.mengzhu.circle.entity.namemolde;
import tai.mengzhu.circle.view.DividerItemDecoration;

public final class DensityActivity extends AdActivity {
    /**
     * The same list instance is handed to the adapter at construction, so buildItems clears and
     * refills it in place rather than replacing it; the rows change only after a later
     * notifyDataSetChanged.
     */
    private final ArrayList<namemolde> items = new ArrayList<>();
    private QMUIPopup popup;
    /**
     * Position picked in the tv_mb popup, from 0 to 3: 0 keeps all three kinds and 1 to 3 keep a
     * single kind, matching the cases in buildItems.
     */
    private int selectedIndex;
    /**
     * Starts as L_M, the kind that position 0 of the tv_dqdw list (kg/cm³) maps to, so the default
     * agrees with that list's first label.
     */
    private EnergyUnit.Kind currentType = EnergyUnit.Kind.L_M;
    /**
     * The adapter reads from items.
     */
    private final UnitAdapter adapter = new UnitAdapter(items);

    /**
     * Raw map from view id to view. It is created lazily by getViewCached.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_volume;
    }

    /**
     * Runs the setup steps in order: top bar, banner, list, the two pickers and then the input
     * watcher. The adapter gets currentType before any text is entered.
     */
    @Override
    protected void initViews() {
        ((QMUITopBarLayout) getViewCached(ViewIds.topBar)).setTitle("密度转换");
        ((QMUITopBarLayout) getViewCached(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                finish();
            }
        });

        {
            showBannerAd((FrameLayout) getViewCached(ViewIds.bannerView), (ViewGroup) findViewById(R.id.bannerView2));
        }

        {
            RecyclerView rv = (RecyclerView) getViewCached(ViewIds.rv);
            rv.setLayoutManager(new LinearLayoutManager(activity));
            RecyclerView rv2 = (RecyclerView) getViewCached(ViewIds.rv);
            rv2.setAdapter(adapter);
            // The unit is pushed here once; afterwards it reaches the adapter only through
            // updateResult while edinput holds parseable text.
            adapter.setUnit(currentType);

            ((RecyclerView) getViewCached(ViewIds.rv)).addItemDecoration(new DividerItemDecoration(activity, 0, DensityUtil.dp2px(activity, 0.5f), getResources().getColor(R.color.white)));
        }

        {
            ((TextView) getViewCached(ViewIds.tv_mb)).setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    // Index 0 means all units and indices 1 to 3 name single units, so a clicked
                    // position can be stored directly as selectedIndex.
                    final ArrayList unitNames = new ArrayList();
                    unitNames.add("全部单位 ");
                    unitNames.add("千克/立方厘米（kg/cm³）");
                    unitNames.add("千克/立方分米（kg/dm³）");
                    unitNames.add("千克/立方米（kg/m³）");
                    ArrayAdapter arrayAdapter = new ArrayAdapter(activity, R.layout.simple_list_item, unitNames);
                    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

                        @Override
                        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            QMUIPopup shownPopup = popup;
                            if (shownPopup != null) {
                                shownPopup.dismiss();
                            }

                            // The list is rebuilt before updateResult, so its final
                            // notifyDataSetChanged shows the filtered rows.
                            selectedIndex = position;
                            buildItems();

                            TextView textView = (TextView) getViewCached(ViewIds.tv_mb);
                            textView.setText((CharSequence) unitNames.get(position));
                            updateResult();
                        }
                    };

                    // The popup is kept in the shared field so the item click can dismiss it; both
                    // pickers overwrite the same field. The list is 150 by 300 dp and is offset 5
                    // dp when shown above the anchor.
                    popup = QMUIPopups.listPopup(activity, QMUIDisplayHelper.dp2px(activity, 150), QMUIDisplayHelper.dp2px(activity, 300), arrayAdapter, onItemClickListener)
                            .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER).preferredDirection(QMUIPopup.DIRECTION_BOTTOM).shadow(true).offsetYIfTop(QMUIDisplayHelper.dp2px(activity, 5)).skinManager(QMUISkinManager.defaultInstance(activity)).onDismiss(() -> {
                            }).show(view);

                }
            });
        }

        {
            ((TextView) getViewCached(ViewIds.tv_dqdw)).setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    // Unlike the filter list, this has no "all" entry, so positions 0 to 2 map
                    // straight to a kind below.
                    final ArrayList unitNames = new ArrayList();
                    unitNames.add("千克/立方厘米（kg/cm³）");
                    unitNames.add("千克/立方分米（kg/dm³）");
                    unitNames.add("千克/立方米（kg/m³）");
                    ArrayAdapter arrayAdapter = new ArrayAdapter(activity, R.layout.simple_list_item, unitNames);
                    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

                        @Override
                        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            QMUIPopup shownPopup = popup;
                            if (shownPopup != null) {
                                shownPopup.dismiss();
                            }

                            TextView textView = (TextView) getViewCached(ViewIds.tv_dqdw);
                            textView.setText((CharSequence) unitNames.get(position));
                            EnergyUnit.Kind type;
                            // 0 gives L_M (kg/cm³), 1 gives F_M (kg/dm³) and 2 gives M_M (kg/m³).
                            // Only three labels exist, so no other position can occur and
                            // currentType is always set.
                            switch (position) {
                                case 0:
                                    type = EnergyUnit.Kind.L_M;
                                    currentType = type;
                                    break;
                                case 1:
                                    type = EnergyUnit.Kind.F_M;
                                    currentType = type;
                                    break;
                                case 2:
                                    type = EnergyUnit.Kind.M_M;
                                    currentType = type;
                                    break;
                            }

                            updateResult();
                            buildItems();
                        }
                    };

                    popup = QMUIPopups.listPopup(activity, QMUIDisplayHelper.dp2px(activity, 150), QMUIDisplayHelper.dp2px(activity, 300), arrayAdapter, onItemClickListener)
                            .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER).preferredDirection(QMUIPopup.DIRECTION_BOTTOM).shadow(true).offsetYIfTop(QMUIDisplayHelper.dp2px(activity, 5)).skinManager(QMUISkinManager.defaultInstance(activity)).onDismiss(() -> {
                            }).show(view);
                }
            });
        }

        {
            ((EditText) getViewCached(ViewIds.edinput)).addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                // Non-empty text rebuilds the rows for the current filter and then pushes the
                // value. For example, the first keystroke with the default filter fills all three
                // kinds.
                @Override
                public void afterTextChanged(Editable s) {
                    if (!TextUtils.isEmpty(s)) {
                        buildItems();
                        updateResult();
                    } else {
                        // Clearing the field resets the displayed value to 0.0 but leaves the
                        // items list as it was.
                        getAdapter().setValue(0.0);
                        getAdapter().notifyDataSetChanged();
                    }
                }
            });
        }
    }

    // Looks views up by id once and caches them
    public View getViewCached(int i) {
        // The map is created on first use, so a lookup made before initViews still works.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View vi = (View) viewCache.get(i);
        // A missing id stores null, which reads the same as absent, so that id is searched again
        // on every call.
        if (vi == null) {
            vi = findViewById(i);
            viewCache.put(i, vi);
        }
        return vi;
    }

    public final UnitAdapter getAdapter() {
        return adapter;
    }

    /**
     * Rebuilds the rows from scratch for selectedIndex; each namemolde wraps one unit kind. Any
     * value outside 0 to 3 leaves the list empty.
     */
    public final void buildItems() {
        items.clear();
        switch (selectedIndex) {
            case 0:
                items.add(new namemolde(EnergyUnit.Kind.L_M));
                items.add(new namemolde(EnergyUnit.Kind.F_M));
                items.add(new namemolde(EnergyUnit.Kind.M_M));
                break;
            case 1:
                items.add(new namemolde(EnergyUnit.Kind.L_M));
                break;
            case 2:
                items.add(new namemolde(EnergyUnit.Kind.F_M));
                break;
            case 3:
                items.add(new namemolde(EnergyUnit.Kind.M_M));
                break;
        }

    }

    /**
     * Only refreshes the rows while the field is empty. Input that does not parse also returns
     * early after the refresh, so the adapter keeps the last value it was given.
     */
    public final void updateResult() {
        EditText editText = (EditText) getViewCached(ViewIds.edinput);
        // With an empty field, the value and unit are left untouched and only the refresh below
        // runs.
        if (!TextUtils.isEmpty(editText.getText())) {
            UnitAdapter adp = adapter;
            EditText editText2 = (EditText) getViewCached(ViewIds.edinput);
            double value;
            try {
                // For example, "2.5" parses to 2.5 and becomes the adapter's value, and "1e3"
                // parses to 1000.0.
                value = Double.parseDouble(editText2.getText().toString());
            } catch (NumberFormatException e) {
                // Partial input such as "." or "-" is not a number yet
                adapter.notifyDataSetChanged();
                return;
            }
            adp.setValue(value);
            // The unit is set together with the value, so a source unit picked while the field is
            // empty only takes effect on the next non-empty edit.
            adapter.setUnit(currentType);
        }
        // Runs for both the empty and the parsed case, so the rows redraw after any change to
        // items made by buildItems.
        adapter.notifyDataSetChanged();

    }
}

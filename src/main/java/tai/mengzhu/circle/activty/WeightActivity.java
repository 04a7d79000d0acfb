/*
 * Converts a mass typed into an EditText across weight units and shows the results as rows in a
 * RecyclerView driven by UnitAdapter. Two popup menus feed the shared state: one sets unitIndex,
 * which decides which target rows rebuildUnitList puts into unitList, and the other sets
 * currentUnit, the unit the typed number is read in. The text watcher and both menus end by
 * calling rebuildUnitList and syncWeightValue, which push the parsed number and currentUnit into
 * the adapter and redraw it. Views are fetched through findCachedView, so repeated lookups of the
 * same id reuse one map entry.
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

/**
 * 质量转换
 */

public final class WeightActivity extends AdActivity {
    /**
     * Row data for the adapter; it is cleared and refilled in place by rebuildUnitList, and starts
     * empty because initViews never fills it.
     */
    private final ArrayList<namemolde> unitList = new ArrayList();
    /**
     * Source unit of the typed value; EG_T matches position 0 of the source-unit menu, so the
     * initial label and state agree.
     */
    private EnergyUnit.Kind currentUnit = EnergyUnit.Kind.EG_T;
    /**
     * Selected position in the target-unit menu: 0 means all units, 1 to 8 each pick one unit.
     */
    private int unitIndex;
    /**
     * Most recently shown popup from either menu, kept so an item click can dismiss it.
     */
    private QMUIPopup popup;
    private final UnitAdapter adapter = new UnitAdapter(unitList);
    /**
     * Created lazily by findCachedView and keyed by boxed view ids.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weight;
    }

    @Override
    protected void initViews() {

        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).setTitle("质量转换");
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WeightActivity.this.finish();
            }
        });

        FrameLayout adContainer = (FrameLayout) findCachedView(ViewIds.adContainer);
        ViewGroup bannerContainer = (ViewGroup) this.findViewById(R.id.bannerView2);
        this.showBannerAd(adContainer, bannerContainer);

        // All three lookups of ViewIds.rv return the same cached RecyclerView, so layout manager,
        // adapter and divider go on one list.
        RecyclerView layoutRv = (RecyclerView) findCachedView(ViewIds.rv);
        layoutRv.setLayoutManager(new LinearLayoutManager(this.activity));

        RecyclerView adapterRv = (RecyclerView) findCachedView(ViewIds.rv);
        adapterRv.setAdapter(this.adapter);
        // Gives the adapter the initial source unit before any input arrives.
        this.adapter.setUnit(this.currentUnit);

        RecyclerView decoratedRv = (RecyclerView) findCachedView(ViewIds.rv);

        // Divider height is 0.5dp converted to pixels for the current display, drawn in white.
        decoratedRv.addItemDecoration(new DividerItemDecoration(this.activity, 0, DensityUtil.dp2px(this.activity, 0.5F), this.getResources().getColor(R.color.white)));

        ((TextView) findCachedView(ViewIds.tv_mb)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View anchor) {
                // Position 0 is the all-units entry, so each unit sits one position later here
                // than in the source-unit menu.
                final ArrayList items = new ArrayList();
                items.add("全部单位 ");
                items.add("吨（t）");
                items.add("千克（kg）");
                items.add("克（g）");
                items.add("毫克（mg）");
                items.add("微克（ug）");
                items.add("磅（lbs）");
                items.add("盎司（oz）");
                items.add("克拉（ct）");

                final ArrayAdapter adapter = new ArrayAdapter(WeightActivity.this.activity, R.layout.simple_list_item, items);
                final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
                    @Override
                    public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

                        QMUIPopup shownPopup = WeightActivity.this.popup;
                        if (shownPopup != null) {
                            shownPopup.dismiss();

                        }
                        // The list position is stored as is; rebuildUnitList reads it with the
                        // same offset, so position 2 here yields only the kilogram row.
                        WeightActivity.this.unitIndex = position;
                        // Rows are rebuilt before the sync so the redraw in syncWeightValue shows
                        // the new set.
                        WeightActivity.this.rebuildUnitList();
                        TextView unitLabel = ((TextView) findCachedView(ViewIds.tv_mb));
                        unitLabel.setText((CharSequence) items.get(position));
                        // Refreshes the adapter, also when the input is empty.
                        WeightActivity.this.syncWeightValue();
                    }
                };
                // List popup sized from 150dp and 300dp converted to pixels, using the string list
                // as its adapter.
                QMUIPopup builder = QMUIPopups.listPopup(WeightActivity.this.activity,
                        QMUIDisplayHelper.dp2px(WeightActivity.this.activity, 150),
                        QMUIDisplayHelper.dp2px(WeightActivity.this.activity, 300),
                        adapter, itemClickListener);
                builder = builder.animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER).preferredDirection(QMUIPopup.DIRECTION_BOTTOM);
                // Adds a shadow and a 5dp vertical offset used when the popup opens above the
                // anchor.
                builder = builder.shadow(true).offsetYIfTop(QMUIDisplayHelper.dp2px(WeightActivity.this.activity, 5));
                builder = builder.skinManager(QMUISkinManager.defaultInstance(WeightActivity.this.activity));
                // The shown popup is stored so the item listener above can dismiss it; the dismiss
                // callback does nothing.
                WeightActivity.this.popup = builder.onDismiss(() -> {
                }).show(anchor);
            }
        });

        ((TextView) findCachedView(ViewIds.tv_dqdw)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View anchor) {
                // No all-units entry here, so positions 0 to 7 map straight onto the switch below.
                final ArrayList items = new ArrayList();

                items.add("吨（t）");
                items.add("千克（kg）");
                items.add("克（g）");
                items.add("毫克（mg）");
                items.add("微克（ug）");
                items.add("磅（lbs）");
                items.add("盎司（oz）");
                items.add("克拉（ct）");

                final ArrayAdapter adapter = new ArrayAdapter(WeightActivity.this.activity, R.layout.simple_list_item, items);
                final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
                    @Override
                    public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

                        QMUIPopup shownPopup = WeightActivity.this.popup;
                        if (shownPopup != null) {
                            shownPopup.dismiss();
                        }
                        TextView unitLabel = ((TextView) findCachedView(ViewIds.tv_dqdw));
                        unitLabel.setText((CharSequence) items.get(position));
                        // Maps the list position to the source unit in list order; for example
                        // tapping 磅（lbs） at position 5 sets EG_LB, and a position outside 0 to 7
                        // leaves currentUnit unchanged.
                        switch (position) {
                            case 0:
                                WeightActivity.this.currentUnit = EnergyUnit.Kind.EG_T;
                                break;
                            case 1:
                                WeightActivity.this.currentUnit = EnergyUnit.Kind.EG_KG;
                                break;
                            case 2:
                                WeightActivity.this.currentUnit = EnergyUnit.Kind.EG_G;
                                break;
                            case 3:
                                WeightActivity.this.currentUnit = EnergyUnit.Kind.EG_MG;
                                break;
                            case 4:
                                WeightActivity.this.currentUnit = EnergyUnit.Kind.EG_UG;
                                break;
                            case 5:
                                WeightActivity.this.currentUnit = EnergyUnit.Kind.EG_LB;
                                break;
                            case 6:
                                WeightActivity.this.currentUnit = EnergyUnit.Kind.EG_OZ;
                                break;
                            case 7:
                                WeightActivity.this.currentUnit = EnergyUnit.Kind.EG_CT;
                        }

                        // currentUnit is assigned first so syncWeightValue hands the new unit to
                        // the adapter; with empty input the unit is not pushed until text is
                        // typed.
                        WeightActivity.this.syncWeightValue();
                        WeightActivity.this.rebuildUnitList();
                    }
                };
                QMUIPopup builder = QMUIPopups.listPopup(WeightActivity.this.activity,
                        QMUIDisplayHelper.dp2px(WeightActivity.this.activity, 150),
                        QMUIDisplayHelper.dp2px(WeightActivity.this.activity, 300),
                        adapter, itemClickListener);
                builder = builder.animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER).preferredDirection(QMUIPopup.DIRECTION_BOTTOM);
                builder = builder.shadow(true).offsetYIfTop(QMUIDisplayHelper.dp2px(WeightActivity.this.activity, 5));
                builder = builder.skinManager(QMUISkinManager.defaultInstance(WeightActivity.this.activity));
                WeightActivity.this.popup = builder.onDismiss(() -> {
                }).show(anchor);
            }
        });

        ((EditText) findCachedView(ViewIds.edinput)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // TextUtils.isEmpty is true for null or zero-length text, so clearing the field
                // takes the reset branch.
                if (!TextUtils.isEmpty(editable)) {
                    WeightActivity.this.rebuildUnitList();
                    WeightActivity.this.syncWeightValue();
                } else {
                    // Empty input resets the adapter value to 0.0 and redraws without rebuilding
                    // rows or changing the unit.
                    WeightActivity.this.getUnitAdapter().setValue(0.0D);
                    WeightActivity.this.getUnitAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }
        });
    }

    /**
     * Looks the id up in the map first and falls back to findViewById, storing the result; a
     * second call for ViewIds.rv returns the stored view without searching the hierarchy. A null
     * result is stored too, but since get then returns null the search repeats on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Exposes the single adapter instance the RecyclerView was given in initViews.
     */
    public final UnitAdapter getUnitAdapter() {
        return this.adapter;
    }
    
    /**
     * Clears unitList and refills it from unitIndex; an index outside 0 to 8 leaves the list
     * empty, so no rows show. It does not notify the adapter, so callers follow it with
     * syncWeightValue to redraw.
     */
    public final void rebuildUnitList() {
        this.unitList.clear();
        // index 0 lists every unit, any other index lists only the chosen target unit
        switch (this.unitIndex) {
            case 0:
                this.unitList.add(new namemolde(EnergyUnit.Kind.EG_T));
                this.unitList.add(new namemolde(EnergyUnit.Kind.EG_KG));
                this.unitList.add(new namemolde(EnergyUnit.Kind.EG_G));
                this.unitList.add(new namemolde(EnergyUnit.Kind.EG_MG));
                this.unitList.add(new namemolde(EnergyUnit.Kind.EG_UG));
                this.unitList.add(new namemolde(EnergyUnit.Kind.EG_LB));
                this.unitList.add(new namemolde(EnergyUnit.Kind.EG_OZ));
                this.unitList.add(new namemolde(EnergyUnit.Kind.EG_CT));
                break;
            case 1:
                this.unitList.add(new namemolde(EnergyUnit.Kind.EG_T));
                break;
            case 2:
                this.unitList.add(new namemolde(EnergyUnit.Kind.EG_KG));
                break;
            case 3:
                this.unitList.add(new namemolde(EnergyUnit.Kind.EG_G));
                break;
            case 4:
                this.unitList.add(new namemolde(EnergyUnit.Kind.EG_MG));
                break;
            case 5:
                this.unitList.add(new namemolde(EnergyUnit.Kind.EG_UG));
                break;
            case 6:
                this.unitList.add(new namemolde(EnergyUnit.Kind.EG_LB));
                break;
            case 7:
                this.unitList.add(new namemolde(EnergyUnit.Kind.EG_OZ));
                break;
            case 8:
                this.unitList.add(new namemolde(EnergyUnit.Kind.EG_CT));
        }

    }

    /**
     * Pushes the typed value and current unit to the adapter and redraws. It only redraws when the
     * input is empty.
     */
    public final void syncWeightValue() {
        // Both lookups of edinput hit the view cache and return the same EditText.
        EditText input = (EditText) findCachedView(ViewIds.edinput);
        if (!TextUtils.isEmpty(input.getText())) {
            UnitAdapter unitAdapter = this.adapter;
            EditText inputAgain = (EditText) findCachedView(ViewIds.edinput);
            try {
                // For input "12.5" the adapter receives 12.5; the unit is set afterwards, still
                // before the redraw.
                unitAdapter.setValue(Double.parseDouble(inputAgain.getText().toString()));
            } catch (NumberFormatException e) {
                // Partial input such as "." or "-" is not a number yet, so the rows keep the last value
            }
            // Runs even when parsing failed, so a unit change still reaches the adapter while the
            // old value is kept.
            this.adapter.setUnit(this.currentUnit);
        }
        // Runs in both branches, so an empty field still triggers a redraw with whatever value and
        // unit the adapter already holds.
        this.adapter.notifyDataSetChanged();

    }

}

/*
 * Drives a power conversion screen in which a number typed into the input field is handed, with a
 * chosen unit, to UnitAdapter, whose rows are one or all of seven unit kinds. Two list popups
 * share the popup field. The tv_dqdw picker sets unit, and the tv_mb picker sets selectedIndex,
 * which fillItems turns into rows in items. Edits and picks both call fillItems and updateResult,
 * which push value and unit into the adapter and refresh it. Views are read through getView, which
 * caches each lookup.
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
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.popup.QMUIBasePopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;

import java.util.ArrayList;
import java.util.HashMap;

import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.UnitAdapter;
import tai.mengzhu.circle.content.DensityUtil;
import tai.mengzhu.circle.content.EnergyUnit;
import tai.mengzhu.circle.entity.namemolde;
import tai.mengzhu.circle.view.DividerItemDecoration;

public final class PowerActivity extends AdActivity {
    /**
     * Position picked in the tv_mb popup, starting at 0. Position 0 lists all seven kinds and 1 to
     * 7 each pick one, in the order fillItems uses.
     */
    private int selectedIndex;
    /**
     * The popup shown last by either picker. Each item click dismisses it, and each new picker
     * click replaces it with a fresh one.
     */
    private QMUIPopup popup;
    /**
     * Rows for the adapter, passed to it in the constructor and refilled in place by fillItems,
     * never reassigned. The list stays empty until fillItems first runs, which initViews does not
     * do.
     */
    private final ArrayList<namemolde> items = new ArrayList<>();

    /**
     * Unit set by the tv_dqdw picker and passed to the adapter. It is W_S until the user picks
     * another.
     */
    private EnergyUnit.Kind unit = EnergyUnit.Kind.W_S;

    private final UnitAdapter adapter;

    /**
     * Created on first use by getView, with boxed view ids as keys.
     */
    private HashMap viewCache;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_mjdwhs;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) getView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it2) {
                finish();
            }
        });
        ((QMUITopBarLayout) getView(ViewIds.topBar)).setTitle("功率转换");
        showBannerAd((FrameLayout) getView(ViewIds.bannerLayout), (ViewGroup) findViewById(R.id.bannerView2));
        RecyclerView recyclerView = (RecyclerView) getView(ViewIds.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        RecyclerView recyclerView2 = (RecyclerView) getView(ViewIds.rv);
        recyclerView2.setAdapter(this.adapter);
        // The adapter gets the default unit here, but no value until the first edit or pick.
        this.adapter.setUnit(this.unit);
        ((RecyclerView) getView(ViewIds.rv)).addItemDecoration(new DividerItemDecoration(this.activity, 0, DensityUtil.dp2px(this.activity, 0.5F), getResources().getColor(R.color.white)));
        ((TextView) getView(ViewIds.tv_mb)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view3) {
                // Eight labels whose positions match the cases in fillItems. Position 0 is all
                // units, and 1 to 7 each name a single kind in the same order case 0 adds them.
                ArrayList<String> units = new ArrayList<>();
                units.add("全部单位 ");
                units.add("瓦（W）");
                units.add("千瓦(kW)");
                units.add("英制马力(hp)");
                units.add("米制马力(ps)");
                units.add("公斤·米/秒(kg·m/s)");
                units.add("千卡/秒(kcal/s)");
                units.add("英热单位/秒(Btu/s)");
                ArrayAdapter units_adapter = new ArrayAdapter(activity, R.layout.simple_list_item, units);
                final AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
                    @Override
                    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        QMUIBasePopup popupHandle = popup;
                        if (popupHandle != null) {
                            popupHandle.dismiss();
                        }
                        // The position is stored before fillItems so the rebuild uses the new
                        // choice. updateResult then refreshes the list, since fillItems itself
                        // does not notify the adapter.
                        selectedIndex = i;
                        PowerActivity.this.fillItems();
                        TextView tv_mb = (TextView) PowerActivity.this.getView(ViewIds.tv_mb);
                        tv_mb.setText((CharSequence) units.get(i));
                        PowerActivity.this.updateResult();
                    }
                };
                // A fresh popup is built on each click, sized from 150 dp and 300 dp turned into
                // pixels, and it prefers to open below the tapped view.
                QMUIPopup popup1 = QMUIPopups.listPopup(activity, QMUIDisplayHelper.dp2px(activity, 150), QMUIDisplayHelper.dp2px(activity, 300), units_adapter, listener);
                popup1.animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER).preferredDirection(QMUIPopup.DIRECTION_BOTTOM).shadow(true).offsetYIfTop(QMUIDisplayHelper.dp2px(activity, 5)).skinManager(QMUISkinManager.defaultInstance(activity)).onDismiss(() -> {
                });
                popup = popup1.show(view3);
            }
        });
        ((TextView) getView(ViewIds.tv_dqdw)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view3) {

                // Seven labels, one fewer than the tv_mb list because there is no all-units entry.
                // Position n maps to the nth kind in the switch below, so position 2 gives YZML_H.
                ArrayList<String> units = new ArrayList<>();
                units.add("瓦(W)");
                units.add("千瓦(kW)");
                units.add("英制马力(hp)");
                units.add("米制马力(ps)");
                units.add("公斤·米/秒(kg·m/s)");
                units.add("千卡/秒(kcal/s)");
                units.add("英热单位/秒(Btu/s)");
                ArrayAdapter units_adapter = new ArrayAdapter(activity, R.layout.simple_list_item, units);
                final AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
                    @Override
                    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        QMUIBasePopup popupHandle = popup;
                        if (popupHandle != null) {
                            popupHandle.dismiss();
                        }
                        TextView tv_dqdw = (TextView) PowerActivity.this.getView(ViewIds.tv_dqdw);
                        tv_dqdw.setText((CharSequence) units.get(i));
                        // Positions outside 0 to 6 leave unit unchanged, since there is no default
                        // case.
                        switch (i) {
                            case 0:
                                unit = EnergyUnit.Kind.W_S;
                                break;
                            case 1:
                                unit = EnergyUnit.Kind.KW_S;
                                break;
                            case 2:
                                unit = EnergyUnit.Kind.YZML_H;
                                break;
                            case 3:
                                unit = EnergyUnit.Kind.MZML_H;
                                break;
                            case 4:
                                unit = EnergyUnit.Kind.GJ_H;
                                break;
                            case 5:
                                unit = EnergyUnit.Kind.QK_H;
                                break;
                            case 6:
                                unit = EnergyUnit.Kind.YR_H;
                                break;
                        }
                        // updateResult refreshes with the new unit. fillItems then rebuilds the
                        // same kinds, because this listener does not touch selectedIndex.
                        updateResult();
                        PowerActivity.this.fillItems();
                    }
                };
                QMUIPopup popup1 = QMUIPopups.listPopup(activity, QMUIDisplayHelper.dp2px(activity, 150), QMUIDisplayHelper.dp2px(activity, 300), units_adapter, listener);
                popup1.animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER).preferredDirection(QMUIPopup.DIRECTION_BOTTOM).shadow(true).offsetYIfTop(QMUIDisplayHelper.dp2px(activity, 5)).skinManager(QMUISkinManager.defaultInstance(activity)).onDismiss(() -> {
                });
                popup = popup1.show(view3);
            }
        });
        ((EditText) getView(ViewIds.edinput)).addTextChangedListener(new TextWatcher() {
            // Nonempty text rebuilds the rows and parses the number. Empty text sets the adapter
            // value to 0.0 and refreshes, leaving items and unit as they were.
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    PowerActivity.this.fillItems();
                    updateResult();
                } else {
                    PowerActivity.this.getAdapter().setValue(0.0D);
                    PowerActivity.this.getAdapter().notifyDataSetChanged();
                }
            }


            public void beforeTextChanged(CharSequence chars, int pos, int num1, int num2) {
            }


            public void onTextChanged(CharSequence chars, int pos, int num1, int num2) {
            }
        });
    }

    // Looks up a view by id once and caches it for later calls.
    public View getView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(i);

        // A null from get leads to findViewById again, so an id with no view is looked up on every
        // call even though null is stored.
        if (view == null) {
            view = this.findViewById(i);
            this.viewCache.put(i, view);
        }

        return view;
    }

    public final UnitAdapter getAdapter() {
        return this.adapter;
    }

    // Rebuilds the target unit list: index 0 shows all units, any other index a single one.
    public final void fillItems() {
        // Clearing first means that picking a single kind after all units leaves only that row;
        // for example, index 3 leaves just YZML_H.
        items.clear();
        // The index follows the tv_mb picker: 0 is "all units", and 1 to 7 each select one kind.
        // Any index without a case returns with the list left empty.
        switch (selectedIndex) {
            case 0:
                items.add(new namemolde(EnergyUnit.Kind.W_S));
                items.add(new namemolde(EnergyUnit.Kind.KW_S));
                items.add(new namemolde(EnergyUnit.Kind.YZML_H));
                items.add(new namemolde(EnergyUnit.Kind.MZML_H));
                items.add(new namemolde(EnergyUnit.Kind.GJ_H));
                items.add(new namemolde(EnergyUnit.Kind.QK_H));
                items.add(new namemolde(EnergyUnit.Kind.YR_H));
                break;
            case 1:
                items.add(new namemolde(EnergyUnit.Kind.W_S));
                break;
            case 2:
                items.add(new namemolde(EnergyUnit.Kind.KW_S));
                break;
            case 3:
                items.add(new namemolde(EnergyUnit.Kind.YZML_H));
                break;
            case 4:
                items.add(new namemolde(EnergyUnit.Kind.MZML_H));
                break;
            case 5:
                items.add(new namemolde(EnergyUnit.Kind.GJ_H));
                break;
            case 6:
                items.add(new namemolde(EnergyUnit.Kind.QK_H));
                break;
            case 7:
                items.add(new namemolde(EnergyUnit.Kind.YR_H));
                break;
            default:
                return;
        }

    }

    public final void updateResult() {
        EditText ed = (EditText) getView(ViewIds.edinput);
        // Parses only when the field has text. With empty text the adapter is still refreshed,
        // so an earlier fillItems shows at once.
        if (!TextUtils.isEmpty(ed.getText())) {
            try {
                // Double.parseDouble trims surrounding spaces and also accepts exponent forms, so
                // "1e3" sets 1000.0.
                adapter.setValue(Double.parseDouble(ed.getText().toString()));
            } catch (NumberFormatException e) {
                // Partial input such as "." or "-" is not a number yet, so the rows keep the last value
            }
            // The unit is set only when text is present. With empty text the adapter keeps
            // whatever unit it had.
            adapter.setUnit(unit);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The adapter is built here, before initViews runs, because it is a final field. It receives
     * the same items instance that fillItems later refills.
     */
    public PowerActivity() {
        this.adapter = new UnitAdapter(this.items);
    }

}

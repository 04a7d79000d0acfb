/*
 * Shows a speed conversion screen in which a number typed in the input field is read in a chosen
 * source unit. The number and unit go to a UnitAdapter that draws one RecyclerView row per target
 * unit. Two list popups drive the state. The target menu stores a position in selectedIndex, which
 * fillUnitList turns into either all six unit kinds or a single one. The source menu stores an
 * EnergyUnit.Kind in unit. Input edits and menu choices rebuild the list the adapter was
 * constructed with and call updateResult to refresh the rows, while clearing the input resets the
 * adapter's value to zero.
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
import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.content.DensityUtil;
import tai.mengzhu.circle.content.EnergyUnit;
import tai.mengzhu.circle.entity.namemolde;
import tai.mengzhu.circle.view.DividerItemDecoration;

public final class SpeedActivity extends AdActivity {
    /**
     * Rows the adapter was constructed with; empty until fillUnitList first runs, which happens
     * only after typed input or a menu choice, not in initViews.
     */
    private final ArrayList<namemolde> unitList = new ArrayList<>();
    /**
     * Source unit the typed number is read in; starts as M_S, the first entry of the source menu,
     * and is handed to the adapter in initViews and on each updateResult with non-empty input.
     */
    private EnergyUnit.Kind unit = EnergyUnit.Kind.M_S;
    private final UnitAdapter adapter = new UnitAdapter(this.unitList);
    /**
     * Popup shown by whichever menu was tapped last; each tap replaces it, and it is kept so the
     * item click handler can dismiss it.
     */
    private QMUIPopup popup;
    // Position chosen in the target-unit menu; 0 means all units
    private int selectedIndex;
    /**
     * Raw map from view id to the View found for it, created lazily by findCachedView.
     */
    private HashMap viewCache;

    /**
     * Static accessors used from the anonymous listeners; this one returns the inherited activity
     * field, which serves as the Context for the menu adapters, popups and dp conversions.
     */
    public static final BaseActivity getBaseActivity(SpeedActivity activity) {
        return activity.activity;
    }

    public static final QMUIPopup getPopup(SpeedActivity activity) {
        return activity.popup;
    }

    public static final void setPopup(SpeedActivity activity, QMUIPopup popup) {
        activity.popup = popup;
    }

    public static final void setSelectedIndex(SpeedActivity activity, int selectedIndex) {
        activity.selectedIndex = selectedIndex;
    }

    public static final void setUnit(SpeedActivity activity, EnergyUnit.Kind unit) {
        activity.unit = unit;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_speed;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).setTitle("速度转换");
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                finish();
            }
        });
        // Two banner containers go to showBannerAd: the first from the cached lookup, the second
        // looked up directly by resource id.
        FrameLayout frameLayout = (FrameLayout) findCachedView(ViewIds.bannerFrame);
        View secondBanner = findViewById(R.id.bannerView2);
        showBannerAd(frameLayout, (ViewGroup) secondBanner);
        RecyclerView view = (RecyclerView) findCachedView(ViewIds.recyclerView);
        view.setLayoutManager(new LinearLayoutManager(this.activity));
        RecyclerView view1 = (RecyclerView) findCachedView(ViewIds.recyclerView);
        view1.setAdapter(this.adapter);
        // Gives the adapter the starting source unit before any input exists.
        adapter.setUnit(this.unit);
        RecyclerView view2 = (RecyclerView) findCachedView(ViewIds.recyclerView);
        // Divider 0.5dp thick, converted to pixels, drawn in white; the second argument is passed
        // as 0.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this.activity, 0, DensityUtil.dp2px(this.activity, 0.5f), getResources().getColor(R.color.white));
        view2.addItemDecoration(itemDecoration);
        ((TextView) findCachedView(ViewIds.unitText)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View anchor) {
                // Target menu: position 0 means all units and positions 1 to 6 each name one unit,
                // in the same order as the cases of fillUnitList, so the clicked position can be
                // stored directly as selectedIndex.
                final ArrayList items = new ArrayList();
                items.add("全部单位 ");
                items.add("米/秒");
                items.add("千米/秒");
                items.add("千米/时");
                items.add("马赫");
                items.add("英里/时");
                items.add("英寸/秒");
                // Shadows the activity's adapter field inside this listener; this one only feeds
                // the popup's list.
                final ArrayAdapter adapter = new ArrayAdapter(SpeedActivity.getBaseActivity(SpeedActivity.this), R.layout.simple_list_item, items);
                final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
                    public final void onItemClick(AdapterView parent, View itemView, int position, long id) {

                        if (popup != null) {
                            popup.dismiss();
                        }
                        // For example, position 3 stores 3, so fillUnitList then keeps only the
                        // KM_H row, and the label shows the fourth menu entry.
                        SpeedActivity.setSelectedIndex(SpeedActivity.this, position);
                        fillUnitList();
                        ((TextView) findCachedView(ViewIds.unitText)).setText((CharSequence) items.get(position));
                        // Refreshes the list, also while the input is empty.
                        updateResult();
                    }
                };
                // Popup sized from 150dp and 300dp converted to pixels and built from the menu
                // adapter. It prefers to open below the tapped label, is offset 5dp when placed
                // above, and is stored in popup so the click handler can close it.
                popup = QMUIPopups.listPopup(SpeedActivity.getBaseActivity(SpeedActivity.this), QMUIDisplayHelper.dp2px(SpeedActivity.getBaseActivity(SpeedActivity.this), 150), QMUIDisplayHelper.dp2px(SpeedActivity.getBaseActivity(SpeedActivity.this), 300), adapter, onItemClickListener).animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER).preferredDirection(QMUIPopup.DIRECTION_BOTTOM).shadow(true).offsetYIfTop(QMUIDisplayHelper.dp2px(SpeedActivity.getBaseActivity(SpeedActivity.this), 5)).skinManager(QMUISkinManager.defaultInstance(SpeedActivity.getBaseActivity(SpeedActivity.this))).onDismiss(() -> {
                }).show(anchor);
            }
        });
        ((TextView) findCachedView(ViewIds.unitCurrentText)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View anchor) {
                // Source menu: six entries with no "all" choice; the switch below maps positions 0
                // to 5 onto the same Kind order as fillUnitList's cases 1 to 6.
                final ArrayList items = new ArrayList();
                items.add("米/秒");
                items.add("千米/秒");
                items.add("千米/时");
                items.add("马赫");
                items.add("英里/时");
                items.add("英寸/秒");
                final ArrayAdapter adapter = new ArrayAdapter(SpeedActivity.getBaseActivity(SpeedActivity.this), R.layout.simple_list_item, items);
                final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
                    public final void onItemClick(AdapterView parent, View itemView, int position, long id) {

                        if (popup != null) {
                            popup.dismiss();
                        }
                        ((TextView) findCachedView(ViewIds.unitCurrentText)).setText((CharSequence) items.get(position));

                        // Position 3, for example, sets unit to M_H; any other position leaves
                        // unit unchanged.
                        switch (position) {
                            case 0:
                                unit = EnergyUnit.Kind.M_S;
                                break;

                            case 1:
                                unit = EnergyUnit.Kind.KM_S;
                                break;

                            case 2:
                                unit = EnergyUnit.Kind.KM_H;
                                break;

                            case 3:
                                unit = EnergyUnit.Kind.M_H;
                                break;

                            case 4:
                                unit = EnergyUnit.Kind.YL_H;
                                break;

                            case 5:
                                unit = EnergyUnit.Kind.YC_S;
                                break;

                            default:

                        }

                        updateResult();
                        fillUnitList();
                    }
                };
                popup = QMUIPopups.listPopup(SpeedActivity.getBaseActivity(SpeedActivity.this), QMUIDisplayHelper.dp2px(SpeedActivity.getBaseActivity(SpeedActivity.this), 150), QMUIDisplayHelper.dp2px(SpeedActivity.getBaseActivity(SpeedActivity.this), 300), adapter, onItemClickListener).animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER).preferredDirection(QMUIPopup.DIRECTION_BOTTOM).shadow(true).offsetYIfTop(QMUIDisplayHelper.dp2px(SpeedActivity.getBaseActivity(SpeedActivity.this), 5)).skinManager(QMUISkinManager.defaultInstance(SpeedActivity.getBaseActivity(SpeedActivity.this))).onDismiss(() -> {
                }).show(anchor);
            }
        });
        ((EditText) findCachedView(ViewIds.inputEdit)).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                // Non-empty text rebuilds the rows and pushes the parsed value. Text that does not
                // parse yet still rebuilds the rows but leaves the adapter's value as it was.
                if (!TextUtils.isEmpty(editable)) {
                    fillUnitList();
                    updateResult();
                } else {
                    // Cleared input resets the shown value to 0.0 without touching the rows or the
                    // unit, then redraws.
                    getAdapter().setValue(0.0);
                    getAdapter().notifyDataSetChanged();
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
    }

    /**
     * Looks a view up once by id and reuses it afterwards. A lookup that finds nothing is stored
     * as null, which reads back as a miss, so that id is searched again on every call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    public final UnitAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Rebuilds unitList from selectedIndex. Case 0 adds all six kinds in menu order, cases 1 to 6
     * add only the kind at that menu position, and any other value leaves the list empty. It does
     * not notify the adapter itself.
     */
    public final void fillUnitList() {
        this.unitList.clear();
        switch (this.selectedIndex) {
            case 0:
                this.unitList.add(new namemolde(EnergyUnit.Kind.M_S));
                this.unitList.add(new namemolde(EnergyUnit.Kind.KM_S));
                this.unitList.add(new namemolde(EnergyUnit.Kind.KM_H));
                this.unitList.add(new namemolde(EnergyUnit.Kind.M_H));
                this.unitList.add(new namemolde(EnergyUnit.Kind.YL_H));
                this.unitList.add(new namemolde(EnergyUnit.Kind.YC_S));
                break;
            case 1:
                this.unitList.add(new namemolde(EnergyUnit.Kind.M_S));
                break;
            case 2:
                this.unitList.add(new namemolde(EnergyUnit.Kind.KM_S));
                break;
            case 3:
                this.unitList.add(new namemolde(EnergyUnit.Kind.KM_H));
                break;
            case 4:
                this.unitList.add(new namemolde(EnergyUnit.Kind.M_H));
                break;
            case 5:
                this.unitList.add(new namemolde(EnergyUnit.Kind.YL_H));
                break;
            case 6:
                this.unitList.add(new namemolde(EnergyUnit.Kind.YC_S));
                break;
            default:
        }
    }

    /**
     * Sets no value while the input is empty, and keeps the last one while the text does not parse
     * as a double yet. Value and unit are set together before a single refresh.
     */
    public final void updateResult() {
        EditText edinput = (EditText) findCachedView(ViewIds.inputEdit);
        // Empty text skips both setters, but the notify at the end still runs, so rows refilled by
        // fillUnitList appear.
        if (!TextUtils.isEmpty(edinput.getText())) {
            try {
                // Reads the text again from the cached view, the same EditText as edinput. For
                // example, "12.5" sets 12.5 and "1e3" parses as 1000.0.
                this.adapter.setValue(Double.parseDouble(((EditText) findCachedView(ViewIds.inputEdit)).getText().toString()));
            } catch (NumberFormatException e) {
                // Partial input such as "." or "-" is not a number yet
            }
            // Unit is set even when parsing failed, so a newly chosen source unit applies to the
            // last value that did parse.
            this.adapter.setUnit(this.unit);
        }
        this.adapter.notifyDataSetChanged();
    }

}

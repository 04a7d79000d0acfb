/*
 * Builds a pressure conversion screen. The user types a number and picks its unit from one popup
 * menu, and picks which units to list from a second menu. A RecyclerView driven by UnitAdapter
 * then lists the results. The fields unit and unitIndex hold those two choices. populateUnits
 * rebuilds the row list from unitIndex, and updateResult hands the parsed number and unit to the
 * adapter before refreshing it. Text changes and menu picks call both methods, while an emptied
 * input resets the adapter value to zero.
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
import tai.mengzhu.circle.content.EnergyUnit;
import tai.mengzhu.circle.content.DensityUtil;
import tai.mengzhu.circle.entity.namemolde;
import tai.mengzhu.circle.view.DividerItemDecoration;

public final class PressureActivity extends AdActivity {


    /**
     * Rows to display. This is the same list object passed to the adapter's constructor below, and
     * populateUnits clears and refills this instance. It stays empty until the first text change
     * or filter-menu pick.
     */
    private final ArrayList<namemolde> units = new ArrayList<>();
    /**
     * Unit the typed number is in. It starts at P_KP, matching the first entry of the unit menu,
     * and only that menu's listener changes it.
     */
    private EnergyUnit.Kind unit = EnergyUnit.Kind.P_KP;
    private final UnitAdapter adapter = new UnitAdapter(units);
    /**
     * Raw map from boxed view id to the View found for it, created lazily by findCachedView.
     */
    private HashMap viewCache;
    /**
     * Position picked in the filter menu: 0 means every unit, and 1 to 5 mean one unit each. The
     * default of 0 therefore lists all five units.
     */
    private int unitIndex;
    /**
     * Latest popup shown by either menu. Both listeners dismiss whatever is stored here, and each
     * menu click replaces it.
     */
    private QMUIPopup popup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pressure;
    }


    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).setTitle("压力转换");
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(v -> PressureActivity.this.finish());
        // Hands the banner containers to the inherited ad helper.
        showBannerAd((FrameLayout) findCachedView(ViewIds.bannerContainer), (ViewGroup) findViewById(R.id.bannerView2));
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(ViewIds.recyclerView);
        recyclerView2.setAdapter(adapter);
        // Gives the adapter a unit up front, since updateResult only sets it once some input
        // exists.
        this.adapter.setUnit(unit);
        ((RecyclerView) findCachedView(ViewIds.recyclerView)).addItemDecoration(new DividerItemDecoration(this.activity, 0, DensityUtil.dp2px(this.activity, 0.5F), getResources().getColor(R.color.white)));
        ((TextView) findCachedView(ViewIds.tvMb)).setOnClickListener(view -> {
            ArrayList<String> list = new ArrayList<>();
            list.add("全部单位 ");
            list.add("千帕（kpa）");
            list.add("帕斯卡（Pa）");
            list.add("标准大气压（atm）");
            list.add("毫米汞柱（mmHg）");
            list.add("巴（bar）");
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this.activity, R.layout.simple_list_item, list);
            AdapterView.OnItemClickListener listener = (parent, itemView, position, id) -> {
                QMUIPopup popup = PressureActivity.this.popup;
                if (popup != null) {
                    popup.dismiss();
                }
                // Stored before rebuilding because populateUnits reads unitIndex. For example,
                // picking the atm entry at position 3 leaves a single P_B row.
                unitIndex = position;
                populateUnits();
                TextView textView = (TextView) findCachedView(ViewIds.tvMb);
                // Labels the button with the chosen entry, looked up by the same position in this
                // call's own list.
                textView.setText(list.get(position));
                updateResult();
            };
            // Both size arguments are dp values converted to pixels for this device. The popup
            // prefers to open below the tapped view.
            PressureActivity.this.popup = QMUIPopups.listPopup(PressureActivity.this.activity, QMUIDisplayHelper.dp2px(PressureActivity.this.activity, 150), QMUIDisplayHelper.dp2px(PressureActivity.this.activity, 300), adapter, listener).animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER).preferredDirection(QMUIPopup.DIRECTION_BOTTOM).shadow(true).offsetYIfTop(QMUIDisplayHelper.dp2px(PressureActivity.this.activity, 5)).skinManager(QMUISkinManager.defaultInstance(PressureActivity.this.activity)).onDismiss(() -> { }).show(view);
        });
        ((TextView) findCachedView(ViewIds.tvDqdw)).setOnClickListener(view -> {
            ArrayList<String> list = new ArrayList<>();
            list.add("千帕（kpa）");
            list.add("帕斯卡（Pa）");
            list.add("标准大气压（atm）");
            list.add("毫米汞柱（mmHg）");
            list.add("巴（bar）");
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this.activity, R.layout.simple_list_item, list);
            AdapterView.OnItemClickListener listener = (parent, itemView, position, id) -> {
                QMUIPopup popup = PressureActivity.this.popup;
                if (popup != null) {
                    popup.dismiss();
                }
                TextView textView = (TextView) findCachedView(ViewIds.tvDqdw);
                textView.setText(list.get(position));
                // Positions follow the list above, from 0 mapping to P_KP through 4 mapping to
                // P_BA. The five-entry list offers no other position, so there is no default case.
                switch (position) {
                    case 0:
                        unit = EnergyUnit.Kind.P_KP;
                        break;
                    case 1:
                        unit = EnergyUnit.Kind.P_P;
                        break;
                    case 2:
                        unit = EnergyUnit.Kind.P_B;
                        break;
                    case 3:
                        unit = EnergyUnit.Kind.P_HGZ;
                        break;
                    case 4:
                        unit = EnergyUnit.Kind.P_BA;
                        break;
                }
                updateResult();
                populateUnits();
            };
            PressureActivity.this.popup = QMUIPopups.listPopup(PressureActivity.this.activity, QMUIDisplayHelper.dp2px(PressureActivity.this.activity, 150), QMUIDisplayHelper.dp2px(PressureActivity.this.activity, 300), adapter, listener).animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER).preferredDirection(QMUIPopup.DIRECTION_BOTTOM).shadow(true).offsetYIfTop(QMUIDisplayHelper.dp2px(PressureActivity.this.activity, 5)).skinManager(QMUISkinManager.defaultInstance(PressureActivity.this.activity)).onDismiss(() -> { }).show(view);
        });
        ((EditText) findCachedView(ViewIds.edInput)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input skips parsing entirely. The adapter just shows a value of 0.0 and
                // the rows are left as they were.
                if (!TextUtils.isEmpty(s)) {
                    populateUnits();
                    updateResult();
                } else {
                    getAdapter().setValue(0.0);
                    getAdapter().notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Checks viewCache first and falls back to findViewById, storing the result under the boxed
     * id. A null result is stored too, but get returns null for it again, so a missing view is
     * searched for anew on every call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public final UnitAdapter getAdapter() {
        return adapter;
    }

    // Index 0 lists every unit; any other index lists only the chosen unit.
    public final void populateUnits() {
        // Clearing first means every call replaces the rows rather than adding to them.
        this.units.clear();
        switch (unitIndex) {
            case 0:
                this.units.add(new namemolde(EnergyUnit.Kind.P_KP));
                this.units.add(new namemolde(EnergyUnit.Kind.P_P));
                this.units.add(new namemolde(EnergyUnit.Kind.P_B));
                this.units.add(new namemolde(EnergyUnit.Kind.P_HGZ));
                this.units.add(new namemolde(EnergyUnit.Kind.P_BA));
                return;
            case 1:
                this.units.add(new namemolde(EnergyUnit.Kind.P_KP));
                return;
            case 2:
                this.units.add(new namemolde(EnergyUnit.Kind.P_P));
                return;
            case 3:
                this.units.add(new namemolde(EnergyUnit.Kind.P_B));
                return;
            case 4:
                this.units.add(new namemolde(EnergyUnit.Kind.P_HGZ));
                return;
            case 5:
                this.units.add(new namemolde(EnergyUnit.Kind.P_BA));
                return;
            // Any index outside 0 to 5 leaves the list empty.
            default:
                return;
        }
    }

    /**
     * Pushes the parsed number and the current unit to the adapter together while the input is
     * non-empty, then refreshes the rows in any case.
     */
    public final void updateResult() {
        EditText editText = (EditText) findCachedView(ViewIds.edInput);
        if (!TextUtils.isEmpty(editText.getText())) {
            UnitAdapter unitAdapter = this.adapter;
            EditText editText2 = (EditText) findCachedView(ViewIds.edInput);
            try {
                // Text the parser rejects leaves the adapter's previous value in place.
                unitAdapter.setValue(Double.parseDouble(editText2.getText().toString()));
            } catch (NumberFormatException e) {
                // Partial input such as "." or "-" is not a number yet, so the rows keep the last value
            }
            // The unit is pushed even when parsing failed, so a unit change still takes effect
            // while the number is half typed.
            this.adapter.setUnit(unit);
        }
        // Runs for empty input too, so the rows are redrawn on every call.
        this.adapter.notifyDataSetChanged();
    }
}

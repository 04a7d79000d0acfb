/*
 * Time-unit conversion screen: a text field takes a number, and a list of rows shows it in other
 * time units. One popup list chooses which target units are listed and another chooses the unit
 * the typed number is in. rebuildItems refills the row list from unitIndex, and applyInputValue
 * pushes the parsed number and the source unit to UnitAdapter and then refreshes it. rebuildItems
 * never refreshes the view, so each caller follows it with applyInputValue or a direct
 * notifyDataSetChanged. The static accessors let the anonymous listeners read and set the
 * activity's private state.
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

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.UnitAdapter;
import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.content.DensityUtil;
import tai.mengzhu.circle.content.EnergyUnit;
import tai.mengzhu.circle.entity.namemolde;
import tai.mengzhu.circle.view.DividerItemDecoration;
import tai.mengzhu.circle.ViewIds;

public final class TimeActivity extends AdActivity {
    /**
     * Row models shown by the list; handed to UnitAdapter when it is built, then cleared and
     * refilled in place by rebuildItems.
     */
    private final ArrayList<namemolde> items = new ArrayList<>();
    /**
     * Holds whichever list popup was shown last, from either button, so an item click dismisses
     * the popup it came from; nothing clears it after dismissal.
     */
    private QMUIPopup popup;
    /**
     * Position picked in the first popup: 0 lists all eight units, 1 to 8 list one unit each. It
     * starts at 0, but no rows exist until the first edit or first pick in that popup calls
     * rebuildItems.
     */
    private int unitIndex;
    /**
     * Raw map from Integer view id to View, created lazily on the first findViewCached call.
     */
    private HashMap viewCache;
    private final UnitAdapter adapter = new UnitAdapter(items);
    /**
     * Unit the typed number is in, day by default; it reaches the adapter at startup and on every
     * apply with non-empty input.
     */
    private EnergyUnit.Kind unit = EnergyUnit.Kind.TM_DAY;

    /**
     * Returns the inherited activity field, which the listeners use as the Context for adapters,
     * popups and dp conversion.
     */
    public static final BaseActivity getContext(TimeActivity activity) {
        return activity.activity;
    }

    public static final QMUIPopup getPopup(TimeActivity activity) {
        return activity.popup;
    }

    public static final void setPopup(TimeActivity activity, QMUIPopup popup) {
        activity.popup = popup;
    }

    public static final void setUnit(TimeActivity activity, EnergyUnit.Kind kind) {
        activity.unit = kind;
    }

    /**
     * No range check here; an index outside 0 to 8 makes rebuildItems leave the row list empty.
     */
    public static final void setUnitIndex(TimeActivity activity, int i2) {
        activity.unitIndex = i2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).setTitle("时间转换");
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TimeActivity.this.finish();
            }
        });
        showBannerAd((FrameLayout) findViewCached(ViewIds.bannerContainer), (ViewGroup) findViewById(R.id.bannerView2));
        RecyclerView rv = (RecyclerView) findViewCached(ViewIds.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(this.activity));
        RecyclerView rv2 = (RecyclerView) findViewCached(ViewIds.recyclerView);
        rv2.setAdapter(this.adapter);
        // Gives the adapter its source unit before any input arrives, since applyInputValue pushes
        // the unit only when the field is non-empty.
        this.adapter.setUnit(this.unit);
        ((RecyclerView) findViewCached(ViewIds.recyclerView)).addItemDecoration(new DividerItemDecoration(this.activity, 0, DensityUtil.dp2px(this.activity, 0.5f), getResources().getColor(R.color.white)));
        ((TextView) findViewCached(ViewIds.unitButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Position 0 here means all units, and positions 1 to 8 match cases 1 to 8 of
                // rebuildItems; for example "时（h）" at position 4 lists only the hour row.
                ArrayList laData = new ArrayList();
                laData.add("全部单位 ");
                laData.add("年（yr）");
                laData.add("周（week）");
                laData.add("天（day）");
                laData.add("时（h）");
                laData.add("分（min³）");
                laData.add("秒（s）");
                laData.add("毫秒（ms）");
                laData.add("微秒（μs）");
                ArrayAdapter adapters = new ArrayAdapter(TimeActivity.getContext(TimeActivity.this), R.layout.simple_list_item, laData);
                AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
                    @Override
                    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
                        QMUIPopup popup = TimeActivity.getPopup(TimeActivity.this);
                        if (popup != null) {
                            popup.dismiss();
                        }
                        // Must be stored before rebuildItems, which reads unitIndex to choose the
                        // rows.
                        TimeActivity.setUnitIndex(TimeActivity.this, position);
                        // The list is rebuilt before applyInputValue, because only applyInputValue
                        // calls notifyDataSetChanged. It does so also when the input is empty.
                        TimeActivity.this.rebuildItems();
                        TextView tv_mb = (TextView) TimeActivity.this.findViewCached(ViewIds.unitButton);
                        // The label comes from the same list the popup showed, so the button text
                        // matches the chosen row set.
                        tv_mb.setText((CharSequence) laData.get(position));
                        TimeActivity.this.applyInputValue();
                    }
                };
                TimeActivity timeActivity = TimeActivity.this;
                // The popup is 150 dp wide and 300 dp tall, converted to pixels for this screen.
                QMUIPopup listPopup = QMUIPopups.listPopup(TimeActivity.getContext(timeActivity), QMUIDisplayHelper.dp2px(TimeActivity.getContext(TimeActivity.this), 150), QMUIDisplayHelper.dp2px(TimeActivity.getContext(TimeActivity.this), 300), adapters, onItemClickListener);
                listPopup.animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER);
                listPopup.preferredDirection(QMUIPopup.DIRECTION_BOTTOM);
                listPopup.shadow(true);
                listPopup.offsetYIfTop(QMUIDisplayHelper.dp2px(TimeActivity.getContext(TimeActivity.this), 5));
                listPopup.skinManager(QMUISkinManager.defaultInstance(TimeActivity.getContext(TimeActivity.this)));
                listPopup.onDismiss(() -> {
                });
                // show returns the popup, which is kept so the item click can dismiss it.
                TimeActivity.setPopup(timeActivity, listPopup.show(it));
            }
        });
        ((TextView) findViewCached(ViewIds.currentUnitButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Unlike the first list, this one has no "all" entry, so its positions are one
                // lower: "时（h）" is position 3 here but 4 in the first list.
                ArrayList laData = new ArrayList();
                laData.add("年（yr）");
                laData.add("周（week）");
                laData.add("天（day）");
                laData.add("时（h）");
                laData.add("分（min³）");
                laData.add("秒（s）");
                laData.add("毫秒（ms）");
                laData.add("微秒（μs）");
                ArrayAdapter adapters = new ArrayAdapter(TimeActivity.getContext(TimeActivity.this), R.layout.simple_list_item, laData);
                AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
                    @Override
                    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
                        QMUIPopup popup = TimeActivity.getPopup(TimeActivity.this);
                        if (popup != null) {
                            popup.dismiss();
                        }
                        TextView tv_dqdw = (TextView) TimeActivity.this.findViewCached(ViewIds.currentUnitButton);
                        tv_dqdw.setText((CharSequence) laData.get(position));
                        // Positions 0 to 7 map in order to the eight time units; any other
                        // position leaves the source unit unchanged.
                        switch (position) {
                            case 0:
                                TimeActivity.setUnit(TimeActivity.this, EnergyUnit.Kind.TM_YR);
                                break;
                            case 1:
                                TimeActivity.setUnit(TimeActivity.this, EnergyUnit.Kind.TM_WEEK);
                                break;
                            case 2:
                                TimeActivity.setUnit(TimeActivity.this, EnergyUnit.Kind.TM_DAY);
                                break;
                            case 3:
                                TimeActivity.setUnit(TimeActivity.this, EnergyUnit.Kind.TM_H);
                                break;
                            case 4:
                                TimeActivity.setUnit(TimeActivity.this, EnergyUnit.Kind.TM_MIN);
                                break;
                            case 5:
                                TimeActivity.setUnit(TimeActivity.this, EnergyUnit.Kind.TM_S);
                                break;
                            case 6:
                                TimeActivity.setUnit(TimeActivity.this, EnergyUnit.Kind.TM_MS);
                                break;
                            case 7:
                                TimeActivity.setUnit(TimeActivity.this, EnergyUnit.Kind.TM_US);
                                break;
                        }
                        // applyInputValue pushes the new unit and refreshes; the rebuild after it
                        // yields the same unit kinds, because unitIndex does not change in this
                        // popup.
                        TimeActivity.this.applyInputValue();
                        TimeActivity.this.rebuildItems();
                    }
                };
                TimeActivity timeActivity = TimeActivity.this;
                QMUIPopup listPopup = QMUIPopups.listPopup(TimeActivity.getContext(timeActivity), QMUIDisplayHelper.dp2px(TimeActivity.getContext(TimeActivity.this), 150), QMUIDisplayHelper.dp2px(TimeActivity.getContext(TimeActivity.this), 300), adapters, onItemClickListener);
                listPopup.animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER);
                listPopup.preferredDirection(QMUIPopup.DIRECTION_BOTTOM);
                listPopup.shadow(true);
                listPopup.offsetYIfTop(QMUIDisplayHelper.dp2px(TimeActivity.getContext(TimeActivity.this), 5));
                listPopup.skinManager(QMUISkinManager.defaultInstance(TimeActivity.getContext(TimeActivity.this)));
                listPopup.onDismiss(() -> {
                });
                TimeActivity.setPopup(timeActivity, listPopup.show(it));
            }
        });
        ((EditText) findViewCached(ViewIds.editInput)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // With text present, rows are rebuilt first so the refresh inside applyInputValue
                // shows the current row set.
                if (!TextUtils.isEmpty(s)) {
                    TimeActivity.this.rebuildItems();
                    TimeActivity.this.applyInputValue();
                    return;
                }
                // Clearing the field resets the shown value to 0.0 instead of keeping the last
                // number; the unit and the rows stay as they were.
                TimeActivity.this.getAdapter().setValue(0.0d);
                TimeActivity.this.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Looks each id up once and reuses the stored View. A null result is stored too, but get then
     * returns null, so a missing view is looked up again on every call.
     */
    public View findViewCached(int i2) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i2));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i2);
        this.viewCache.put(Integer.valueOf(i2), findViewById);
        return findViewById;
    }

    public final UnitAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Clears first, then adds rows: case 0 adds all eight units from year down to microsecond, and
     * cases 1 to 8 add the single unit at that position of the first popup. It does not notify the
     * adapter.
     */
    public final void rebuildItems() {
        this.items.clear();
        switch (this.unitIndex) {
            case 0:
                this.items.add(new namemolde(EnergyUnit.Kind.TM_YR));
                this.items.add(new namemolde(EnergyUnit.Kind.TM_WEEK));
                this.items.add(new namemolde(EnergyUnit.Kind.TM_DAY));
                this.items.add(new namemolde(EnergyUnit.Kind.TM_H));
                this.items.add(new namemolde(EnergyUnit.Kind.TM_MIN));
                this.items.add(new namemolde(EnergyUnit.Kind.TM_S));
                this.items.add(new namemolde(EnergyUnit.Kind.TM_MS));
                this.items.add(new namemolde(EnergyUnit.Kind.TM_US));
                return;
            case 1:
                this.items.add(new namemolde(EnergyUnit.Kind.TM_YR));
                return;
            case 2:
                this.items.add(new namemolde(EnergyUnit.Kind.TM_WEEK));
                return;
            case 3:
                this.items.add(new namemolde(EnergyUnit.Kind.TM_DAY));
                return;
            case 4:
                this.items.add(new namemolde(EnergyUnit.Kind.TM_H));
                return;
            case 5:
                this.items.add(new namemolde(EnergyUnit.Kind.TM_MIN));
                return;
            case 6:
                this.items.add(new namemolde(EnergyUnit.Kind.TM_S));
                return;
            case 7:
                this.items.add(new namemolde(EnergyUnit.Kind.TM_MS));
                return;
            case 8:
                this.items.add(new namemolde(EnergyUnit.Kind.TM_US));
                return;
            default:
                return;
        }
    }

    /**
     * Reads the field, parses it and pushes the value and unit, then always refreshes; for example
     * "2.5" sets 2.5 in the current unit before notifyDataSetChanged.
     */
    public final void applyInputValue() {
        EditText edinput = (EditText) findViewCached(ViewIds.editInput);
        // With empty input, neither the value nor the unit is pushed, but the list is refreshed.
        if (!TextUtils.isEmpty(edinput.getText())) {
            try {
                // Double.parseDouble also accepts forms such as "1e3", which gives 1000.0.
                this.adapter.setValue(Double.parseDouble(((EditText) findViewCached(ViewIds.editInput)).getText().toString()));
            } catch (NumberFormatException e) {
                // Partial input such as "." or "-" is not a number yet, so the rows keep the last value
            }
            // The unit is pushed even when parsing failed, so a source unit change still applies
            // to the last good value.
            this.adapter.setUnit(this.unit);
        }
        this.adapter.notifyDataSetChanged();
    }
}

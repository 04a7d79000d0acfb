/*
 * Shows a temperature conversion screen where typed numbers are pushed into a shared UnitAdapter
 * whose rows are rebuilt from a filter choice. Two popup lists drive state: one sets
 * selectedIndex, which decides which Kind rows populateItems puts into items, and the other sets
 * unitType, the source unit. Each change runs populateItems to rebuild the row list and
 * updateResult to hand the parsed value and unit to the adapter and refresh it. Views are looked
 * up once through getCachedView and reused.
 */
package tai.mengzhu.circle.activty;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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

import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.UnitAdapter;
import tai.mengzhu.circle.content.DensityUtil;
import tai.mengzhu.circle.content.EnergyUnit.Kind;
import tai.mengzhu.circle.entity.namemolde;
import tai.mengzhu.circle.view.DividerItemDecoration;

public final class TempActivity extends AdActivity {
    /**
     * Row list passed to the adapter at construction; populateItems clears and refills this same
     * list rather than replacing it.
     */
    private final ArrayList<namemolde> items = new ArrayList<>();
    /**
     * Source unit for the typed value; SH_S matches position 0 of the source-unit popup.
     */
    private Kind unitType = Kind.SH_S;
    private final UnitAdapter adapter = new UnitAdapter(items);

    /**
     * Filter position from the target popup: 0 shows all five kinds, 1 to 5 show one kind each.
     * Since initViews never calls populateItems, items stays empty until a filter is picked or
     * text is entered.
     */
    private int selectedIndex;

    /**
     * Holds whichever popup was shown last; both popups write here so a selection can dismiss it.
     */
    private QMUIPopup pop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_temp;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) getCachedView(ViewIds.topBar)).setTitle("温度转换");
        ((QMUITopBarLayout) getCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Places a banner ad in the cached banner container and the second banner view.
        showBannerAd(((FrameLayout) getCachedView(ViewIds.bannerView)) , findViewById(R.id.bannerView2));
        ((RecyclerView) getCachedView(ViewIds.rv)).setLayoutManager(new LinearLayoutManager(activity));
        ((RecyclerView) getCachedView(ViewIds.rv)).setAdapter(adapter);
        // Sets the unit before any input exists, so the adapter starts with the default source
        // unit.
        adapter.setUnit(unitType);
        ((RecyclerView) getCachedView(ViewIds.rv)).addItemDecoration(new DividerItemDecoration(activity, 0, DensityUtil.dp2px(activity, 0.5f), getResources().getColor(R.color.white)));

        ((TextView) getCachedView(ViewIds.tv_mb)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filter entries; position n above 0 maps to the Kind at position n-1 of the
                // source-unit list.
                final ArrayList<String> list = new ArrayList<>();
                list.add("全部单位 ");
                list.add("摄氏(°C)");
                list.add("华氏(°F)");
                list.add("开氏(°K)");
                list.add("兰氏(°R)");
                list.add("列氏(°Re)");
                // This local ArrayAdapter shadows the adapter field inside this listener;
                // updateResult still uses the field.
                final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.simple_list_item, list);
                AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long p) {
                        if (pop != null) {
                            pop.dismiss();
                        }
                        // Must be stored before populateItems, which reads it to choose the rows.
                        selectedIndex = position;
                        // populateItems does not notify the adapter. updateResult below does.
                        populateItems();

                        ((TextView) getCachedView(ViewIds.tv_mb)).setText(list.get(position));
                        updateResult();
                    }
                };
                // List popup 150dp wide and 300dp tall, placed below the tapped view, shifted 5dp
                // if it must open above.
                pop = QMUIPopups.listPopup(activity, QMUIDisplayHelper.dp2px(activity, 150), QMUIDisplayHelper.dp2px(activity, 300), adapter, itemListener)
                        .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                        .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                        .shadow(true)
                        .offsetYIfTop(QMUIDisplayHelper.dp2px(activity, 5))
                        .skinManager(QMUISkinManager.defaultInstance(activity))
                        .onDismiss(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                            }
                        }).show(v);
            }
        });
        ((TextView) getCachedView(ViewIds.tv_dqdw)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ArrayList<String> list = new ArrayList<>();
                list.add("摄氏(°C)");
                list.add("华氏(°F)");
                list.add("开氏(°K)");
                list.add("兰氏(°R)");
                list.add("列氏(°Re)");
                final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.simple_list_item, list);
                AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long p) {
                        // Dismisses the popup before updating state, so the list closes even
                        // though the text and values then change.
                        if (pop != null) {
                            pop.dismiss();
                        }
                        ((TextView) getCachedView(ViewIds.tv_dqdw)).setText(list.get(position));
                        // Positions 0 to 4 match the five labels above; any other position leaves
                        // unitType unchanged.
                        switch (position) {
                            case 0:
                                unitType = Kind.SH_S;
                                break;
                            case 1:
                                unitType = Kind.HU_S;
                                break;
                            case 2:
                                unitType = Kind.KA_S;
                                break;
                            case 3:
                                unitType = Kind.LA_S;
                                break;
                            case 4:
                                unitType = Kind.LE_S;
                                break;
                        }
                        // Refreshes with the new unit first. The filter is unchanged here, so
                        // populateItems rebuilds the same kinds, and the following notify or
                        // keystroke renders them.
                        updateResult();
                        populateItems();
                    }
                };
                pop = QMUIPopups.listPopup(activity, QMUIDisplayHelper.dp2px(activity, 150), QMUIDisplayHelper.dp2px(activity, 300), adapter, itemListener)
                        .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                        .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                        .shadow(true)
                        .offsetYIfTop(QMUIDisplayHelper.dp2px(activity, 5))
                        .skinManager(QMUISkinManager.defaultInstance(activity))
                        .onDismiss(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                            }
                        }).show(v);
            }
        });
        ((EditText) getCachedView(ViewIds.edinput)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field resets the shown value to 0 but keeps the current rows and
                // unit.
                if (TextUtils.isEmpty(editable)) {
                    adapter.setValue(0d);
                    adapter.notifyDataSetChanged();
                } else {
                    // Non-empty input rebuilds rows and then parses the text. For example, "25"
                    // with filter 0 yields five rows and value 25.0.
                    populateItems();
                    updateResult();
                }
            }
        });
    }

    /**
     * Keys are boxed view ids and values are the views found for them.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap viewCache;

    // Looks views up once by id and reuses them afterwards.
    public View getCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A missing id is cached as null. Because get then returns null again, the lookup simply
        // repeats on each call.
        View cachedView = (View) this.viewCache.get(viewId);
        if (cachedView == null) {
            View foundView = findViewById(viewId);
            this.viewCache.put(viewId, foundView);
            return foundView;
        }
        return cachedView;
    }

    /**
     * Exposes the same adapter instance the RecyclerView shows.
     */
    public final UnitAdapter getAdapter() {
        return adapter;
    }

    public final void populateItems() {
        // Cleared first so repeated calls never stack duplicate rows; a selectedIndex outside 0 to
        // 5 leaves the list empty.
        items.clear();
        switch (selectedIndex) {
            // All five kinds, in the same order as the source-unit popup.
            case 0:
                items.add(new namemolde(Kind.SH_S));
                items.add(new namemolde(Kind.HU_S));
                items.add(new namemolde(Kind.KA_S));
                items.add(new namemolde(Kind.LA_S));
                items.add(new namemolde(Kind.LE_S));
                break;
            case 1:
                items.add(new namemolde(Kind.SH_S));
                break;
            case 2:
                items.add(new namemolde(Kind.HU_S));
                break;
            case 3:
                items.add(new namemolde(Kind.KA_S));
                break;
            case 4:
                items.add(new namemolde(Kind.LA_S));
                break;
            case 5:
                items.add(new namemolde(Kind.LE_S));
                break;
        }
    }

    public final void updateResult() {
        // Empty input sets neither value nor unit, but row changes are still rendered.
        if (!TextUtils.isEmpty(((EditText) getCachedView(ViewIds.edinput)).getText())) {
            try {
                adapter.setValue(Double.parseDouble(((EditText) getCachedView(ViewIds.edinput)).getText().toString()));
            } catch (NumberFormatException e) {
                // Partial input such as "-" or "." is not a number yet, so the rows keep the last value
            }
            // The unit is applied even when parsing failed, so a unit change still reaches the
            // adapter during partial input.
            adapter.setUnit(unitType);
        }
        // Always notifies, which is what makes the populateItems changes made by callers visible.
        adapter.notifyDataSetChanged();
    }
}

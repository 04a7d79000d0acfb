/*
 * Runs a force-unit conversion screen: a number typed into the input field is converted from a
 * chosen source unit and shown as rows in a RecyclerView through UnitAdapter. Two list popups
 * drive it. The one on tv_dqdw sets the source unit in fromUnit, and the one on tv_mb sets
 * targetIndex, which fillUnits turns into either all five units or a single one. The units list is
 * shared by reference with the adapter, so fillUnits changes what the adapter shows, and
 * updateResult pushes the value and source unit and then notifies. Static accessors let the
 * anonymous listeners read and write the private state.
 */
package tai.mengzhu.circle.activty;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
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
import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.adapter.UnitAdapter;
import tai.mengzhu.circle.content.DensityUtil;
import tai.mengzhu.circle.content.EnergyUnit.Kind;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.entity.namemolde;
import tai.mengzhu.circle.view.DividerItemDecoration;

public final class LActivity extends AdActivity {
  /**
   * Backing list for the rows. This same instance is handed to the adapter at construction, so it
   * is cleared and refilled in place rather than replaced.
   */
  private final ArrayList<namemolde> units = new ArrayList<>();
  /**
   * Source unit. The kN default matches the label initViews writes into tv_dqdw, and the value
   * changes only through the source popup.
   */
  private Kind fromUnit = Kind.cow_kn;
  private final UnitAdapter adapter = new UnitAdapter(units);

  /**
   * Last popup shown by either selector. Both share this field, so an item click dismisses
   * whichever popup was shown most recently.
   */
  private QMUIPopup popup;
  /**
   * Target selection as a tv_mb popup position: 0 means all units, 1 to 5 mean one unit each. It
   * starts at 0.
   */
  private int targetIndex;
  /**
   * Created lazily by findCachedViewById and keyed by the boxed view id.
   */
  private HashMap viewCache;

  /**
   * Returns the inherited activity field, which serves as the Context for the popups and their
   * list adapters.
   */
  public static final BaseActivity getContext(LActivity activity) {
    return activity.activity;
  }

  public static final QMUIPopup getPopup(LActivity activity) {
    return activity.popup;
  }

  public static final void setPopup(LActivity activity, QMUIPopup popup) {
    activity.popup = popup;
  }

  public static final void setUnitIndex(LActivity activity, int index) {
    activity.targetIndex = index;
  }

  public static final void setUnit(LActivity activity, Kind unit) {
    activity.fromUnit = unit;
  }

  @Override
  protected int getLayoutId() { return R.layout.activity_temp; }
  @Override
  protected void initViews() {
    ((QMUITopBarLayout)findCachedViewById(ViewIds.topBar)).setTitle("力转换");
    ((QMUITopBarLayout)findCachedViewById(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        LActivity.this.finish();
      }
    });
    ((TextView)findCachedViewById(ViewIds.tv_dqdw)).setText("千牛(kN)");
    // initViews never calls fillUnits, so the list has no rows until the first input or target
    // choice fills it.
    RecyclerView rv = (RecyclerView)this.findCachedViewById(ViewIds.rv);
    rv.setLayoutManager(new LinearLayoutManager(this.activity));
    RecyclerView rv2 = (RecyclerView)this.findCachedViewById(ViewIds.rv);
    rv2.setAdapter(this.adapter);
    // Gives the adapter the source unit up front, so it already holds a unit before updateResult
    // first runs.
    this.adapter.setUnit(this.fromUnit);
    ((RecyclerView)this.findCachedViewById(ViewIds.rv)).addItemDecoration(new DividerItemDecoration(this.activity, 0,
        DensityUtil.dp2px(this.activity, 0.5F), this.getResources().getColor(R.color.white)));

    ((TextView)this.findCachedViewById(ViewIds.tv_mb)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // Position 0 is the all-units entry, so positions here run one ahead of the source popup's
        // list, and fillUnits relies on this offset. For example, choosing gf at position 4 gives
        // targetIndex 4 and a single cow_gf row.
        final ArrayList items = new ArrayList();
        items.add("全部单位 ");
        items.add("千牛(kN)");
        items.add("千牛(N)");
        items.add("千克力(kgf)");
        items.add("克力(gf)");
        items.add("公吨力(tf)");
        ArrayAdapter adapter = new ArrayAdapter(LActivity.getContext(LActivity.this), R.layout.simple_list_item, items);
        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
          @Override
          public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            QMUIPopup popup = LActivity.getPopup(LActivity.this);
            if (popup != null) popup.dismiss();

            // Must be set before fillUnits, which reads targetIndex to decide which rows to build.
            LActivity.setUnitIndex(LActivity.this, pos);
            // Rebuilds the row list. The adapter is notified inside updateResult, also when the
            // input field is empty.
            fillUnits();
            TextView target = (TextView)LActivity.this.findCachedViewById(ViewIds.tv_mb);
            target.setText((CharSequence)items.get(pos));
            updateResult();
          }
        };

        QMUIPopup popup = QMUIPopups.listPopup(LActivity.getContext(LActivity.this),
            QMUIDisplayHelper.dp2px(LActivity.getContext(LActivity.this), 150),
            QMUIDisplayHelper.dp2px(LActivity.getContext(LActivity.this), 300),
            adapter, itemClickListener);
        popup.animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER);
        popup.preferredDirection(QMUIPopup.DIRECTION_BOTTOM);
        popup.shadow(true);
        popup.offsetYIfTop(QMUIDisplayHelper.dp2px(LActivity.getContext(LActivity.this), 5));
        popup.skinManager(QMUISkinManager.defaultInstance(LActivity.getContext(LActivity.this)));
        // nothing to do when the popup closes
        popup.onDismiss(() -> { });

        // show returns the popup, which is stored so the item listener above can dismiss it.
        LActivity.setPopup(LActivity.this, popup.show(it));
      }
    });

    ((TextView)this.findCachedViewById(ViewIds.tv_dqdw)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // Unlike the target list, this list has no all-units entry, so position p maps straight to
        // the p-th unit in the switch below.
        final ArrayList items = new ArrayList();
        items.add("千牛(kN)");
        items.add("千牛(N)");
        items.add("千克力(kgf)");
        items.add("克力(gf)");
        items.add("公吨力(tf)");
        ArrayAdapter adapter = new ArrayAdapter(LActivity.getContext(LActivity.this), R.layout.simple_list_item, items);
        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
          @Override
          public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            QMUIPopup v = LActivity.getPopup(LActivity.this);
            if (v != null) v.dismiss();

            TextView current = (TextView)LActivity.this.findCachedViewById(ViewIds.tv_dqdw);
            current.setText((CharSequence)items.get(pos));
            // A position outside 0 to 4 leaves fromUnit unchanged.
            switch (pos) {
              case 0:
                LActivity.setUnit(LActivity.this, Kind.cow_kn);
                break;
              case 1:
                LActivity.setUnit(LActivity.this, Kind.cow_n);
                break;
              case 2:
                LActivity.setUnit(LActivity.this, Kind.cow_kgf);
                break;
              case 3:
                LActivity.setUnit(LActivity.this, Kind.cow_gf);
                break;
              case 4:
                LActivity.setUnit(LActivity.this, Kind.cow_tf);
                break;
            }

            // updateResult hands the new fromUnit to the adapter, and fillUnits then rebuilds the
            // rows from the unchanged targetIndex.
            updateResult();
            fillUnits();
          }
        };


        QMUIPopup popup = QMUIPopups.listPopup(LActivity.getContext(LActivity.this), QMUIDisplayHelper.dp2px(LActivity.getContext(LActivity.this), 150),
            QMUIDisplayHelper.dp2px(LActivity.getContext(LActivity.this), 300), adapter, itemClickListener);
        popup.animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER);
        popup.preferredDirection(QMUIPopup.DIRECTION_BOTTOM);
        popup.shadow(true);
        popup.offsetYIfTop(QMUIDisplayHelper.dp2px(LActivity.getContext(LActivity.this), 5));
        popup.skinManager(QMUISkinManager.defaultInstance(LActivity.getContext(LActivity.this)));
        // nothing to do when the popup closes
        popup.onDismiss(() -> { });
        LActivity.setPopup(LActivity.this, popup.show(it));
      }
    });

    ((EditText)this.findCachedViewById(ViewIds.edinput)).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        // Non-empty text rebuilds the rows and pushes the parsed value. Clearing the field instead
        // sets zero on the existing rows without refilling them.
        if (!TextUtils.isEmpty(s)) {
          fillUnits();
          updateResult();
        } else {
          getAdapter().setValue(0.0D);
          getAdapter().notifyDataSetChanged();
        }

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
   * Looks each view up once and reuses it. For example, the first call for ViewIds.rv runs
   * findViewById and stores the result, and later calls return the stored view. A null result is
   * stored too, but it reads back as a miss, so that id is looked up again on the next call.
   */
  public View findCachedViewById(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  public final UnitAdapter getAdapter() {
    return this.adapter;
  }

  /**
   * Clears and refills the shared list from targetIndex without notifying the adapter itself. Any
   * targetIndex outside 0 to 5 leaves the list empty.
   */
  public final void fillUnits() {
    this.units.clear();
    // Case numbers follow the tv_mb popup positions. Case 0 builds all five rows in kN, N, kgf,
    // gf, tf order, and cases 1 to 5 each build the single matching row.
    switch (this.targetIndex) {
      case 0:
        this.units.add(new namemolde(Kind.cow_kn));
        this.units.add(new namemolde(Kind.cow_n));
        this.units.add(new namemolde(Kind.cow_kgf));
        this.units.add(new namemolde(Kind.cow_gf));
        this.units.add(new namemolde(Kind.cow_tf));
        break;
      case 1:
        this.units.add(new namemolde(Kind.cow_kn));
        break;
      case 2:
        this.units.add(new namemolde(Kind.cow_n));
        break;
      case 3:
        this.units.add(new namemolde(Kind.cow_kgf));
      break;
      case 4:
        this.units.add(new namemolde(Kind.cow_gf));
      break;
      case 5:
        this.units.add(new namemolde(Kind.cow_tf));
      break;
    }

  }

  /**
   * Sets no value on empty input. Otherwise the text is parsed with Double.parseDouble, and text
   * that is not a number yet keeps the last value. Value and source unit are set before the
   * single notify.
   */
  public final void updateResult() {
    EditText edinput = (EditText)this.findCachedViewById(ViewIds.edinput);
    if (!TextUtils.isEmpty(edinput.getText())) {
      try {
        this.adapter.setValue(Double.parseDouble(((EditText)this.findCachedViewById(ViewIds.edinput)).getText().toString()));
      } catch (NumberFormatException e) {
        // Partial input such as "." or "-" is not a number yet
      }
      this.adapter.setUnit(this.fromUnit);
    }
    // Runs for empty input as well, so the rows are redrawn even when no value was set.
    this.adapter.notifyDataSetChanged();

  }
}

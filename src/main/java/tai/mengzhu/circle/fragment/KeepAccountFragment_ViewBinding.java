/*
 * Wires KeepAccountFragment to its inflated layout. Each needed view is looked up by id, cast to
 * its declared type and stored in a fragment field, and each view given a listener forwards clicks
 * to the single target.onClick(View). The digit, point, OK and delete keys and the qib_bill and
 * qib_memorandum views get listeners but no field. All lookups run in the constructor, so a layout
 * missing any of these ids fails at bind time rather than on first use.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iije.jiea.hj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class KeepAccountFragment_ViewBinding implements Unbinder {
  public KeepAccountFragment_ViewBinding(KeepAccountFragment target, View source) {
    // One local is reused for every lookup that also needs a listener. It is assigned inside the
    // castView call, so the following setOnClickListener attaches to the view just bound.
    View view;
    // findRequiredView fails with the quoted description if the id is absent, and castView then
    // fails if the view found is not a Button. The field and the listener both come from this one
    // lookup.
    target.btnDate = Utils.castView(view = Utils.findRequiredView(source, R.id.btnDate, "field 'btnDate' and method 'onClick'"), R.id.btnDate, "field 'btnDate'", Button.class);
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending. That gate is shared by every such listener, so a quick tap on a second key
    // can be ignored as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivShow = Utils.findRequiredViewAsType(source, R.id.ivShow, "field 'ivShow'", ImageView.class);
    target.moneyShow = Utils.findRequiredViewAsType(source, R.id.moneyShow, "field 'moneyShow'", TextView.class);
    target.btnPayMode = Utils.castView(view = Utils.findRequiredView(source, R.id.btnPayMode, "field 'btnPayMode' and method 'onClick'"), R.id.btnPayMode, "field 'btnPayMode'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name and the id differ here: mViewPagerGrid holds the ViewPager found under
    // R.id.keepAccountViewpage.
    target.mViewPagerGrid = Utils.findRequiredViewAsType(source, R.id.keepAccountViewpage, "field 'mViewPagerGrid'", ViewPager.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    // tv_in and tv_out are TextViews that are both stored in fields and clickable, using the same
    // cast-then-listen pattern as btnDate.
    target.tvIn = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_in, "field 'tvIn' and method 'onClick'"), R.id.tv_in, "field 'tvIn'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOut = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_out, "field 'tvOut' and method 'onClick'"), R.id.tv_out, "field 'tvOut'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tvShow, "field 'tvShow'", TextView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    // From here on, views are looked up only to attach listeners. With no field to fill,
    // findRequiredView is enough and no cast is done.
    view = Utils.findRequiredView(source, R.id.btnNum0, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every key shares this callback, so onClick has to tell the keys apart by the view it
        // receives, for example to know that btnNum7 was pressed.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNum1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNum2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNum3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNum4, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNum5, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNum6, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNum7, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNum8, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNum9, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btnPoint, btnOK and btnDel are bound the same way as the digit keys and reach the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.btnPoint, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOK, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // qib_bill and qib_memorandum are the last two lookups and also forward to onClick. If either
    // id is missing, binding fails here after the earlier listeners have already been set.
    view = Utils.findRequiredView(source, R.id.qib_bill, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib_memorandum, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}

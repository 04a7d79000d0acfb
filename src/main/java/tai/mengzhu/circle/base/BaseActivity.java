package tai.mengzhu.circle.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseActivity extends AppCompatActivity {

    protected BaseActivity activity;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The skin manager tints the top bar's icons, such as the back arrow, which are white as drawn.
        QMUISkinManager.defaultInstance(this).register(this);
        ButterKnife.bind(this);
        activity = this;
        initViews();
    }

    /**
     * Shows the text in a short tip, which the given view dismisses after a moment.
     */
    protected void showTip(View view, String text) {
        QMUITipDialog dialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(text)
                .create();
        dialog.show();
        view.postDelayed(dialog::dismiss, 1500);
    }
}

/*
 * Creates or edits a single note. initViews sets up the title and back button. If the starting
 * intent carries an id extra, it loads that note from the database and fills the title and content
 * fields from it; otherwise the screen works on a fresh, unsaved note. The save button checks, in
 * order, that the title is non-empty and valid, then that the content is non-empty and valid. It
 * stops at the first failure with a toast or a tip on the top bar. On success it copies both
 * fields into the note, saves it and closes. Views are found through a map cache keyed by id.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.iije.jiea.hj.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

import org.litepal.LitePal;

import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.content.InputValidator;
import tai.mengzhu.circle.entity.Bwlmodel;

public final class AddBwlActivity extends AdActivity {

    /**
     * Starts as a new object, so saving it inserts a row. When an id is passed it is replaced by
     * the loaded note, so saving updates that row instead.
     */
    private Bwlmodel note = new Bwlmodel();

    private long noteId;
    /**
     * Maps view ids to the views already found; the map is created on first use.
     */
    private HashMap viewCache;

    /**
     * 输入异常
     */
    public static final void showInputError(AddBwlActivity activity, View component, String tips) {
        // Shows the tip anchored to the given view through the base activity's showTip.
        activity.showTip(component, tips);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bwl;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topbar)).setTitle("备忘录");
        ((QMUITopBarLayout) findCachedView(ViewIds.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }

        });

        if (this.getIntent().hasExtra("id")) {
            long longExtra = this.getIntent().getLongExtra("id", 0);
            this.noteId = longExtra;
            this.note = LitePal.find(Bwlmodel.class, longExtra);
            ((EditText) this.findCachedView(ViewIds.titleEdit)).setText(this.note.getTitle());
            ((EditText) this.findCachedView(ViewIds.contentEdit)).setText(this.note.getContent());
        }
        ((QMUIAlphaTextView) this.findCachedView(ViewIds.saveButton)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        EditText editText = (EditText) AddBwlActivity.this.findCachedView(ViewIds.titleEdit);

                        // 标题为空
                        if (editText.getText().length() == 0) {
                            Toast toast = Toast.makeText(AddBwlActivity.this, "标题不能为空", Toast.LENGTH_SHORT);
                            toast.show();
                            return;
                        }

                        // 标题输入有错
                        editText = (EditText) AddBwlActivity.this.findCachedView(ViewIds.titleEdit);
                        // A title that InputValidator rejects shows the tip on the top bar, and
                        // nothing is saved.
                        if (InputValidator.isInvalid(editText.getText().toString())) {
                            showInputError(AddBwlActivity.this, (QMUITopBarLayout) AddBwlActivity.this.findCachedView(ViewIds.topbar), "输入有误");
                            return;
                        }

                        // 内容输入为空
                        editText = (EditText) AddBwlActivity.this.findCachedView(ViewIds.contentEdit);
                        if (editText.getText().length() == 0) {
                            Toast toast = Toast.makeText(AddBwlActivity.this, "内容不能为空", Toast.LENGTH_SHORT);
                            toast.show();
                            return;
                        }

                        // 内容输入有错
                        editText = (EditText) AddBwlActivity.this.findCachedView(ViewIds.contentEdit);
                        // The content gets the same validity check as the title, with the same tip
                        // and no save.
                        if (InputValidator.isInvalid(editText.getText().toString())) {
                            showInputError(AddBwlActivity.this, (QMUITopBarLayout) AddBwlActivity.this.findCachedView(ViewIds.topbar), "输入有误");
                            return;
                        }


                        // 要保存的数据
                        Bwlmodel model = AddBwlActivity.this.getNote();
                        // Fields are copied only after all four checks pass, so a rejected save
                        // leaves the note object unchanged.
                        editText = (EditText) AddBwlActivity.this.findCachedView(ViewIds.titleEdit);
                        model.setTitle(editText.getText().toString());
                        model = AddBwlActivity.this.getNote();
                        editText = (EditText) AddBwlActivity.this.findCachedView(ViewIds.contentEdit);
                        model.setContent(editText.getText().toString());
                        // LitePal inserts a new note or updates a loaded one. finish then returns
                        // to the list, which reloads when it resumes.
                        AddBwlActivity.this.getNote().save();
                        finish();
                    }
                }
        );

        // Hands the two frame containers to the base class's banner ad method.
        this.showBannerAd((FrameLayout) this.findCachedView(ViewIds.frame1), (FrameLayout) this.findCachedView(ViewIds.frame2));
    }


    /**
     * Calls findViewById once per id and caches the result. A null result is stored too, but get
     * then returns null, so the next call looks that id up again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View storedView = (View) this.viewCache.get(id);
        if (storedView == null) {
            storedView = this.findViewById(id);
            this.viewCache.put(id, storedView);

            return storedView;
        }
        return storedView;
    }

    /**
     * Returns the note this screen edits; the save handler fills it and saves it.
     */
    public final Bwlmodel getNote() {
        return this.note;
    }

}

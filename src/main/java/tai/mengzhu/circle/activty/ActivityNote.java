/*
 * Shows saved notes in a two-column grid, newest first, and opens the edit screen to add or change
 * one. initViews sets up the top bar, the grid with its spacing, and the adapter, then loads the
 * notes from the LitePal database. onResume reloads them so that changes made on the edit screen
 * show when the user comes back. Tapping an item passes that note's id to the edit screen. The add
 * button starts the same screen with no id.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iije.jiea.hj.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.NoteAdapter;
import tai.mengzhu.circle.decoration.SpaceItemDecoration;
import tai.mengzhu.circle.entity.Bwlmodel;

public class ActivityNote extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Holds the same list given to the adapter, so a click position indexes the note shown there.
     * It is replaced on each load.
     */
    private List<Bwlmodel> notes;

    private NoteAdapter noteAdapter;

    private void loadNotes() {
        // Sorting by id descending puts the most recently saved note first.
        notes = LitePal.order("id desc").find(Bwlmodel.class);
        noteAdapter.setList(notes);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onAddClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, AddBwlActivity.class);
        startActivity(intent);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.setClass(activity, AddBwlActivity.class);
        // With this id extra, the edit screen loads and updates this note instead of starting a
        // new one.
        intent.putExtra("id", notes.get(position).getId());
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("备忘录");
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        topbar.addRightTextButton("添加", R.id.topbar_right_btn).setOnClickListener(this::onAddClick);

        list.setLayoutManager(new GridLayoutManager(activity, 2));
        // Uses two columns to match the grid span, with 14dp converted to pixels for both gaps.
        list.addItemDecoration(new SpaceItemDecoration(2, QMUIDisplayHelper.dp2px(activity, 14), QMUIDisplayHelper.dp2px(activity, 14)));
        noteAdapter = new NoteAdapter();
        list.setAdapter(noteAdapter);

        noteAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // Shown in place of the grid when the loaded list is empty.
        noteAdapter.setEmptyView(R.layout.empty_layout);
        loadNotes();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadNotes();
    }
}

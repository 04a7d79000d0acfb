/*
 * Fills one item_note card per note with its title and content, read through the note's getters;
 * the notes themselves come from the caller through the base adapter.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iije.jiea.hj.R;

import tai.mengzhu.circle.entity.Bwlmodel;

/**
 * One card per note, with its title and content.
 */
public class NoteAdapter extends BaseQuickAdapter<Bwlmodel, BaseViewHolder> {

    public NoteAdapter() {
        super(R.layout.item_note);
    }

    @Override
    protected void convert(BaseViewHolder holder, Bwlmodel note) {
        holder.setText(R.id.note_title, note.getTitle()).setText(R.id.note_content, note.getContent());
    }
}

/*
 * Works the notes feature from a launched app: the account tab, the memo button, the notes list
 * and its editor activity. add taps the top bar's right button, fills in the editor and saves it,
 * requires the editor to be finishing, then pauses and resumes the list. cards reads the list's
 * rows, each one a note's title and content joined by a space, or the empty view's text. Each test
 * starts from a fresh launch.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.iije.jiea.hj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import tai.mengzhu.circle.Screens;

/**
 * The notes book, from the app's start: the 记账 page's 备忘录 button.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    private static Activity openNotes() {
        Activity main = Screens.launch();
        Screens.click(main.findViewById(R.id.tab_account));
        Screens.click(main.findViewById(R.id.qib_memorandum));
        // Robolectric only records the intent that the memo button sends, so Screens.next builds
        // the notes activity from what main recorded.
        return Screens.next(main);
    }

    private static Activity write(Activity editor, String title, String content) {
        Screens.type(editor, R.id.titleEdit, title);
        Screens.type(editor, R.id.contentEdit, content);
        Screens.click(editor.findViewById(R.id.saveButton));
        return editor;
    }

    private static void add(Activity notes, String title, String content) {
        Screens.click(notes.findViewById(R.id.topbar_right_btn));
        // isFinishing is how the test sees that a valid save closed the editor.
        assertTrue(write(Screens.next(notes), title, content).isFinishing());
        // Pauses and resumes the list, as the editor's finish would, before any of its rows are
        // read.
        Screens.returnTo(notes);
    }

    private static List<String> cards(Activity notes) {
        return Screens.rows(notes.findViewById(R.id.list));
    }

    @Test
    public void addedNoteIsListed() {
        Activity notes = openNotes();
        add(notes, "买菜", "西红柿 鸡蛋");
        assertEquals(Collections.singletonList("买菜 西红柿 鸡蛋"), cards(notes));
    }

    @Test
    public void listShowsAnEmptyViewThenTheNotesNewestFirst() {
        Activity notes = openNotes();
        // With no notes the list shows one row, the empty view's text.
        assertEquals(Collections.singletonList("暂无备忘录"), cards(notes));
        add(notes, "第一条", "甲");
        add(notes, "第二条", "乙");
        assertEquals(Arrays.asList("第二条 乙", "第一条 甲"), cards(notes));
    }

    @Test
    public void editedNoteIsSavedBackToItsRow() {
        Activity notes = openNotes();
        add(notes, "会议", "周一");
        Screens.click(((RecyclerView) notes.findViewById(R.id.list)).getChildAt(0));
        Activity editor = Screens.next(notes);
        // The editor opened from a row comes filled with that note's title and content.
        assertEquals("会议", Screens.text(editor, R.id.titleEdit));
        assertEquals("周一", Screens.text(editor, R.id.contentEdit));
        // Saving an edited note replaces its row instead of adding one, so the list still holds a
        // single card.
        assertTrue(write(editor, "会议改期", "周二").isFinishing());
        Screens.returnTo(notes);
        assertEquals(Collections.singletonList("会议改期 周二"), cards(notes));
    }

    @Test
    public void emptyOrBlankInputIsRefusedAndNothingSaved() {
        Activity notes = openNotes();
        Screens.click(notes.findViewById(R.id.topbar_right_btn));
        Activity editor = write(Screens.next(notes), "", "内容");
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());

        write(editor, "   ", "内容");
        // The latest dialog Robolectric recorded is checked, and its window's texts are searched
        // for the message.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertTrue(Screens.texts(tip.getWindow().getDecorView()).contains("输入有误"));

        write(editor, "标题", "");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        Screens.returnTo(notes);
        assertEquals(Collections.singletonList("暂无备忘录"), cards(notes));
    }
}

/*
 * Launches the app through its MAIN/LAUNCHER intent and checks that the two tab buttons switch
 * between the home and account fragments, one shown at a time.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.iije.jiea.hj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.fragment.HomeSubFragment;
import tai.mengzhu.circle.fragment.KeepAccountFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsMainActivityWhoseTabsShowTheTwoPages() {
        Activity main = Screens.launch();
        assertTrue(main instanceof MainActivity);
        // Fragments are taken by index from the manager's list, so the test relies on home being
        // added before account.
        View home = ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0).getView();
        View account = ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(1).getView();
        assertTrue(home.isShown());
        // The hidden page is GONE, not merely covered, and Screens.texts returns nothing for a
        // view that is not VISIBLE.
        assertEquals(View.GONE, account.getVisibility());

        Screens.click(main.findViewById(R.id.tab_account));
        assertTrue(account.isShown());
        assertEquals(View.GONE, home.getVisibility());
        // Each page's texts are read only while it is shown, since texts skips views that are not
        // VISIBLE.
        assertTrue(Screens.texts(account).contains("支出"));

        Screens.click(main.findViewById(R.id.tab_home));
        assertTrue(home.isShown());
        assertTrue(Screens.texts(home).contains("温度转换"));
    }
}

/*
 * Launches the app and taps each tile of the home grid in turn. Each tap must start the matching
 * converter activity, and that screen's top bar must show the tile's title. The expected classes
 * are listed in grid order, so reordering the tiles fails the test.
 */
package tai.mengzhu.circle.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.iije.jiea.hj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.activty.DensityActivity;
import tai.mengzhu.circle.activty.EnergyActivity;
import tai.mengzhu.circle.activty.LActivity;
import tai.mengzhu.circle.activty.PowerActivity;
import tai.mengzhu.circle.activty.PressureActivity;
import tai.mengzhu.circle.activty.SpeedActivity;
import tai.mengzhu.circle.activty.TempActivity;
import tai.mengzhu.circle.activty.TimeActivity;
import tai.mengzhu.circle.activty.WeightActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeSubFragmentTest {

    @Test
    public void tappingAToolStartsItsScreenUnderItsTitle() {
        List<Class<?>> screens = Arrays.asList(DensityActivity.class, EnergyActivity.class, LActivity.class,
                PowerActivity.class, PressureActivity.class, SpeedActivity.class, TempActivity.class,
                TimeActivity.class, WeightActivity.class);
        Activity main = Screens.launch();
        RecyclerView grid = main.findViewById(R.id.list);
        // rows lays the grid out and returns each tile's text. The texts are used to count the
        // tiles against the classes and as the title each screen must show.
        List<String> titles = Screens.rows(grid);
        assertEquals(screens.size(), titles.size());
        for (int i = 0; i < screens.size(); i++) {
            // Each tap records an intent on main, and Screens.next takes it before the following
            // tap, so tiles can be tapped one after another without going back.
            Screens.click(grid.getChildAt(i));
            Activity tool = Screens.next(main);
            assertEquals(screens.get(i), tool.getClass());
            // The title only has to be among the top bar's texts, not the only one.
            assertTrue(Screens.texts(tool.findViewById(R.id.topbar)).contains(titles.get(i)));
        }
    }
}

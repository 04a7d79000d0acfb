/*
 * Drives each unit-converter activity the way a user would and compares the rows its list shows.
 * Each screen is started by an explicit intent that names its class. convert types a number, picks
 * a source and a target position in the screen's two popups, then lays the list out and reads each
 * row as its texts joined by a space. Popup positions index each screen's own unit list, so the
 * expected rows depend on that order. Screens.type and Screens.pick each idle the main looper, so
 * the screen's listeners have run before the next step.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.iije.jiea.hj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import tai.mengzhu.circle.Screens;

/**
 * Each converter screen, opened as the home grid opens it: a typed number, a source unit and a
 * target picked in the screen's popups, and the rows it lists.
 */
@RunWith(RobolectricTestRunner.class)
public class ConvertersTest {

    /**
     * The intent names the activity class directly, so no tap on the home grid is needed to reach
     * the screen.
     */
    private static Activity open(Class<? extends Activity> screen) {
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * The number is typed before both picks, so the screen has the number, the source unit and the
     * target when the list is read. source and target are zero-based popup positions, handed on to
     * ListView.performItemClick.
     */
    private static List<String> convert(Class<? extends Activity> screen, String number, int source, int target) {
        Activity converter = open(screen);
        Screens.type(converter, R.id.edinput, number);
        Screens.pick(converter.findViewById(R.id.tv_dqdw), source);
        Screens.pick(converter.findViewById(R.id.tv_mb), target);
        // rows first measures and lays the list out at 1080 by 5000 pixels, so it reads only rows
        // that fit in that height; once a target is picked these tests expect a single row.
        return Screens.rows(converter.findViewById(R.id.rv));
    }

    @Test
    public void density() {
        // An input of 2 gives 2000 in the target unit, a factor of 1000 between the two picked
        // units.
        assertEquals(Arrays.asList("千克/立方米（kg/m³） 2000"), convert(DensityActivity.class, "2", 1, 3));
    }

    @Test
    public void energy() {
        // A whole result is shown without a trailing .0: 1 in the unit at position 5 becomes
        // 3600000 in the unit at position 2.
        assertEquals(Arrays.asList("焦耳（J） 3600000"), convert(EnergyActivity.class, "1", 5, 2));
    }

    @Test
    public void force() {
        assertEquals(Arrays.asList("千牛(N) 9.80665"), convert(LActivity.class, "1", 2, 2));
    }

    /**
     * The label shown in the source field must be the unit that the value is converted from. 1
     * kcal/s gives 4186.8 W, 1 Btu/s gives 1055.055853 W, and each reverse input gives back
     * exactly 1.
     */
    @Test
    public void powerConvertsEachPickedLabelWithItsOwnUnit() {
        Activity converter = open(PowerActivity.class);
        Screens.type(converter, R.id.edinput, "1");
        Screens.pick(converter.findViewById(R.id.tv_dqdw), 5);
        // Read before the target is picked, so a popup position that sets one label but converts
        // with another unit fails here rather than only as a wrong number.
        assertEquals("千卡/秒(kcal/s)", Screens.text(converter, R.id.tv_dqdw));
        Screens.pick(converter.findViewById(R.id.tv_mb), 1);
        assertEquals(Arrays.asList("瓦(W) 4186.8"), Screens.rows(converter.findViewById(R.id.rv)));
        // The input of 237 (1055.05585262) has more decimals than this expected row, so the value
        // shown here is rounded to six decimals.
        assertEquals(Arrays.asList("瓦(W) 1055.055853"), convert(PowerActivity.class, "1", 6, 1));
        // The reverse direction: 4186.8 from position 0 comes out as exactly 1 kcal/s, with no
        // trailing decimals.
        assertEquals(Arrays.asList("千卡/秒(kcal/s) 1"), convert(PowerActivity.class, "4186.8", 0, 6));
        assertEquals(Arrays.asList("英热单位/秒(Btu/s) 1"), convert(PowerActivity.class, "1055.05585262", 0, 7));
    }

    @Test
    public void pressure() {
        assertEquals(Arrays.asList("毫米汞柱（mmHg） 760"), convert(PressureActivity.class, "1", 2, 4));
    }

    @Test
    public void speed() {
        assertEquals(Arrays.asList("米/秒 10"), convert(SpeedActivity.class, "36", 2, 1));
    }

    /**
     * Until a unit is picked the list holds a row for every unit. For 100 °C these are 212 °F,
     * 373.15 K, 671.67 °R and 80 °Re, which need offsets as well as factors.
     */
    @Test
    public void temperatureListsEveryUnitUntilOneIsPicked() {
        Activity converter = open(TempActivity.class);
        Screens.type(converter, R.id.edinput, "100");
        assertEquals(Arrays.asList("摄氏(°C) 100", "华氏(°F) 212", "开氏(°K) 373.15", "兰氏(°R) 671.67", "列氏(°Re) 80"),
                Screens.rows(converter.findViewById(R.id.rv)));
        // Runs on a fresh screen; the converter opened above is reused afterwards for key input.
        assertEquals(Arrays.asList("摄氏(°C) -40"), convert(TempActivity.class, "-40", 1, 1));
        EditText field = converter.findViewById(R.id.edinput);
        // Cleared and focused first, because key events go to the focused view and would otherwise
        // be appended to the 100 typed above.
        field.setText("");
        field.requestFocus();
        // Hardware key events rather than setText, so the field's input type and filters apply;
        // the expected -40 shows that a leading minus is accepted.
        for (int key : new int[] {KeyEvent.KEYCODE_MINUS, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_0}) {
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        assertEquals("-40", field.getText().toString());
    }

    @Test
    public void time() {
        assertEquals(Arrays.asList("分（min³） 10080"), convert(TimeActivity.class, "1", 1, 5));
    }

    @Test
    public void weight() {
        assertEquals(Arrays.asList("克（g） 2000"), convert(WeightActivity.class, "2", 1, 3));
    }

    /**
     * A lone "." is not yet a number; each screen must keep the rows it showed for 2 rather than
     * clear them or fail.
     */
    @Test
    public void aNumberNotYetWholeKeepsTheLastResult() {
        for (Class<? extends Activity> screen : Arrays.asList(DensityActivity.class, EnergyActivity.class,
                LActivity.class, PowerActivity.class, PressureActivity.class, SpeedActivity.class,
                TempActivity.class, TimeActivity.class, WeightActivity.class)) {
            Activity converter = open(screen);
            Screens.type(converter, R.id.edinput, "2");
            List<String> shown = Screens.rows(converter.findViewById(R.id.rv));
            Screens.type(converter, R.id.edinput, ".");
            // The screen's simple name is the assertion message, so a failure names the screen.
            assertEquals(screen.getSimpleName(), shown, Screens.rows(converter.findViewById(R.id.rv)));
        }
    }

    /**
     * Types 1 and then clears it, so the field is empty after having held a value. The rows are
     * read after only the target has been picked.
     */
    private static List<String> pickedWhileEmpty(Class<? extends Activity> screen, int target) {
        Activity converter = open(screen);
        Screens.type(converter, R.id.edinput, "1");
        Screens.type(converter, R.id.edinput, "");
        Screens.pick(converter.findViewById(R.id.tv_mb), target);
        return Screens.rows(converter.findViewById(R.id.rv));
    }

    /**
     * An empty number counts as 0, and each screen lists only the picked target. Temperature shows
     * 32 °F, because 0 °C is not 0 in Fahrenheit.
     */
    @Test
    public void aTargetPickedWhileTheNumberIsEmptyIsListedAlone() {
        assertEquals(Arrays.asList("千克/立方米（kg/m³） 0"), pickedWhileEmpty(DensityActivity.class, 3));
        assertEquals(Arrays.asList("焦耳（J） 0"), pickedWhileEmpty(EnergyActivity.class, 2));
        assertEquals(Arrays.asList("千牛(N) 0"), pickedWhileEmpty(LActivity.class, 2));
        assertEquals(Arrays.asList("千瓦(kW) 0"), pickedWhileEmpty(PowerActivity.class, 2));
        assertEquals(Arrays.asList("帕斯卡（Pa） 0"), pickedWhileEmpty(PressureActivity.class, 2));
        assertEquals(Arrays.asList("千米/秒 0"), pickedWhileEmpty(SpeedActivity.class, 2));
        assertEquals(Arrays.asList("华氏(°F) 32"), pickedWhileEmpty(TempActivity.class, 2));
        assertEquals(Arrays.asList("周（week） 0"), pickedWhileEmpty(TimeActivity.class, 2));
        assertEquals(Arrays.asList("千克（kg） 0"), pickedWhileEmpty(WeightActivity.class, 2));
    }

    /**
     * With no target picked, every weight unit is listed in the screen's order, each showing 0
     * once the number is cleared.
     */
    @Test
    public void clearingTheNumberShowsZeroInTheListedUnits() {
        Activity converter = open(WeightActivity.class);
        Screens.type(converter, R.id.edinput, "3");
        Screens.type(converter, R.id.edinput, "");
        assertEquals(Arrays.asList("吨（t） 0", "千克（kg） 0", "克（g） 0", "毫克（mg） 0", "微克（ug） 0",
                "磅（lbs） 0", "盎司（oz） 0", "克拉（ct） 0"), Screens.rows(converter.findViewById(R.id.rv)));
    }
}

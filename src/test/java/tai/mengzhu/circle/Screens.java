package tai.mengzhu.circle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * What the tests do as a user would: start the app, tap, type, pick from a popup, read a list.
 */
public final class Screens {
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new WeakHashMap<>();

    /** Starts the app as Android's launcher does, through the manifest's MAIN/LAUNCHER intent. */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the activity that the intent names, as Android does. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
            CONTROLLERS.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen that the given one asked for last. */
    public static Activity next(Activity from) {
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Comes back to a screen that another one covered, as when that one finishes. */
    public static void returnTo(Activity screen) {
        CONTROLLERS.get(screen).pause().resume();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the view and lets the main looper run, as between two real taps. */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
        ShadowLooper.idleMainLooper();
    }

    public static String text(Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    /** Opens the list popup of the picker and picks the entry at the position. */
    public static void pick(View picker, int position) {
        click(picker);
        ListView list = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    /** The texts of each row of a list, joined with a space. */
    public static List<String> rows(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(String.join(" ", texts(list.getChildAt(i))));
        }
        return rows;
    }

    /** Every text that the view and its children show, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof QMUIQQFaceView) {
            texts.add(((QMUIQQFaceView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

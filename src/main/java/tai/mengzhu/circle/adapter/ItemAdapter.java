/*
 * A grid adapter over Item cells, each showing an icon and a title from item_grid. The no-argument
 * constructor fills it with nine converter entries, each naming the activity to open. Other
 * callers pass their own list. convert only binds the icon and title, leaving what a tap does to
 * the caller's click listener.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iije.jiea.hj.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tai.mengzhu.circle.activty.DensityActivity;
import tai.mengzhu.circle.activty.EnergyActivity;
import tai.mengzhu.circle.activty.LActivity;
import tai.mengzhu.circle.activty.PowerActivity;
import tai.mengzhu.circle.activty.PressureActivity;
import tai.mengzhu.circle.activty.SpeedActivity;
import tai.mengzhu.circle.activty.TempActivity;
import tai.mengzhu.circle.activty.TimeActivity;
import tai.mengzhu.circle.activty.WeightActivity;

/**
 * A grid of cells, each an icon over a title.
 */
public class ItemAdapter extends BaseQuickAdapter<ItemAdapter.Item, BaseViewHolder> {

    /**
     * One cell: its title, its icon and the screen that a tap on it starts, if any.
     */
    public static class Item {
        public final String title;
        /**
         * A drawable resource id.
         */
        public final int icon;
        /**
         * Null when the cell names no screen, as for the account categories.
         */
        public final Class<?> screen;

        public Item(String title, int icon, Class<?> screen) {
            this.title = title;
            this.icon = icon;
            this.screen = screen;
        }
    }

    /**
     * The app's nine tools.
     */
    public ItemAdapter() {
        // Arrays.asList gives a fixed-size list; the constructor it delegates to copies it.
        this(Arrays.asList(
                new Item("密度转换", R.drawable.ic_density, DensityActivity.class),
                new Item("能量转换", R.drawable.ic_energy, EnergyActivity.class),
                new Item("力转换", R.drawable.ic_force, LActivity.class),
                new Item("功率转换", R.drawable.ic_power, PowerActivity.class),
                new Item("压力转换", R.drawable.ic_pressure, PressureActivity.class),
                new Item("速度转换", R.drawable.ic_speed, SpeedActivity.class),
                new Item("温度转换", R.drawable.ic_temp, TempActivity.class),
                new Item("时间转换", R.drawable.ic_time, TimeActivity.class),
                new Item("质量转换", R.drawable.ic_weight, WeightActivity.class)));
    }

    public ItemAdapter(List<Item> items) {
        // Copies the items into an ArrayList, so the adapter owns a resizable list rather than a
        // view of the caller's, such as a fixed-size Arrays.asList or a subList.
        super(R.layout.item_grid, new ArrayList<>(items));
    }

    @Override
    protected void convert(BaseViewHolder holder, Item item) {
        holder.setImageResource(R.id.item_icon, item.icon).setText(R.id.item_title, item.title);
    }
}

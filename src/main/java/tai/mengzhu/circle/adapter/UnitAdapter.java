package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iije.jiea.hj.R;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.List;

import tai.mengzhu.circle.content.EnergyUnit;
import tai.mengzhu.circle.entity.namemolde;

/**
 * One row per target unit: its label and the input converted from the source unit into it.
 */
public class UnitAdapter extends BaseQuickAdapter<namemolde, BaseViewHolder> {
    private EnergyUnit.Kind unit;
    private double value;

    public UnitAdapter(List<namemolde> data) {
        super(R.layout.item_unit, data);
    }

    public void setUnit(EnergyUnit.Kind unit) {
        this.unit = unit;
    }

    public void setValue(double value) {
        this.value = value;
    }

    @Override
    protected void convert(BaseViewHolder holder, namemolde item) {
        double result = unit.convert(value, item.getKind());
        // Ten significant digits hide the binary rounding of the factors.
        holder.setText(R.id.unit_name, item.getKind().getLabel())
                .setText(R.id.unit_value, new BigDecimal(result).round(new MathContext(10)).stripTrailingZeros().toPlainString());
    }
}

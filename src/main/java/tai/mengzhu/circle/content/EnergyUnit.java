/*
 * Holds one enum of units across nine quantities, each a label plus a factor and offset toward its
 * base unit. convert passes through the base unit, so any two units of one quantity convert
 * without a pairwise table. The caller must pass a target of the same quantity, since nothing
 * checks that the two units share one.
 */
package tai.mengzhu.circle.content;

/**
 * The units of the converter screens. Each unit is a factor to its quantity's base unit (kg/m³,
 * J, N, W, Pa, m/s, K, s, kg), plus an offset for the temperatures: base = value * factor + offset.
 */
public final class EnergyUnit {

    public enum Kind {
        /**
         * A cubic metre holds 10⁶ cubic centimetres, hence 1e6.
         */
        L_M("千克/立方厘米（kg/cm³）", 1e6),
        F_M("千克/立方分米（kg/dm³）", 1e3),
        M_M("千克/立方米（kg/m³）", 1),

        EN_PA("千卡（kcal）", 4186.8),
        EN_J("焦耳（J）", 1),
        EN_GJ("公斤·米（kg·m）", 9.80665),
        /**
         * Horsepower-hours are the power factor times 3600 seconds, giving joules.
         */
        EN_MZML("米制马力·时（ps·h）", 735.49875 * 3600),
        EN_YZML("英制马力·时（hs·h）", 745.69987158227022 * 3600),
        EN_KWH("千瓦·时（kW·h）", 3.6e6),
        EN_D("度（kW·h）", 3.6e6),
        EN_K("卡（cal）", 4.1868),
        EN_RY("英热单位（btu）", 1055.05585262),

        cow_kn("千牛(kN)", 1e3),
        cow_n("千牛(N)", 1),
        cow_kgf("千克力(kgf)", 9.80665),
        cow_gf("克力(gf)", 9.80665e-3),
        cow_tf("公吨力(tf)", 9806.65),

        W_S("瓦(W)", 1),
        KW_S("千瓦(kW)", 1e3),
        YZML_H("英制马力(hp)", 745.69987158227022),
        MZML_H("米制马力(ps)", 735.49875),
        GJ_H("公斤·米/秒(kg·m/s)", 9.80665),
        QK_H("千卡/秒(kcal/s)", 4186.8),
        YR_H("英热单位/秒(Btu/s)", 1055.05585262),

        P_KP("千帕（kpa）", 1e3),
        P_P("帕斯卡（Pa）", 1),
        P_B("标准大气压（atm）", 101325),
        P_HGZ("毫米汞柱（mmHg）", 101325.0 / 760),
        P_BA("巴（bar）", 1e5),

        M_S("米/秒", 1),
        KM_S("千米/秒", 1e3),
        /**
         * 1 km/h is 1000 m per 3600 s, hence 1 / 3.6.
         */
        KM_H("千米/时", 1 / 3.6),
        M_H("马赫", 340.3),
        YL_H("英里/时", 0.44704),
        YC_S("英寸/秒", 0.0254),

        SH_S("摄氏(°C)", 1, 273.15),
        /**
         * Fahrenheit: K = °F × 5/9 + 459.67 × 5/9, so 32 °F gives 273.15 K.
         */
        HU_S("华氏(°F)", 5.0 / 9, 459.67 * 5 / 9),
        KA_S("开氏(°K)", 1, 0),
        /**
         * Rankine scales like Fahrenheit but starts at absolute zero, so it has no offset.
         */
        LA_S("兰氏(°R)", 5.0 / 9, 0),
        /**
         * Réaumur: 0 °Re is 273.15 K and one degree is 1.25 K.
         */
        LE_S("列氏(°Re)", 1.25, 273.15),

        TM_YR("年（yr）", 365 * 86400),
        TM_WEEK("周（week）", 7 * 86400),
        TM_DAY("天（day）", 86400),
        TM_H("时（h）", 3600),
        TM_MIN("分（min³）", 60),
        TM_S("秒（s）", 1),
        TM_MS("毫秒（ms）", 1e-3),
        TM_US("微秒（μs）", 1e-6),

        EG_T("吨（t）", 1e3),
        EG_KG("千克（kg）", 1),
        EG_G("克（g）", 1e-3),
        EG_MG("毫克（mg）", 1e-6),
        EG_UG("微克（ug）", 1e-9),
        EG_LB("磅（lbs）", 0.45359237),
        EG_OZ("盎司（oz）", 0.028349523125),
        EG_CT("克拉（ct）", 2e-4);

        private final String label;
        private final double factor;
        private final double offset;

        Kind(String label, double factor) {
            // Units without an offset are purely scaled.
            this(label, factor, 0);
        }

        Kind(String label, double factor, double offset) {
            this.label = label;
            this.factor = factor;
            this.offset = offset;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Converts a value in this unit into the given unit of the same quantity.
         */
        public double convert(double value, Kind target) {
            // Worked: 100 °C to °F is (100 × 1 + 273.15 − 255.372…) / (5/9) = 212.
            return (value * factor + offset - target.offset) / target.factor;
        }
    }
}

/*
 * Checks Kind.convert directly, with no Android screen involved: factors for plain units and
 * offsets for temperatures. Each call converts the value from its receiver's unit into the
 * argument's unit, so 1 of EG_LB gives 16 of EG_OZ.
 */
package tai.mengzhu.circle.content;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import tai.mengzhu.circle.content.EnergyUnit.Kind;

public class EnergyUnitTest {

    @Test
    public void factorsConvertThroughTheBaseUnit() {
        // The third argument is the allowed error, set for each case; 745.7 gets 1e-3 so that a
        // factor with more decimals still passes.
        assertEquals(16, Kind.EG_LB.convert(1, Kind.EG_OZ), 1e-9);
        assertEquals(0.001, Kind.EG_G.convert(1, Kind.EG_KG), 1e-15);
        assertEquals(745.7, Kind.YZML_H.convert(1, Kind.W_S), 1e-3);
        assertEquals(1.01325, Kind.P_B.convert(1, Kind.P_BA), 1e-12);
        assertEquals(8760, Kind.TM_YR.convert(1, Kind.TM_H), 1e-9);
        assertEquals(1, Kind.EN_D.convert(1, Kind.EN_KWH), 1e-12);
        assertEquals(1000, Kind.EN_PA.convert(1, Kind.EN_K), 1e-9);
    }

    @Test
    public void temperaturesApplyTheirOffsets() {
        // -40 maps to itself between SH_S and HU_S, a value at which an offset applied in the
        // wrong direction would show.
        assertEquals(-40, Kind.SH_S.convert(-40, Kind.HU_S), 1e-9);
        assertEquals(-273.15, Kind.KA_S.convert(0, Kind.SH_S), 1e-9);
        assertEquals(100, Kind.LE_S.convert(80, Kind.SH_S), 1e-9);
        assertEquals(0, Kind.LA_S.convert(491.67, Kind.SH_S), 1e-9);
        assertEquals(32, Kind.KA_S.convert(273.15, Kind.HU_S), 1e-9);
    }
}

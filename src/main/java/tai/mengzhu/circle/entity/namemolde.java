/*
 * Wraps one EnergyUnit.Kind as a list item and hands it read-only to the row it fills.
 */
package tai.mengzhu.circle.entity;

import tai.mengzhu.circle.content.EnergyUnit;

/**
 * One result row's unit.
 */
public class namemolde {
    private final EnergyUnit.Kind kind;

    public namemolde(EnergyUnit.Kind kind) {
        this.kind = kind;
    }

    public EnergyUnit.Kind getKind() {
        return kind;
    }
}

/*
 * Stored by LitePal as one table row per entry. The fields are set once through the six-argument
 * constructor and read through getters, with no setters. The id is the row id LitePal assigns,
 * which the detail screen looks up.
 */
package tai.mengzhu.circle.entity;

import org.litepal.LitePalSupport;

/**
 * One entry of the account book: its kind (支出 or 收入), category, amount, remark (the pay mode)
 * and date (yyyy-MM-dd).
 */
public class Billmodel extends LitePalSupport {
    private long id;
    private String kind;
    private String name;
    private int icon;
    private double money;
    private String remark;
    /**
     * Stored as text; the bill screen matches a month by its leading "yyyy-MM-".
     */
    private String date;

    /**
     * LitePal builds objects from query rows through this no-argument constructor.
     */
    public Billmodel() {
    }

    public Billmodel(String kind, String name, int icon, double money, String remark, String date) {
        this.kind = kind;
        this.name = name;
        this.icon = icon;
        this.money = money;
        this.remark = remark;
        this.date = date;
    }

    public long getId() {
        return id;
    }

    public String getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public double getMoney() {
        return money;
    }

    public String getRemark() {
        return remark;
    }

    public String getDate() {
        return date;
    }
}

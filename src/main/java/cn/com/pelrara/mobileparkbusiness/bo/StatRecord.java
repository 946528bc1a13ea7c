/*
 * A simple mutable row for one statistics date, holding a count and an amount, with a readable
 * toString for logging.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import android.support.annotation.NonNull;

public class StatRecord {
    private String statDate;
    private int num;
    private double money;

    public String getStatDate() {
        return statDate;
    }

    public int getNum() {
        return num;
    }

    public double getMoney() {
        return money;
    }

    public void setStatDate(String statDate) {
        this.statDate = statDate;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    @Override
    @NonNull
    public String toString() {
        // statDate is wrapped in single quotes; a null statDate prints as 'null' rather than
        // throwing.
        return "StatRecord{" + "statDate='" + statDate + '\'' + ", num=" + num + ", money=" + money + '}';
    }
}

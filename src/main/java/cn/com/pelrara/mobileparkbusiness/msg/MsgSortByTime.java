/*
 * Sorts ServiceItemBO or ParkInfoBO objects by message timestamp. With type 0 the newest come
 * first; with any other type the oldest come first. Both classes follow the same rules. A pair
 * mixing classes, or of any other class, compares as equal.
 */
package cn.com.pelrara.mobileparkbusiness.msg;

import cn.com.pelrara.mobileparkbusiness.bo.ParkInfoBO;
import cn.com.pelrara.mobileparkbusiness.bo.ServiceItemBO;

import java.util.Comparator;

public class MsgSortByTime implements Comparator<Object> {
    /**
     * 0 selects descending order, and every other value selects ascending order. It is fixed at
     * construction.
     */
    private int type = 0;

    public MsgSortByTime(int type) {
        this.type = type;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        if (lhs instanceof ServiceItemBO && rhs instanceof ServiceItemBO) {
            ServiceItemBO msg1 = (ServiceItemBO) lhs;
            ServiceItemBO msg2 = (ServiceItemBO) rhs;
            // A missing time on either side, or identical times, returns 0. Null times therefore
            // tie with everything and keep no consistent position.
            if (msg1.getMsgTime() == null || msg2.getMsgTime() == null
                    || msg2.getMsgTime().getTime() == msg1.getMsgTime().getTime())
                return 0;

            if (this.type == 0) { // 降序
                // Example: msg1 at 1000 ms and msg2 at 2000 ms gives 2000 - 1000 > 0, so the
                // result is 1 and msg1 sorts after the newer msg2.
                return (msg2.getMsgTime().getTime() - msg1.getMsgTime().getTime()) > 0 ? 1 : -1;
            }
            return (msg1.getMsgTime().getTime() - msg2.getMsgTime().getTime()) > 0 ? 1 : -1;
        } else if (lhs instanceof ParkInfoBO && rhs instanceof ParkInfoBO) {
            ParkInfoBO msg1 = (ParkInfoBO) lhs;
            ParkInfoBO msg2 = (ParkInfoBO) rhs;
            if (msg1.getMsgTime() == null || msg2.getMsgTime() == null
                    || msg2.getMsgTime().getTime() == msg1.getMsgTime().getTime())
                return 0;

            if (this.type == 0) { // 降序
                return (msg2.getMsgTime().getTime() - msg1.getMsgTime().getTime()) > 0 ? 1 : -1;
            }
            return (msg1.getMsgTime().getTime() - msg2.getMsgTime().getTime()) > 0 ? 1 : -1;
        }
        // Mixed or unrecognised types are treated as equal, so they keep their relative order in a
        // stable sort.
        return 0;

    }

}

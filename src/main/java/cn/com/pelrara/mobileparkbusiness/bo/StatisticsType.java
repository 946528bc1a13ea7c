package cn.com.pelrara.mobileparkbusiness.bo;

import android.support.annotation.NonNull;

/**
 * Eight statistic categories. Each constant overrides the abstract getId and getName in its own
 * class body, returning a fixed ID and a Chinese display label. The IDs run from 1 to 8 in
 * declaration order, but they are hard-coded, so reordering the constants changes ordinal() and
 * leaves getId() unchanged. Because each constant has a body, getClass() returns an anonymous
 * subclass; use getDeclaringClass() to get StatisticsType itself.
 */
public enum StatisticsType {
    /**
     * 发券数量
     */
    SEND_COUPON() {
        @Override
        public int getId() {
            return 1;
        }

        @NonNull
        @Override
        public String getName() {
            return "发券数量";
        }
    },

    /**
     * 购券数量
     */
    PURCHASE_COUPON() {
        @Override
        public int getId() {
            return 2;
        }

        @NonNull
        @Override
        public String getName() {
            return "购券数量";
        }
    },
    /**
     * 金额账户抵扣
     */
    ACCOUNT_DEDUCTION_MONEY() {
        @Override
        public int getId() {
            return 3;
        }

        @NonNull
        @Override
        public String getName() {
            return "金额账户抵扣";
        }
    },
    /**
     * 时长账户抵扣
     */
    ACCOUNT_DEDUCTION_TIME() {
        @Override
        public int getId() {
            return 4;
        }

        @NonNull
        @Override
        public String getName() {
            return "时长账户抵扣";
        }
    },
    /**
     * 充值金额
     */
    RECHARGE_MONEY() {
        @Override
        public int getId() {
            return 5;
        }

        @NonNull
        @Override
        public String getName() {
            return "充值金额";
        }
    },
    /**
     * 充值时长
     */
    RECHARGE_TIME() {
        @Override
        public int getId() {
            return 6;
        }

        @NonNull
        @Override
        public String getName() {
            return "充值时长";
        }
    },
    /**
     * 结清金额
     */
    SETTLE_MONEY() {
        @Override
        public int getId() {
            return 7;
        }

        @NonNull
        @Override
        public String getName() {
            return "结清金额";
        }
    },
    /**
     * 优惠券实际价值
     */
    DISCOUNT_VALUE() {
        @Override
        public int getId() {
            return 8;
        }

        @NonNull
        @Override
        public String getName() {
            return "优惠券实际价值";
        }
    };


    /**
     * Each constant returns a distinct ID from 1 to 8; nothing in this enum maps an ID back to a
     * constant.
     */
    public abstract int getId();

    @NonNull
    public abstract String getName();
}

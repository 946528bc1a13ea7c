/*
 * Immutable event carrying the name of the newly selected business, fixed at construction.
 */
package cn.com.pelrara.mobileparkbusiness.bo.eventbus;

/**
 * 当前商户变更事件
 */
public class BusinessEvent {
    private final String businessName;

    public BusinessEvent(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessName() {
        return businessName;
    }
}

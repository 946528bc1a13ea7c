/*
 * Orders BusinessUserAuth items by status, moving AUTH_PASSED entries to the front.
 */
package cn.com.pelrara.mobileparkbusiness.common.utils;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessUserAuth;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;

import java.util.Comparator;

/**
 * 用户权限排序
 */
public final class UserAuthOrder implements Comparator<BusinessUserAuth> {
    @Override
    public int compare(@NonNull BusinessUserAuth item1, @NonNull BusinessUserAuth item2) {
        int v1 = item1.getStatus();
        int v2 = item2.getStatus();
        //状态值为2的排在最前
        v1 = v1 == Constant.AUTH_PASSED? -1: v1;
        // Mapping AUTH_PASSED to -1 places it before every status value above -1. Other statuses
        // keep ascending numeric order.
        v2 = v2 == Constant.AUTH_PASSED? -1: v2;

        return v1 - v2;
    }
}

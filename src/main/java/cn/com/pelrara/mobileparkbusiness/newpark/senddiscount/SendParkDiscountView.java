package cn.com.pelrara.mobileparkbusiness.newpark.senddiscount;

import android.os.Bundle;

import cn.com.pelrara.mobileparkbusiness.bo.AppDiscount;
import cn.com.pelrara.mobileparkbusiness.bo.Bill;
import cn.com.pelrara.mobileparkbusiness.bo.Discount;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseView;

import java.util.List;

/**
 * Contract for the send-discount screen. Besides setters, it has getters for the send count, plate
 * and plate type, so user input stays in the view and is read when needed.
 */
public interface SendParkDiscountView extends BaseView {
    /**
     * 设置停车场名称
     *
     * @param parkName
     */
    void initParkName(String parkName);

    /**
     * 设置用户名称
     *
     * @param name
     */
    void initName(String name);

    /**
     * 设置剩余发放次数
     *
     * @param sendNum
     */
    void setSendNum(int sendNum);

    /**
     * 提示该车牌最近已发放的优惠券张数
     *
     * @param plate
     * @param discountCount
     */
    void showSendNumTips(String plate, int discountCount);

    /**
     * 获取发放次数
     *
     * @return
     */
    int getSendNum();

    /**
     * 获取车牌
     *
     * @return
     */
    String getPlate();

    /**
     * 获取车牌类型
     *
     * @return
     */
    String getPlateType();

    void startActivityTo(Class cla);

    /**
     * 设置停车账户余额
     *
     * @param formatMoney
     */
    void setAccountMoney(String formatMoney);

    /**
     * 设置停车账户可抵扣时长
     *
     * @param formatTime
     */
    void setAccountTime(String formatTime);

    /**
     * 显示价值
     *
     * @param remaining
     */
    void setDiscountLimit(String remaining);

    /**
     * 设置发放按钮的文字
     *
     * @param text
     */
    void setBtnSendText(String text);

    /**
     * 停止刷新
     */
    void stopRefresh();

    /**
     * 显示折扣
     * @param discounts
     */
    void showDiscount(List<Discount> discounts);

    void clearPlateNum();

    void showPlateList(List<String> plateList);

    /**
     * 设置是否自动设置车牌
     * @param isAutoSet
     */
    void setAutoSetPlate(boolean isAutoSet);

    /**
     * 设置车牌
     * @param s
     */
    void setPlate(String s);

    void setPdMsg(String pdMsg);

    /**
     *
     * 跳转至生成二维码页面
     *
     * @param info
     *
     */

    void gotoQrcodeImage(Bundle info);

    /**
     * 设置发放车牌的输入框
     * @param selectedNum
     */
    void setFirstPlateNum(String selectedNum);

    /**
     * 设置发放按钮的使能
     * @param bool
     */
    void setBtnSendEnable(boolean bool);

    /**
     * 发放成功对话框
     */
    void showSendSuccessDlg();

    /**
     * 弹出
     * @param code
     * @param reason
     */
    void showSendFailDlg(int code, String reason);

    void showDurationAndWorth(Bill result);

    /**
     * Takes the choices as a plain array, while showPlateList takes a List.
     */
    void showChoosePlateDialog(String[] sItems);


    /**
     * 判断当前可弹出
     *
     * @return
     */
    boolean isPdShowing();

    /**
     * 刷新是否可以选择
     */
    void refreshDiscount();

    void go2Auth();

    void isAutoBuyVisiable(int i);

    /**
     * Counterpart of showDiscount that takes AppDiscount items instead of Discount items.
     */
    void showDiscountOld(List<AppDiscount> data);

    void sendCouponAreaVisiable(int i);

    void showSingleType();

    /**
     * 批量发放完成
     * @param sendSuccess
     * @param sendFail
     */
    void batchSendDiscountCompleted(List<String> sendSuccess, List<String> sendFail);

    void setPlateListVisiable(int visibility);

    void showDiscountLimit(boolean canUse);

    /**
     * Overload for failures that carry only a message. The two-argument form also takes a numeric
     * code.
     */
    void showSendFailDlg(String message);
}

/*
 * Gives a presenter the screen's discount, park and operator ids, its name and count, and a way to
 * show a new QR code.
 */
package cn.com.pelrara.mobileparkbusiness.oldpark.senddiscount;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseView;

public interface OldQRCodeImageView extends BaseView {

    int getDiscountID();

    int getParkID();

    String getDiscountName();

    void setDiscountName(String name);

    int getCount();

    void setCount(int count);

    int getOperatorID();

    void changQRCodeImage(String qrCode);
}

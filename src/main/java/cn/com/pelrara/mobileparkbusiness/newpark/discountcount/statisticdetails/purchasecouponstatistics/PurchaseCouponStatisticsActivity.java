/*
 * Reuses the coupon-issuing statistics screen for purchases by overriding methods of its parent.
 * getUrl and getParseTag give the request address and response tag for the day list. getType loads
 * coupon types through a second presenter that is built in initPresenter, so initPresenter must
 * run before getType. startActivityTo forwards the shared bundle to the purchase record screen.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.purchasecouponstatistics;

import android.content.Intent;
import android.widget.TextView;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.purchasecouponrecord.PurchaseCouponRecordsActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.sendcouponstatistics.SendCouponStatisticsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 购券统计：按天列出购券总数，每天再按券种列出数量，点击数量进入对应券种、当天的购券记录。
 * The screen, its views and its list are those of the coupon-issuing statistics; this class gives
 * the purchase address, parse tag, title, coupon-type presenter and record screen.
 */
public class PurchaseCouponStatisticsActivity extends SendCouponStatisticsActivity {

    private PurchaseCouponStatisticsPresenter mPurchaseCouponStatisticsPresenter;

    @Override
    protected String getUrl() {
        return SysConfig.getServerURL() + "/app/businessstat/getstatpurchasediscountList";
    }

    @Override
    protected String getParseTag() {
        return "statPurchaseDiscountList";
    }

    @Override
    protected void initPresenter() {
        // The parent's presenter is set up first; this type-list presenter is added alongside it.
        super.initPresenter();
        this.mPurchaseCouponStatisticsPresenter = new PurchaseCouponStatisticsPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_page_title)).setText("购券统计");
    }

    @Override
    protected void getType() {
        Map<String, String> map = new HashMap<String, String>();
        // Prefixing with "" turns the numeric ids into request strings.
        map.put("parkID", "" + BusinessConfig.getParkID());
        map.put("businessID", "" + BusinessConfig.getBusinessID());
        // The offset 0 and a row count of Integer.MAX_VALUE (2147483647) ask for every coupon type
        // in a single page.
        map.put("offset", "0");
        map.put("rows", Integer.MAX_VALUE + "");
        // The list is read from the response under the tag "getCouponTypeList".
        mPurchaseCouponStatisticsPresenter.getTypeList(SysConfig.getServerURL() + "/app/businessInfo/getbusinessinfolist",
                "getCouponTypeList", map);
    }

    @Override
    public void startActivityTo() {
        // mContext comes from the parent class.
        Intent intent = new Intent(mContext, PurchaseCouponRecordsActivity.class);
        // bundle is filled by onItemInItemClick just before this call.
        intent.putExtras(bundle);
        startActivity(intent);
    }
}

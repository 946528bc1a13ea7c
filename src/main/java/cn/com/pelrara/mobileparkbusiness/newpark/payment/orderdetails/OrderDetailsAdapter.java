/*
 * Supplies the rows of an order-details list from a list of AppOrder objects. Each row is an
 * item_order_details layout, and its views are reached through a ViewHolder bound by ButterKnife.
 * getView inflates a row only when no recycled view is passed in, and it keeps the holder and the
 * shown order as view tags. It fills a row in two stages: first the fields that depend on the
 * order type (time recharge, money recharge or coupon purchase), then the amount, status, time,
 * pay type and payer that every row shows. The adapter keeps the list it is given and reads it on
 * each call.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.payment.orderdetails;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelrara.mobileparkbusiness.Base;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.AppOrder;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;

import java.util.List;

class OrderDetailsAdapter extends BaseAdapter {
    /**
     * Log tag used in getView.
     */
    private String TAG = getClass().getSimpleName();
    private int type;
    private Context context;

    /**
     * Stores the caller's list itself, so changes the caller makes to it appear once the adapter
     * is notified.
     */
    OrderDetailsAdapter(Context context, List<AppOrder> data) {
        this.context = context;
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    private List<AppOrder> data;

    /**
     * Treats a null list and an empty list alike; getView uses it to return early.
     */
    private boolean isDataEmpty() {
        return (data == null || data.size() == 0);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    /**
     * Returns the position as the id, so an id follows the position and not the order.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Returns null when the list is null or empty; otherwise returns the row view for position i,
     * filled from data.get(i).
     */
    @Nullable
    @Override
    public View getView(int i, @Nullable View view, ViewGroup viewGroup) {
        if (isDataEmpty()) {
            return null;
        }
        ViewHolder holder;
        // Only a null convertView causes inflation. A recycled view already carries its holder
        // under the R.string.firstparm tag key, so the view lookups are not repeated. Inflating
        // with a null parent means the root's layout_ attributes are not applied.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_order_details, null);
            holder = new ViewHolder(view);
            view.setTag(R.string.firstparm, holder);
        } else {
            holder = (ViewHolder) view.getTag(R.string.firstparm);
        }
        AppOrder mAppOrder = data.get(i);
        // Logs the whole order each time a row is drawn.
        LogUtil.i(TAG, mAppOrder.toString());

        // Hidden first because a recycled row may still show the discount line from a coupon
        // order; only the coupon case turns it back on.
        holder.mLlDiscuont.setVisibility(View.GONE);
        switch (mAppOrder.getOrderType()) {
            case Constant.ORDER_DETAILS_TYPE_BY_RECHARGE_TIME:
                holder.mTvType.setText("充值-时长");
                holder.mImgType.setImageResource(R.drawable.item_time);
                holder.mFlTypeBg.setBackgroundResource(R.drawable.discount_type_bg_free);
                holder.mTvOrderTypeLable.setText("充值时长");
                holder.mTvTimeLable.setText("充值时间");
                holder.mTvNumUnit.setText("分钟");
                // Duration and count are formatted with 0 decimals and balance with 2. Each value
                // is also passed to StringUtil.changeUnit together with the mTvNumWan view.
                holder.mTvNum.setText((StringUtil.formatNum(mAppOrder.getDuration(), 0)));
                StringUtil.changeUnit(mAppOrder.getDuration(), holder.mTvNumWan);
                break;

            case Constant.ORDER_DETAILS_TYPE_BY_RECHARGE_MONEY:
                holder.mTvType.setText("充值-金额");
                holder.mImgType.setImageResource(R.drawable.money);
                holder.mFlTypeBg.setBackgroundResource(R.drawable.shape_bg_money);
                holder.mTvOrderTypeLable.setText("充值金额");
                holder.mTvTimeLable.setText("充值时间");
                holder.mTvNumUnit.setText("元");
                holder.mTvNum.setText((StringUtil.formatNum(mAppOrder.getBalance(), 2)));
                StringUtil.changeUnit(mAppOrder.getBalance(), holder.mTvNumWan);
                break;
            case Constant.ORDER_DETAILS_TYPE_BY_PURCHASE_COUPON:
                holder.mTvType.setText("购券");
                holder.mImgType.setImageResource(R.drawable.voucher_60);
                holder.mFlTypeBg.setBackgroundResource(R.drawable.discount_type_bg_quota);
                holder.mTvOrderTypeLable.setText("购券数量");
                holder.mTvTimeLable.setText("购券时间");
                holder.mTvNumUnit.setText("张");
                holder.mTvNum.setText((StringUtil.formatNum(mAppOrder.getCount(), 0)));
                StringUtil.changeUnit(mAppOrder.getCount(), holder.mTvNumWan);
                holder.mLlDiscuont.setVisibility(View.VISIBLE);
                // The discount name goes through StringUtil.showContent before display, as the
                // payer name does below.
                holder.mTvParkingCoupon.setText(StringUtil.showContent(mAppOrder.getDiscountName()));
                break;
        }
        // The amount is formatted with 2 decimals for every order type. It also goes to changeUnit
        // with its own mTvOrderMoneyWan view.
        holder.mTvOrderMoney.setText(StringUtil.formatNum(mAppOrder.getAmount(), 2));
        StringUtil.changeUnit(mAppOrder.getAmount(), holder.mTvOrderMoneyWan);
        //设置订单状态
        if (mAppOrder.getOrderStatus() == Constant.ORDER_DETAILS_STATUS_BY_FINISHED) {
            // Statuses 3 and 2 set the status text and colour; any other status clears the text.
            holder.mTvStatus.setText("已完成");
            // Colours come from Base.getResources() and not from the adapter's context.
            holder.mTvStatus.setTextColor(Base.getResources().getColor(R.color.tv_normal));
        } else if (mAppOrder.getOrderStatus() == Constant.ORDER_DETAILS_STATUS_BY_PAID) {
            holder.mTvStatus.setText("处理中");
            holder.mTvStatus.setTextColor(Base.getResources().getColor(R.color.red));
        } else {
            holder.mTvStatus.setText("");
        }
        // The time label text changes with the order type, but the value shown is always the
        // finish time.
        holder.mTvTime.setText(mAppOrder.getFinishTime());
        // Pay types 0 to 4 set a label; any other pay type clears it.
        switch (mAppOrder.getPayType()) {
            case Constant.PAY_TYPE_MONEY_PAY:
                holder.mTvPayType.setText("现金");
                break;
            case Constant.PAY_TYPE_ALIPAY:
                holder.mTvPayType.setText("支付宝");
                break;
            case Constant.PAY_TYPE_WECHAT_PAY:
                holder.mTvPayType.setText("微信");
                break;
            case Constant.PAY_TYPE_UNION_PAY:
                holder.mTvPayType.setText("银联");
                break;
            case Constant.PAY_TYPE_ACCOUNT_PAY:
                holder.mTvPayType.setText("充值账户");
                break;
            default:
                holder.mTvPayType.setText("");
                break;
        }
        holder.mTvPayer.setText(StringUtil.showContent(mAppOrder.getBusinessUserName()));
        // Stores the shown order under the R.string.secondparm key, so the order can be read back
        // from the row view without its position.
        view.setTag(R.string.secondparm, mAppOrder);
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.img_type)
        ImageView mImgType;
        @BindView(R.id.fl_type_bg)
        FrameLayout mFlTypeBg;
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.tv_order_type_lable)
        TextView mTvOrderTypeLable;
        @BindView(R.id.tv_num)
        TextView mTvNum;
        @BindView(R.id.tv_num_wan)
        TextView mTvNumWan;
        @BindView(R.id.tv_num_unit)
        TextView mTvNumUnit;
        @BindView(R.id.tv_time_lable)
        TextView mTvTimeLable;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.ll_total_money)
        LinearLayout mLlTotalMoney;
        @BindView(R.id.tv_payer_lable)
        TextView mTvPayerLable;
        @BindView(R.id.tv_payer)
        TextView mTvPayer;
        @BindView(R.id.ll_payer)
        LinearLayout mLlPayer;
        @BindView(R.id.tv_order_money)
        TextView mTvOrderMoney;
        @BindView(R.id.tv_order_money_wan)
        TextView mTvOrderMoneyWan;
        @BindView(R.id.tv_status)
        TextView mTvStatus;
        @BindView(R.id.tv_pay_type)
        TextView mTvPayType;
        @BindView(R.id.tv_parking_coupon)
        TextView mTvParkingCoupon;
        @BindView(R.id.ll_discount)
        LinearLayout mLlDiscuont;


        /**
         * Binding happens once for each inflated row, here.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

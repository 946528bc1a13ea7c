/*
 * Shows a list of DiscountBill settlement records in a list view, with one item_settlement_record
 * row per bill. getView inflates a row only when no recycled one is offered, binds a ViewHolder to
 * it and stores the holder as a view tag. It then fills the holder from the bill at that position,
 * using StringUtil for formatting. The adapter holds the list passed to its constructor, so
 * callers change what is shown by changing that list and notifying the adapter.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.settlementrecord;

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

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.DiscountBill;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;

import java.util.List;

public class SettlementRecordAdapter extends BaseAdapter{
    private String TAG = getClass().getSimpleName();
    private Context context;
    private List<DiscountBill> data;
    private int type;

    public SettlementRecordAdapter(Context context, List<DiscountBill> data) {
        this.context = context;
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * True for a null or zero-size list; getView is the only caller.
     */
    private boolean isDataEmpty() {
        return data == null || data.size() == 0;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids do not follow a bill when the list changes.
        return position;
    }

    @Nullable
    @Override
    public View getView(int position, @Nullable View view, ViewGroup viewGroup) {
        // With no data no row is built and null is returned.
        if (isDataEmpty()) return null;
        ViewHolder holder;
        if (view == null) {
            // Inflating with a null parent means the layout params on the XML root are not applied
            // against the list.
            view = LayoutInflater.from(context).inflate(R.layout.item_settlement_record, null);
            holder = new ViewHolder(view);
            // The holder is stored under the key R.string.firstparm, so it shares the view's tags
            // with the bill stored under R.string.secondparm.
            view.setTag(R.string.firstparm, holder);
        } else {
            holder = (ViewHolder) view.getTag(R.string.firstparm);
        }
        DiscountBill bean = data.get(position);
        if (bean != null) {
            // Every row is reset to the same type look, whatever the bill: the type text is hidden
            // and the calculation icon is shown on the money background.
            holder.mTvType.setText("");
            holder.mTvType.setVisibility(View.GONE);
            holder.mImgType.setImageResource(R.drawable.calculation);
            holder.mFlTypeBg.setBackgroundResource(R.drawable.shape_bg_money);
            // Shows the period as the start and end values joined by a tilde.
            holder.mTvCouponUsedTime.setText(bean.getStartTime() + "~" + bean.getEndTime());
            // Each amount is also passed to StringUtil.changeUnit together with its Wan companion
            // view.
            StringUtil.changeUnit(bean.getShould(), holder.mTvSettlementMoneyWan);
            StringUtil.changeUnit(bean.getPaid(), holder.mTvRealPaidWan);
            StringUtil.changeUnit(bean.getCount(), holder.mTvParkingCouponNumWan);
            // The count is formatted with 0 as the second argument to formatNum, and the money
            // amounts with 2.
            holder.mTvParkingCouponNum.setText(StringUtil.formatNum(bean.getCount(), 0));
            holder.mTvSettlementMoney.setText(StringUtil.formatNum(bean.getShould(), 2));
            holder.mTvRealPaid.setText(StringUtil.formatNum(bean.getPaid(), 2));
            // When StringUtil.isNull reports no business user name, a fixed label is shown in
            // place of the settler.
            holder.mTvSettlementer.setText(StringUtil.isNull(bean.getBusinessUserName()) ? "车场结清" : bean.getBusinessUserName());
            holder.mTvSettlementTime.setText(bean.getBillTime());
            // The balance and duration rows appear only for non-zero values; the else branches
            // must hide them explicitly, because a recycled row keeps the visibility set for the
            // previous bill.
            if (bean.getBalance() != 0) {
                holder.mLlSettlementBalance.setVisibility(View.VISIBLE);
                holder.mTvSettlementBalance.setText(StringUtil.formatNum(bean.getBalance(), 2));
                StringUtil.changeUnit(bean.getBalance(), holder.mTvSettlementBalanceWan);
            } else {
                holder.mLlSettlementBalance.setVisibility(View.GONE);
            }
            if (bean.getDuration() != 0) {
                holder.mLlSettlementDuration.setVisibility(View.VISIBLE);
                holder.mTvSettlementDuration.setText(StringUtil.formatNum(bean.getDuration(), 0));
                StringUtil.changeUnit(bean.getDuration(), holder.mTvSettlementDurationWan);
            } else {
                holder.mLlSettlementDuration.setVisibility(View.GONE);
            }
        }
        // The bill is stored as a tag on the row even when it is null, which overwrites the tag
        // left by a previous bill.
        view.setTag(R.string.secondparm, bean);
        return view;
    }

    /**
     * Holds the row's child views so getView avoids repeated lookups; the fields are
     * package-private because the binding class assigns them directly.
     */
    static class ViewHolder {
        @BindView(R.id.img_type)
        ImageView mImgType;
        @BindView(R.id.fl_type_bg)
        FrameLayout mFlTypeBg;
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.tv_coupon_used_time)
        TextView mTvCouponUsedTime;
        @BindView(R.id.tv_parking_coupon_num)
        TextView mTvParkingCouponNum;
        @BindView(R.id.tv_settlement_money)
        TextView mTvSettlementMoney;
        @BindView(R.id.tv_real_paid)
        TextView mTvRealPaid;
        @BindView(R.id.tv_settlementer)
        TextView mTvSettlementer;
        @BindView(R.id.tv_deduction_label)
        TextView mTvDeductionLabel;
        @BindView(R.id.tv_settlement_time)
        TextView mTvSettlementTime;
        @BindView(R.id.tv_settlement_money_wan)
        TextView mTvSettlementMoneyWan;
        @BindView(R.id.tv_settlement_money_unit)
        TextView mTvSettlementMoneyUnit;
        @BindView(R.id.tv_real_paid_wan)
        TextView mTvRealPaidWan;
        @BindView(R.id.tv_real_paid_unit)
        TextView mTvRealPaidUnit;
        @BindView(R.id.tv_parking_coupon_num_wan)
        TextView mTvParkingCouponNumWan;
        @BindView(R.id.tv_settlement_duration)
        TextView mTvSettlementDuration;
        @BindView(R.id.tv_settlement_duration_wan)
        TextView mTvSettlementDurationWan;
        @BindView(R.id.tv_settlement_balance)
        TextView mTvSettlementBalance;
        @BindView(R.id.tv_settlement_balance_wan)
        TextView mTvSettlementBalanceWan;
        @BindView(R.id.ll_settlement_duration)
        LinearLayout mLlSettlementDuration;
        @BindView(R.id.ll_settlement_balance)
        LinearLayout mLlSettlementBalance;

        ViewHolder(View view) {
            // Fills every annotated field from the row; a missing or mistyped view throws here.
            ButterKnife.bind(this, view);
        }
    }
}

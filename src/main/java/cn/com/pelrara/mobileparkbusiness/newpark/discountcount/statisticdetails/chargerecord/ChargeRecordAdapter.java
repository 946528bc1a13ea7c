/*
 * Feeds DiscountBill charge records into a list as rows built from item_charge_record. When the
 * list hands back a row view, getView reuses it and keeps its ViewHolder under the tag
 * R.string.firstparm. It then fills the fields from the bill according to its prepay type and pay
 * type, and stores the bill itself under the tag R.string.secondparm. The data list is kept by
 * reference, so a caller that changes it must then ask the list to redraw.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.chargerecord;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.DiscountBill;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;

import java.util.List;

class ChargeRecordAdapter extends BaseAdapter {

    private String TAG = this.getClass().getSimpleName();
    private Context context;
    private List<DiscountBill> data;
    /**
     * Stored by setType but not read by any method here.
     */
    private int type;

    public ChargeRecordAdapter(Context context, List<DiscountBill> data) {
        this.context = context;
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Treats a null list the same as an empty one.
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
        // The row position doubles as its id, so an id follows the position rather than the bill
        // when the list changes.
        return position;
    }

    @Nullable
    @Override
    public View getView(int position, @Nullable View convertView, ViewGroup parent) {
        // With no data there is no row to build, so null is returned before anything is inflated.
        if (isDataEmpty()) {
            return null;
        }

        ViewHolder holder;
        // A fresh view is inflated and bound only when no recycled one is offered; a recycled view
        // already carries its holder from this branch.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_charge_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(R.string.firstparm, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.string.firstparm);
        }
        DiscountBill bill = data.get(position);
        // A null bill still gets its tag cleared to null, but the row keeps whatever text the
        // recycled view last showed.
        if (bill == null) {
            convertView.setTag(R.string.secondparm, bill);
            return convertView;
        }
        // Money records show the balance, with 2 as formatNum's second argument, and the unit 元.
        // Time records show the duration, with 0, and the unit 分钟. A prepay type matching neither
        // case leaves these fields as the recycled view had them.
        if (bill.getPrePayType() == Constant.RECORD_TYPE_BY_MONEY) {
            holder.mTvType.setText("金额");
            holder.mImgType.setImageResource(R.drawable.money);
            holder.mFlTypeBg.setBackgroundResource(R.drawable.shape_bg_money);
            holder.mTvChargeLimit.setText(StringUtil.formatNum(bill.getBalance(), 2));
            StringUtil.changeUnit(bill.getBalance(), holder.mTvChargeWan);
            holder.mTvChargeUnit.setText("元");
        } else if (bill.getPrePayType() == Constant.RECORD_TYPE_BY_TIME) {
            holder.mTvType.setText("时长");
            holder.mImgType.setImageResource(R.drawable.item_time);
            holder.mFlTypeBg.setBackgroundResource(R.drawable.shape_bg_time);
            holder.mTvChargeLimit.setText(StringUtil.formatNum(bill.getDuration(), 0));
            StringUtil.changeUnit(bill.getDuration(), holder.mTvChargeWan);
            holder.mTvChargeUnit.setText("分钟");
        }
        // These fields are set for every non-null bill, whatever its prepay type.
        holder.mTvChargeLabel.setText("充值额度");
        holder.mTvChargeAmount.setText(StringUtil.formatNum(bill.getPaid(), 2));
        // changeUnit gets the same paid value as the text above, together with the 万 label view
        // beside it.
        StringUtil.changeUnit(bill.getPaid(), holder.mTvChargeAmountWan);
        // A pay type with no case here leaves the previous text of a recycled row in place.
        switch (bill.getPayType()) {//0现金 1支付宝 2微信 3银联 4充值账户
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
        }
        // When StringUtil.isNull reports no business user name, the fixed label 车场充值 is shown
        // instead.
        holder.mTvRecharger.setText(StringUtil.isNull(bill.getBusinessUserName()) ? "车场充值" : bill.getBusinessUserName());
        holder.mTvRechargeTime.setText(StringUtil.showContent(bill.getBillTime()));

        // Stored so code holding the row view can read back the bill it shows.
        convertView.setTag(R.string.secondparm, bill);
        return convertView;
    }

    /**
     * Holds the row's views, found once by Butter Knife when the row is inflated, so getView skips
     * the lookups when the row is reused.
     */
    static class ViewHolder {
        @BindView(R.id.img_type)
        ImageView mImgType;          //充值记录类型图标
        @BindView(R.id.fl_type_bg)
        FrameLayout mFlTypeBg;       //充值记录类型背景
        @BindView(R.id.tv_type)
        TextView mTvType;            //充值记录类型
        @BindView(R.id.tv_charge_limit)
        TextView mTvChargeLimit;     //充值记录额度
        @BindView(R.id.tv_charge_wan)
        TextView mTvChargeWan;       //充值记录额度单位 万
        @BindView(R.id.tv_charge_amount_wan)
        TextView mTvChargeAmountWan;  //充值记录充值额单位 万
        @BindView(R.id.tv_charge_unit)
        TextView mTvChargeUnit;      //充值记录额度单位
        @BindView(R.id.tv_charge_amount)
        TextView mTvChargeAmount;    //充值记录充值额
        @BindView(R.id.tv_recharger)
        TextView mTvRecharger;       //充值记录操作者
        @BindView(R.id.tv_charge_label)
        TextView mTvChargeLabel;        //充值额度标签
        @BindView(R.id.tv_recharge_time)
        TextView mTvRechargeTime;    //充值记录充值时间
        @BindView(R.id.tv_pay_type)
        TextView mTvPayType;    //充值记录充值方式

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

/*
 * Turns a list of account deduction records into list rows, reusing each row's view holder through
 * view tags. getView picks the time or money style from the record's durations. It then shows
 * either the issue time or the stay and use times, formats the deducted amount or minutes, and
 * labels when the account was charged. The list is the caller's own instance, so rows reflect
 * whatever the caller has added once it calls notifyDataSetChanged.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.accountdeductionrecord;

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
import cn.com.pelrara.mobileparkbusiness.bo.AccountDeductRecord;
import cn.com.pelrara.mobileparkbusiness.common.utils.DateUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;

import java.util.List;

class AccountDeductionRecordsAdapter extends BaseAdapter {
	private String TAG = this.getClass().getSimpleName();
	/**
	 * Read directly rather than copied; the activity keeps adding to this same list.
	 */
	private List<AccountDeductRecord> data;
	private Context context;
	private int type;
	/**
	 * Created once per inflated row; each field is looked up by its id when the holder is built.
	 */
	static class ViewHolder {
		@BindView(R.id.img_type) ImageView mImgType;
		@BindView(R.id.fl_type_bg) FrameLayout mFlTypeBg;
		@BindView(R.id.tv_type) TextView mTvType;
		@BindView(R.id.tv_parking_coupon) TextView mTvParkingCoupon;
		@BindView(R.id.tv_charge_type_acount) TextView mTvChargeTypeAcount;
		@BindView(R.id.tv_charge_type_cycle) TextView mTvChargeTypeCycle;
		@BindView(R.id.tv_car_plate) TextView mTvCarPlate;
		@BindView(R.id.tv_couponer) TextView mTvCouponer;
		@BindView(R.id.tv_stay_time) TextView mTvStayTime;
		@BindView(R.id.ll_stay_time) LinearLayout mLlStayTime;
		@BindView(R.id.tv_coupon_used_time_label) TextView mTvCouponUsedTimeLabel;
		@BindView(R.id.tv_coupon_used_time) TextView mTvCouponUsedTime;
		@BindView(R.id.tv_deduction_label) TextView mTvDeductionLabel;
		@BindView(R.id.tv_deduction_content) TextView mTvDeductionContent;
		@BindView(R.id.tv_deduction_content_wan) TextView mTvDeductionContentWan;
		@BindView(R.id.tv_deduction_content_unit) TextView mTvDeductionContentUnit;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	AccountDeductionRecordsAdapter(Context context, List<AccountDeductRecord> data) {
		this.context = context;
		this.data = data;
	}

	/**
	 * True for a null list as well as an empty one.
	 */
	private boolean isDataEmpty() {
		return data == null || data.size() == 0;
	}

	@Override
	public int getCount() {
		// Assumes a non-null list; the activity always passes its own initialized list.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever rows are inserted or removed
		// before an item.
		return position;
	}

	@Nullable
	@Override
	public View getView(int position, @Nullable View convertView, ViewGroup parent) {
		// Returns no view when the list is null or empty.
		if (isDataEmpty()) {
			return null;
		}
		ViewHolder holder;
		// A new row is inflated and its holder stored under the first tag key. A recycled row
		// reads back the holder stored when it was first inflated.
		if (convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_account_deductions_record,null);
			holder = new ViewHolder(convertView);
			convertView.setTag(R.string.firstparm,holder);
		}else{
			holder = (ViewHolder) convertView.getTag(R.string.firstparm);
		}
		AccountDeductRecord record = data.get(position);
		// All fields are filled only for a non-null record.
		if (record != null) {
			// 设置图标/文字
			if (record.getDisDuration() > 0) {
				holder.mTvType.setText("时长");
				holder.mImgType.setImageResource(R.drawable.item_time);
				holder.mFlTypeBg.setBackgroundResource(R.drawable.shape_bg_time);
			} else {
				holder.mTvType.setText("金额");
				holder.mImgType.setImageResource(R.drawable.money);
				holder.mFlTypeBg.setBackgroundResource(R.drawable.shape_bg_money);
			}
			// A null charge time hides the stay row and shows the issue time under the issue
			// label. Otherwise the stay duration between start and end is shown, and the charge
			// time goes under the use label.
			if (record.getChargeTime() == null) {
				holder.mLlStayTime.setVisibility(View.GONE);
				holder.mTvCouponUsedTimeLabel.setText("发券时间");
				holder.mTvCouponUsedTime.setText(StringUtil.showContent(record.getIssueTime()));
			} else {
				holder.mLlStayTime.setVisibility(View.VISIBLE);
				holder.mTvStayTime.setText(DateUtil.dataBetween(record.getStartTime(), record.getEndTime()));
				holder.mTvCouponUsedTimeLabel.setText("用券时间");
				holder.mTvCouponUsedTime.setText(StringUtil.showContent(record.getChargeTime()));
			}
			holder.mTvCarPlate.setText(StringUtil.showContent(record.getPlate()));
			holder.mTvParkingCoupon.setText(StringUtil.showContent(record.getDiscountName()));
			//发卷人
			holder.mTvCouponer.setText(StringUtil.showContent(record.getOperatorName()));
			//抵扣金额/时长
			if (record.getDisPay()>0) {
				holder.mTvDeductionLabel.setText("抵扣金额");
				holder.mTvDeductionContent.setText(StringUtil.formatNum(record.getDisPay(), 2));
				// The raw value and the extra view are both handed to changeUnit.
				StringUtil.changeUnit(record.getDisPay(), holder.mTvDeductionContentWan);
				holder.mTvDeductionContentUnit.setText("元");
			}else if(record.getDisDuration()>0){
				holder.mTvDeductionLabel.setText("抵扣时长");
				holder.mTvDeductionContent.setText(StringUtil.formatNum(record.getDisDuration(), 0));
				StringUtil.changeUnit(record.getDisDuration(), holder.mTvDeductionContentWan);
				holder.mTvDeductionContentUnit.setText("分钟");
			}
			//发卷时账户扣款  用卷时账户扣款
			holder.mTvChargeTypeAcount.setVisibility(View.VISIBLE);
			if(record.getDeductType()==Constant.DEDUCT_SEND){
				holder.mTvChargeTypeAcount.setText("发券时账户抵扣");
			}else if(record.getDeductType()==Constant.DEDUCT_USE){
				holder.mTvChargeTypeAcount.setText("用券时账户抵扣");
			}
			// The cycle label is always hidden for these records.
			holder.mTvChargeTypeCycle.setVisibility(View.GONE);
		}
		// Stores the row's record, possibly null, under a second tag key next to the holder.
		convertView.setTag(R.string.secondparm, record);
		return convertView;
	}
	/**
	 * Stores the filter type passed in from the activity.
	 */
	public void setType(int type) {
		this.type = type;
	}


}

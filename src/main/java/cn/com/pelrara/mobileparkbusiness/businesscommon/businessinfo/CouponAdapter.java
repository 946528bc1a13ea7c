/*
 * Supplies coupon rows to a list widget from a list of discount records. Each row shows the coupon
 * name, an issued count and a remaining count, plus a background and icon chosen by matching the
 * record's discount type id against the DiscountType constants. Rows are recycled: the holder of
 * bound child views is kept as a tag on the row so a reused row skips the lookups, and the shown
 * record is kept under a second tag.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessinfo;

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
import cn.com.pelrara.mobileparkbusiness.bo.BusinessDiscountInfo;
import cn.com.pelrara.mobileparkbusiness.bo.DiscountType;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;

import java.util.List;

public class CouponAdapter extends BaseAdapter {

    private static final String TAG = "CouponAdapter";

    private List<BusinessDiscountInfo> data;
    private Context context;


    public CouponAdapter(Context context, List<BusinessDiscountInfo> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * A null list counts the same as an empty one, so the adapter can be built before data
     * arrives.
     */
    private boolean isDataEmpty() {
        return data == null || data.isEmpty();
    }

    @Override
    public int getCount() {
        return isDataEmpty() ? 0 : data.size();
    }

    @Nullable
    @Override
    public Object getItem(int position) {
        return isDataEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Nullable
    @Override
    public View getView(final int position, @Nullable View convertView, final ViewGroup parent) {
        if (isDataEmpty()) return null;
        ViewHolder viewHolder;
        // A fresh row is inflated without attaching it to the parent, and its holder is stored
        // under the firstparm tag key; a recycled row reads that holder back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.coupon_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(R.string.firstparm, viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(R.string.firstparm);
        }
        final BusinessDiscountInfo businessDiscountInfo = data.get(position);
        if (businessDiscountInfo != null) {
            // The "other" look is applied first so that a type id matching no constant, or a
            // recycled row that showed another type, still ends with a defined background and
            // icon; the loop overrides it on the first id match.
            viewHolder.flTypeBg.setBackgroundResource(DiscountType.DISCOUNTTYPE_OTHER.getBackground());
            viewHolder.imgType.setImageResource(DiscountType.DISCOUNTTYPE_OTHER.getImage());
            for (DiscountType discountType : DiscountType.values()) {
                if (businessDiscountInfo.getDiscountTypeID() == discountType.getId()) {
                    viewHolder.flTypeBg.setBackgroundResource(discountType.getBackground());
                    viewHolder.imgType.setImageResource(discountType.getImage());
                    break;
                }
            }
            viewHolder.tvCouponName.setText(businessDiscountInfo.getDiscountName());
            // Counts are formatted with zero decimal places, and changeUnit gets the same raw
            // counts for the companion unit views.
            viewHolder.tvTodaySendNum.setText(StringUtil.formatNum(businessDiscountInfo.getDiscountIssueCount(), 0));
            viewHolder.tvRemainNum.setText(StringUtil.formatNum(businessDiscountInfo.getDiscountRemainCount(), 0));
            StringUtil.changeUnit(businessDiscountInfo.getDiscountIssueCount(), viewHolder.mTvTodaySendNumWan);
            StringUtil.changeUnit(businessDiscountInfo.getDiscountRemainCount(), viewHolder.mTvRemainNumWan);
        }
        // Stored even when the record is null, so the tag follows the current position rather than
        // what the row held before recycling.
        convertView.setTag(R.string.secondparm, businessDiscountInfo);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.img_type)
        ImageView imgType;
        @BindView(R.id.fl_type_bg)
        FrameLayout flTypeBg;
        @BindView(R.id.tv_coupon_name)
        TextView tvCouponName;
        @BindView(R.id.tv_remain_num)
        TextView tvRemainNum;
        @BindView(R.id.tv_today_send_num)
        TextView tvTodaySendNum;
        @BindView(R.id.tv_today_send_num_wan)
        TextView mTvTodaySendNumWan;
        @BindView(R.id.tv_remain_num_wan)
        TextView mTvRemainNumWan;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

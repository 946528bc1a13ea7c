/*
 * Shows a list of coupon records as list rows in an Android BaseAdapter. getView inflates
 * coupon_search_item or reuses a recycled row, whose ViewHolder is kept in the row's tag under
 * R.string.firstparm. It then fills plate, name and issue time, turns the numeric issue and use
 * codes into Chinese labels, and picks a background and a used stamp from the discount type. When
 * UserConfig reports no viewing right, the use status text and stamp are hidden. Each row also
 * carries its record under the R.string.secondparm tag, so code holding the row view can read it.
 */
package cn.com.pelrara.mobileparkbusiness.oldpark.discountcount;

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
import cn.com.pelrara.mobileparkbusiness.bo.AppParkeleDiscont;
import cn.com.pelrara.mobileparkbusiness.common.utils.Format;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;

import java.util.List;

public class CouponSearchAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is used as passed in; a null list is treated like an empty one throughout.
     */
    private List<AppParkeleDiscont> data;


    public CouponSearchAdapter(Context context, List<AppParkeleDiscont> data) {
        this.context = context;
        this.data = data;
    }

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
        // For a non-empty list an out-of-range position still throws, since List.get does.
        return isDataEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a record if the list changes.
        return position;
    }

    @Nullable
    @Override
    public View getView(int position, @Nullable View convertView, ViewGroup parent) {
        // With no data there is nothing to bind, and null is returned instead of a row view.
        if (isDataEmpty())
            return null;

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.coupon_search_item, parent, false);
            holder = new ViewHolder(convertView);
            // Tags are keyed by resource ids so the holder and the record can share one view
            // without clashing.
            convertView.setTag(R.string.firstparm, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.string.firstparm);
        }

        final AppParkeleDiscont discont = data.get(position);
        if (discont != null) {
            // Maps the type into 1..7 for non-negative types, for example type 9 gives 9 % 7 + 1 =
            // 3 and so coupon_bg_03. A negative type gives a value below 1, matches no case in the
            // switch below, and leaves the row's background unchanged.
            int bgId = discont.getDiscountType() % 7 + 1;

            holder.tvCouponPlate.setText(discont.getPlate());
            holder.tvCouponName.setText(discont.getDiscountName());
            holder.tvCouponDate.setText(StringUtil.formatDate(discont.getIssueTime(), Format.DATA_FORMAT_YMDHM_EN.toString()));
            // Issue status codes: 0 submitted, 1 issued, 2 issue failed, 3 deleting, 4 deleted, 5
            // delete failed, and any other value shows unknown status.
            switch (discont.getStatus()) {
                case 0:
                    holder.tvIssueStatus.setText("已提交");
                    break;
                case 1:
                    holder.tvIssueStatus.setText("已发放");
                    break;
                case 2:
                    holder.tvIssueStatus.setText("发放失败");
                    break;
                case 3:
                    holder.tvIssueStatus.setText("正在删除");
                    break;
                case 4:
                    holder.tvIssueStatus.setText("已删除");
                    break;
                case 5:
                    holder.tvIssueStatus.setText("删除失败");
                    break;
                default:
                    holder.tvIssueStatus.setText("未知状态");
                    break;
            }

            // Each branch sets the visibility of both use views, because a recycled row may still
            // show the state of an earlier record.
            switch (discont.getHasused()) {
                case 0:
                    holder.tvUseStatus.setText("未使用");

                    // The unused label is shown only for issued coupons (status 1). INVISIBLE
                    // keeps its layout space.
                    if (discont.getStatus() == 1)
                        holder.tvUseStatus.setVisibility(View.VISIBLE);
                    else
                        holder.tvUseStatus.setVisibility(View.INVISIBLE);

                    holder.imgCouponUse.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    // A used coupon shows the stamp image in place of the text label.
                    holder.tvUseStatus.setText("已使用");
                    holder.tvUseStatus.setVisibility(View.INVISIBLE);
                    holder.imgCouponUse.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.tvUseStatus.setText("使用情况未知");
                    holder.tvUseStatus.setVisibility(View.INVISIBLE);
                    holder.imgCouponUse.setVisibility(View.INVISIBLE);
                    break;
            }

            switch(bgId) {
                case 1:
                    convertView.setBackgroundResource(R.drawable.coupon_bg_01);
                    holder.imgCouponUse.setImageResource(R.drawable.coupon_use_01);
                    break;
                case 2:
                    convertView.setBackgroundResource(R.drawable.coupon_bg_02);
                    holder.imgCouponUse.setImageResource(R.drawable.coupon_use_02);
                    break;
                case 3:
                    convertView.setBackgroundResource(R.drawable.coupon_bg_03);
                    holder.imgCouponUse.setImageResource(R.drawable.coupon_use_03);
                    break;
                case 4:
                    convertView.setBackgroundResource(R.drawable.coupon_bg_04);
                    holder.imgCouponUse.setImageResource(R.drawable.coupon_use_04);
                    break;
                case 5:
                    convertView.setBackgroundResource(R.drawable.coupon_bg_05);
                    holder.imgCouponUse.setImageResource(R.drawable.coupon_use_05);
                    break;
                case 6:
                    convertView.setBackgroundResource(R.drawable.coupon_bg_06);
                    holder.imgCouponUse.setImageResource(R.drawable.coupon_use_06);
                    break;
                case 7:
                    // Type values giving 7 reuse the 06 background and stamp.
                    convertView.setBackgroundResource(R.drawable.coupon_bg_06);
                    holder.imgCouponUse.setImageResource(R.drawable.coupon_use_06);
                    break;
                default:
                    break;
            }

            // Runs after the switches, so for users without the right GONE overrides any
            // visibility set above and also removes the views' space.
            if (!UserConfig.isHasSeeRight()) {
                holder.tvUseStatus.setVisibility(View.GONE);
                holder.imgCouponUse.setVisibility(View.GONE);
            }
        }

        // Stored even when the record is null, so a reused row never keeps an earlier record in
        // this tag.
        convertView.setTag(R.string.secondparm, discont);

        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind through the generated binding class, so each field
     * name and id must match the layout.
     */
    static class ViewHolder {
        @BindView(R.id.tv_coupon_name)
        TextView tvCouponName;
        @BindView(R.id.lly_left)
        FrameLayout llyLeft;
        @BindView(R.id.img_coupon_use)
        ImageView imgCouponUse;
        @BindView(R.id.tv_coupon_date)
        TextView tvCouponDate;
        @BindView(R.id.tv_issue_status)
        TextView tvIssueStatus;
        @BindView(R.id.tv_coupon_plate)
        TextView tvCouponPlate;
        @BindView(R.id.tv_use_status)
        TextView tvUseStatus;
        @BindView(R.id.lly_right)
        FrameLayout llyRight;
        @BindView(R.id.FrameLayout1)
        FrameLayout FrameLayout1;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Feeds a list widget with the current user's certification records, one row per BusinessUserAuth.
 * getView inflates a row or reuses one and keeps a ViewHolder in the row's tag. It then restyles
 * the status badge from the record's status code, picks which name to show from the auth type, and
 * fills the date and park name, showing 未知 for any missing value. The list passed in is held by
 * reference, so changes to it show up on the next redraw. statusMap is filled once in the
 * constructor and supplies the status label text.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.mycertify;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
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
import cn.com.pelrara.mobileparkbusiness.bo.BusinessUserAuth;
import cn.com.pelrara.mobileparkbusiness.common.utils.DateUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.Format;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:    我的认证列表的Adapter
 */
public class MyCertifyAdapter extends BaseAdapter {
    private static final String TAG = "MyCertifyAdapter";
    private Context context;
    private List<BusinessUserAuth> data;
    @NonNull
    private Map<Integer, String> statusMap = new HashMap<>();


    public MyCertifyAdapter(Context context, List<BusinessUserAuth> data) {
        this.context = context;
        this.data = data;
        statusMap.put(Constant.AUTH_CHECKING, "待认证");
        statusMap.put(Constant.AUTH_PASSED, "认证通过");
        statusMap.put(Constant.AUTH_NOT_PASS, "认证不通过");
        statusMap.put(Constant.AUTH_CANCEL, "已注销");
    }

    private boolean isDataEmpty() {
        // A null list and an empty list are treated alike, so getCount reports 0 for either.
        return data == null || data.isEmpty();
    }


    @Override
    public int getCount() {
        return isDataEmpty() ? 0 : data.size();
    }

    @Nullable
    @Override
    public Object getItem(int i) {
        // The position is not bounds-checked, so an index outside the list throws from List.get.
        return isDataEmpty() ? null : data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position, so ids change whenever the list is reordered.
        return i;
    }

    @Nullable
    @Override
    public View getView(int i, @Nullable View view, ViewGroup viewGroup) {
        if (isDataEmpty()) {
            return null;
        }

        ViewHolder holder;

        if (view == null) {
            // Inflating with the parent but with attachToRoot false lets the row take layout
            // params from the list without being added to it.
            view = LayoutInflater.from(context).inflate(R.layout.mycertify_item, viewGroup, false);
            holder = new ViewHolder(view);
            // setTag with a key needs a resource id as that key. R.string.firstparm serves as the
            // key for the holder, and R.string.secondparm for the record further down.
            view.setTag(R.string.firstparm, holder);
        } else {
            holder = (ViewHolder) view.getTag(R.string.firstparm);
        }

        BusinessUserAuth myCertify = data.get(i);
        if (myCertify != null){
            // Colour and fail-reason visibility are reset on every bind because rows are recycled.
            // Without this, a row last used for a cancelled record would keep its grey text, and
            // one used for a rejected record would keep its fail reason.
            holder.tvAuthStatus.setTextColor(Color.rgb(0, 134, 255));
            holder.llFailReason.setVisibility(View.GONE);
            switch (myCertify.getStatus()) {
                case Constant.AUTH_CHECKING: {
                    String status = statusMap.get(myCertify.getStatus());
                    holder.flAuth.setBackgroundResource(R.drawable.bg_auth_checking);
                    holder.imgCertify.setImageResource(R.drawable.auth_checking);//设置状态图标
                    holder.tvAuthStatus.setText(status);
                    break;
                }
                case Constant.AUTH_PASSED: {
                    String status = statusMap.get(myCertify.getStatus());
                    holder.flAuth.setBackgroundResource(R.drawable.bg_auth_passed);
                    holder.imgCertify.setImageResource(R.drawable.auth_passed);//设置状态图标
                    holder.tvAuthStatus.setText(status);
                    break;
                }
                case Constant.AUTH_NOT_PASS: {
                    String status = statusMap.get(myCertify.getStatus());
                    holder.flAuth.setBackgroundResource(R.drawable.bg_auth_not_pass);
                    holder.imgCertify.setImageResource(R.drawable.auth_not_pass);//设置状态图标
                    holder.tvAuthStatus.setText(status);
                    // The fail reason row is shown only for rejected records whose auth type is 1.
                    // For other auth types it stays hidden from the reset above.
                    if (myCertify.getAuthType() == 1) {
                        holder.llFailReason.setVisibility(View.VISIBLE);
                        String failReason = StringUtil.isNull(myCertify.getRemark()) ? "未知" : myCertify.getRemark();
                        holder.tvFailReason.setText(failReason);
                    }
                    break;
                }
                case Constant.AUTH_CANCEL:
                    String status = statusMap.get(myCertify.getStatus());
                    holder.flAuth.setBackgroundResource(R.drawable.bg_auth_not_pass);
                    holder.imgCertify.setImageResource(R.drawable.auth_not_pass);//设置状态图标
                    holder.tvAuthStatus.setText(status);
                    // Cancelled records reuse the rejected background and icon and are told apart
                    // only by the grey status text.
                    holder.tvAuthStatus.setTextColor(Color.rgb(143, 143, 143));
                    break;
                default:
                    break;
            }
            // Auth type 1 shows the business name, and every other type shows the park operator
            // name in the same text view.
            if (myCertify.getAuthType() == 1) {
                String businessName = StringUtil.isNull(myCertify.getBusinessName()) ? "未知" : myCertify.getBusinessName();
                holder.tvBusinessName.setText(businessName);
            }else{
                String parkOperatorName = StringUtil.isNull(myCertify.getParkOperatorName()) ? "未知" : myCertify.getParkOperatorName();
                holder.tvBusinessName.setText(parkOperatorName);
            }
            if (!StringUtil.isNull(myCertify.getCreateTime())) {
                // The stored timestamp is parsed with the pattern from
                // Format.DATA_FORMAT_YMDHMS_EN and reformatted to a yyyy-MM-dd string. If the
                // result is empty by StringUtil.isNull, 未知 is shown instead.
                Date date = DateUtil.strToFormatDate(myCertify.getCreateTime(), Format.DATA_FORMAT_YMDHMS_EN.toString());
                String createDate = DateUtil.dateToFormatStr(date, "yyyy-MM-dd");
                createDate = StringUtil.isNull(createDate) ? "未知" : createDate;
                holder.tvDate.setText(createDate);
            } else {
                holder.tvDate.setText("未知");
            }
            //设置停车场名称
            String parkName = StringUtil.isNull(myCertify.getParkName()) ? "未知" : myCertify.getParkName();
            holder.tvParkName.setText(parkName);
        }
        // The record, which may be null, is attached to the row under a second key, so code
        // holding the row view can get back the record it shows.
        view.setTag(R.string.secondparm, myCertify);
        return view;
    }


    /**
     * Caches the eight row views found by ButterKnife, so a reused row needs no further lookups in
     * its layout.
     */
    static class ViewHolder{
        @BindView(R.id.img_certify)
        ImageView imgCertify;
        @BindView(R.id.fl_auth)
        FrameLayout flAuth;
        @BindView(R.id.tv_business_name)
        TextView tvBusinessName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_park_name)
        TextView tvParkName;
        @BindView(R.id.tv_auth_status)
        TextView tvAuthStatus;
        @BindView(R.id.tv_fail_reason)
        TextView tvFailReason;
        @BindView(R.id.ll_fail_reason)
        LinearLayout llFailReason;//显示失败原因

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

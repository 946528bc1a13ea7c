/*
 * Adapter that lists discount totals in a ListView, one CountDiscount per row, showing the
 * discount name, total count and used count. A null or empty list gives a count of zero, and
 * getItem and getView then return null. Rows are reused through a ViewHolder that is stored on the
 * row view under the firstparm tag key. The row's CountDiscount is stored under the secondparm
 * key, so click handlers can read it back from the view.
 */
package cn.com.pelrara.mobileparkbusiness.oldpark.discountcount;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.CountDiscount;

import java.util.List;
import java.util.Locale;

public class CouponCountAdapter extends BaseAdapter {
    private Context context;
    private List<CountDiscount> data;

    public CouponCountAdapter(Context context, List<CountDiscount> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Every accessor goes through this check, so a null list behaves the same as an empty one.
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
        // When the list is empty this returns null rather than throwing. With data present, an
        // index outside the list still throws from List.get.
        return isDataEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Nullable
    @Override
    public View getView(int position, @Nullable View convertView, ViewGroup parent) {
        if (isDataEmpty()) {
            return null;
        }
        ViewHolder holder;
        if (convertView != null) {
            // A recycled row already carries its holder under firstparm, so no new inflate or
            // ButterKnife bind is needed.
            holder = (ViewHolder) convertView.getTag(R.string.firstparm);
        } else {
            // The inflated row is not attached to the parent, because the ListView attaches the
            // returned view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.new_coupon_count_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(R.string.firstparm, holder);
        }

        CountDiscount couponSummaryInfo = data.get(position);
        if (couponSummaryInfo != null) {
            holder.tvDiscountName.setText(couponSummaryInfo.getDiscountName());
            // Both counts are formatted with %d in the device locale, which decides which digits
            // appear.
            holder.tvTotalNum.setText(String.format(Locale.getDefault(), "%d", couponSummaryInfo.getNum()));
            holder.tvHasused.setText(String.format(Locale.getDefault(), "%d", couponSummaryInfo.getUsedNum()));
        }
        // The item is tagged even when it is null, so a reused row never keeps the item from an
        // earlier position. Its text views, however, keep their old text.
        convertView.setTag(R.string.secondparm, couponSummaryInfo);
        return convertView;
    }

    /**
     * ButterKnife binds the three annotated fields in the constructor, through the generated
     * CouponCountAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.tv_discountName)
        TextView tvDiscountName;
        @BindView(R.id.tv_totalNum)
        TextView tvTotalNum;
        @BindView(R.id.tv_hasused)
        TextView tvHasused;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}

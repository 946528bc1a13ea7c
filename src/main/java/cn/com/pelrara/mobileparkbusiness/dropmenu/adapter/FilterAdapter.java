/*
 * Supplies a list of strings to an AdapterView, one row per string, and marks one chosen row.
 * setCheckItem stores the chosen position and asks the widget to redraw. getView reuses rows
 * through a ViewHolder held in the row's tag, and fillValue sets each row's text, colour, selected
 * state and check icon. A null or empty list counts as zero rows.
 */
package cn.com.pelrara.mobileparkbusiness.dropmenu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelrara.mobileparkbusiness.R;

import java.util.List;

/**
 * 筛选指标
 */
public class FilterAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    /**
     * -1 means no row has been chosen yet, and fillValue then leaves row styling as it is.
     */
    private int checkItemPosition = -1;

    public FilterAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {

        checkItemPosition = position;
        notifyDataSetChanged();
    }

    private boolean isDataEmpty() {
        return (null == list || list.isEmpty());
    }

    @Override
    public int getCount() {
        return isDataEmpty() ? 0 : list.size();
    }

    @Override
    @Nullable
    public Object getItem(int position) {
        return isDataEmpty() ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an id does not follow an item when the list changes.
        return position;
    }

    @Override
    @Nullable
    public View getView(final int position, @Nullable View convertView, final ViewGroup viewGroup) {

        ViewHolder holder;
        // A recycled row already carries its ViewHolder as a tag, so the view lookups are skipped.
        // A new row is inflated without being attached to the parent and is tagged for later
        // reuse.
        if (null != convertView) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        fillValue(position, holder);
        return convertView;
    }

    private void fillValue(final int position, @NonNull ViewHolder holder) {

        holder.mTvCouponType.setText(list.get(position));
        //显示对勾
        if (checkItemPosition != -1) {
            // Example: with checkItemPosition 2, row 2 gets the selected state, the selected
            // colour and a visible icon. Every other row is reset, because a recycled row may
            // still show an earlier choice.
            if (checkItemPosition == position) {
                holder.mRlCouponType.setSelected(true);
                holder.mTvCouponType.setTextColor(context.getResources().getColor(R.color.tv_selected));
                holder.mImgChoosed.setVisibility(View.VISIBLE);
            } else {
                holder.mRlCouponType.setSelected(false);
                holder.mTvCouponType.setTextColor(context.getResources().getColor(R.color.tv_unselected));
                // INVISIBLE keeps the icon's space, so the text stays in place whether or not the
                // row is chosen.
                holder.mImgChoosed.setVisibility(View.INVISIBLE);
            }
        }
    }

    static class ViewHolder {
        @BindView(R.id.tv_coupon_type)
        TextView mTvCouponType;
        @BindView(R.id.img_choosed)
        ImageView mImgChoosed;
        @BindView(R.id.rl_coupon_type)
        RelativeLayout mRlCouponType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

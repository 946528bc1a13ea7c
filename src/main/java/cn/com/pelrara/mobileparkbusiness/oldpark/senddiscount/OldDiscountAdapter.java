/*
 * Shows a list of AppDiscount items, one row per discount, with the row's background and icon
 * picked from the DiscountType whose id matches the item. Rows are recycled through a ViewHolder
 * stored in the row's tag. The item itself is also tagged onto the row, so code that gets only the
 * view can read the discount back from it.
 */
package cn.com.pelrara.mobileparkbusiness.oldpark.senddiscount;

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
import cn.com.pelrara.mobileparkbusiness.bo.AppDiscount;
import cn.com.pelrara.mobileparkbusiness.bo.DiscountType;

import java.util.List;

class OldDiscountAdapter extends BaseAdapter {

    private Context context;
    private List<AppDiscount> data;

    public OldDiscountAdapter(Context context, List<AppDiscount> list) {
        this.context = context;
        this.data = list;
    }

    /**
     * Treats a null list the same as an empty one, so the adapter can be built with null and still
     * report zero rows.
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
        // Returns null when empty; otherwise the position must lie in 0..size-1, or List.get
        // throws.
        return isDataEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever the list order changes.
        return position;
    }

    @Nullable
    @Override
    public View getView(int position, @Nullable View convertView, ViewGroup parent) {
        // getCount is 0 in this case, so a list should not ask for rows; this guards direct calls
        // only.
        if (isDataEmpty())
            return null;

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_display_style, parent, false);
            holder = new ViewHolder(convertView);
            // The holder is stored under a resource-id key because setTag(int, Object) needs an
            // id-valued key; the second key below holds the item.
            convertView.setTag(R.string.firstparm, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.string.firstparm); // holder
        }
        //discount
        AppDiscount appDiscount = data.get(position);
        // A null item leaves a recycled row's earlier text and style in place.
        if (appDiscount != null) {
            // Scans every DiscountType and stops at the first id match; with no match the
            // background and icon are left unchanged.
            for (DiscountType type : DiscountType.values()) {
                if (appDiscount.getDiscountType() == type.getId()) { //优惠券样式
                    holder.flTypeBg.setBackgroundResource(type.getBackground());
                    holder.imgType.setImageResource(type.getImage());
                    break;
                }
            }
            holder.tvDiscountName.setText(appDiscount.getDiscountName());
        }
        // Tags the item, even when null, so a click or selection handler can read the discount
        // from the view.
        convertView.setTag(R.string.secondparm, appDiscount); // discount
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.img_type)
        ImageView imgType;
        @BindView(R.id.fl_type_bg)
        FrameLayout flTypeBg;
        @BindView(R.id.tv_discount_name)
        TextView tvDiscountName;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}

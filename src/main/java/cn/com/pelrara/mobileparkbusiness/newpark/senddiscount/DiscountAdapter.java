/*
 * Supplies rows for a list or spinner widget from a list of Discount items, each showing the
 * discount name and a background and icon picked by matching its type id against the DiscountType
 * values. getView inflates the row layout only when no recycled view is passed in, keeps the row's
 * ViewHolder in the view's tag under one key, and stores the bound item under a second key so code
 * holding the view can read back which discount it shows. A null or empty list yields zero rows.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.senddiscount;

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
import cn.com.pelrara.mobileparkbusiness.bo.Discount;
import cn.com.pelrara.mobileparkbusiness.bo.DiscountType;

import java.util.List;

public class DiscountAdapter extends BaseAdapter {
	private List<Discount> data;
	private Context context;

	public DiscountAdapter(Context context, List<Discount> data) {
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
		// With a non-empty list the position must be in range, since List.get throws otherwise.
		return isDataEmpty() ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change when items are inserted or removed.
		return position;
	}

	@Nullable
	@Override
	public View getView(int position, @Nullable View convertView, ViewGroup parent) {
		if (isDataEmpty())
			return null;
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.spinner_display_style, parent, false);
			holder = new ViewHolder(convertView);
			// The holder is tagged under a resource-id key so a second tag (the item, set below)
			// can live on the same view.
			convertView.setTag(R.string.firstparm, holder);
		} else {
			// A recycled view carries the holder stored when it was inflated; this key must match
			// the one used in setTag above.
			holder = (ViewHolder) convertView.getTag(R.string.firstparm);
		}
		Discount item = data.get(position);
		if (item != null) {
			// Linear search over the enum; when no type id matches, the background and icon keep
			// whatever the recycled view showed before.
			for (DiscountType type : DiscountType.values()) {
				if (item.getDiscountTypeID() == type.getId()) {
					holder.flTypeBg.setBackgroundResource(type.getBackground());
					holder.imgType.setImageResource(type.getImage());
					break;
				}
			}
			holder.tvDiscountName.setText(item.getDiscountName());
		}
		// The item is stored even when null, so whoever reads this tag must allow for null.
		convertView.setTag(R.string.secondparm, item);
		return convertView;
	}
	static class ViewHolder {
		@BindView(R.id.img_type)
		ImageView imgType;
		@BindView(R.id.fl_type_bg)
		FrameLayout flTypeBg;
		@BindView(R.id.tv_discount_name)
		TextView tvDiscountName;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}

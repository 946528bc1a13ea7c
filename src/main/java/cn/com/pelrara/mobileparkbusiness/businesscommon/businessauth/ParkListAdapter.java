/*
 * Turns a list of ParkAuth entries into park_list_item rows, showing each park's name with its
 * city in front when a city is set. getView reuses recycled row views by keeping a ViewHolder
 * under one tag key. It stores the row's ParkAuth under a second key, so code that holds the row
 * view can read the entry back.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth;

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
import cn.com.pelrara.mobileparkbusiness.bo.ParkAuth;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ParkListAdapter extends BaseAdapter {

    private Context context;
    private List<ParkAuth> data = new ArrayList<>();

    public ParkListAdapter(List<ParkAuth> data, Context context) {
        // Keeps the caller's list reference rather than a copy, so later changes to it show after
        // notifyDataSetChanged. A null list is accepted and counts as empty.
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return isDataEmpty() ? 0 : data.size();
    }

    private boolean isDataEmpty() {
        return data == null || data.isEmpty();
    }

    @Override
    public
    @Nullable
    Object getItem(int position) {
        return isDataEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public
    @Nullable
    View getView(int position, @Nullable View convertView, ViewGroup parent) {
        if (isDataEmpty()) {
            return null;
        }

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.park_list_item, parent, false);
            holder = new ViewHolder(convertView);
            // Using keyed tags lets the holder and the bound ParkAuth share one view without
            // overwriting each other.
            convertView.setTag(R.string.firstparm, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.string.firstparm);
        }


        ParkAuth parkAuth = data.get(position);

        if (parkAuth != null) {
            // With city "A" and park "B" the text is "【A】B"; with no city it is just "B".
            if (StringUtil.isNull(parkAuth.getCityName())) {
                holder.parkItemName.setText(String.format("%s", parkAuth.getParkName()));
            } else {
                holder.parkItemName.setText(String.format("【%s】%s", parkAuth.getCityName(), parkAuth.getParkName()));
            }

        }
        // This tag is set on every call, including for a null entry, so a recycled row never keeps
        // an earlier position's item.
        convertView.setTag(R.string.secondparm, parkAuth);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.park_item_name)
        TextView parkItemName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

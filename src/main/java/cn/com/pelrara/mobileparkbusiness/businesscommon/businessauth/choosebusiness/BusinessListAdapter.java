/*
 * Turns a list of Business records into park_list_item rows, each showing the business name. Every
 * row view is tagged with its Business record, so an item-click handler can read the record back.
 * Rows are recycled through convertView, and the inflater is created lazily on first use.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosebusiness;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.Business;

import java.util.ArrayList;
import java.util.List;

public class BusinessListAdapter extends BaseAdapter {

    private Context context;
    private List<Business> data = new ArrayList<>();
    private LayoutInflater inflater;

    public BusinessListAdapter(List<Business> data, Context context) {
        // Holds the caller's list by reference; the activity refills that same list and calls
        // notifyDataSetChanged to refresh.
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

        Business business = data.get(position);
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.park_list_item, parent, false);
        }

        // Layout params are reset on every bind, to full width and wrapped height, whether the row
        // was just inflated or recycled.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        convertView.setLayoutParams(lp);

        TextView text = (TextView)convertView.findViewById(R.id.park_item_name);
        text.setText(business.getBusinessName());

        // This untagged setTag is what ChooseBusinessActivity's item click reads and casts to
        // Business.
        convertView.setTag(business);

        return convertView;
    }

}

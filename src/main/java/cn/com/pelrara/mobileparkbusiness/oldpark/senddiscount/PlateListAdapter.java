/*
 * Shows a list of plate strings as suggestion rows, one plate_list_item view per string. A null or
 * empty list counts as empty: the count is 0, getItem returns null and getView returns null. Rows
 * are reused through convertView, and each row's tag is set to its plate text.
 */
package cn.com.pelrara.mobileparkbusiness.oldpark.senddiscount;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.pelrara.mobileparkbusiness.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 联想车牌适配器
 * 
 * **/
public class PlateListAdapter extends BaseAdapter{
	private List<String> data = new ArrayList<String>();
	private LayoutInflater inflater;
	private Context context;

    public PlateListAdapter(List<String> plateList, Context context) {
		// The list is held by reference and replaces the default empty list; a null argument is
		// accepted and treated as empty.
		this.data = plateList;
		this.context = context;
	}

	public int getCount() {
		return isDataEmpty() ? 0 : data.size();
	}

	private boolean isDataEmpty(){
		return data == null || data.isEmpty();
	}

	@Nullable
	public Object getItem(int position) {
		return isDataEmpty() ? null : data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Nullable
	@Override
	public View getView(int position, @Nullable View convertView, ViewGroup parent) {
		if (isDataEmpty()) return null;
		String content = data.get(position);
		// The inflater is created on the first getView and reused afterwards.
		if(inflater==null){
			this.inflater = LayoutInflater.from(context);
		}
		if(convertView == null){
			convertView  = inflater.inflate(R.layout.plate_list_item, parent, false);
		}
		// Layout params are reset on every bind, so reused rows also fill the width and wrap their
		// height.
		convertView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        TextView plateName = (TextView) convertView.findViewById(R.id.plate_item_name);
        plateName.setText(content);
		// The row's tag holds the plate string, so code handling a row click can read the plate
		// from the view.
		convertView.setTag(content);
		return convertView;
	}

}

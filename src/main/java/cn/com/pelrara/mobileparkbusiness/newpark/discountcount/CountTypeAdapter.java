/*
 * Feeds a list of CountType entries to an AdapterView, showing each entry's name with a check box.
 * The box is ticked only on the row whose position equals selectedIndex. Row views are inflated
 * once and reused. Each view caches its ViewHolder under one tag key and the row's CountType under
 * another, so code holding the view can read the item back.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.CountType;

import java.util.List;

/**
 * 功能描述：优惠方式展示<br>
 */
public class CountTypeAdapter extends BaseAdapter{
    private static final String TAG = "CountTypeAdapter";
    private List<CountType> data;
    private Context context;
    /**
     * -1 matches no position, so no box is checked until setSelectedIndex is called.
     */
    private int selectedIndex=-1;

    public CountTypeAdapter(Context context, List<CountType> data) {
            this.context=context;
        this.data=data;
    }

    /**
     * Only stores the index; rows already on screen show the new check state only when their views
     * are rebuilt through getView.
     */
    public void setSelectedIndex(int i){
        this.selectedIndex=i;
    }

    private boolean isDataEmpty() {
        return data == null || data.isEmpty();
    }

    @Override
    public int getCount() {
        return isDataEmpty()?0:data.size();
    }

    @Nullable
    @Override
    public Object getItem(int i) {
        return isDataEmpty()?null:data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Nullable
    @Override
    public View getView(int i, @Nullable View view, ViewGroup viewGroup) {
        if (isDataEmpty()) return null;
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.count_type_item, viewGroup, false);
            holder = new ViewHolder(view);
            // The holder is cached under R.string.firstparm so a recycled view skips the id
            // lookups on later passes.
            view.setTag(R.string.firstparm, holder);
        } else {
            holder = (ViewHolder) view.getTag(R.string.firstparm);
        }
        CountType type = data.get(i);
        if (type != null) {
            holder.tvCountTypeName.setText(type.getCountTypeName());
            // Both branches are needed because a recycled row may still carry the checked state of
            // the row it showed before.
            if(selectedIndex==i){
                holder.cbItemCheck.setChecked(true);
            }else{
                holder.cbItemCheck.setChecked(false);
            }
        }
        // Set even when type is null, so a recycled row never keeps the item of the row it showed
        // before.
        view.setTag(R.string.secondparm, type);
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_count_type_name)
        TextView tvCountTypeName;
        @BindView(R.id.cb_item_check)
        CheckBox cbItemCheck;
        @BindView(R.id.rl_count_type)
        RelativeLayout rlCountType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}

/*
 * Fills a list with one row per dated discount value record. Each row shows the date, the total
 * rounded to two places, and one sub-row per discount record parsed from the item's discount
 * values. Clicks on the total area and on each sub-row both go to the one
 * OnItemInItemClickListener, along with a DiscountRecord and the stat date. Sub-rows carry their
 * index as tag and the outer row position as view id, and onClick uses these to find the record
 * again in data. setItemInItemClickListener must be called before any click arrives, because both
 * click paths call the listener directly.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.discountvaluestatistics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.DiscountRecord;
import cn.com.pelrara.mobileparkbusiness.bo.DiscountStatRecord;
import cn.com.pelrara.mobileparkbusiness.bo.DiscountValueStatRecord;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.OnItemInItemClickListener;

import java.math.BigDecimal;
import java.util.List;

public class DiscountValueStatisticsAdapter extends BaseAdapter implements View.OnClickListener{
    private String TAG = getClass().getSimpleName();
    private List<DiscountValueStatRecord> data;
    private Context context;
    /**
     * Replaced on every getView call, so it holds only the sub-rows of the row built most
     * recently.
     */
    private View[] views;
    @Nullable
    private List<DiscountRecord> discountRecordsList;
    private OnItemInItemClickListener itemInItemClickListener;

    /**
     * 设置子条目监听
     */
    public void setItemInItemClickListener(OnItemInItemClickListener listener) {
        this.itemInItemClickListener = listener;
    }

    public DiscountValueStatisticsAdapter(Context context, List<DiscountValueStatRecord> data) {
        this.context = context;
        this.data = data;
    }

    private boolean isDataEmpty() {
        return data == null || data.size() == 0;
    }

    @Override
    public int getCount() {
        // Unlike getView, this reads data directly, so data must be non-null here.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("DefaultLocale")
    @Nullable
    @Override
    public View getView(final int position, @Nullable View convertView, ViewGroup parent) {
        // With no data, no row view is produced at all.
        if (isDataEmpty()) {
            return null;
        }

        ViewHolder viewHolder;
        if (convertView == null) {
            // The holder is stored under the firstparm tag key, so a recycled row skips the view
            // lookup and reuses the holder.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_statistics_yuan, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(R.string.firstparm, viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(R.string.firstparm);
        }

        final DiscountValueStatRecord curItem = data.get(position);
        if (curItem != null) {
            viewHolder.mTvDate.setText(curItem.getStatDate());
            // The total is rounded half-up to two decimals, for example 12.345 shows as "12.35"
            // and 3 shows as "3.00".
            viewHolder.mTvNum.setText(String.format("%s", curItem.getToatlNum().setScale(2, BigDecimal.ROUND_HALF_UP)));

            //全部总计  监听
            viewHolder.rlTotal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The total click sends a made-up record with id -1, name "全部" and the
                    // unrounded total text, together with the row's date.
                    itemInItemClickListener.onItemInItemClick(new DiscountRecord(-1,"全部",String.valueOf(curItem.getToatlNum())),curItem.getStatDate());
                }
            });

            // A recycled row may still hold sub-rows from an earlier item, so they are removed
            // before new ones are added.
            if (viewHolder.mLayout.getChildCount() != 0) {
                viewHolder.mLayout.removeAllViews();
            }

            // Sub-rows are only built when the item has a date.
            if (curItem.getStatDate() != null) {
                discountRecordsList = DiscountStatRecord.getDiscountRecordsList(curItem.getDiscountValues());
                if (discountRecordsList == null || discountRecordsList.size() == 0) {
                } else {
                    views = new View[discountRecordsList.size()];
                    for (int i = 0; i < discountRecordsList.size(); i++) {
                        views[i] = LayoutInflater.from(context).inflate(R.layout.item_statistics_detail_yuan, parent, false);

                        TextView tvDate = (TextView) views[i].findViewById(R.id.tv_date);
                        TextView tvNum = (TextView) views[i].findViewById(R.id.tv_num);

                        tvDate.setText(discountRecordsList.get(i).getDiscountName());
                        tvNum.setText(discountRecordsList.get(i).getDiscountNum());

                        views[i].setTag(i);
                        // For example, the third sub-row of row 4 gets tag 2 and id 4, so onClick
                        // looks up record 2 of data.get(4).
                        views[i].setId(position);
                        views[i].setOnClickListener(this);
                        viewHolder.mLayout.addView(views[i]);
                    }
                }
            }

        } else {
            // A null item only clears the sub-rows, and it is still stored under the secondparm
            // key below.
            viewHolder.mLayout.removeAllViews();
        }

        convertView.setTag(R.string.secondparm, curItem);
        return convertView;
    }

    @Override
    public void onClick(@NonNull View v) {
        // This cast assumes v is a sub-row built in getView, whose tag is an Integer index.
        int tag = (int) v.getTag();
        int position = v.getId();
        LogUtil.i(TAG, "position:" + position);
        LogUtil.i(TAG, "tag:" + tag);

        // The records are parsed again from data instead of read from discountRecordsList, because
        // that field only holds the records of the last row built.
        DiscountRecord discountRecord = DiscountStatRecord.getDiscountRecordsList(data.get(position).getDiscountValues()).get(tag);
        String statTime = data.get(position).getStatDate();

        itemInItemClickListener.onItemInItemClick(discountRecord,statTime);
    }

    /**
     * These fields are filled in by the generated ViewBinding class when ButterKnife.bind runs in
     * the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_num)
        TextView mTvNum;
        @BindView(R.id.layout)
        LinearLayout mLayout;
        @BindView(R.id.rl_total)
        RelativeLayout rlTotal;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

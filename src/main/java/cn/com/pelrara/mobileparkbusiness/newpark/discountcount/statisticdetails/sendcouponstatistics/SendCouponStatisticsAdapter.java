/*
 * Adapter for the daily issued-coupon list: each row shows a stat date with its total, and below
 * it one child line per coupon record parsed from that day's data. The list passed in is the
 * activity's own and is read directly, so additions appear after notifyDataSetChanged. A click on
 * the total area reports a made-up all-coupons record. A click on a child line goes to the
 * adapter's own onClick, which finds the record from the row position and index stored on that
 * view and forwards it, with the day's date, to the item-in-item listener.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.sendcouponstatistics;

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
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.OnItemInItemClickListener;

import java.util.List;

public class SendCouponStatisticsAdapter extends BaseAdapter implements View.OnClickListener{
    private Context context;
    private List<DiscountStatRecord> data;
    private String TAG =  getClass().getSimpleName();
    /**
     * Working fields overwritten on every getView call, so they hold only the row bound most
     * recently; this is why onClick parses the records again from data.
     */
    private View[] views;
    private OnItemInItemClickListener itemInItemClickListener;
    @Nullable
    private List<DiscountRecord> discountRecordsList;

    public void setItemInItemClickListener(
            OnItemInItemClickListener itemInItemClickListener) {
        this.itemInItemClickListener = itemInItemClickListener;
    }


    public SendCouponStatisticsAdapter(Context context, List<DiscountStatRecord> data) {
        this.context = context;
        this.data = data;
    }


    private boolean isDataEmpty() {
        return data == null || data.size() == 0;
    }


    @Override
    public int getCount() {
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

    @Override
    @Nullable
    public View getView(final int position, @Nullable View convertView, ViewGroup parent) {
        if(isDataEmpty()){
            return null;
        }
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_purchasing_coupon_statistics,
                    null);
            viewHolder = new ViewHolder(convertView);
            // The holder and the row record go under separate keys, firstparm and secondparm, so
            // both tags can sit on the same view.
            convertView.setTag(R.string.firstparm, viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(R.string.firstparm);
        }
        final DiscountStatRecord curItem = data.get(position);
        if(curItem != null){
            viewHolder.mTvDate.setText(curItem.getStatDate());
            viewHolder.mTvNum.setText(curItem.getToatlNum()+"");
            viewHolder.rlTotal.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reports a record with id -1, name 全部 and the day's total as its count, along
                    // with the day's date.
                    itemInItemClickListener.onItemInItemClick(new DiscountRecord(-1,"全部",String.valueOf(curItem.getToatlNum())),curItem.getStatDate());

                }
            });
            // A recycled row still holds the child lines of its previous row, so they are removed
            // before new ones are added.
            if(viewHolder.mLayout.getChildCount() != 0){
                viewHolder.mLayout.removeAllViews();
            }
            // Child lines are built only when the day has a date; without one the child area stays
            // empty.
            if(curItem.getStatDate() != null){
                discountRecordsList = DiscountStatRecord.getDiscountRecordsList(curItem.getDiscountRecords());
                views = new View[discountRecordsList.size()];
            for (int i = 0; i < discountRecordsList.size(); i++) {
                views[i] = LayoutInflater.from(context).inflate(R.layout.item_statistics, parent, false);
                TextView tv_date = (TextView) views[i].findViewById(R.id.tv_date);
                TextView tv_num = (TextView) views[i].findViewById(R.id.tv_num);
                tv_date.setText(discountRecordsList.get(i).getDiscountName());
                tv_num.setText(discountRecordsList.get(i).getDiscountNum());
                // The tag holds the record index and the id holds the row position: the third
                // coupon of row 4 gets tag 2 and id 4, and onClick reads both back.
                views[i].setTag(i);
                views[i].setId(position);
                views[i].setOnClickListener(this);
                viewHolder.mLayout.addView(views[i]);

            }
            }
        }else{
            viewHolder.mLayout.removeAllViews();
        }
        convertView.setTag(R.string.secondparm,curItem);
        return convertView;
    }

    @Override
    public void onClick(@NonNull  View v) {
        // Re-parses that row's records rather than reading discountRecordsList, which may by now
        // belong to a different row.
        int recordIndex = (int) v.getTag();
        int position = v.getId();
        LogUtil.i(TAG, "position:" + position);
        LogUtil.i(TAG, "tag:" + recordIndex);
        DiscountRecord curItem = DiscountStatRecord.getDiscountRecordsList(data.get(position).getDiscountRecords()).get(recordIndex);
        String dateTitle = data.get(position).getStatDate();
        itemInItemClickListener.onItemInItemClick(curItem,dateTitle);

    }






    /**
     * Keeps a row's bound views, so a recycled row needs no new lookups by id.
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

/*
 * List adapter for the batch-send plate list, built on BaseQuickAdapter with plain strings as
 * items. Each row writes its plate string into the tv_plate text view of the given row layout.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.senddiscount.batchsend;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BatchSendPlateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BatchSendPlateAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The layout passed to the constructor must contain tv_plate, or the lookup finds no view.
        helper.setText(R.id.tv_plate, item);
    }
}

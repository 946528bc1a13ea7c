/*
 * List adapter for plate search results, built on BaseQuickAdapter with plain strings as items.
 * Each row writes its plate string into the tv_search_plate text view of the given row layout.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.senddiscount.batchsend;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchPlateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchPlateAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The row layout passed to the constructor must contain tv_search_plate, or the lookup
        // finds no view.
        helper.setText(R.id.tv_search_plate, item);
    }
}

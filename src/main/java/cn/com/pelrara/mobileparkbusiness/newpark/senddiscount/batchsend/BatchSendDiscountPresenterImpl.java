/*
 * Loads a plate list for the batch discount send screen through the model and passes the outcome
 * to the view. getPlateList shows the progress indicator first. The single listener it gives the
 * model then hides that indicator in every outcome except stop. Only success shows the search
 * list; empty, fail and request-error results hide it. Each callback checks the view for null,
 * because onDestoty clears the view and model references while a request may still be running.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.senddiscount.batchsend;

import android.view.View;

import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListListener;

import java.util.List;
import java.util.Map;

public class BatchSendDiscountPresenterImpl implements BatchSendDiscountPresenter {

    private BatchSendDiscountModel mBatchSendDiscountModel;
    private BatchSendDiscountView mBatchSendDiscountView;

    public BatchSendDiscountPresenterImpl(BatchSendDiscountView batchSendDiscountView) {
        this.mBatchSendDiscountView = batchSendDiscountView;
        this.mBatchSendDiscountModel = new BatchSendDiscountModelImpl();
    }

    @Override
    public void getPlateList(String address, Map<String, String> params, String tag, Class clazz) {
        if (mBatchSendDiscountView != null) {
            mBatchSendDiscountView.showPd();
        }
        mBatchSendDiscountModel.doQuery(address, params, clazz, tag, new BaseListListener() {
            @Override
            public void onSuccess(ResultInfo resultInfo) {
                if (mBatchSendDiscountView != null) {
                    // The list is taken from the "plateList" entry of the result's data map with
                    // an unchecked cast, then filtered in place before it reaches the view.
                    List<String> itemList = (List<String>) resultInfo.getData().get("plateList");
                    // Walks from the end so that removing an index never shifts an entry not yet
                    // checked; for example ["A", "无牌", "无牌"] removes index 2, then index 1, and
                    // leaves ["A"].
                    for (int count = itemList.size() - 1; count >= 0; count--) {
                        if ("无牌".equals(itemList.get(count))) {
                            itemList.remove(count);
                        }
                    }
                    // The list is made visible and the keyboard is closed before setItems hands
                    // over the filtered entries.
                    mBatchSendDiscountView.setSearchPlateListVisibility(View.VISIBLE);
                    mBatchSendDiscountView.hidePd();
                    mBatchSendDiscountView.closeKeyboard();
                    mBatchSendDiscountView.setItems(itemList);
                }
            }

            // Stop needs nothing from this presenter, so the progress indicator and list are left
            // as they are.
            @Override
            public void stop() {
            }

            @Override
            public void onNoData() {
                if (mBatchSendDiscountView != null) {
                    mBatchSendDiscountView.setSearchPlateListVisibility(View.GONE);
                    mBatchSendDiscountView.hidePd();
                }
            }

            @Override
            public void onEmptyData() {
                if (mBatchSendDiscountView != null) {
                    mBatchSendDiscountView.setSearchPlateListVisibility(View.GONE);
                    // Request type 0 is the only value this presenter passes to onEmptyData.
                    mBatchSendDiscountView.onEmptyData(0);
                    mBatchSendDiscountView.hidePd();
                }
            }

            @Override
            public void onFail(ResultInfo resultInfo) {
                if (mBatchSendDiscountView != null) {
                    mBatchSendDiscountView.setSearchPlateListVisibility(View.GONE);
                    mBatchSendDiscountView.onFail(resultInfo);
                    mBatchSendDiscountView.hidePd();
                }
            }

            @Override
            public void onRequestError(String message) {
                if (mBatchSendDiscountView != null) {
                    mBatchSendDiscountView.setSearchPlateListVisibility(View.GONE);
                    mBatchSendDiscountView.onRequestError(message);
                    mBatchSendDiscountView.hidePd();
                }
            }

            // Only the progress indicator is cleared here; the search list keeps its current
            // visibility while the view handles re-login.
            @Override
            public void onReLogin() {
                if (mBatchSendDiscountView != null) {
                    mBatchSendDiscountView.hidePd();
                    mBatchSendDiscountView.reLogin();
                }
            }
        });
    }

    /**
     * After this, late model callbacks find a null view and do nothing.
     */
    @Override
    public void onDestoty() {
        mBatchSendDiscountView = null;
        mBatchSendDiscountModel = null;
    }
}

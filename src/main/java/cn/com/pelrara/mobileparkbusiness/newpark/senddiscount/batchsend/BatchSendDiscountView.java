/*
 * Screen contract the batch-send presenter drives: it toggles the search and send plate lists,
 * closes the keyboard, shows plate items, and reports empty, failed or errored requests.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.senddiscount.batchsend;

import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseView;

import java.util.List;

public interface BatchSendDiscountView extends BaseView {

    void setSearchPlateListVisibility(int visibility);

    void closeKeyboard();

    void setSendPlateListVisibility(int visibility);

    void setItems(List<String> itemList);

    /**
     * The presenter in this package always passes 0 here.
     */
    void onEmptyData(int requestType);

    void onFail(ResultInfo resultInfo);

    void onRequestError(String message);
}

/*
 * Drives the business authorization list screen by asking BusinessManagerModelImpl for the list
 * and turning each listener callback into calls on the BusinessManagerView. getAuthedBusinessList
 * shows progress, stores url, clazz and parseTag, and issues the query. onRefresh and onLoadMore
 * pass those stored values again with new params. On success the presenter fills the view's items
 * and then picks which record to select for the current user. Each listener callback does nothing
 * once the view reference has been cleared by onDestroy or onDestoty.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessmanage;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessUserAuth;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListListener;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListPresenter;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Desc:商家认证 presenter实现类
 */
public class BusinessManagerPresenterImpl extends BaseListPresenter implements
    BusinessManagerPresenter, BaseListListener {
    private  String TAG=BusinessManagerPresenterImpl.class.getSimpleName();
    @Nullable
    private BusinessManagerView mView;
   @Nullable
   private BusinessManagerModel mModel;
   //数据实体类
   private Class clazz;
   //请求地址
   private String url;
   private String parseTag;
   /**
    * Each presenter builds its own model; only the view comes from outside.
    */
   BusinessManagerPresenterImpl(@Nullable BusinessManagerView view) {
      mView = view;
      mModel = new BusinessManagerModelImpl();
    }

    public void setClazz(Class clazz) {
      this.clazz=clazz;
    }

    public void setUrl(String url) {
      this.url=url;
    }

    public void setParseTag(String parseTag) {
      this.parseTag=parseTag;
    }

    @Override
    public void getAuthedBusinessList(String url,Map<String, String> params,String parseTag, Class clazz) {
      if (mView != null) {
        mView.showPd();
      }
      setUrl(url);
      setClazz(clazz);
      setParseTag(parseTag);
      if (mModel != null) {
        mModel.doQuery(url, params, clazz, parseTag , this);
      }
    }

   @Override public void onDestroy() {
     if (mView != null) {
       mView = null;
     }
   }


   @Override public void stop() {
     if (mView!=null){
       mView.stop();
     }
   }

    @Override
    public void onSuccess(@NonNull ResultInfo resultInfo) {
      if (mView != null) {
        mView.hidePd();
        mView.setRefreshEnable(true);
        List<BusinessUserAuth> list = (List<BusinessUserAuth>) resultInfo.getData
            ().get("getBusinessAuthList");
        // queryType is inherited from BaseListPresenter. When it is 1, the items are first set
        // with null and the refresh time is stamped, and then the items are set again with the new
        // list.
        if (queryType==1) {
          mView.setItems(queryType,null);
          Date curDate = new Date();
          mView.setRefreshTime(curDate);
        }
        mView.setItems(queryType,list);
        mView.showOnSuccess();
        // A page with fewer rows than Constant.PAGENUM is taken as the last one, so pull-to-load
        // is turned off; a full page leaves it on.
        if (list.size() < Constant.PAGENUM) {
          mView.setPullLoadEnable(false);
        } else {
          mView.setPullLoadEnable(true);
        }
        mView.setRefreshEnable(true);
        mView.dataNotify();
        LogUtil.i(TAG,"onSuccess");
        // Selection order: first, a record matching the configured business ID (new park auth
        // type) or park ID (otherwise) that is also AUTH_PASSED; failing that, the first passed
        // record with authType 1, then with authType 0; otherwise noAuthed. Example: with no ID
        // match and a list of [personal passed, business passed], the business record is chosen
        // because authType 1 is tried first.
        for (int i = 0; i < list.size(); i++) {
          if (BusinessConfig.getParkAuthType()==Constant.PARK_AUTH_TYPE_NEW){
            if (list.get(i).getBusinessID()==BusinessConfig.getBusinessID()){
              if (isStatusPassed(list,i)) return;
            }
          }else {
            if (list.get(i).getParkID()==BusinessConfig.getParkID()){
              if (isStatusPassed(list,i)) return;
            }
          }

        }
        //没有查询到当前车场对应的商家身份
        //查询是否有商家身份状态为认证通过
        if (isExistAuthed(list,1))return;
        //查询是否有个人身份状态为认证通过的用户
        if (isExistAuthed(list,0))  return;
        //经过以上两个判断都没有返回 则说明既没有商家身份也没有个人身份的用户
       noAuthed();
      }
    }

  /**
   *设置当前选择的商家(认证通过)
   * @param list
   * @param i
   * @return
   */
  private boolean isStatusPassed(@NonNull List<BusinessUserAuth> list, int i) {
    // Selects the record in the view and loads its details. The true result tells the caller to
    // stop searching.
    if (list.get(i).getStatus()==Constant.AUTH_PASSED){
      if (mView!=null){
        mView.setSelection(list.get(i));
        mView.initBusinessInfo(list.get(i));
        mView.dataNotify();
      }
      return true;
    }
    return false;
  }

  /**
   * 没有商家也没有的个人 （不可进入扫码页面）
   */
  private void noAuthed() {
    LogUtil.i(TAG,"没有认证通过的商户");
    if (mView!=null){
      // Passing null gives the view no business to work with, and the toast explains why.
      mView.initBusinessInfo(null);
      mView.showToast("没有认证通过的商户，请等待认证通过或者联系停车场管理员");
    }
  }

  /**
   * 是否存在已认证的
   * @param authType 认证类型
   */
  private boolean isExistAuthed(@NonNull List<BusinessUserAuth> list, int authType) {
        LogUtil.i(TAG,"之前选择的商户现在处于非认证状态");
        // Scans in list order, so the first passed record of the requested type wins.
        for (int i = 0; i < list.size(); i++) {
          if(mView!=null)
          if(authType== list.get(i).getAuthType()){
            if(isStatusPassed(list,i))return true;
          }
        }
    return false;
  }

  @Override
    public void onNoData() {
      if (mView != null) {
        mView.hidePd();
        // queryType 2 turns pull-to-load off and shows a toast. Otherwise the first load
        // (getRefreshTimes is 0) shows the full data-error state, while a later refresh only shows
        // a toast.
        if (queryType==2){
          mView.setPullLoadEnable(false);
          mView.showToast("数据加载失败");
        }else {
          if (getRefreshTimes()==0) {
            mView.showDataException();
          }else {
            mView.showToast("数据加载失败");
          }
        }
        LogUtil.i(TAG,"onNoData");
      }
    }

    @Override
    public void onEmptyData() {
      if (mView != null) {
        mView.hidePd();
        // Same split as onNoData, with messages for an empty result.
        if (queryType==2){
          mView.setPullLoadEnable(false);
          mView.showToast("没有更多数据");
        }else {
          if (getRefreshTimes()==0){
            mView.showDataException();
          }else {
            mView.showToast("刷新失败");
          }
        }
        LogUtil.i(TAG,"onEmptyData");
      }
    }

    @Override
    public void onFail(ResultInfo resultInfo) {
      if (mView != null) {
        mView.hidePd();
        // Same split, but the first-load case shows the network error state.
        if (getQueryType()==2) {
          mView.setPullLoadEnable(false);
          mView.showToast("网络异常，请检查网络");
        }else {
          if (getRefreshTimes()==0){
            mView.showNetEeception();
          }else {
            mView.showToast("网络异常，请检查网络");
          }
        }
        LogUtil.i(TAG,"onFail");
      }
    }

   @Override public void onReLogin() {
     if (mView!=null){
       mView.reLogin();
     }
   }

   @Override public void onRequestError(String message) {
      if (mView != null) {
        mView.hidePd();
        // Handled exactly like onFail, for requests that produced no parsed reply.
        if (getQueryType()==2) {
          mView.setPullLoadEnable(false);
          mView.showToast("网络异常，请检查网络");
        }else {
          if (getRefreshTimes()==0){
            mView.showNetEeception();
          }else {
            mView.showToast("网络异常，请检查网络");
          }
        }
        LogUtil.i(TAG,"onRequestError");
      }
    }

    /**
     * Refresh and load more send the same request; they differ only in the params the caller
     * builds.
     */
    @Override public void onRefresh(Map<String,String> params) {
      if (mModel!=null){
        mModel.doQuery(url, params,clazz,parseTag,this);
      }
    }

    @Override public void onLoadMore(Map<String,String> params) {
      if (mModel!=null){
        mModel.doQuery(url, params,clazz,parseTag,this);
      }
    }

    @Override public void onDestoty() {
     // Clears both references. Unlike onDestroy, this also stops onRefresh and onLoadMore from
     // querying.
     mModel=null;
     mView=null;
    }
}

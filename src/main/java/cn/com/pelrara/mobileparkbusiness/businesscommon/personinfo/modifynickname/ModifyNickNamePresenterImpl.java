/*
 * Validates a new nickname, submits it through the model, and applies the result to the stored
 * user and the view. The activity calls onStart to show the current name, modifyNickName on each
 * OK tap, and onDestroy when it closes. The model calls onSuccess, onRequestError or onReLogin
 * when the request ends. mView is the only shared state, and each callback checks it, so responses
 * that arrive after onDestroy are ignored.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.modifynickname;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.Base;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.UserBO;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.RegularExpression;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;

import java.util.HashMap;
import java.util.Map;

class ModifyNickNamePresenterImpl {

    /**
     * Created in the constructor rather than passed in, so every presenter uses the network-backed
     * implementation.
     */
    private ModifyNickNameModel mModel;
    @Nullable
    private ModifyNickNameView mView;

    ModifyNickNamePresenterImpl(@Nullable ModifyNickNameView view) {
        this.mView = view;
        mModel = new ModifyNickNameModelImpl();
    }
    void modifyNickName() {
        if (mView == null) {
            return;
        }
        String newNickName = mView.getNewNickName();
        String oldNickName = "";
        UserBO user = UserConfig.getUser();
        if (user != null) {
            oldNickName = user.getUserName();
        }
        // Checks run in order and stop at the first failure: empty, then
        // RegularExpression.isUserName, then equality with the stored name. For example, with
        // stored name Tom, typing " Tom " reaches the third check (if the pattern accepts it) and
        // fails there, because getNewNickName trims.
        if (StringUtil.isNull(newNickName)) {
            mView.showToast(Base.getResources().getString(R.string.nickName_notNull));
        } else if (!RegularExpression.isUserName(newNickName)) {
            mView.showToast(Base.getResources().getString(R.string.nickName_type_error));
        } else if(newNickName.equals(oldNickName)) {
            mView.showToast("新昵称和原昵称相同，请重新输入!");
            mView.setNewNickName("");
        }else{
            Map<String, String> params = new HashMap<>();
            params.put("userName", newNickName);
            // The user id is sent as its decimal string, since the request map holds only strings.
            params.put("userID", Integer.toString(UserConfig.getUserID()));
            // The dialog is shown before the request starts. onSuccess and onRequestError hide it
            // again, but onReLogin does not.
            mView.showPd();
            mModel.doModify(params, this);
        }
    }

    public void onSuccess(@NonNull ResultInfo resultInfo) {
        if (mView != null) {
            mView.hidePd();
            if (resultInfo.isSuccess()) {
                UserBO user = UserConfig.getUser();
                if (user != null) {
                    // The stored user takes the field's current text and is saved back through
                    // UserConfig before the view is told of success.
                    user.setUserName(mView.getNewNickName().trim());
                    UserConfig.setUser(user);
                }
                mView.modifySuccess();
            } else {
                mView.showToast("修改昵称失败!");
            }
        }
    }
    public void onRequestError() {
        if (mView != null) {
            mView.hidePd();
            mView.showToast("网络请求失败!");
        }
    }
  public void  onStart(){
      UserBO user = UserConfig.getUser();
      if(user!=null){
          String oldNickName = user.getUserName();
          if(mView!=null){
              mView.setOldNickName(oldNickName);
          }
      }
  }

 public void onDestroy(){
     if(mView!=null){
         // Dropping the view reference stops late network callbacks from touching a destroyed
         // activity.
         mView = null;
     }
  }
  public void onReLogin() {
      if(mView!=null){
          mView.reLogin();
      }
  }
}

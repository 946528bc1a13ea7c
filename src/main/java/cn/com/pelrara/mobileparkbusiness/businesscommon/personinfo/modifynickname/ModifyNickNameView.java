package cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.modifynickname;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseView;

/**
 * Description:昵称视图
 */

public interface ModifyNickNameView extends BaseView{
    /**
     * 获取新昵称
     * @return
     */
    String getNewNickName();

    /**
     * 设置新昵称
     * @param newNickName
     */
    void setNewNickName(String newNickName);

    /**
     * 修改昵称成功
     */
    void modifySuccess();

    /**
     * 设置旧昵称
     * @param oldNickName
     */
    void setOldNickName(String oldNickName);

}

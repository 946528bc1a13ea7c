/*
 * An entry pairing an index ID and a read flag with the latest ServiceItemBO. copyServiceMsgIndex
 * copies the two ints and deep-copies the message through ServiceItemBO.copyServiceMsg.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import android.support.annotation.NonNull;

import java.io.Serializable;

public class ServiceItemIndex implements Serializable {
    private static final long serialVersionUID = 5251124932143686697L;
    /**
     * indexID starts at -1, so an index that has never been assigned can be told apart from ID 0.
     */
    private int indexID = -1;
    private int isRead = 0; // 消息是否阅读
    private ServiceItemBO latestMsg; // 最新的消息对象


    public int getIndexID() {
        return indexID;
    }

    public void setIndexID(int indexID) {
        this.indexID = indexID;
    }


    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }


    public ServiceItemBO getLatestMsg() {
        return latestMsg;
    }

    public void setLatestMsg(ServiceItemBO latestMsg) {
        this.latestMsg = latestMsg;
    }

    @NonNull
    public static ServiceItemIndex copyServiceMsgIndex(@NonNull ServiceItemIndex old) {
        ServiceItemIndex serviceMsgIndex = new ServiceItemIndex();
        serviceMsgIndex.setIndexID(old.getIndexID());
        serviceMsgIndex.setIsRead(old.getIsRead());
        // The message is copied rather than shared, so editing the copy's message fields leaves
        // the original unchanged; a null latestMsg makes copyServiceMsg throw
        // NullPointerException.
        ServiceItemBO sm = new ServiceItemBO();
        sm = ServiceItemBO.copyServiceMsg(old.getLatestMsg());
        serviceMsgIndex.setLatestMsg(sm);
        return serviceMsgIndex;
    }
}

/*
 * Keeps two kinds of message lists for the current user in shared preferences: service items under
 * "SP_SERVICE_INFO"+userID, and park items under "SP_PARK_INFO"+userID with a separate list per
 * park ID. Each list is a 1-based run of content slots plus a count key. Inserting appends at
 * count+1, deleting shifts the later slots down by one and lowers the count, and each item's
 * savepos is written to match the slot it is stored in. Readers load slots 1..count and sort them
 * with MsgSortByTime. Every method reads UserConfig.getUserID() itself, so all calls act on
 * whoever is logged in at that moment.
 */
package cn.com.pelrara.mobileparkbusiness.msg;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.bo.ParkInfoBO;
import cn.com.pelrara.mobileparkbusiness.bo.ServiceItemBO;
import cn.com.pelrara.mobileparkbusiness.common.sharedpref.SharedPrefTool;
import cn.com.pelrara.mobileparkbusiness.common.utils.TypeConvert;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Function：消息相关信息操作类
 */
public class MsgDAO {
    /**
     * 插入一条车管家微消息
     */
    public static void insertServiceItem(@Nullable ServiceItemBO serviceInfoBO){
        // A null item is ignored. The duplicate search below can only match when the new item has
        // type MSGTYPE_MY_INTEREST_PARK_FROM_SERVICE; for any other type every slot is read, flag
        // stays 0, and the item is simply appended.
        if(serviceInfoBO==null) return;
        int userID = UserConfig.getUserID();
        String itemCount = SharedPrefTool.getValue("SP_SERVICE_INFO"+userID, "KEY_SERVICE_ITEM_NUM", "0");
        int iItemCount = TypeConvert.parseInt(itemCount,0);
        //这里判断是否存在重复的停车场公告
        int flag = 0;
        int i;
        // The loop index is 0-based while slots are 1-based. On a match, i is incremented before
        // the break so that it holds the slot number: a match in slot 3 is found at i=2 and leaves
        // i=3 for deleteServiceItem.
        for(i = 0;i<iItemCount;i++){
            ServiceItemBO  getObj =
                    SharedPrefTool.getMsgValue("SP_SERVICE_INFO" + userID,
                            "KEY_SERVICE_CONTENT" + (i + 1));
            if (serviceInfoBO.getMsgType() == ServiceItemBO.MSGTYPE_MY_INTEREST_PARK_FROM_SERVICE) {
                if (getObj != null && getObj.getParkID() == serviceInfoBO.getParkID()) {
                    if (serviceInfoBO.getMsgType() == getObj.getMsgType()) {
                        flag = 1;
                        i = i + 1;
                        break;
                    }
                }
            }
        }
        // A duplicate means the same park ID and the same message type.
        if( flag== 0 )
        {
            //不重复，直接插入
            serviceInfoBO.setSavepos(iItemCount + 1);
            SharedPrefTool.setValue("SP_SERVICE_INFO"+userID, "KEY_SERVICE_ITEM_NUM", (iItemCount+1)+"");
            SharedPrefTool.setValue("SP_SERVICE_INFO"+userID, "KEY_SERVICE_CONTENT"+(iItemCount+1), serviceInfoBO);
        }else{
            //重复的话，删除原消息，新消息插入
            deleteServiceItem(i);
            // The count is read again here because deleteServiceItem has just lowered it.
            String num = SharedPrefTool.getValue("SP_SERVICE_INFO"+userID, "KEY_SERVICE_ITEM_NUM", "0");
            iItemCount = TypeConvert.parseInt(num,0)+1;
            serviceInfoBO.setSavepos(iItemCount);
            SharedPrefTool.setValue("SP_SERVICE_INFO"+userID, "KEY_SERVICE_ITEM_NUM", iItemCount+"");
            SharedPrefTool.setValue("SP_SERVICE_INFO"+userID, "KEY_SERVICE_CONTENT"+iItemCount, serviceInfoBO);
        }
    }

    /**
     * 根据index删除指定车管家微消息
     */
    public static void deleteServiceItem(int index) {
        int userID = UserConfig.getUserID();
        String itemCountVal = SharedPrefTool.getValue("SP_SERVICE_INFO" + userID, "KEY_SERVICE_ITEM_NUM", "0");
        int iItemCount = TypeConvert.parseInt(itemCountVal, 0);
        // index is a 1-based slot number. Zero, a negative value, a value past the count, or an
        // empty list leaves storage untouched.
        if (index < 1 || index > iItemCount) return;
        // Closes the gap by moving every later item down one slot and resetting its savepos. With
        // 4 items and index 2, slot 3 goes to 2 and slot 4 goes to 3, and the count becomes 3. The
        // old slot-4 key stays stored but lies past the count, so readers never load it.
        for (int i = index + 1; i <= iItemCount; i++) {
            ServiceItemBO getObj = SharedPrefTool.getMsgValue("SP_SERVICE_INFO" + userID, "KEY_SERVICE_CONTENT" + i);
            getObj.setSavepos(i - 1);
            SharedPrefTool.setValue("SP_SERVICE_INFO" + userID, "KEY_SERVICE_CONTENT" + (i - 1), getObj);
        }
        SharedPrefTool.setValue("SP_SERVICE_INFO" + userID, "KEY_SERVICE_ITEM_NUM", (iItemCount - 1) + "");
    }

    /**
     * 按orderBy指定的方式对消息进行时间排序
     */
    @NonNull
    public static ArrayList<ServiceItemBO> getServiceItem(int orderBy) {
        ArrayList<ServiceItemBO> serviceInfo = new ArrayList<>();
        int userID = UserConfig.getUserID();
        String itemCount = SharedPrefTool.getValue("SP_SERVICE_INFO" + userID, "KEY_SERVICE_ITEM_NUM", "0");
        int iItemCount = TypeConvert.parseInt(itemCount, 0);
        // Loads slots 1..count in storage order, which is the order items were inserted or moved
        // to the end.
        for (int i = 0; i < iItemCount; i++) {
            ServiceItemBO getObj = SharedPrefTool.getMsgValue("SP_SERVICE_INFO" + userID, "KEY_SERVICE_CONTENT" + (i + 1));
            serviceInfo.add(getObj);
        }
        // Lists with zero or one items are returned without sorting. The sort order depends
        // entirely on how MsgSortByTime interprets orderBy.
        if (serviceInfo.size() > 1) {
            Collections.sort(serviceInfo, new MsgSortByTime(orderBy));
        }
        return serviceInfo;
    }

    /**
     * 获取排序后的第一条车管家微消息
     */
    public static ServiceItemBO getLatestItem() {
        // Returns the first element after sorting with orderBy 0, or null when the list is empty.
        ArrayList<ServiceItemBO> serviceInfo = getServiceItem(0);
        if (serviceInfo.size() > 0) {
            return serviceInfo.get(0);
        }
        return null;
    }

    /**
     * Uses the same duplicate search as insertServiceItem. A match is overwritten in place and
     * keeps its slot; anything else is appended as a new item.
     */
    public static void updateServiceItem(@Nullable ServiceItemBO serviceInfoBO) {
        if (serviceInfoBO == null) {
            return;
        }
        int userID = UserConfig.getUserID();
        String itemCount = SharedPrefTool.getValue("SP_SERVICE_INFO" + userID, "KEY_SERVICE_ITEM_NUM", "0");
        int iItemCount = TypeConvert.parseInt(itemCount, 0);
        int flag = 0;
        int i;
        for (i = 0; i < iItemCount; i++) {
            ServiceItemBO getObj = SharedPrefTool.getMsgValue("SP_SERVICE_INFO" + userID, "KEY_SERVICE_CONTENT" + (i + 1));

            if (serviceInfoBO.getMsgType() == ServiceItemBO.MSGTYPE_MY_INTEREST_PARK_FROM_SERVICE) {
                if (getObj != null && getObj.getParkID() == serviceInfoBO.getParkID()) {
                    if (serviceInfoBO.getMsgType() == getObj.getMsgType()) {
                        flag = 1;
                        i = i + 1;
                        break;
                    }
                }
            }
        }
        if (flag == 0) {
            //不重复，直接插入
            serviceInfoBO.setSavepos(iItemCount + 1);
            SharedPrefTool.setValue("SP_SERVICE_INFO" + userID, "KEY_SERVICE_ITEM_NUM", (iItemCount + 1) + "");
            SharedPrefTool.setValue("SP_SERVICE_INFO" + userID, "KEY_SERVICE_CONTENT" + (iItemCount + 1), serviceInfoBO);
        } else {
            //重复的话,更新
            serviceInfoBO.setSavepos(i);
            SharedPrefTool.setValue("SP_SERVICE_INFO" + userID, "KEY_SERVICE_CONTENT" + i, serviceInfoBO);
        }
    }

    /**
     * 插入一条停车场互动消息
     */
    public static void insertParkItem(@Nullable ParkInfoBO parkInfoBO) {
        if (parkInfoBO == null) {
            return;
        }
        // Park messages are counted per park. KEY_PARK_ITEM_NUM+parkID holds the count and
        // KEY_PARK_CONTENT+parkID+"_"+slot holds the item, e.g. park 7 slot 3 is "KEY_PARK_CONTENT7_3"
        // (without the "_", park 1 slot 12 and park 11 slot 2 would share a key).
        // There is no duplicate check.
        int userID = UserConfig.getUserID();
        int parkID = parkInfoBO.getParkID();

        String itemCount = SharedPrefTool.getValue("SP_PARK_INFO" + userID, "KEY_PARK_ITEM_NUM" + parkID, "0");
        int iItemCount = TypeConvert.parseInt(itemCount, 0);
        // The new item's savepos becomes its slot number, the old count plus one, so that
        // updateParkItem can later write it back to the same key.
        parkInfoBO.setSavepos(iItemCount + 1);
        SharedPrefTool.setValue("SP_PARK_INFO" + userID, "KEY_PARK_ITEM_NUM" + parkID, (iItemCount + 1) + "");
        SharedPrefTool.setValue("SP_PARK_INFO" + userID, "KEY_PARK_CONTENT" + parkID + "_" + (iItemCount + 1), parkInfoBO);
    }

    /**
     * 根据index删除指定停车场互动消息
     */
    public static void deleteParkItem(int index, int parkID) {
        // Both the slot index and the park ID must be at least 1. The list for each park has its
        // own count.
        if (index < 1 || parkID < 1) {
            return;
        }
        int userID = UserConfig.getUserID();

        String itemCountVal = SharedPrefTool.getValue("SP_PARK_INFO" + userID, "KEY_PARK_ITEM_NUM" + parkID, "0");
        int iItemCount = TypeConvert.parseInt(itemCountVal, 0);
        if (index > iItemCount) {
            return;
        }
        // Uses the same down-shift as deleteServiceItem, but within the given park's keys: with 3
        // items and index 1, slot 2 moves to 1, slot 3 moves to 2, and the count becomes 2.
        for (int i = index + 1; i <= iItemCount; i++) {
            ParkInfoBO getObj = SharedPrefTool.getParkInfoValue("SP_PARK_INFO" + userID, "KEY_PARK_CONTENT" + parkID + "_" + i);
            getObj.setSavepos(i - 1);
            SharedPrefTool.setValue("SP_PARK_INFO" + userID, "KEY_PARK_CONTENT" + parkID + "_" + (i - 1), getObj);
        }
        SharedPrefTool.setValue("SP_PARK_INFO" + userID, "KEY_PARK_ITEM_NUM" + parkID, (iItemCount - 1) + "");
    }

    /**
     * 按orderBy指定的方式对消息进行时间排序
     */
    @NonNull
    public static ArrayList<ParkInfoBO> getParkItem(int orderBy, int parkID) {
        ArrayList<ParkInfoBO> parkItems = new ArrayList<>();
        int userID = UserConfig.getUserID();

        String itemCount = SharedPrefTool.getValue("SP_PARK_INFO" + userID, "KEY_PARK_ITEM_NUM" + parkID, "0");
        int iItemCount = TypeConvert.parseInt(itemCount, 0);

        // Reads only the list for the given parkID. A park that has no count key gives "0", which
        // produces an empty list.
        for (int i = 0; i < iItemCount; i++) {
            ParkInfoBO getObj = SharedPrefTool.getParkInfoValue("SP_PARK_INFO" + userID, "KEY_PARK_CONTENT" + parkID + "_" + (i + 1));
            parkItems.add(getObj);
        }
        if (parkItems.size() > 1) {
            Collections.sort(parkItems, new MsgSortByTime(orderBy));
        }
        return parkItems;
    }

    /**
     * 更新互动消息
     */
    public static void updateParkItem(@Nullable ParkInfoBO parkInfoBO) {
        // Writes the item back to the slot named by its own savepos under its park ID. The caller
        // must pass an item whose savepos was set by insertParkItem or by a later shift; an item
        // with savepos below 1 is ignored.
        if (parkInfoBO == null || parkInfoBO.getSavepos() < 1) {
            return;
        }
        int index = parkInfoBO.getSavepos();
        int userID = UserConfig.getUserID();

        int parkID = parkInfoBO.getParkID();
        SharedPrefTool.setValue("SP_PARK_INFO" + userID, "KEY_PARK_CONTENT" + parkID + "_" + index, parkInfoBO);
    }
}

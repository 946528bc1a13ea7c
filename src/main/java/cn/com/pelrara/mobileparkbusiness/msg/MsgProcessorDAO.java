/*
 * Converts parsed push objects into the message types that are stored and shown, and builds a
 * per-user path string. changeObj2Service maps AppAuthMsg, AppNewAuthMsg or ParkInfoBO to a
 * ServiceItemBO tagged with a type, and changeObj2InfoBO maps only AppAuthMsg to a ParkInfoBO.
 * Both return null for a null input or any other type.
 */
package cn.com.pelrara.mobileparkbusiness.msg;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.bo.AppAuthMsg;
import cn.com.pelrara.mobileparkbusiness.bo.AppNewAuthMsg;
import cn.com.pelrara.mobileparkbusiness.bo.ParkInfoBO;
import cn.com.pelrara.mobileparkbusiness.bo.ServiceItemBO;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;

/**
 * Function：消息操作PersintceDAO
 */
public class MsgProcessorDAO {
    /**
     * 根据登陆用户的ID取消息存放路径.
     */
    @NonNull
    public static String getClientPath() {
        // The path ends with the current user ID and a slash; for user 42 it is
        // "client/MobileParkBusiness/42/".
        return "client/MobileParkBusiness/" + UserConfig.getUserID() + "/";
    }

    @Nullable
    public static ServiceItemBO changeObj2Service(@Nullable Object obj) {
        if(obj==null){
            return null;
        }
        // The result object is created before the type checks, so for an unsupported type it is
        // discarded and null is returned.
        ServiceItemBO serviceInfoBO=new ServiceItemBO();
        // Both auth branches use the park name as the title. The ParkInfoBO branch below tags the
        // item MSGTYPE_MY_INTEREST_PARK_FROM_SERVICE, which is the only type that MsgDAO's
        // duplicate search matches by park ID.
        if (obj instanceof AppAuthMsg) {
            AppAuthMsg authMsg=(AppAuthMsg)obj;
            serviceInfoBO.setMsgType(ServiceItemBO.MSGTYPE_AUTH_MSG);
            serviceInfoBO.setMsgTitle(authMsg.getParkName());
            serviceInfoBO.setMsgTime(authMsg.getMsgTime());
            serviceInfoBO.setMsgContent(authMsg.getMsg());
            serviceInfoBO.setParkID(authMsg.getParkID());
            serviceInfoBO.setParkName(authMsg.getParkName());
            return serviceInfoBO;
        }else if (obj instanceof AppNewAuthMsg) {
            AppNewAuthMsg authMsg=(AppNewAuthMsg)obj;
            serviceInfoBO.setMsgType(ServiceItemBO.MSGTYPE_NEW_AUTH_MSG);
            serviceInfoBO.setMsgTitle(authMsg.getParkName());
            serviceInfoBO.setMsgTime(authMsg.getMsgTime());
            serviceInfoBO.setMsgContent(authMsg.getMsg());
            serviceInfoBO.setParkID(authMsg.getParkID());
            serviceInfoBO.setParkName(authMsg.getParkName());
            return serviceInfoBO;
        } else if (obj instanceof ParkInfoBO) {
            ParkInfoBO parkInfoBO=(ParkInfoBO)obj;
            serviceInfoBO.setMsgType(ServiceItemBO.MSGTYPE_MY_INTEREST_PARK_FROM_SERVICE);
            serviceInfoBO.setMsgTime(parkInfoBO.getMsgTime());
            serviceInfoBO.setParkID(parkInfoBO.getParkID());
            serviceInfoBO.setMsgTitle(parkInfoBO.getParkName());
            serviceInfoBO.setMsgContent(parkInfoBO.getMsg());
            serviceInfoBO.setParkName(parkInfoBO.getParkName());
            return serviceInfoBO;
        }
        return null;
    }

    @Nullable
    public static ParkInfoBO changeObj2InfoBO(@Nullable Object obj) {
        if(obj==null){
            return null;
        }
        ParkInfoBO parkInfoBO = new ParkInfoBO();
        if (obj instanceof AppAuthMsg) {
            AppAuthMsg authMsg=(AppAuthMsg)obj;
            parkInfoBO.setMsg(authMsg.getMsg());
            parkInfoBO.setMsgTime(authMsg.getMsgTime());
            // Unlike changeObj2Service, which uses the park name as title, this copies the
            // message's own title.
            parkInfoBO.setMsgTitle(authMsg.getMsgTitle());
            parkInfoBO.setParkID(authMsg.getParkID());
            parkInfoBO.setParkName(authMsg.getParkName());
            // The user's auth functions are serialized to a JSON string and stored under the
            // "userAuthFuncs" key. The item is then marked with type PARK_IDENTIFY_FUNC_INFO.
            parkInfoBO.getFucArray().put("userAuthFuncs", JsonParse.class2json(authMsg.getUserAuthFuncs()));
            parkInfoBO.setType(ParkInfoBO.PARK_IDENTIFY_FUNC_INFO);
            return parkInfoBO;
        }
        return null;
    }
}

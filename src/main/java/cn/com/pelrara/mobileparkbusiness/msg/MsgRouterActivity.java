/*
 * Runs without any UI. When MsgProcessor.newMsgCount is nonzero and the launching intent has a
 * "msg" extra, it marks that ServiceItemBO as read, but only if exactly one message is pending. It
 * then finishes.
 */
package cn.com.pelrara.mobileparkbusiness.msg;

import android.app.Activity;
import android.os.Bundle;

import cn.com.pelrara.mobileparkbusiness.bo.ServiceItemBO;

/**
 * 消息路由器
 */
public class MsgRouterActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 是否有未推送到的项目
		boolean isRouter;

		// 判断是否有推送未到的项目
		if (MsgProcessor.newMsgCount == 0) {
			isRouter = false;
		} else {
			isRouter = true;
		}

		if (isRouter && null != getIntent() && getIntent().hasExtra("msg")) {

			// 新项目推送信息数
			int msgCount = MsgProcessor.newMsgCount;

			// 只有一条消息时标记为已读
			if (msgCount == 1) {
				ServiceItemBO msg = (ServiceItemBO) getIntent()
						.getSerializableExtra("msg");
				msg.getMsgType();
				msg.setIsRead(1);
			}
		}

		// Reached on every path, so the activity never stays open after onCreate.
		this.finish();
	}

}

/*
 * Base fragment with two empty hooks, refreshData and handleFragment, which subclasses override to
 * refresh when shown or react to forwarded intents. It also offers the same task-clearing return
 * to login as the activity bases.
 */
package cn.com.pelrara.mobileparkbusiness;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.com.pelrara.mobileparkbusiness.login.LoginActivity;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();

    /**
     * 切换到本页时刷新数据
     */
    public void refreshData() {
    }

    /**
     * 处理界面转来的广播
     */
    public void handleFragment(Intent intent) {
    }

    /**
     * 回到登录界面
     */
    public void startActivityToLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Clearing the task leaves login as the only screen, so Back cannot reach this page again.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}

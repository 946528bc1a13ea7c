/*
 * Binds the login screen's widgets onto fields of LoginActivity and sends clicks on nine of them
 * to the activity's onViewClicked handlers, and unbind reverses all of it. The constructor looks
 * up each view by resource id under a root view (the window's decor view by default) and casts it
 * to the widget type of its field. For each clickable view it attaches a listener and keeps a
 * private copy of the view, so that unbind can remove the listener after the activity fields are
 * nulled. unbind may run only once: it clears target first, and a second call finds it null and
 * throws.
 */
package cn.com.pelrara.mobileparkbusiness.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value means the bindings are already
     * gone.
     */
    private LoginActivity target;

    /**
     * Private references to the nine clickable views. They are kept separately because unbind
     * nulls the activity's fields before it removes the listeners.
     */
    private View clearUsernameClick;
    private View clearPwdClick;
    private View btnGetCodeClick;
    private View bLoginClick;
    private View loginByWxClick;
    private View loginByQqClick;
    private View loginByWbClick;
    private View mTvAudioClick;
    private View mTvLoginTypeClick;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches the whole activity window, so any id in the activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not an EditText. The
        // quoted text is used only in that error message.
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);

        // Fetched as a plain View because the same object becomes both the typed field and the
        // click source.
        View clearUsername = Utils.findRequiredView(source, R.id.clear_username, "field 'clearUsername' and method 'onViewClicked'");

        target.clearUsername = Utils.castView(clearUsername, R.id.clear_username, "field 'clearUsername'", ImageView.class);

        clearUsernameClick = clearUsername;

        // ButterKnife's debouncing listener drops a click that follows another too closely, so a
        // double tap does not run the handler twice.
        clearUsername.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed so that one handler can tell the buttons apart by id.
                target.onViewClicked(clickedView);
            }
        });

        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);

        View clearPwd = Utils.findRequiredView(source, R.id.clear_pwd, "field 'clearPwd' and method 'onViewClicked'");

        target.clearPwd = Utils.castView(clearPwd, R.id.clear_pwd, "field 'clearPwd'", ImageView.class);

        clearPwdClick = clearPwd;

        clearPwd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View btnGetCode = Utils.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode' and method 'onViewClicked'");

        target.btnGetCode = Utils.castView(btnGetCode, R.id.btn_getCode, "field 'btnGetCode'", Button.class);

        btnGetCodeClick = btnGetCode;

        btnGetCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View bLogin = Utils.findRequiredView(source, R.id.bLogin, "field 'bLogin' and method 'onViewClicked'");

        target.bLogin = Utils.castView(bLogin, R.id.bLogin, "field 'bLogin'", Button.class);

        bLoginClick = bLogin;

        bLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View loginByWx = Utils.findRequiredView(source, R.id.login_by_wx, "field 'loginByWx' and method 'onViewClicked'");

        target.loginByWx = Utils.castView(loginByWx, R.id.login_by_wx, "field 'loginByWx'", LinearLayout.class);

        loginByWxClick = loginByWx;

        loginByWx.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View loginByQq = Utils.findRequiredView(source, R.id.login_by_qq, "field 'loginByQq' and method 'onViewClicked'");

        target.loginByQq = Utils.castView(loginByQq, R.id.login_by_qq, "field 'loginByQq'", LinearLayout.class);

        loginByQqClick = loginByQq;

        loginByQq.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View loginByWb = Utils.findRequiredView(source, R.id.login_by_wb, "field 'loginByWb' and method 'onViewClicked'");

        target.loginByWb = Utils.castView(loginByWb, R.id.login_by_wb, "field 'loginByWb'", LinearLayout.class);

        loginByWbClick = loginByWb;

        loginByWb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View tvAudio = Utils.findRequiredView(source, R.id.tv_audio, "field 'mTvAudio' and method 'onViewClicked'");

        target.mTvAudio = Utils.castView(tvAudio, R.id.tv_audio, "field 'mTvAudio'", TextView.class);

        mTvAudioClick = tvAudio;

        tvAudio.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Unlike the other clickable views, this one calls the no-argument onViewClicked
                // overload, so audio clicks take a separate handler.
                target.onViewClicked();
            }
        });

        // The audio container is only stored and gets no listener, which is why it has no Click
        // field.
        target.mLlAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'mLlAudio'", LinearLayout.class);

        View tvLoginType = Utils.findRequiredView(source, R.id.tv_login_type, "field 'mTvLoginType' and method 'onViewClicked'");

        target.mTvLoginType = Utils.castView(tvLoginType, R.id.tv_login_type, "field 'mTvLoginType'", TextView.class);

        mTvLoginTypeClick = tvLoginType;

        tvLoginType.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.mTvLoginTip = Utils.findRequiredViewAsType(source, R.id.tv_login_tip, "field 'mTvLoginTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Works on a local copy so that the field can be cleared before the views are released.
        LoginActivity target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing this first makes any later call hit the guard above.
        this.target = null;

        // Drops the activity's references to its widgets so that they are not reachable through
        // the activity after teardown.
        target.etUserName = null;
        target.clearUsername = null;
        target.etPassword = null;
        target.clearPwd = null;
        target.btnGetCode = null;
        target.bLogin = null;
        target.loginByWx = null;
        target.loginByQq = null;
        target.loginByWb = null;
        target.mTvAudio = null;
        target.mLlAudio = null;
        target.mTvLoginType = null;
        target.mTvLoginTip = null;

        // Each listener captures the activity, so it is detached here; otherwise a view would keep
        // the activity reachable through its listener.
        clearUsernameClick.setOnClickListener(null);

        clearUsernameClick = null;

        clearPwdClick.setOnClickListener(null);

        clearPwdClick = null;

        btnGetCodeClick.setOnClickListener(null);

        btnGetCodeClick = null;

        bLoginClick.setOnClickListener(null);

        bLoginClick = null;

        loginByWxClick.setOnClickListener(null);

        loginByWxClick = null;

        loginByQqClick.setOnClickListener(null);

        loginByQqClick = null;

        loginByWbClick.setOnClickListener(null);

        loginByWbClick = null;

        mTvAudioClick.setOnClickListener(null);

        mTvAudioClick = null;

        mTvLoginTypeClick.setOnClickListener(null);

        mTvLoginTypeClick = null;
    }
}

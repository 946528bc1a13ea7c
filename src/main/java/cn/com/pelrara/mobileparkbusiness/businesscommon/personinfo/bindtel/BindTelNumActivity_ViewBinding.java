/*
 * Connects BindTelNumActivity's annotated fields to the views in its layout. The constructor looks
 * up each view by id under a root view and assigns it straight into the activity's package-private
 * fields. The findRequiredViewAsType call fails with the quoted field name when an id is missing
 * or the view has the wrong type. unbind nulls every field and clears the target, so calling it
 * twice throws.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.bindtel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.pelrara.mobileparkbusiness.R;

/**
 * 功能描述：绑定手机号
 */
public class BindTelNumActivity_ViewBinding implements Unbinder {
    private BindTelNumActivity target;

    @UiThread
    public BindTelNumActivity_ViewBinding(BindTelNumActivity target) {
        // Uses the window's decor view as the lookup root, so it only finds views after
        // setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindTelNumActivity_ViewBinding(BindTelNumActivity target, View source) {
        // Stored so that unbind can null the same fields later.
        this.target = target;

        // Direct assignment needs the activity fields to be non-private. Making one private breaks
        // this line.
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
        target.imgOperate = Utils.findRequiredViewAsType(source, R.id.img_operate, "field 'imgOperate'", ImageView.class);
        target.etTelNum = Utils.findRequiredViewAsType(source, R.id.et_tel_num, "field 'etTelNum'", EditText.class);
        target.ivClearTelNum = Utils.findRequiredViewAsType(source, R.id.iv_clear_tel_num, "field 'ivClearTelNum'", ImageView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.ivClearCode = Utils.findRequiredViewAsType(source, R.id.iv_clear_code, "field 'ivClearCode'", ImageView.class);
        target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_getCode, "field 'btnGetCode'", Button.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
        target.mLlAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'mLlAudio'", LinearLayout.class);
        target.mTvAudio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'mTvAudio'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call this version so these fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        BindTelNumActivity target = this.target;
        // A null target means unbind already ran. A second call fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPageTitle = null;
        target.imgOperate = null;
        target.etTelNum = null;
        target.ivClearTelNum = null;
        target.etCode = null;
        target.ivClearCode = null;
        target.btnGetCode = null;
        target.btnOk = null;
        target.mLlAudio = null;
        target.mTvAudio = null;
    }
}

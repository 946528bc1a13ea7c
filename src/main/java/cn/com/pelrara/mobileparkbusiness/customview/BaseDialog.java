/*
 * Dialog base class whose constructor calls init(), which sets the content view to the subclass's
 * getLayoutId(), and which holds an item-check listener for subclasses to use.
 */
package cn.com.pelrara.mobileparkbusiness.customview;

import android.app.Dialog;
import android.content.Context;

/**
 * 对话框基类
 * 构造时调用 init()，以 getLayoutId() 的布局为内容；子类在 super.init() 之后查找自己的控件。
 */
public abstract class BaseDialog extends Dialog {
    /**
     * Set through setOnItemCheckListener; it stays null until that is called.
     */
    protected OnItemCheckListener mOnItemCheckListener;

    public BaseDialog(Context context) {
        super(context);
        // Because init runs inside the super constructor, the subclass's getLayoutId and any init
        // override run before the subclass's own field initializers, so those fields are not yet
        // set there.
        init();
    }

    /**
     * 设置对话框内容
     */
    protected void init() {
        setContentView(getLayoutId());
    }

    public void setOnItemCheckListener(OnItemCheckListener mOnItemCheckListener) {
        this.mOnItemCheckListener = mOnItemCheckListener;
    }

    /**
     * 对话框布局
     */
    public abstract int getLayoutId();

    /**
     * 对话框中选项被选中的监听
     */
    public interface OnItemCheckListener {
    }
}

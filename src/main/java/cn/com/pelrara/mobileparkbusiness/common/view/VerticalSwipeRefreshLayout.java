/*
 * Pull-to-refresh layout that stops intercepting a gesture once its horizontal travel exceeds the
 * touch slop plus 60 pixels, leaving sideways drags to the child views instead of starting a
 * refresh.
 */
package cn.com.pelrara.mobileparkbusiness.common.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * @类功能说明 垂直下拉刷新控件
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * 最小滑动距离
     */
    private int mTouchSlop;

    /**
     * 原始X方向位置
     */
    private float mPrevX;

    public VerticalSwipeRefreshLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The X of the down event is the reference that every later move is measured from.
                mPrevX = event.getX();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                //X方向滑动距离
                final float xDiff = Math.abs(event.getX() - mPrevX);

                //判断当X方向滑动的距离大于标准距离时不执行下拉刷新，跳出该事件。
                if (xDiff > mTouchSlop + 60) {
                    return false;
                }
            }
        }

        // Down events and small moves fall through to the parent's own vertical handling.
        return super.onInterceptTouchEvent(event);
    }
}

/*
 * FrameLayout that shows a MenuLayout child as a drop-down over the rest of its content, with a
 * semi-transparent MaskView between them. After inflation, it finds the first MenuLayout child,
 * hides it, and inserts the mask directly below it. showMenuAt and closeMenu change the menu's
 * visibility and the mask's together, and a click on the mask calls closeMenu.
 */
package cn.com.pelrara.mobileparkbusiness.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 下拉筛选容器：第一个子View为内容（列表等），其上盖一层半透明遮罩，最上层为MenuLayout菜单。
 * showMenuAt打开菜单并显示对应的筛选项，点击遮罩或closeMenu关闭菜单。
 */
public class DropDownLayout extends FrameLayout {
    private MenuLayout menuLayout;
    private MaskView maskView;

    public DropDownLayout(Context context) {
        super(context);
    }

    public DropDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain a MenuLayout child, because menuLayout is used right after this
        // loop without a null check.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof MenuLayout) {
                menuLayout = (MenuLayout) getChildAt(i);
                break;
            }
        }
        menuLayout.setVisibility(GONE);
        // 遮罩放在菜单之下、内容之上
        maskView = new MaskView(getContext());
        // ARGB color: black at alpha 0x88, about half transparent.
        maskView.setBackgroundColor(Color.parseColor("#88000000"));
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        // Adding at the menu's index places the mask just below the menu in drawing order and
        // above every earlier child.
        addView(maskView, indexOfChild(menuLayout),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 打开菜单，显示第position个筛选项
     */
    public void showMenuAt(int position) {
        // The fragment is chosen before the menu becomes visible.
        menuLayout.setCurrentItem(position);
        menuLayout.setVisibility(VISIBLE);
        maskView.show();
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        menuLayout.setVisibility(GONE);
        maskView.dissMiss();
    }
}

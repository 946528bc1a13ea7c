/*
 * Chart marker that shows the first stacked value of the highlighted bar, formatted by
 * StringUtil.formatNumWithUnit at zero precision and followed by a unit chosen by type. Its
 * offsets centre it horizontally over the touched point, with its bottom edge at that point.
 */
package cn.com.pelrara.mobileparkbusiness.common.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * @类功能描述 “如何使用MPAndroidChart”中自定义的markerview
 */
public class MyCustomMakerView extends MarkerView {

    private TextView tvContent;
    private int type;

    public MyCustomMakerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tv_content);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void refreshContent(@NonNull Entry e, Highlight highlight) {
        // Entries must be BarEntry, or the cast throws. The int cast truncates, so 12.9 becomes
        // 12.
        BarEntry barEntry=(BarEntry)e;
        String content = StringUtil.formatNumWithUnit((int) barEntry.getVals()[0],Constant.PRECISION_ZERO);
        // Types 1, 2 and 3 add a unit suffix. Any other value, including the default 0 when
        // setType is never called, shows the number alone.
        if(type==1){
            content = content + "张";
        }
        else if(type==2){
            content = content + "元";
        }
        else if(type==3){
            content = content + "分";
        }
        tvContent.setText(content);
    }


    @Override
    public int getXOffset(float xpos) {
        // Shifts left by half the width so the marker is centred on the point.
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        return -getHeight();
    }
}

/*
 * Fragment that shows a list of names in a FilterAdapter and, when a row is clicked, marks it
 * checked and reports the position and name through onPick. The base onPick sends them to
 * OnSetCouponTypeListener for tab 1, and subclasses such as StatusFragment override it. setStrs
 * can be called before or after the view exists.
 */
package cn.com.pelrara.mobileparkbusiness.dropmenu.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.dropmenu.adapter.FilterAdapter;
import cn.com.pelrara.mobileparkbusiness.dropmenu.fragment.listener.OnSetCouponTypeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类型筛选：列出类型名称，点击后通知界面设置类型并以该名称作为第二个标签的标题
 */
public class TypeFragment extends Fragment {
    /**
     * setStrs clears and refills this same list object, which is also the one handed to
     * FilterAdapter, instead of replacing it.
     */
    private List<String> strs = new ArrayList<>();
    private FilterAdapter adapter;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public TypeFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drop_down_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.lv_drop_down);
        // A new adapter is made each time the view is created, and the list's current contents are
        // used then.
        adapter = new FilterAdapter(getActivity(), strs);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header views, so the click position indexes strs directly.
                adapter.setCheckItem(position);
                onPick(position, strs.get(position));
            }
        });
        return view;
    }

    /**
     * 通知界面所选的类型
     */
    protected void onPick(int position, String name) {
        // The hosting activity must implement OnSetCouponTypeListener, or this cast throws
        // ClassCastException.
        OnSetCouponTypeListener listener = (OnSetCouponTypeListener) getActivity();
        listener.setCurType(position);
        // 1 is the index of the tab whose title becomes the picked name.
        listener.onFilter(1, name);
    }

    /**
     * 设置类型名称列表，可在界面创建前调用
     */
    public void setStrs(List<String> list) {
        strs.clear();
        if (list != null) {
            strs.addAll(list);
        }
        // Before onCreateView the adapter is null; the stored names are shown once the view is
        // created.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Supplies rows for a list of business authorization records, one row per BusinessUserAuth. Each
 * row's child views are looked up once, through a ViewHolder kept in the row's tag, and reused
 * when the list recycles the row. getView then rewrites the texts, visibility and check state from
 * the record's auth type and status. Single selection is held as selectedIndex, which the caller
 * sets. Checkbox taps are only reported, with the row position, to the
 * BusinessManagerCbClickListener given through setBusinessManagerCbClickListener.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessmanage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.BusinessUserAuth;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc:商家认证列表适配器
 */

public class BusinessManagerAdapter extends BaseAdapter {
  private static final String TAG=BusinessManagerAdapter.class.getSimpleName();
  //上下文
  private Context context;
  //列表展示数据
  private List<BusinessUserAuth> data;
  //选中的项的index
  private int selectedIndex=-1;
  private BusinessManagerCbClickListener businessManagerCbClickListener;
  //认证状态与显示文字对应map
  @NonNull
  private Map<Integer,String> statusMap=new HashMap<>();
  public BusinessManagerAdapter(Context context, List<BusinessUserAuth> data) {
    this.context = context;
    this.data = data;
    statusMap.put(Constant.AUTH_CHECKING,"认证中");
    statusMap.put(Constant.AUTH_PASSED,"认证通过");
    statusMap.put(Constant.AUTH_NOT_PASS,"认证不通过");
    statusMap.put(Constant.AUTH_CANCEL,"已注销");
  }

  /**
   * 复选框单选接口
   * @param businessManagerCbClickListener
   */
  public void setBusinessManagerCbClickListener(BusinessManagerCbClickListener businessManagerCbClickListener) {
    this.businessManagerCbClickListener=businessManagerCbClickListener;
  }

  /**
   * 设置选中的项
   * @param selectedIndex
   */
  public void setSelectedIndex(int selectedIndex) {
        // Only stores the index; a row shows the new check state the next time getView runs for
        // it.
        this.selectedIndex = selectedIndex;
  }

  /**
   * 数据是否为null或无数据   true:空
   * @return
   */
  private boolean isDataEmpty(){
    // Shared by getCount, getItem and getView, so a null list behaves like an empty one.
    return data==null||data.isEmpty();
  }

  @Override public int getCount() {
    return isDataEmpty()?0:data.size();
  }

  @Override @Nullable public Object getItem(int position) {
    // Returns null instead of reading a list that is null or empty.
    return isDataEmpty()?null:data.get(position);
  }

  @Override public long getItemId(int position) {
    // The position doubles as the ID, so an ID follows the position, not the record.
    return position;
  }

  @Override @Nullable public View getView(final int position, @Nullable View convertView, ViewGroup parent) {
    // getCount is 0 in this case, so the null return covers only a call made when there is nothing
    // to show.
    if (isDataEmpty()){
      return null;
    }
    final ViewHolder viewHolder;
    if (convertView==null){
      convertView= LayoutInflater.from(context).inflate(R.layout.business_manager_item,parent,false);
      viewHolder=new ViewHolder(convertView);
      // The holder is stored under the R.string.firstparm key, and the record is stored under
      // secondparm below. The two resource IDs serve only as distinct tag keys.
      convertView.setTag(R.string.firstparm,viewHolder);
    }else {
      viewHolder= (ViewHolder) convertView.getTag(R.string.firstparm);
    }
    final BusinessUserAuth businessUserAuth=data.get(position);
    if (businessUserAuth!=null){
      // authType 1 rows show the business name and the remaining-count block; any other value
      // shows the park operator name and hides that block.
      if (businessUserAuth.getAuthType()==1){
        viewHolder.tvBusinessName.setText(StringUtil.showContent(businessUserAuth.getBusinessName()));
        viewHolder.llRemain.setVisibility(View.VISIBLE);
      }else {
        viewHolder.tvBusinessName.setText(StringUtil.showContent(businessUserAuth
            .getParkOperatorName()));
        viewHolder.llRemain.setVisibility(View.GONE);
      }
      viewHolder.tvParkName.setText(StringUtil.showContent(businessUserAuth.getParkName()));
      // Both branches are needed because a recycled row may still carry the checked state of the
      // position it showed before.
      if (selectedIndex==position){
        viewHolder.cbItemCheck.setChecked(true);
      }else {
        viewHolder.cbItemCheck.setChecked(false);
      }
      // Only an AUTH_PASSED row shows the issued and remaining counts and an active checkbox. Each
      // count is formatNumWithUnit's text followed by 张. The other three listed statuses hide the
      // counts and checkbox and show the mapped status text, each with its own background, except
      // that AUTH_CANCEL reuses the not-passed background.
      if (businessUserAuth.getStatus()==Constant.AUTH_PASSED){
        viewHolder.llAuthStatus.setVisibility(View.GONE);
        viewHolder.llDiscountInfo.setVisibility(View.VISIBLE);
        viewHolder.tvTodaySendNum.setText(String.format("%s张",StringUtil.formatNumWithUnit(businessUserAuth.getDiscountIssueCount(),0)));
        viewHolder.tvRemainNum.setText(String.format("%s张",StringUtil.formatNumWithUnit(businessUserAuth.getDiscountRemainCount(),0)));
        viewHolder.cbItemCheck.setEnabled(true);
        viewHolder.cbItemCheck.setVisibility(View.VISIBLE);
        viewHolder.cbItemCheck.setClickable(true);
        viewHolder.flAuth.setBackgroundResource(R.drawable.bg_auth_passed);
      }else if (businessUserAuth.getStatus()==Constant.AUTH_CHECKING){
        viewHolder.llDiscountInfo.setVisibility(View.GONE);
        viewHolder.cbItemCheck.setVisibility(View.GONE);
        viewHolder.llAuthStatus.setVisibility(View.VISIBLE);
        viewHolder.tvAuthStatus.setText(statusMap.get(businessUserAuth.getStatus()));
        viewHolder.flAuth.setBackgroundResource(R.drawable.bg_auth_checking);
      }else if (businessUserAuth.getStatus()==Constant.AUTH_NOT_PASS){
        viewHolder.llDiscountInfo.setVisibility(View.GONE);
        viewHolder.cbItemCheck.setVisibility(View.GONE);
        viewHolder.llAuthStatus.setVisibility(View.VISIBLE);
        viewHolder.tvAuthStatus.setText(statusMap.get(businessUserAuth.getStatus()));
        viewHolder.flAuth.setBackgroundResource(R.drawable.bg_auth_not_pass);
      }else if (businessUserAuth.getStatus()==Constant.AUTH_CANCEL){
        viewHolder.llDiscountInfo.setVisibility(View.GONE);
        viewHolder.cbItemCheck.setVisibility(View.GONE);
        viewHolder.llAuthStatus.setVisibility(View.VISIBLE);
        viewHolder.tvAuthStatus.setText(statusMap.get(businessUserAuth.getStatus()));
        viewHolder.flAuth.setBackgroundResource(R.drawable.bg_auth_not_pass);
      }
    }
    // A new listener is attached on every call, so a recycled checkbox reports the position it
    // shows now, not the one it was created for.
    viewHolder.cbItemCheck.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
          businessManagerCbClickListener.onCBClick(position);

      }
    });
    // Code holding only the row view can get the record back with getTag(R.string.secondparm).
    convertView.setTag(R.string.secondparm,businessUserAuth);
    return convertView;
  }

  /**
   * One row's child views, filled by ButterKnife.bind in the constructor; the view passed in must
   * contain every bound ID.
   */
  static class ViewHolder {
    @BindView(R.id.fl_auth)
    FrameLayout flAuth;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_park_name)
    TextView tvParkName;
    @BindView(R.id.tv_today_send_num)
    TextView tvTodaySendNum;
    @BindView(R.id.ll_today_sendnum)
    LinearLayout llTodaySendnum;
    @BindView(R.id.tv_remain_num)
    TextView tvRemainNum;
    @BindView(R.id.ll_remain)
    LinearLayout llRemain;
    @BindView(R.id.ll_discount_info)
    LinearLayout llDiscountInfo;
    @BindView(R.id.tv_auth_status)
    TextView tvAuthStatus;
    @BindView(R.id.ll_auth_status)
    LinearLayout llAuthStatus;
    @BindView(R.id.cb_item_check)
    CheckBox cbItemCheck;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

}

/*
 * Lists AppParkAuthType entries, showing each entry's auth type name in a business_identity_item
 * row. getView reuses rows by storing a ViewHolder on the view under the R.string.firstparm tag
 * key. It also stores the bound item under R.string.secondparm, so other code can recover the item
 * from the row. A null or empty list reports no rows and returns null views.
 */
package cn.com.pelrara.mobileparkbusiness.oldpark.userauth;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.AppParkAuthType;

import java.util.List;

public class BusinessIdentityAdapter extends BaseAdapter {

    private Context context;
    private List<AppParkAuthType> data;

    public BusinessIdentityAdapter(Context context, List<AppParkAuthType> data) {
        this.context = context;
        this.data = data;
    }

    private boolean isDataEmpty() {
        return data == null || data.isEmpty();
    }

    @Override
    public int getCount() {
        return isDataEmpty() ? 0 : data.size();
    }

    @Nullable
    @Override
    public Object getItem(int position) {
        return isDataEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Nullable
    @Override
    public View getView(int position, @Nullable View convertView, ViewGroup parent) {
        if (isDataEmpty()) return null;
        ViewHolder holder;
        if (convertView != null) {
            // Relies on every recycled view having come from this adapter and carrying a holder
            // under the firstparm key.
            holder = (ViewHolder) convertView.getTag(R.string.firstparm);
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.business_identity_item,
                    parent, false);
            // Creating the holder runs the ButterKnife binding once per inflated row.
            holder = new ViewHolder(convertView);
            convertView.setTag(R.string.firstparm, holder);
        }
        AppParkAuthType type = data.get(position);
        // A null entry shows empty text instead of throwing.
        holder.tvBusinessName.setText(type != null ? type.getAuthTypeName() : "");
        // The item is re-tagged on every bind, so a reused row's tag always matches its current
        // position; it may be null.
        convertView.setTag(R.string.secondparm, type);
        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.tv_business_name) TextView tvBusinessName;

        ViewHolder(View view) {
            // Fills tvBusinessName from the row view through the matching ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }
}

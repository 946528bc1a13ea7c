/*
 * Dialog shown once a batch discount send finishes, using the dialog_send_discount_completed
 * layout from getLayoutId. init looks up two text views for the success and failure figures, and
 * its send button only dismisses the dialog.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.senddiscount.batchsend;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.customview.BaseDialog;

public class SendCompletedDialog extends BaseDialog {
    private Context context;
    TextView mTvSuccessed;
    TextView mTvFailed;

    public SendCompletedDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void setOnItemCheckListener(OnItemCheckListener mOnItemCheckListener) {
        super.setOnItemCheckListener(mOnItemCheckListener);
    }

    @Override
    protected void init() {
        super.init();
        mTvSuccessed = findViewById(R.id.tv_successed);
        mTvFailed = findViewById(R.id.tv_failed);
        Button button = findViewById(R.id.btn_send);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showText(String... strings) {
        mTvSuccessed.setText("66666666666666");
        mTvFailed.setText("88888888888");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_send_discount_completed;
    }
}

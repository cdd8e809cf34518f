/*
 * Base for the app's activities: onCreate sets the subclass's layout, binds its ButterKnife
 * fields, then runs initView and initData in that order, so both see bound views. It also owns a
 * progress dialog and an RxManage. onDestroy clears the listeners and closes the dialog before the
 * activity goes.
 */
package cn.soltevel.sharylibrary.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Listeners registered here stop when the activity is destroyed.
     */
    public RxManage rxManage = new RxManage();
    private ProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    protected void initData() {
    }

    public void showDialog() {
        // Made on first use and reused, so repeated calls show the same dialog.
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setMessage("请稍候...");
        }
        mDialog.show();
    }

    public void dissmisDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        rxManage.clear();
        dissmisDialog();
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}

/*
 * Offers four recharge options. Tapping one asks AutoChatApi to create an order. When the
 * create_order event delivers the Order, OrderActivity is opened with that Order as an extra.
 */
package cn.soltevel.autochat.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cn.soltevel.autochat.R;
import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.base.BaseActivity;
import cn.soltevel.sharylibrary.pojo.Order;

import rx.functions.Action1;

public class RechargeActivity extends BaseActivity {

  private static final String TAG = "RechargeActivity";

  @Override
  public int getLayoutId() {
    return R.layout.activity_recharge;
  }

  @Override
  public void initView() {

  }

  @Override
  protected void initData() {
    super.initData();
    rxManage.on("create_order", new Action1<Order>() {
      @Override
      public void call(Order o) {
        Intent intent = new Intent(RechargeActivity.this, OrderActivity.class);
        // The Order travels in the Intent under OrderActivity.ORDER, so it must be Parcelable or
        // Serializable for this putExtra call to compile.
        intent.putExtra(OrderActivity.ORDER, o);
        startActivity(intent);
      }
    });
  }

  @OnClick({R.id.back, R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4})
  public void click(View view) {
    switch (view.getId()) {
      // Only the second argument differs between the options: ll1 sends 4, and ll2 to ll4 send 1
      // to 3.
      case R.id.ll1:
        AutoChatApi.getInstance().createOrder(0, 4, 1);
        break;
      case R.id.ll2:
        AutoChatApi.getInstance().createOrder(0, 1, 1);
        break;
      case R.id.ll3:
        AutoChatApi.getInstance().createOrder(0, 2, 1);
        break;
      case R.id.ll4:
        AutoChatApi.getInstance().createOrder(0, 3, 1);
        break;
      case R.id.back:
        finish();
        break;
    }
  }
}

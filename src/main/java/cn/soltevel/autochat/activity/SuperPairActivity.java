/*
 * Lets the user pick one of four order options. Each tap asks the API to create an order, and the
 * "create_order1" event delivers the resulting Order, which is forwarded to OrderActivity. There
 * is no local state; the only link between a tap and the new screen is that event.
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

public class SuperPairActivity extends BaseActivity {
    private static final String TAG = "SuperPairActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_super_pair;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initData() {
        super.initData();
        // Each event opens a new OrderActivity, so two events open two screens.
        rxManage.on("create_order1", new Action1<Order>() {
            @Override
            public void call(Order order) {
                Intent intent = new Intent(SuperPairActivity.this, OrderActivity.class);
                intent.putExtra(OrderActivity.ORDER, order);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.back, R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll1:
                // All four calls pass 1 as the first and third arguments and differ only in the
                // middle value: ll1 sends 4, and ll2 to ll4 send 1, 2 and 3.
                AutoChatApi.getInstance().createOrder(1, 4, 1);
                break;
            case R.id.ll2:
                AutoChatApi.getInstance().createOrder(1, 1, 1);
                break;
            case R.id.ll3:
                AutoChatApi.getInstance().createOrder(1, 2, 1);
                break;
            case R.id.ll4:
                AutoChatApi.getInstance().createOrder(1, 3, 1);
                break;
        }
    }
}

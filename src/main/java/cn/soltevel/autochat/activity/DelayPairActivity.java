/*
 * Offers four order options: a tap asks AutoChatApi to create an order, and each Order that
 * arrives through the create_order2 event opens OrderActivity with that order as an extra.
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

public class DelayPairActivity extends BaseActivity {
    private static final String TAG = "DelayPairActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_delay_pair;
    }

    @Override
    public void initView() {
    }

    @Override
    protected void initData() {
        super.initData();

        // Every Order posted under this name starts a new OrderActivity, so two events open two
        // screens.
        rxManage.on("create_order2", new Action1<Order>() {
            @Override
            public void call(Order order) {
                Intent intent = new Intent(DelayPairActivity.this, OrderActivity.class);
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
            // The rows differ only in createOrder's second argument (4, 1, 2 and 3 for ll1 to
            // ll4); the first and third are fixed at 2 and 1.
            case R.id.ll1:
                AutoChatApi.getInstance().createOrder(2, 4, 1);
                break;
            case R.id.ll2:
                AutoChatApi.getInstance().createOrder(2, 1, 1);
                break;
            case R.id.ll3:
                AutoChatApi.getInstance().createOrder(2, 2, 1);
                break;
            case R.id.ll4:
                AutoChatApi.getInstance().createOrder(2, 3, 1);
                break;
        }
    }
}

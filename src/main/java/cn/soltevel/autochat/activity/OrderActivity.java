/*
 * Shows one order passed in the intent and lets the user pay it with Alipay while it is unpaid. A
 * pay tap starts a worker thread that requests payment info from PAYMENT_SERVER, reads "data" from
 * the JSON reply and passes it to alipayPay. alipayPay runs PayTask.pay on a second thread and
 * posts the result to mHandler. On status "9000", mHandler marks the order paid and adds the
 * order's gold to the stored balance.
 */
package cn.soltevel.autochat.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.soltevel.autochat.R;
import cn.soltevel.sharylibrary.alipay.PayResult;
import cn.soltevel.sharylibrary.base.BaseActivity;
import cn.soltevel.sharylibrary.constant.Constants;
import cn.soltevel.sharylibrary.pojo.Order;
import cn.soltevel.sharylibrary.util.ToastUtil;
import cn.soltevel.sharylibrary.util.UserPreference;

import com.alipay.sdk.app.PayTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class OrderActivity extends BaseActivity {

    private static final String TAG = "OrderActivity";

    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_code)
    TextView mTvCode;
    @Bind(R.id.tv_gold)
    TextView mTvGold;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.layout_pay)
    LinearLayout mLayoutPay;
    private Order mOrder;

    /**
     * The `what` value that tags payment-result messages for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The intent extra key under which callers pass the Order to display.
     */
    public static String ORDER = "order";

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initView() {
        // The Order must be present in the intent under ORDER, because every line below reads from
        // it. Status 1 is shown as unpaid; any other value is shown as paid and hides the pay
        // layout.
        mOrder = (Order) getIntent().getSerializableExtra(ORDER);
        mTvTime.setText(mOrder.getCreate_time());
        mTvCode.setText(mOrder.getOrder_sn());
        mTvGold.setText(mOrder.getGold() + "");
        // The cost is an int with "元" appended; for example, 30 displays as "30元".
        mTvPrice.setText(mOrder.getOrder_cost() + "元");
        if (mOrder.getStatus() == 1) {
            mTvStatus.setText("未支付");
        } else {
            mTvStatus.setText("已支付");
            mLayoutPay.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.back, R.id.tv_pay})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_pay:
                // The network request runs on a new thread because Android does not allow network
                // I/O on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String orderSn = mOrder.getOrder_sn();
                            int price = mOrder.getOrder_cost();
                            // For example, order_sn "A1" with cost 30 gives PAYMENT_SERVER +
                            // "alipay.php?outTradeNo=A1&&totalAmount=30".
                            String httpUrl = Constants.PAYMENT_SERVER + "alipay.php?outTradeNo=" + orderSn
                                    + "&&totalAmount=" + price;
                            URL url = new URL(httpUrl);
                            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                            InputStreamReader in = new InputStreamReader(
                                    urlConnection.getInputStream());
                            BufferedReader buffer = new BufferedReader(in);
                            String inputLine = null;
                            String re = "";
                            // Lines are joined without separators before being parsed as a single
                            // JSON object.
                            while (((inputLine = buffer.readLine()) != null)) {
                                re += inputLine;
                            }
                            // Only the "data" string of the reply is used, and it is passed
                            // unchanged to the Alipay SDK.
                            String info = new JSONObject(re).getString("data");
                            alipayPay(info);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }).start();
                break;
        }
    }

    private void alipayPay(final String info) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(OrderActivity.this);
                // 调用支付接口
                String result = alipay.pay(info, true);
                // PayTask.pay blocks until the payment ends, so its result goes back through
                // mHandler, which updates the views on the main thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created on the main thread with no looper given, so handleMessage runs there and can update
     * views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw SDK result string so its status can be read.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" counts as success here; any other status shows the
                    // failure toast and changes nothing.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.toast(OrderActivity.this, "支付成功");
                        mTvStatus.setText("已支付");
                        mLayoutPay.setVisibility(View.GONE);
                        // Adds the order's gold to the locally stored balance. For example, a
                        // stored balance of 100 with an order of 50 becomes 150.
                        UserPreference.putInt("gold", UserPreference.getInt("gold", 0) + mOrder.getGold());
                    } else {
                        ToastUtil.toast(OrderActivity.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


}

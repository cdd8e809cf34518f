/*
 * Recharges from RechargeActivity and follows the order to OrderActivity. The test checks the
 * order fields shown, then pays twice: the default payment answer fails and leaves the order
 * unpaid, while a success answer marks it paid, hides the pay bar and adds the gold. The second
 * test checks that PayResult extracts the status from a payment answer string.
 */
package cn.soltevel.autochat.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import cn.soltevel.autochat.AppTestBase;
import cn.soltevel.autochat.Host;
import cn.soltevel.autochat.R;
import cn.soltevel.sharylibrary.alipay.PayResult;
import cn.soltevel.sharylibrary.pojo.Order;
import cn.soltevel.sharylibrary.util.UserPreference;

import com.alipay.sdk.app.PayAnswer;

import java.util.Arrays;

import org.junit.Test;

public class OrderActivityTest extends AppTestBase {

    /**
     * Reads the displayed text of a TextView by id.
     */
    private static String text(OrderActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void pay(final OrderActivity screen, final String toast) throws Exception {
        screen.findViewById(R.id.tv_pay).performClick();
        // Waits for the expected toast, then asserts it, so a timeout reports whichever toast
        // actually appeared.
        Host.await(() -> toast.equals(Host.toast()));
        assertEquals(toast, Host.toast());
    }

    @Test
    public void payingFailsUnpaidThenAPaidAnswerAddsTheGold() throws Exception {
        Host.signUp("13860000011", "secret1", "小红", 2);
        // Starts from 2 gold so the later total, 32, shows exactly the order's 30 added.
        UserPreference.putInt("gold", 2);
        RechargeActivity recharge = Host.open(RechargeActivity.class);
        // This row creates an order of 30 gold priced 28 yuan, as the assertion below reads back.
        recharge.findViewById(R.id.ll3).performClick();
        OrderActivity screen = Host.open(Host.nextStarted());
        Order order = (Order) screen.getIntent().getSerializableExtra(OrderActivity.ORDER);
        assertEquals(Arrays.asList(order.getCreate_time(), order.getOrder_sn(), "30", "28元", "未支付"),
                Arrays.asList(text(screen, R.id.tv_time), text(screen, R.id.tv_code), text(screen, R.id.tv_gold),
                        text(screen, R.id.tv_price), text(screen, R.id.tv_status)));

        pay(screen, "支付失败");
        assertEquals("未支付", text(screen, R.id.tv_status));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_pay).getVisibility());
        // A failed payment leaves the stored gold unchanged.
        assertEquals(2, UserPreference.getInt("gold", 0));

        // PayAnswer.set returns the answer it replaces; status 9000 here drives the success path.
        String unpaid = PayAnswer.set("resultStatus={9000};memo={};result={success=\"true\"}");
        try {
            pay(screen, "支付成功");
        } finally {
            // Restores the earlier answer even if the payment assertion fails, so later tests
            // still see an unpaid answer.
            PayAnswer.set(unpaid);
        }
        assertEquals("已支付", text(screen, R.id.tv_status));
        assertEquals(View.GONE, screen.findViewById(R.id.layout_pay).getVisibility());
        // 2 + 30 = 32.
        assertEquals(32, UserPreference.getInt("gold", 0));
    }

    @Test
    public void payResultReadsTheStatusOfAnAlipayAnswer() {
        // The result part contains its own semicolons and braces (body is "{a;b}"), yet only
        // resultStatus's braced value is returned.
        assertEquals("9000", new PayResult("resultStatus={9000};memo={处理成功};result={partner=\"2088101568358171\";"
                + "out_trade_no=\"0819145412-6177\";subject=\"测试\";body=\"{a;b}\";total_fee=\"0.01\";"
                + "success=\"true\";sign_type=\"RSA\";sign=\"hkFZr+zE9499nuqDNLZEF7W75RFFPsly\"}").getResultStatus());
    }
}

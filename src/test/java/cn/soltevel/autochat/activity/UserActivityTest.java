/*
 * Opens a user's profile by numeric uid or by IM id. open waits until the name is shown before any
 * check runs. It relies on MainActivityTest's static helpers to create users, read texts, page the
 * pager and answer dialogs. The first test checks the pages and the info dialog's two actions,
 * reporting and super-pairing. The second checks a sparse profile, and what happens when the
 * viewer has no diamonds.
 */
package cn.soltevel.autochat.activity;

import static cn.soltevel.autochat.activity.MainActivityTest.AGE;
import static cn.soltevel.autochat.activity.MainActivityTest.answer;
import static cn.soltevel.autochat.activity.MainActivityTest.message;
import static cn.soltevel.autochat.activity.MainActivityTest.page;
import static cn.soltevel.autochat.activity.MainActivityTest.text;
import static cn.soltevel.autochat.activity.MainActivityTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import cn.soltevel.autochat.AppTestBase;
import cn.soltevel.autochat.Host;
import cn.soltevel.autochat.R;
import cn.soltevel.sharylibrary.base.RxManage;
import cn.soltevel.sharylibrary.pojo.Tab3A;
import cn.soltevel.sharylibrary.util.UserPreference;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import rx.functions.Action1;

public class UserActivityTest extends AppTestBase {

    static UserActivity open(Intent intent) throws Exception {
        // setClass keeps the caller's extras and points the intent at UserActivity.
        UserActivity user = Host.open(intent.setClass(Host.app(), UserActivity.class));
        Host.await(() -> !text(user, R.id.tv_name).isEmpty());
        return user;
    }

    @Test
    public void byUidShowsThePagesAndTheInfoDialogReportsOrSuperPairsWithStoredDiamonds() throws Exception {
        int her = user("13830000501", "小芳", 2, 0, "奔驰", 4, "1995-06-01", "工程师", null, null, null, "你好");
        int me = Host.signUp("13830000500", "secret1", "小军", 1);
        // One diamond both on the server and in the stored gold is enough for the super pair at
        // the end.
        Host.server().setGold(me, 1);
        UserPreference.putInt("gold", 1);
        Tab3A[] hers = new Tab3A[1];
        RxManage bus = new RxManage();
        // Keeps the your_dynamic payload posted while the profile loads, so the reported dynamic
        // can be compared later; the bus is cleared right after.
        bus.on("your_dynamic", (Action1<Tab3A>) o -> hers[0] = o);
        UserActivity user = open(new Intent().putExtra(UserActivity.UID, her));
        bus.clear();
        assertEquals("小芳 ，" + AGE, text(user, R.id.tv_name));
        assertEquals("奔驰", text(user, R.id.tv_car));
        ViewPager pager = user.findViewById(R.id.viewpager);
        List<Object> shown = new ArrayList<>();
        // Visits pages 0 to 4 and then 2 again. The six results make a set of 5 only if there are
        // five distinct pages and revisiting page 2 gives back the same object.
        for (int p : new int[]{0, 1, 2, 3, 4, 2}) {
            shown.add(page(pager, p));
        }
        assertEquals(5, new HashSet<>(shown).size());

        user.findViewById(R.id.rl).performClick();
        // The dialog lists car, job and description, one per line.
        assertEquals("奔驰\n工程师\n你好", message());
        int complaints = Host.server().complaints().size();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Host.await(() -> "举报成功！".equals(Host.toast())));
        // The new complaint, at the index after the earlier count, carries the id of her second
        // dynamic.
        assertEquals(hers[0].getDynamicList().getData().get(1).getDynamicId(),
                Host.server().complaints().get(complaints).get("dynamicId"));

        user.findViewById(R.id.rl).performClick();
        // The negative button super-pairs, and with one diamond it succeeds.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(Host.await(() -> "超级配对成功！".equals(Host.toast())));
    }

    @Test
    public void byImIdAsksWhoItIsFirstAndWithoutDiamondsOffersThemToBuy() throws Exception {
        int her = user("13830000601", "小丽", 2, 0, null, 1);
        Host.signUp("13830000600", "secret1", "小伟", 1);
        // Found by IM id ("autochat" plus her uid), not by uid.
        UserActivity user = open(new Intent().putExtra(UserActivity.OPENIM_ID, "autochat" + her));
        assertEquals("小丽", text(user, R.id.tv_name));
        // With no car, the screen shows the no-certified-car text, and the pager has only two
        // pages.
        assertEquals("没有认证车辆", text(user, R.id.tv_car));
        assertEquals(2, ((ViewPager) user.findViewById(R.id.viewpager)).getAdapter().getCount());
        user.findViewById(R.id.img_super).performClick();
        // Without diamonds, the super tap toasts and opens the diamond purchase screen instead of
        // pairing.
        assertEquals("钻石不足，请先充值！", Host.toast());
        assertEquals(SuperPairActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }
}

/*
 * Drives the recharge, super-pair and delayed-pair screens at once, taps each of their four price
 * tiles and checks what each tap starts. Each tap must start exactly one order screen. Its order
 * must carry the signed-up user, the tile's gold amount and status 1.
 */
package cn.soltevel.autochat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.soltevel.autochat.AppTestBase;
import cn.soltevel.autochat.Host;
import cn.soltevel.autochat.R;
import cn.soltevel.sharylibrary.pojo.Order;

import org.junit.Test;

public class RechargeActivityTest extends AppTestBase {

    @Test
    public void eachTileOfTheThreeScreensOpensOneOrderScreenWithItsOrder() throws Exception {
        int me = Host.signUp("13860000001", "secret1", "小明", 1);
        // All three screens listen at once: a reply heard by another screen would open a second order screen.
        Activity[] screens = {Host.open(RechargeActivity.class), Host.open(SuperPairActivity.class),
                Host.open(DelayPairActivity.class)};
        // The tiles and golds arrays are parallel, so the tile at index i must give golds[i]; for
        // example, ll3 must give an order of 30 gold.
        int[] tiles = {R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4};
        int[] golds = {1, 6, 30, 68};
        for (Activity screen : screens) {
            for (int i = 0; i < tiles.length; i++) {
                screen.findViewById(tiles[i]).performClick();
                Intent next = Host.nextStarted();
                assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
                Order order = (Order) next.getSerializableExtra(OrderActivity.ORDER);
                assertEquals(me, order.getUser_id());
                assertEquals(golds[i], order.getGold());
                assertEquals(1, order.getStatus());
                // Host.nextStarted has already taken the one expected intent, so the queue must
                // now be empty; a second order screen opened by another listening screen would
                // show up here.
                assertNull(shadowOf(Host.app()).getNextStartedActivity());
            }
        }
    }
}

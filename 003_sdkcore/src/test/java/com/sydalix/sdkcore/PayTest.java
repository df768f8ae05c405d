/*
 * Robolectric tests of recharge against StubServer: the QR pay screen and its cancel report, that
 * the user's choice is the only result reported even when the order is already paid or a poll is
 * on its way, and that the coupon dialog keeps at most one coupon selected and asks the game
 * first. openPay starts each order as the channel adapter does; results and settle read the
 * recorded recharge calls once late answers have had time to arrive.
 */
package com.sydalix.sdkcore;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bstsdk.usrcck.BstSDKManager;
import com.bstsdk.usrcck.model.GameRoleData;
import com.bstsdk.usrcck.model.OrderInfo;
import com.google.gson.Gson;
import com.sydalix.sdkcore.domain.adapter.CouponAdapter;
import com.sydalix.sdkcore.domain.pojo.CouponList;
import com.sydalix.sdkcore.ui.activity.PayQrcodeActivity;
import com.sydalix.sdkcore.ui.dialog.SelectCouponDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends SdkTestBase {

    /** SdkShowRecharge as the adapter calls it, and the QR screen it opens. */
    private PayQrcodeActivity openPay() {
        // One role and a 6-unit order; openPay waits until the SDK has started the QR activity and
        // builds it from that intent.
        GameRoleData role = new GameRoleData();
        role.setServerId("1");
        role.setRoleId("r1");
        OrderInfo order = new OrderInfo();
        order.setCpOrderID("ZS1");
        order.setAmount(6);
        order.setGoodsName("60元宝");
        BstSDKManager.getInstance().SdkShowRecharge(role, order, "1700000000", "sign");
        return Robolectric.buildActivity(PayQrcodeActivity.class, started()).setup().get();
    }

    @Test
    public void qrPayScreenAndCancel() {
        init("sdk_init_success");
        PayQrcodeActivity pay = openPay();
        assertEquals("微信扫码支付", ((TextView) pay.findViewById(R.id.qrcode_title)).getText().toString());
        assertNotNull(((ImageView) pay.findViewById(R.id.qrcode_image)).getDrawable());
        String order = ((TextView) pay.findViewById(R.id.qrcode_order_id)).getText().toString();
        // The number shown starts with "SY", unlike the game's own "ZS1".
        assertTrue(order.startsWith("订单号：SY"));

        click(pay.findViewById(R.id.qrcode_cancel));
        // Cancel reports code -2 as the last GCallback call.
        assertEquals("sdk_recharge_fail[-2, 用户取消支付]", calls.get(calls.size() - 1));
    }

    /** The recharge results the SDK reported, in order. */
    private List<String> results() {
        List<String> results = new ArrayList<>();
        calls.stream().filter(c -> c.startsWith("sdk_recharge")).forEach(results::add);
        return results;
    }

    /** The main looper runs for half a second: long enough for the stand-in server's answers. */
    private static void settle() throws InterruptedException {
        // 50 rounds of idle plus a 10 ms sleep give late answers time to be delivered, so an extra
        // report would show up in results().
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void noPollReportsAfterTheUsersChoice() throws Exception {
        init("sdk_init_success");
        String cancel = "sdk_recharge_fail[-2, 用户取消支付]";
        PayQrcodeActivity pay = openPay();
        // With the order marked paid a poll would succeed; the checks show the user's choice wins
        // anyway.
        StubServer.markPaid(pay.getIntent().getStringExtra("orderId"));
        pay.onBackPressed(); // Back before the first poll round: no poll is sent
        // Three seconds of looper time pass after back, yet the server records no query for the
        // order and only the cancel is reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        assertEquals(Arrays.asList(cancel), results());
        assertFalse(StubServer.queried.contains(pay.getIntent().getStringExtra("orderId")));

        calls.clear();
        pay = openPay();
        StubServer.markPaid(pay.getIntent().getStringExtra("orderId"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // a poll is on its way
        // Cancel while the poll is out: its paid answer arrives later but adds no success report.
        click(pay.findViewById(R.id.qrcode_cancel));
        settle();
        assertEquals(Arrays.asList(cancel), results());

        calls.clear();
        pay = openPay();
        StubServer.markPaid(pay.getIntent().getStringExtra("orderId"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Confirm on a paid order reports success exactly once and closes the screen.
        click(pay.findViewById(R.id.qrcode_confirm));
        await(() -> !results().isEmpty());
        settle();
        assertEquals(Arrays.asList("sdk_recharge_success[支付成功]"), results());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void couponDialogSelectsOneAtATime() {
        // Gson parses the unquoted keys leniently. The first coupon has app_id 0, shown as 所有游戏;
        // the second has condition 100, shown in its 满100 text.
        CouponList coupons = new Gson().fromJson("{list:[{money:5,condition:50,app_id:0,end_time:1700000000},"
                + "{money:10,condition:100,app_id:7,gamename:'热血江湖'},{money:20,condition:200,app_id:7}]}", CouponList.class);
        List<Integer> asked = new ArrayList<>();
        // An array so the anonymous listener can change the count.
        int[] cancels = {0};
        SelectCouponDialog dialog = new SelectCouponDialog(main, new CouponAdapter.onItemClickListener() {
            @Override
            public Boolean sureListener(int position, CouponList.CouponListBean couponListBean) {
                asked.add(position);
                return position != 1; // the game refuses the second coupon
            }

            @Override
            public void cancelListener() {
                cancels[0]++;
            }
        }, coupons);
        dialog.show();
        // Idling lets the RecyclerView lay out its three rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.findViewById(R.id.sayx_rv_coupon);
        assertEquals(3, list.getChildCount());
        assertEquals("适用游戏：所有游戏", ((TextView) list.getChildAt(0).findViewById(R.id.tv_game)).getText().toString());
        assertEquals("单笔满100元可抵扣", ((TextView) list.getChildAt(1).findViewById(R.id.tv_condition)).getText().toString());

        // Each click asks sureListener first: 0 is accepted, 1 refused, 2 accepted, and [0, 0, 1]
        // shows that picking 2 cleared 0 and the refused 1 was never selected.
        for (int position : new int[]{0, 1, 2}) {
            list.getChildAt(position).performClick();
        }
        assertEquals(Arrays.asList(0, 1, 2), asked);
        int[] selected = new int[3];
        for (int i = 0; i < 3; i++) {
            selected[i] = coupons.getList().get(i).getIsSelect();
        }
        assertEquals("[0, 0, 1]", Arrays.toString(selected));

        // Clearing does not ask sureListener again but calls cancelListener once.
        list.getChildAt(2).performClick(); // a second click clears it
        assertEquals(0, coupons.getList().get(2).getIsSelect());
        assertEquals(1, cancels[0]);
        assertEquals(3, asked.size());
    }
}

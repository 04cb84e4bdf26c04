package com.belteno.freight.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belteno.freight.AppTest;
import com.belteno.freight.MainActivity;
import com.belteno.freight.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.belteno.freight.fragment.NewHomeFragment;
import com.belteno.freight.fragment.WayBillFragment;
import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.belteno.freight.newactivity.OrderSteps;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import view.dialog.DisplayedDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.StandInServer.row;

/** Waybill details, grab an order, take an order by its plan's QR code. */
public class OrderDetailTest extends AppTest {
    /**
     * Details mode shows the seeded waybill's code, plate, timeline and load-bill pictures.
     */
    @Test
    public void waybillDetailsShowTheWaybill() {
        server.addVerifiedDriver("13900000021", "abc12345", "赵师傅", "340104198001010011", "皖A12345");
        Map<String, Object> sh = server.addWaybill("13900000021", 2);
        MainActivity main = logIn("13900000021", "abc12345");
        // Opens the details of the first row on the waybill tab chosen by index.
        OrderSteps.row(OrderSteps.waybillTab(main, 3).mRecyclerView, 0).findViewById(R.id.tv_details).performClick();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, nextActivity(main, 1000)).setup().get();
        assertEquals("运单详情", detail.commonToolbar.tvTitle.getText().toString());
        assertEquals(sh.get("shippingCode"), detail.rvOrdernumDetail.getValueView().getText().toString());
        assertEquals("皖A12345", detail.rvCarcoodDetail.getValueView().getText().toString());
        // The seeded waybill yields three timeline nodes and one load-bill picture.
        assertEquals(3, detail.timeNodes.size());
        assertEquals(1, detail.loadBillPaths.size());
        // the waybill's cash amount shows in the payment table
        assertEquals(View.VISIBLE, detail.mPaymentManger.getVisibility());
    }

    @Test
    public void grabbedOrderBecomesAWaybill() {
        server.addVerifiedDriver("13900000022", "abc12345", "钱师傅", "340104198001010022", "皖A22222");
        // The goods are seeded with 100.0 to settle, so grabbing 30 should leave 70.0 waiting.
        Map<String, Object> goods = server.addGoods(row("goodsSettlementQty", 100.0));
        MainActivity main = logIn("13900000022", "abc12345");
        OrderSteps.row(OrderSteps.homeTab(main).mRecyclerView, 0).findViewById(R.id.tv_rob_bill).performClick();
        OrderDetailActivity grab = Robolectric.buildActivity(OrderDetailActivity.class, nextActivity(main, 1000)).setup().get();
        idle(1500);
        assertEquals("抢单确认", grab.commonToolbar.tvTitle.getText().toString());
        assertEquals("皖A22222", grab.tcvCarcoodSelect.getTitlevalueView().getText().toString());
        // An empty quantity is refused with a toast before any request is made, so no waybill
        // appears yet.
        quantity(grab).setText("");
        grab.btnSure.performClick();
        assertEquals("请输入派车量", lastToast());
        idle(300);
        quantity(grab).setText("30");
        // A grab of 30 is accepted, and the result dialog points the driver to the pickup list.
        grab.btnSure.performClick();
        idle(1500);
        assertEquals("抢单成功，请到 运单-待提货 进行查看吧！", ((DisplayedDialog) ShadowDialog.getLatestDialog()).titleTxt1.getText().toString());
        List<Map<String, Object>> waybills = server.waybills("13900000022");
        assertEquals(1, waybills.size());
        // A plain grab starts the waybill at status 0, with the typed 30 as shippingFreightTotal.
        assertEquals(0, ((Number) waybills.get(0).get("shippingStatus")).intValue());
        assertEquals(30.0, ((Number) waybills.get(0).get("shippingFreightTotal")).doubleValue(), 0);
        assertEquals(goods.get("orderId"), waybills.get(0).get("orderId"));
        // Worked through: goodsSettlementQty 100.0 minus the grabbed 30 leaves goodsWaitQty 70.0
        // on the order row.
        assertEquals(70.0, ((Number) server.rows("order").get(0).get("goodsWaitQty")).doubleValue(), 0);
    }

    @Test
    public void grabOfAPlanThatIsGoneIsRefused() {
        server.addVerifiedDriver("13900000026", "abc12345", "冯师傅", "340104198001010266", "皖A26262");
        server.addGoods(null);
        MainActivity main = logIn("13900000026", "abc12345");
        OrderSteps.row(OrderSteps.homeTab(main).mRecyclerView, 0).findViewById(R.id.tv_rob_bill).performClick();
        Intent start = nextActivity(main, 1000);
        // The order table is cleared after the start intent is taken but before the screen is
        // built. The screen then refers to goods the server no longer has, so the tap gets the
        // error toast and no waybill is written.
        server.table("order").clear();
        OrderDetailActivity grab = Robolectric.buildActivity(OrderDetailActivity.class, start).setup().get();
        idle(1500);
        grab.btnSure.performClick();
        assertEquals("货物信息有误，请退出重试", lastToast());
        assertTrue(server.waybills("13900000026").isEmpty());
    }

    @Test
    public void advancePayGrabIsPaidToOwnCardAndAwaitsReview() {
        server.addVerifiedDriver("13900000025", "abc12345", "吕师傅", "340104198001010255", "皖A25252");
        // The goods ask for advance pay with review and an amount of 500.0, which turns the grab
        // into a reviewed one.
        server.addGoods(row("payInAdvanceEnable", 1, "payInAdvanceExamine", 1, "payInAdvanceExamineType", 0, "payInAdvanceAmount", 500.0));
        MainActivity main = logIn("13900000025", "abc12345");
        OrderSteps.row(OrderSteps.homeTab(main).mRecyclerView, 0).findViewById(R.id.tv_rob_bill).performClick();
        OrderDetailActivity grab = Robolectric.buildActivity(OrderDetailActivity.class, nextActivity(main, 1000)).setup().get();
        idle(1500);
        Map<String, Object> card = server.rows("bank").get(0);
        // The bank selector starts on the driver's seeded card. It shows the account masked,
        // ending in " **** " and the account from index 15 on.
        assertTrue(grab.tcvBankSelect.getTitlevalueView().getText().toString().endsWith(" **** " + ((String) card.get("bindBankAccount")).substring(15)));
        grab.btnSure.performClick();
        idle(1500);
        assertEquals("抢单成功，请到 运单-待审核 进行查看吧！", ((DisplayedDialog) ShadowDialog.getLatestDialog()).titleTxt1.getText().toString());
        Map<String, Object> sh = server.waybills("13900000025").get(0);
        // With advance pay under review, the waybill starts at -5, not at 0. It records the chosen
        // card's bindId and the 500.0 advance. No quantity is typed here, so the 35.0 total comes
        // from the quantity the screen starts with.
        assertEquals(-5, ((Number) sh.get("shippingStatus")).intValue());
        assertEquals(card.get("bindId"), sh.get("shippingPayCardId"));
        assertEquals(500.0, ((Number) sh.get("shippingAdvanceAmt")).doubleValue(), 0);
        assertEquals(35.0, ((Number) sh.get("shippingFreightTotal")).doubleValue(), 0);
    }

    /**
     * Each grabPrompt call logs in again after one more server change. The prompts show the gates'
     * order: identity, car, transport contract, then driver status.
     */
    @Test
    public void grabIsGatedByIdentityCarContractAndAccountStatus() {
        String m = "13900000024";
        server.addDriver(m, "abc12345", "何师傅");
        server.addGoods(null);
        assertEquals("为保证顺利接单，请进行身份认证！", grabPrompt(m));
        server.verifyIdentity(m, "何师傅", "340104198001010244");
        assertEquals("为保证顺利接单，请添加车辆进行认证！", grabPrompt(m));
        server.addCar(m, "皖A24242");
        assertEquals("为了保证正常接单，请签署运输协议！", grabPrompt(m));
        server.signContract(m);
        // Sets driverStatus to 0 on this user's driver rows. This leaves only the driving-licence
        // gate in the way.
        for (Map<String, Object> d : server.table("driver")) if (server.userId(m) == ((Number) d.get("userId")).intValue()) d.put("driverStatus", 0);
        assertEquals("为保证顺利接单，请进行驾驶证认证！", grabPrompt(m));
    }

    /** Logs in, taps 抢单 on the first goods row of the home tab and returns the prompt shown instead of the grab screen. */
    String grabPrompt(String mobile) {
        // Logs in afresh so the app picks up the server state changed by the caller.
        MainActivity main = logIn(mobile, "abc12345");
        NewHomeFragment home = OrderSteps.homeTab(main);
        // Resetting first makes getLatestDialog return the dialog from this tap, not one left over
        // from login or an earlier call.
        ShadowDialog.reset();
        OrderSteps.row(home.mRecyclerView, 0).findViewById(R.id.tv_rob_bill).performClick();
        idle(300);
        // A gated grab must start no activity and show only the prompt dialog.
        assertNull(nextActivity(main, 300));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        return ((DisplayedDialog) prompt).titleTxt1.getText().toString();
    }

    @Test
    public void planQrCodeDispatchesAWaybill() {
        server.addVerifiedDriver("13900000023", "abc12345", "孙师傅", "340104198001010033", "皖A33333");
        // The plan holds 50.0. Further down, 60 is refused as larger than the plan, and 20 is
        // dispatched.
        Map<String, Object> goods = server.addGoods(row("goodsSettlementQty", 50.0));
        MainActivity main = logIn("13900000023", "abc12345");
        WayBillFragment waybill = OrderSteps.waybillTab(main, 0);
        // The first scan tap, made before the permissions are granted, only toasts a request to
        // grant camera and location.
        waybill.getView().findViewById(R.id.tv_scan).performClick();
        assertEquals("请到设置，权限管理，进行相机，定位的授权", lastToast());
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        idle(300);
        // Text that does not have the plan shape is rejected with a toast. "QC_PLAN_1_" followed
        // by the goods' orderCode opens the take-order screen.
        scan(main, waybill, "DD-not-a-plan");
        assertEquals("二维码有误，请核对", lastToast());
        idle(300);
        scan(main, waybill, "QC_PLAN_1_" + goods.get("orderCode"));
        OrderDetailActivity qr = Robolectric.buildActivity(OrderDetailActivity.class, nextActivity(main, 1000)).setup().get();
        idle(1500);
        assertEquals("接单确认", qr.commonToolbar.tvTitle.getText().toString());
        quantity(qr).setText("60");
        qr.btnSure.performClick();
        assertEquals("派单货量应小于计划货量！", lastToast());
        idle(300);
        quantity(qr).setText("20");
        qr.btnSure.performClick();
        idle(1500);
        assertEquals("运单派送成功，请到 运单-待提货 进行提货吧！", ((DisplayedDialog) ShadowDialog.getLatestDialog()).titleTxt1.getText().toString());
        assertEquals(20.0, ((Number) server.waybills("13900000023").get(0).get("shippingFreightTotal")).doubleValue(), 0);
    }

    /** Taps 扫码 on the waybill tab and lets the scanner read the text. */
    static void scan(MainActivity main, WayBillFragment waybill, String text) {
        // The scan tap starts the scanner for a result. The scanner is built with the wanted text
        // in EXTRA_SCAN_VALUE, and its result is fed back to MainActivity, the host of the waybill
        // fragment, just as the platform would return it.
        waybill.getView().findViewById(R.id.tv_scan).performClick();
        Intent start = shadowOf(main).getNextStartedActivityForResult().intent;
        ScanKitActivity scanner = Robolectric.buildActivity(ScanKitActivity.class,
                new Intent(start).putExtra(ScanKitActivity.EXTRA_SCAN_VALUE, text)).setup().get();
        shadowOf(main).receiveResult(start, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle(300);
    }

    /** The quantity input of the first goods row. */
    static EditText quantity(OrderDetailActivity a) {
        // Reaches the quantity input through the goods table: the second child of lLine4Type, then
        // its et_edittext_table field.
        return (EditText) a.mGoodsManger.lLine4Type.getChildAt(1).findViewById(R.id.et_edittext_table);
    }
}

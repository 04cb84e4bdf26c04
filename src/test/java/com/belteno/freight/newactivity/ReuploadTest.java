package com.belteno.freight.newactivity;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.belteno.freight.AppTest;
import com.belteno.freight.MainActivity;
import com.belteno.freight.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Re-upload the pickup and unload receipts of a waybill waiting to be signed. */
public class ReuploadTest extends AppTest {
    @Test
    public void replacedReceiptIsStored() throws Exception {
        server.addVerifiedDriver("13900000041", "abc12345", "郑师傅", "340104198001010066", "皖A66666");
        Map<String, Object> sh = server.addWaybill("13900000041", 2);
        MainActivity main = logIn("13900000041", "abc12345");
        OrderSteps.row(OrderSteps.waybillTab(main, 3).mRecyclerView, 0).findViewById(R.id.tv_take).performClick();
        ReuploadAcvitity re = Robolectric.buildActivity(ReuploadAcvitity.class, nextActivity(main, 1000)).setup().get();
        assertEquals(1, re.unloadBills.size());
        RecyclerView unload = re.findViewById(R.id.rlv_image2);
        ((ViewGroup) OrderSteps.row(unload, 0)).getChildAt(1).performClick();
        assertEquals(0, re.unloadBills.size());
        re.sure.performClick();
        assertEquals("请添加卸货单", lastToast());
        idle(300);
        OrderSteps.takePhoto(re, R.id.rlv_image2);
        assertEquals(1, re.unloadBills.size());
        re.sure.performClick();
        idle(1500);
        assertTrue(re.isFinishing());
        Map<String, Object> now = server.waybill((Integer) sh.get("shippingId"));
        // The status stays 2, so a re-upload only swaps receipts and does not move the waybill to
        // another stage.
        assertEquals(2, now.get("shippingStatus"));
        assertEquals(re.unloadBills.get(0), now.get("finishUnloadBill"));
        // The load receipt is compared with the value the waybill was created with, which shows
        // that replacing one receipt leaves the other untouched.
        assertEquals(sh.get("finishLoadBill"), now.get("finishLoadBill"));
    }
}

/*
 * Drives the complaint screen under Robolectric. A driver is logged in and the screen is opened
 * from the mine tab. The test checks the service phone line and the five complaint types, then
 * submits. Validation checks the type before the text, so each toast is reached by leaving one
 * field wrong. The saved complain row is compared with the chosen type, the text and the photo's
 * path.
 */
package com.belteno.freight.newactivity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.belteno.freight.AppTest;
import com.belteno.freight.MainActivity;
import com.belteno.freight.R;
import com.belteno.freight.activity.AttestationIdTest;
import com.belteno.freight.fragment.MineTab;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Complaint and feedback with its type and a photo; the type and text checks. */
public class AdviceTest extends AppTest {
    @Test
    public void complaintIsSentWithTypeAndPhoto() throws Exception {
        server.addDriver("13900000051", "abc12345", "蒋师傅");
        MainActivity main = logIn("13900000051", "abc12345");
        AdviceActivity advice = MineTab.fromMine(main, R.id.tv_advise, AdviceActivity.class);
        idle(1000);
        assertEquals("客服电话 ：\n" + server.servicePhone, ((TextView) advice.findViewById(R.id.tv_cus_tel)).getText().toString());
        RecyclerView types = advice.findViewById(R.id.rlv_advice);
        // Five types are expected. Position 2 below is the third entry, which the server stores
        // with complainTypeId "3".
        assertEquals(5, types.getAdapter().getItemCount());
        ((EditText) advice.findViewById(R.id.et_advice)).setText("卸货地址与运单不一致");
        advice.findViewById(R.id.sure).performClick();
        // The text is filled but no type is chosen yet, so the type check is the one that fails.
        assertEquals("请选择投诉类型", lastToast());
        TextView type = types.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_advice);
        assertEquals("平台问题", type.getText().toString());
        type.performClick();

        RecyclerView images = advice.findViewById(R.id.rlv_image);
        AttestationIdTest.takePicture(advice, images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_img), null);
        assertEquals(1, advice.imagePaths.size());

        ((EditText) advice.findViewById(R.id.et_advice)).setText("");
        idle(100);
        advice.findViewById(R.id.sure).performClick();
        assertEquals("请输入您的意见或建议", lastToast());
        ((EditText) advice.findViewById(R.id.et_advice)).setText("卸货地址与运单不一致");
        idle(100);
        advice.findViewById(R.id.sure).performClick();
        idle(1000);
        // Submitting raises a dialog. Its confirm button is pressed here, and only then is the
        // screen expected to be finishing.
        ShadowDialog.getLatestDialog().findViewById(R.id.but_sure_dialog_comment).performClick();
        assertTrue(advice.isFinishing());
        List<Map<String, Object>> saved = server.rows("complain");
        assertEquals(1, saved.size());
        assertEquals("平台问题", saved.get(0).get("complainTypeName"));
        assertEquals("3", saved.get(0).get("complainTypeId"));
        assertEquals("卸货地址与运单不一致", saved.get(0).get("complainContent"));
        // The stored image is the same path string the photo grid recorded in imagePaths.
        assertEquals(advice.imagePaths.get(0), saved.get(0).get("complainImg"));
    }
}

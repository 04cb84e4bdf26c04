package com.belteno.freight.activity;

import com.belteno.freight.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** J78 face capture: the camera stand-in hands the screen one frame, which is uploaded once. */
public class FaceTest extends AppTest {

    @Test
    public void oneFrameIsUploadedAndCheckedAgainstTheIdCard() {
        server.addDriver("13900000051", "abc12345", "褚师傅");
        server.verifyIdentity("13900000051", "褚卫", "340101198008081234");
        logIn("13900000051", "abc12345");
        Robolectric.buildActivity(FaceActivity.class).setup();
        idle(1500);
        assertEquals(1, server.rows("face").size());
        assertEquals(server.userId("13900000051"), server.rows("face").get(0).get("userId"));
        assertEquals("人脸识别成功", lastToast());
    }
}

/*
 * Runs face capture once. A front camera is registered and FaceActivity is built. One preview
 * frame is pushed through the camera's callback. The test then checks that the camera is released,
 * that one face row is stored for this user and that a success toast is shown.
 */
package com.belteno.freight.activity;

import android.hardware.Camera;

import com.belteno.freight.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Face capture: the front camera hands the screen one preview frame, which is uploaded once. */
public class FaceTest extends AppTest {

    @Test
    public void oneFrameIsUploadedAndCheckedAgainstTheIdCard() {
        server.addDriver("13900000051", "abc12345", "褚师傅");
        server.verifyIdentity("13900000051", "褚卫", "340101198008081234");
        logIn("13900000051", "abc12345");
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers camera 0 as front-facing so the screen finds a front camera to open.
        ShadowCamera.addCameraInfo(0, front);
        FaceActivity face = Robolectric.buildActivity(FaceActivity.class).setup().get();
        idle(300);
        Camera camera = face.cameraPreview.camera;
        // one grey 640x480 NV21 frame, the size the camera previews at
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // 0x80 in every byte gives a uniform grey with neutral colour.
        Arrays.fill(frame, (byte) 0x80);
        shadowOf(camera).invokePreviewCallback(frame);
        idle(1500);
        // One frame is enough: the camera is released after it, and a single face row is stored.
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(1, server.rows("face").size());
        assertEquals(server.userId("13900000051"), server.rows("face").get(0).get("userId"));
        assertEquals("人脸识别成功", lastToast());
    }
}

/*
 * Runs a camera preview inside a circular layout, takes the first frame the preview delivers and
 * uploads it for a face check, showing the server's reply as a toast. Each onResume rebuilds the
 * preview through startCamera. onPreviewFrame releases the camera after one frame, so a fresh
 * capture happens on every return to the screen. onDestroy releases both the preview and the
 * layout.
 */
package com.belteno.freight.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belteno.freight.R;

import app.base.BaseActivity;
import app.net.http.LoadingCallback;
import app.ui.BitmapUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import http.model.QueryMsg;

import java.util.HashMap;

import view.capture.CameraPreview;
import view.capture.CircleCameraLayout;

public class FaceActivity extends BaseActivity implements CameraPreview.OnPreviewFrameListener {

    @BindView(R.id.activity_camera_title_back_view)
    public TextView activityCameraTitleBackView;
    @BindView(R.id.activity_camera_layout)
    public CircleCameraLayout mCircleCameraLayout;
    /**
     * Replaced on each startCamera call, and released when a frame arrives or the activity is
     * destroyed.
     */
    public CameraPreview cameraPreview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_face;
    }

    @Override
    public void initView() {
        // The back label only closes the screen.
        activityCameraTitleBackView.setOnClickListener(v -> finish());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraPreview != null) {
            cameraPreview.releaseCamera();
        }
        if (mCircleCameraLayout != null) {
            mCircleCameraLayout.release();
        }
    }

    @Override
    public void onPreviewFrame(Bitmap bitmap) {
        uploadFace(bitmap);
        if (cameraPreview != null) {
            cameraPreview.releaseCamera();
        }
        mCircleCameraLayout.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        startCamera();
    }

    /**
     * Any earlier preview is released and the layout's children are removed before the new preview
     * is attached, so only one preview is held at a time.
     */
    public final void startCamera() {
        if (cameraPreview != null) {
            cameraPreview.releaseCamera();
        }
        cameraPreview = new CameraPreview(this, this);
        mCircleCameraLayout.removeAllViews();
        mCircleCameraLayout.setCameraPreview(cameraPreview);
        // The preview starts 200 ms later on the thread that called onResume. The runnable reads
        // the cameraPreview field when it fires, so if startCamera runs again in between, the
        // newer preview is the one started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cameraPreview.startPreview();
            }
        }, 200);
    }

    public final void uploadFace(Bitmap bitmap) {
        // The bitmap is compressed by BitmapUtils and sent as the img parameter. Every reply only
        // produces a toast, and the activity stays open.
        PostRequest<QueryMsg<HashMap<String, Object>>> request = OkGo.<QueryMsg<HashMap<String, Object>>>post("https://www.freight-platform.example/user/v1/pub/get/faceid")
                .params("img", BitmapUtils.compressAndSave(bitmap, 99));
        request.execute(new LoadingCallback<QueryMsg<HashMap<String, Object>>>(this, true) {
            @Override
            public void onSuccess(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                showToast(msg);
            }

            @Override
            public void onEmptySuccess(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                super.onEmptySuccess(response, msg);
                showToast(msg);
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                showToast(errorMessage);
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                showToast(message);
            }
        });
    }

}

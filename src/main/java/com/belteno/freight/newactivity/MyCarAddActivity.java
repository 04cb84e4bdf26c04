/*
 * Collects three vehicle photos and uploads each one as soon as it is picked. A tap records which
 * image was clicked and opens PhotoSelector. The result comes back in onActivityResult and, using
 * clickedViewId, is stored in the matching path field and uploaded with that photo's type code.
 * Fields returned by a successful upload are merged into formData and the preview is shown; any
 * other outcome clears the stored path. The confirm button passes formData as JSON to
 * MyCarAddEditInfoActivity, and an event carrying "success" closes this screen.
 */
package com.belteno.freight.newactivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.BaseActivity;
import app.base.BaseEventMessage;
import app.photo.PhotoSelector;
import com.google.gson.Gson;
import com.belteno.freight.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import http.model.QueryMsg;

import app.util.ImageLoader;

import java.io.File;
import java.util.HashMap;

import app.net.http.LoadingCallback;


import view.CircleImage;

/**
 * 添加车辆
 */
public class MyCarAddActivity extends BaseActivity {
    @BindView(R.id.img_vehicle_front)
    CircleImage imgVehicleFront;
    @BindView(R.id.img_vehicle_back)
    CircleImage imgVehicleBack;
    @BindView(R.id.img_transport_front)
    CircleImage imgTransportFront;
    @BindView(R.id.sure)
    TextView sure;

    private PhotoSelector imagePicker;
    private String transportPhotoFront;
    private String vehiclePhotoBack;
    private String vehiclePhotoFront;

    /**
     * The picker result carries only a request code, so this remembered id decides which photo
     * slot the returned path belongs to.
     */
    private int clickedViewId;
    /**
     * Collects the fields from every successful upload; a later upload overwrites keys with the
     * same name.
     */
    private HashMap<String, Object> formData = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void Event(BaseEventMessage event) {
        // Finishes only when the event string equals "success".
        if (event.getStr().equals("success")) finish();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        super.initData();
        // Created here and used by every photo click in onViewClicked.
        imagePicker = new PhotoSelector(this);
    }

    @OnClick({R.id.img_vehicle_front, R.id.img_vehicle_back, R.id.img_transport_front, R.id.sure})
    public void onViewClicked(View view) {
        // Stored before the switch so that setPhotoPath can route the picker result later.
        clickedViewId = view.getId();
        switch (clickedViewId) {
            case R.id.sure:
                Bundle bundle = new Bundle();
                // formData is serialized as it stands at the moment of the click.
                bundle.putString("map", new Gson().toJson(formData));
                openActivityWithBundle(MyCarAddEditInfoActivity.class, bundle);
                break;
            case R.id.img_vehicle_front:
                // The slot's current path goes to the picker; after a failed upload that path is
                // the empty string.
                imagePicker.showPickerDialog(vehiclePhotoFront);
                break;
            case R.id.img_vehicle_back:
                imagePicker.showPickerDialog(vehiclePhotoBack);
                break;
            case R.id.img_transport_front:
                imagePicker.showPickerDialog(transportPhotoFront);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Code 100 resolves the URI in the result intent to a file
        // path, while code 1000 reads PhotoSelector.currentPhotoPath; any other code is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    setPhotoPath(PhotoSelector.getRealPathFromUri(this, data.getData()));
                    break;

                case 1000:
                    setPhotoPath(Uri.fromFile(new File(PhotoSelector.currentPhotoPath)).getPath());
                    break;
            }
        }
    }

    /**
     * Maps the clicked view to its path field and upload type: vehicle front 4, vehicle back 20,
     * transport front 19. clearPhotoPath and showPhotoPreview use the same codes.
     */
    private void setPhotoPath(String path) {
        switch (clickedViewId) {
            case R.id.img_vehicle_front:
                vehiclePhotoFront = path;
                uploadImage(path, 4);
                break;
            case R.id.img_vehicle_back:
                vehiclePhotoBack = path;
                uploadImage(path, 20);
                break;
            case R.id.img_transport_front:
                transportPhotoFront = path;
                uploadImage(path, 19);
                break;
        }
    }

    /**
     * The file is compressed by PhotoSelector.compressImage(path, 500) before sending. The type is
     * captured by the callback, so each response acts on its own slot even if clickedViewId has
     * changed.
     */
    public void uploadImage(String path, int type) {
        OkGo.<QueryMsg<HashMap<String, Object>>>post("http://www.app-server.example/order/v1/pub/upload/upLoadImg")
                .params("type", type)
                .params("file", PhotoSelector.compressImage(path, 500))
                .execute(new LoadingCallback<QueryMsg<HashMap<String, Object>>>(this, true) {

                    @Override
                    public void onSuccess(Response<QueryMsg<HashMap<String, Object>>> response, String message) {
                        showToast(message);
                        fillForm(response.body().getData());
                        showPhoto(type);
                    }

                    // An empty successful response is treated like a failure: the message is shown
                    // and the slot's path is cleared.
                    @Override
                    public void onEmptySuccess(Response<QueryMsg<HashMap<String, Object>>> response, String message) {
                        super.onEmptySuccess(response, message);
                        showToast(message);
                        clearPhoto(type);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        showToast(msg);
                        clearPhoto(type);
                    }

                    @Override
                    public void onError(String errMsg) {
                        super.onError(errMsg);
                        showToast(errMsg);
                        clearPhoto(type);
                    }
                });
    }

    private void clearPhoto(int type) {
        clearPhotoPath(type);
    }

    /**
     * Only the stored path is reset; any preview already shown stays on screen.
     */
    private void clearPhotoPath(int type) {
        switch (type) {
            case 4:
                vehiclePhotoFront = "";
                break;
            case 20:
                vehiclePhotoBack = "";
                break;
            case 19:
                transportPhotoFront = "";
                break;

        }
    }

    private void showPhoto(int type) {
        showPhotoPreview(type);
    }

    /**
     * The preview is loaded from the local file path just uploaded, not from the server response.
     */
    private void showPhotoPreview(int type) {
        switch (type) {
            case 4:
                ImageLoader.getInstance(this).loadImageFromFile(new File(vehiclePhotoFront), imgVehicleFront);
                break;
            case 20:
                ImageLoader.getInstance(this).loadImageFromFile(new File(vehiclePhotoBack), imgVehicleBack);
                break;
            case 19:
                ImageLoader.getInstance(this).loadImageFromFile(new File(transportPhotoFront), imgTransportFront);
                break;
        }
    }

    private void fillForm(HashMap<String, Object> source) {
        copyFormData(source);
    }

    /**
     * Copies every entry from the upload result into formData, replacing any existing value with
     * the same key.
     */
    private void copyFormData(HashMap<String, Object> source) {
        for (Object key : source.keySet()) {
            String stringKey = key.toString();
            formData.put(stringKey, source.get(stringKey));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_car_add;
    }
}

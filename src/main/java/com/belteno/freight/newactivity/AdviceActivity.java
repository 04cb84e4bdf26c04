/*
 * Complaint screen: the user picks one complaint type, writes text, optionally attaches uploaded
 * images and submits. initView loads complaint types from the server into a three-column grid and
 * sets up a four-column image grid; initData creates the PhotoSelector that the image grid opens,
 * and shows the service phone. Picked or captured photos come back through onActivityResult, are
 * compressed and uploaded, and the returned server path is added to imagePaths. The submit click
 * checks type and text, joins the paths with commas and posts the complaint, after which a dialog
 * closes the screen.
 */
package com.belteno.freight.newactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belteno.freight.R;
import com.belteno.freight.adapter.AddImageAdapter;
import com.belteno.freight.adapter.AdviceAdapter;

import app.base.BaseActivity;
import app.photo.PhotoSelector;
import app.net.http.JsonCallback;
import app.net.http.LoadingCallback;
import app.util.TextUtil;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import http.model.QueryMsg;
import http.utils.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import view.dialog.DisplayedDialog;

/**
 * @Description: 投诉界面
 */
public class AdviceActivity extends BaseActivity {

    @BindView(R.id.rlv_advice)
    public RecyclerView rlvAdvice;
    @BindView(R.id.iv_write)
    public ImageView ivWrite;
    @BindView(R.id.rlv_image)
    public RecyclerView rlvImage;
    @BindView(R.id.sure)
    public TextView sure;
    @BindView(R.id.et_advice)
    public EditText etAdvice;
    @BindView(R.id.tv_cus_tel)
    public TextView tvCusTel;


    public GridLayoutManager adviceLayoutManager, imageLayoutManager;
    public AdviceAdapter adviceAdapter;
    public AddImageAdapter imageAdapter;
    /**
     * Server rows, each read for complainTypeId and complainTypeName and given a local "sel" flag
     * of "0" or "1"; the advice adapter displays this list.
     */
    public List<HashMap<String, String>> complainTypes = new ArrayList<>();
    /**
     * Server paths of uploaded images, shared with imageAdapter; the submit click joins them with
     * commas.
     */
    public List<String> imagePaths = new ArrayList<>();
    public PhotoSelector photoHelper;
    /**
     * -1 means no type is chosen; the submit click refuses to send until a grid click sets it.
     */
    public int complainTypeId = -1;
    public String imagesJoined;
    public String complainTypeName;


    @Override
    public boolean isEventBusEnabled() {
        return false;
    }


    @Override
    public void initView() {
        String[] advices = getResources().getStringArray(R.array.advice);
        loadComplainTypes();
        initImageList();
    }

    @Override
    public void initData() {
        super.initData();
        photoHelper = new PhotoSelector(this);
        // The phone text is only replaced when a non-empty number is stored; otherwise the
        // layout's text stays.
        if (!Constant.mPreManager.getServicePhone().isEmpty()){
            tvCusTel.setText("客服电话 ："+ "\n" +Constant.mPreManager.getServicePhone());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.acitivty_advice;
    }

    /**
     * Only RESULT_OK results are handled: request 100 resolves the gallery URI to a file path,
     * request 1000 takes the camera file. Both upload with type 100.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100: {// 来自相册
                    String filePath = PhotoSelector.getRealPathFromUri(this, data.getData());
                    uploadImage(filePath, 100);
                    break;
                }
                case 1000: {// 来自相机
                    // The camera path comes from the static PhotoSelector.currentPhotoPath rather
                    // than from the result intent.
                    File file = new File(PhotoSelector.currentPhotoPath);
                    Uri uri = Uri.fromFile(file);
                    String filePath = uri.getPath();
                    uploadImage(filePath, 100);
                    break;
                }
            }
        }
    }


    /**
     * Checks run in order: no type shows a toast and stops, then images are joined, then empty
     * text stops through TextUtil.checkEditEmpty. Paths a and b give imagesJoined "a,b"; no paths
     * give null, so no complainImg is sent.
     */
    @OnClick(R.id.sure)
    public void onViewClicked() {
        // 提交请求
        if (complainTypeId < 0) {
            showToast("请选择投诉类型");
            return;
        }
        if (imagePaths.size() > 0) {
            imagesJoined = String.join(",", imagePaths);
        } else {
            imagesJoined = null;
        }
        if (TextUtil.checkEditEmpty(etAdvice))
            return;

        submitComplaint(complainTypeId, etAdvice.getText().toString(), imagesJoined, complainTypeName);
    }


    /**
     * Only a success with data builds the type grid; on empty, failure or error the grid is never
     * set up and no type can be chosen.
     */
    public final void loadComplainTypes() {
        com.lzy.okgo.OkGo.<QueryMsg<List<HashMap<String, String>>>>get("https://www.freight-platform.example/order/api/v1/tmsComplainType/findAll")
                .execute(new LoadingCallback<QueryMsg<List<HashMap<String, String>>>>(this, true) {
                    @Override
                    public void onSuccess(Response<QueryMsg<List<HashMap<String, String>>>> response, String message) {
                        List<HashMap<String, String>> data = response.body().getData();
                        showComplainTypes(data);
                    }

                    @Override
                    public void onEmptySuccess(Response<QueryMsg<List<HashMap<String, String>>>> response, String message) {
                        super.onEmptySuccess(response, message);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                });
    }

    /**
     * The adapter gets imagePaths itself; clicking any image opens the picker, and deleting
     * removes that index before the adapter is refreshed.
     */
    public final void initImageList() {
        imageLayoutManager = new GridLayoutManager(this, 4);
        rlvImage.setLayoutManager(imageLayoutManager);
        imageAdapter = new AddImageAdapter(this, imagePaths, 0);
        rlvImage.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new AddImageAdapter.OnItemClickListener() {
            @Override
            public void onImageClick(int position) {
                photoHelper.showPickerDialog(null);
            }

            @Override
            public void onDeleteClick(int position) {
                imagePaths.remove(position);
                imageAdapter.updateData(imagePaths, 0);
            }
        });
    }

    /**
     * Every row starts with sel "0" before being added to complainTypes, so nothing is highlighted
     * at first.
     */
    public final void showComplainTypes(List<HashMap<String, String>> data) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).put("sel", "0");
        }
        complainTypes.addAll(data);
        adviceLayoutManager = new GridLayoutManager(this, 3);
        rlvAdvice.setLayoutManager(adviceLayoutManager);
        adviceAdapter = new AdviceAdapter(this, complainTypes);
        rlvAdvice.setAdapter(adviceAdapter);
        adviceAdapter.setOnItemClickListener(new AdviceAdapter.OnAdviceClickListener() {
            @Override
            public void onAdviceClick(int position) {
                // Single choice: the clicked row gets "1" and sets complainTypeId and
                // complainTypeName, every other row is reset to "0". Clicking position 2 of 4 rows
                // leaves the flags 0, 0, 1, 0.
                for (int i = 0; i < complainTypes.size(); i++) {
                    if (i == position) {
                        complainTypes.get(i).put("sel", "1");
                        complainTypeId = Integer.parseInt( complainTypes.get(i).get("complainTypeId"));

                        complainTypeName = complainTypes.get(i).get("complainTypeName");
                    } else
                        complainTypes.get(i).put("sel", "0");
                }
                adviceAdapter.updateItems(complainTypes);
            }
        });
    }

    /**
     * Sends the file returned by PhotoSelector.compress(filePath, 500) with the given type; on
     * success the pubImage value from the response is appended to imagePaths and the grid
     * refreshed. Every outcome shows the server message in a toast.
     */
    public void uploadImage(String filePath, int type) {
        ((PostRequest) ((PostRequest) com.lzy.okgo.OkGo.post("https://www.freight-platform.example/order/v1/pub/upload/upLoadImg")
                .params("type", type))
                .params("file", PhotoSelector.compress(filePath, 500)))
                .execute(new LoadingCallback<QueryMsg<HashMap<String, Object>>>(this, true) {
                    @Override
                    public void onSuccess(Response<QueryMsg<HashMap<String, Object>>> response, String message) {
                        showToast(message);
                        HashMap<String, Object> data = response.body().getData();
                        imagePaths.add(data.get("pubImage").toString());
                        imageAdapter.updateData(imagePaths, 0);
                    }

                    @Override
                    public void onEmptySuccess(Response<QueryMsg<HashMap<String, Object>>> response, String message) {
                        super.onEmptySuccess(response, message);
                        showToast(message);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        showToast(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        showToast(msg);
                    }
                });

    }

    /**
     * Empty content or images are left out of the form, while complainTypeId and complainTypeName
     * are sent in every case. On success a dialog thanks the user, and either button finishes the
     * activity because the listener ignores confirm.
     */
    public final void submitComplaint(int typeId, String content, String images, String complainTypeName) {
        HttpParams httpParams = new HttpParams();
        if (!TextUtils.isEmpty(content)) {
            httpParams.put("complainContent", content);
        }
        httpParams.put("complainTypeId", typeId);

        if (!TextUtils.isEmpty(images)) {
            httpParams.put("complainImg", images);
        }
        httpParams.put("complainTypeName", complainTypeName);

        ((PostRequest) com.lzy.okgo.OkGo.post("https://www.freight-platform.example/order/api/v1/tmsComplain/save")
                .params(httpParams))
                .execute(new JsonCallback<QueryMsg<HashMap<String, Object>>>(this, true) {
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        showToast(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<HashMap<String, Object>>> response, String message) {
                        DisplayedDialog displayedDialog = new DisplayedDialog(AdviceActivity.this);
                        displayedDialog.setNegativeButton("返回"
                        ).setPositiveButton("确定")
                                .setTitle1("我们会尽快改进，感谢您的反馈！").setOnListener(new DisplayedDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {

                                AdviceActivity.this.finish();
                            }
                        }).show();
                    }
                });
    }
}

/*
 * Lets the user replace the loading and unloading bill pictures of an order and resubmit them. The
 * order arrives as JSON in the "bean" extra, and its comma-joined picture URLs fill two lists,
 * each shown in a three-column grid through its own ImageAdapter. Tapping a grid's add tile sets
 * loadPhoto and opens the picker. The result comes back in onActivityResult, is compressed and
 * uploaded, and the returned URL joins the list that loadPhoto selects. Confirming posts both
 * lists, the order's totals, status and times, and the bound numbers when shown, then closes the
 * screen on success.
 */
package com.belteno.freight.newactivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belteno.freight.R;
import com.belteno.freight.bean.OrderBean;

import app.image.ImageAdapter;
import app.base.BaseActivity;
import app.photo.PhotoSelector;

import app.net.http.JsonCallback;
import app.net.http.LoadingCallback;

import app.ui.ViewHelper;

import app.common.DataMap;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import http.model.QueryMsg;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 重新上传图片界面
 */
public class ReuploadAcvitity extends BaseActivity {

    @BindView(R.id.rlv_image)
    public RecyclerView rlvImage;
    @BindView(R.id.rlv_image2)
    public RecyclerView rlvImage2;
    @BindView(R.id.sure)
    public TextView sure;

    @BindView(R.id.rl_bill_number_layout1)
    public RelativeLayout mRlBillNumber1;
    @BindView(R.id.et_billnum_layout1)
    public EditText mEtBillNum1;
    @BindView(R.id.rl_bill_number_layout2)
    public RelativeLayout mRlBillNumber2;
    @BindView(R.id.et_billnum_layout2)
    public EditText mEtBillNum2;

    /**
     * Each list is handed to its adapter in initData, so changes made here are what the grid shows
     * once the adapter is refreshed or notified.
     */
    public List<String> loadBills = new ArrayList<>();
    public List<String> unloadBills = new ArrayList<>();
    public ImageAdapter loadAdapter;
    public ImageAdapter unloadAdapter;
    /**
     * Set by the most recent add tap: true targets the loading-bill list, false the unloading one.
     */
    public boolean loadPhoto;
    public PhotoSelector imagePicker;
    public OrderBean orderBean;
    public int shippingId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reupload;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void initView() {
        //获取携带过来的订单信息
        Bundle extras = getIntent().getExtras();
        // This uses loadAdapter and unloadAdapter, which initData creates, so both must exist
        // before this method runs.
        orderBean = new Gson().fromJson(extras.getString("bean"), OrderBean.class);
        shippingId = orderBean.getShippingId();

        // For order source 2 or 3, source type 1 turns off adding on the loading grid and type 2
        // turns it off on the unloading grid.
        if (orderBean.getOrderSource() == 2 || orderBean.getOrderSource() == 3){
            if (orderBean.getOrderSourceType() == 1) {
                //此类订单不允许添加提货单图片
                loadAdapter.setAddEnabled(false);
            } else if (orderBean.getOrderSourceType() == 2){
                //此类订单不允许添加卸货单图片
                unloadAdapter.setAddEnabled(false);
            }
        }
        //设置数据
        String[] split1 = orderBean.getFinishLoadBill().split(",");//有多张图 根据逗号分割
        // Example: "a.png,b.png" yields two entries, appended after whatever the list already
        // holds.
        for (int i = 0; i < split1.length; i++) {
            loadBills.add(split1[i]);//初始化提货单图片地址
        }
        loadAdapter.refreshImages();//重新加载提货图片

        String[] split2 = orderBean.getFinishUnloadBill().split(",");
        for (int i = 0; i < split2.length; i++) {
            unloadBills.add(split2[i]);//初始化卸货单图片地址
        }
        unloadAdapter.refreshImages();//重新加载卸货图片

        //是否开启单号上传
        if (orderBean.getTmsOrderRule().getIsNumberUploadEnable() == 1) {
            // The visibility chosen here also decides whether submitBills sends the bound numbers,
            // because it checks these two layouts.
            mRlBillNumber1.setVisibility(View.VISIBLE);
            mRlBillNumber2.setVisibility(View.VISIBLE);
            mEtBillNum1.setText(orderBean.getFinishLoadBoundNo());
            mEtBillNum2.setText(orderBean.getFinishUnloadBoundNo());
        } else {
            mRlBillNumber1.setVisibility(View.GONE);
            mRlBillNumber2.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {
        super.initData();
        imagePicker = new PhotoSelector(this);
        // 提货单图片列表
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rlvImage.setLayoutManager(gridLayoutManager);//把显示方式改成3列
        loadAdapter = new ImageAdapter(this, loadBills, true);//初始化适配器
        rlvImage.setAdapter(loadAdapter);
        // 卸货单图片列表
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3);
        rlvImage2.setLayoutManager(gridLayoutManager2);//把显示方式改成3列
        unloadAdapter = new ImageAdapter(this, unloadBills, true);//初始化适配器
        rlvImage2.setAdapter(unloadAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. Request code 1000 reads the file at
        // PhotoSelector.currentPhotoPath, and 100 resolves the returned Uri to a file path.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000://相机
                    File imBigPhotoFile = new File(PhotoSelector.currentPhotoPath);
                    Uri sourceUri = Uri.fromFile(imBigPhotoFile);
                    uploadPicture(sourceUri.getPath());//上传图片
                    break;
                case 100://相册
                    Uri selectedImageUri = data.getData();
                    uploadPicture(PhotoSelector.getRealPathFromUri(this, selectedImageUri));//上传图片
                    break;
            }
        }
    }

    @OnClick({R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure://点击确认提交单据
                submitBills(shippingId);
                break;
            default:
                break;
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // Each add tap records which list it targets before opening the shared picker, since
        // onActivityResult and the upload callback get no other hint of the target.
        loadAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void onAddClick() {//提货单上传照片
                loadPhoto = true;
                //调用相机相册选择器
                imagePicker.showPickerDialog(null);
            }

            @Override
            public void onDeleteClick(int position) {
                // The entry is removed from the shared list before the adapter is notified, so
                // positions in the list and in the grid stay aligned.
                loadBills.remove(position);
                loadAdapter.notifyImageRemoved(position);//删除指定位置图片
            }
        });
        unloadAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void onAddClick() {//卸货单上传照片
                loadPhoto = false;
                imagePicker.showPickerDialog(null);
            }

            @Override
            public void onDeleteClick(int position) {
                unloadBills.remove(position);
                unloadAdapter.notifyImageRemoved(position);//删除指定位置图片
            }
        });
    }

    /**
     * 压缩并上传照片
     */
    public void uploadPicture(String picPath) {
        HttpParams params = new HttpParams();
        params.put("file", PhotoSelector.compressImage(picPath, 200));//图片参数
        // Type 11 marks a loading-bill picture and 12 an unloading one, chosen by the same flag
        // that later picks the destination list.
        if (loadPhoto) {
            params.put("type", 11);
        } else {
            params.put("type", 12);
        }
        //上传图片接口
        PostRequest<QueryMsg<DataMap<String, Object>>> request = OkGo.<QueryMsg<DataMap<String, Object>>>post("https://www.api-server.example/order/v1/pub/upload/upLoadPicture").params(params);
        request.execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(this, true) {
            @Override
            public void onSuccess(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                // The flag is read when the response arrives, so the returned "url" joins
                // whichever list the latest add tap chose, and that grid is then refreshed.
                DataMap<String, Object> dataMap = response.body().getData();
                if (loadPhoto) {
                    loadBills.add(dataMap.getAllString("url"));
                    loadAdapter.refreshImages();
                } else {
                    unloadBills.add(dataMap.getAllString("url"));
                    unloadAdapter.refreshImages();
                }
            }

            @Override
            public void onError(String code) {
                // Each failure path runs the base handling first, then shows the error code or
                // message as a toast.
                super.onError(code);
                showToast(code);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                showToast(msg);
            }
        });
    }

    /**
     * 提交所有图片
     */
    public final void submitBills(int shippingId) {
        // Both lists must hold at least one picture. This also guarantees the joins below are
        // non-empty, so cutting off their last character is valid.
        if (loadBills.size() == 0) {
            showToast("请添加提货单");
            return;
        }
        if (unloadBills.size() == 0) {
            showToast("请添加卸货单");
            return;
        }
        HttpParams params = new HttpParams();
        String loadBill = "";
        // The loop builds a string with a trailing comma that is then trimmed: ["a.png","b.png"]
        // gives "a.png,b.png," and then "a.png,b.png".
        for (String bill : loadBills) {//获取所有装货单
            loadBill = loadBill + bill + ",";
        }
        params.put("loadBill", loadBill.substring(0, loadBill.length() - 1));//装货单 如：aaa.png,bbb.png
        params.put("finishLoadTotal", orderBean.getFinishLoadTotal());//装货总量
        String unLoadBill = "";
        for (String bill : unloadBills) {//获取所有卸货单
            unLoadBill = unLoadBill + bill + ",";
        }
        params.put("unLoadBill", unLoadBill.substring(0, unLoadBill.length() - 1));//卸货单 如：sss.png,www.png
        params.put("finishUnloadTotal", orderBean.getFinishUnloadTotal());//卸货总量

        // The bound numbers are sent only when initView showed their rows, which happens when
        // number upload is enabled in the order's rule.
        if (mRlBillNumber1.getVisibility() == View.VISIBLE) {
            //单号规则上传
            params.put("finishLoadBoundNo", ViewHelper.getViewText(mEtBillNum1));//提货磅单号/编号
        }
        if (mRlBillNumber2.getVisibility() == View.VISIBLE) {
            //单号规则上传
            params.put("finishUnloadBoundNo", ViewHelper.getViewText(mEtBillNum2));//卸货磅单号/编号
        }
        params.put("shippingStatus", orderBean.getShippingStatus());//订单状态

        params.put("shippingId", shippingId);//运单id
        // Each finish time is sent only when the order carries a non-empty value.
        if (!orderBean.getFinishLoadTime().isEmpty()) {
            params.put("finishLoadTime", orderBean.getFinishLoadTime());//装货时间
        }
        if (!orderBean.getFinishUnloadTime().isEmpty()) {
            params.put("finishUnloadTime", orderBean.getFinishUnloadTime());//卸货时间

        }
        //提交单据图片接口
        PostRequest<QueryMsg<HashMap<String, Object>>> request = OkGo.<QueryMsg<HashMap<String, Object>>>post("https://www.api-server.example/order/v1/tmsShipping/appupload/img").params(params);
        request.execute(new LoadingCallback<QueryMsg<HashMap<String, Object>>>(this, true) {
            // A reply with data and one without are handled alike: show the server message and
            // close the screen.
            @Override
            public void onSuccess(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                showToast(msg);
                finish();
            }

            @Override
            public void onEmptySuccess(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                showToast(msg);
                finish();
            }

            @Override
            public void onError(String code) {
                super.onError(code);
                showToast(code);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                showToast(msg);
            }
        });
    }
}

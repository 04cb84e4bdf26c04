package com.belteno.freight.newactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belteno.freight.MainActivity;
import com.belteno.freight.R;
import com.belteno.freight.fragment.NewHomeFragment;
import com.belteno.freight.fragment.WayBillFragment;

import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import app.photo.PhotoSelector;

import static com.belteno.freight.AppTest.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps a driver takes on the way to the order screens: the waybill and home tabs, and adding a photo. */
public final class OrderSteps {
    private OrderSteps() {
    }

    /** The waybill tab with its status tab chosen (0 待审核, 1 待提货, 2 待卸货, 3 待签收, 4 财务审核, 5 待结算, 6 已完成). */
    public static WayBillFragment waybillTab(MainActivity main, int statusTab) {
        main.findViewById(R.id.rb_waybill).performClick();
        idle(1000);
        WayBillFragment waybill = (WayBillFragment) main.fragments[1];
        waybill.tb.getTabAt(statusTab).select();
        idle(1000);
        layOut(waybill.mRecyclerView);
        return waybill;
    }

    /** The home tab with its goods list loaded. */
    public static NewHomeFragment homeTab(MainActivity main) {
        main.findViewById(R.id.rb_home).performClick();
        idle(1000);
        NewHomeFragment home = (NewHomeFragment) main.fragments[0];
        layOut(home.mRecyclerView);
        return home;
    }

    /** The row's view at a position of a list (laid out first). */
    public static View row(RecyclerView list, int position) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A view of the row at a position (the row itself for id 0). */
    public static View row(RecyclerView list, int position, int id) {
        View item = row(list, position);
        return id == 0 ? item : item.findViewById(id);
    }

    public static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1));
    }

    /** Adds a photo to a grid as a person does: its add cell, the camera entry, and the camera's result. */
    public static void takePhoto(Activity screen, int gridId) throws Exception {
        RecyclerView grid = screen.findViewById(gridId);
        View cell = row(grid, grid.getAdapter().getItemCount() - 1);
        View add = cell.findViewById(R.id.iv_img);
        (add != null ? add : ((ViewGroup) cell).getChildAt(0)).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.tv_take_photo).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        try (FileOutputStream out = new FileOutputStream(PhotoSelector.currentPhotoPath)) {
            out.write("a photo of the bill".getBytes("UTF-8"));
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        idle(1000);
    }
}

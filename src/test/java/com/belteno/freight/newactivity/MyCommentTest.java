/*
 * Tests evaluations in both directions. A driver opens a finished waybill (status tab 6) and rates
 * the shipper with the StarBar, a comment and a photo. The saved driverAppraisal row and the
 * waybill's appraisalDriverId are checked. The rating then opens read-only from the second tab of
 * 我的评价. The second test lists a shipper's comment on the driver and opens it.
 */
package com.belteno.freight.newactivity;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.belteno.freight.AppTest;
import com.belteno.freight.MainActivity;
import com.belteno.freight.R;
import com.belteno.freight.fragment.MineTab;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import view.StarBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rate the shipper of a finished waybill, browse evaluations and open one. */
public class MyCommentTest extends AppTest {
    @Test
    public void driverRatesTheShipperAndSeesTheRating() throws Exception {
        server.addVerifiedDriver("13900000051", "abc12345", "冯师傅", "340104198001010077", "皖A77777");
        Map<String, Object> sh = server.addWaybill("13900000051", 4);
        MainActivity main = logIn("13900000051", "abc12345");
        // The tv_take button of the first finished waybill row starts the rating screen.
        OrderSteps.row(OrderSteps.waybillTab(main, 6).mRecyclerView, 0).findViewById(R.id.tv_take).performClick();
        MyCommentDetailsActivity rate = Robolectric.buildActivity(MyCommentDetailsActivity.class, nextActivity(main, 1000)).setup().get();
        rate.sure.performClick();
        // Submitting with no stars gives 请评价满意度. The comment text is checked only after a score is
        // set.
        assertEquals("请评价满意度", lastToast());
        idle(300);
        // A lift 3.5 stars from the left edge counts as a full fourth star, so the score is 4.
        touch(rate.sbSatisfiedStar, 3.5f);
        assertEquals(4f, rate.score, 0);
        // the last quarter of the fourth star is still four
        touch(rate.sbSatisfiedStar, 3.9f);
        assertEquals(4f, rate.score, 0);
        rate.sure.performClick();
        // With stars set but no comment, the toast repeats the comment field's hint.
        assertEquals(rate.etComment.getHint().toString(), lastToast());
        idle(300);
        rate.etComment.setText("货主很守时");
        OrderSteps.takePhoto(rate, R.id.rlv_image);
        assertEquals(1, rate.imageList.size());
        rate.sure.performClick();
        idle(1500);
        assertTrue(rate.isFinishing());
        Map<String, Object> given = server.rows("driverAppraisal").get(0);
        assertEquals(4, given.get("appraisalDriverStar"));
        assertEquals("货主很守时", given.get("appraisalDriverDesc"));
        assertEquals(rate.imageList.get(0), given.get("appraisalImg"));
        // The waybill keeps the id of the new appraisal, which links the two rows.
        assertEquals(given.get("appraisalDriverId"), server.waybill((Integer) sh.get("shippingId")).get("appraisalDriverId"));

        // the list of my ratings (second tab) opens it read-only
        MyCommentActivity list = openList(main);
        list.tb.getTabAt(1).select();
        idle(1000);
        assertEquals(1, list.comments.size());
        OrderSteps.row(list.mRecyclerView, 0).findViewById(R.id.details).performClick();
        MyCommentDetailsActivity mine = Robolectric.buildActivity(MyCommentDetailsActivity.class, nextActivity(list, 1000)).setup().get();
        idle(1000);
        assertEquals("货主很守时", mine.etComment.getText().toString());
        assertEquals(4f, mine.sbSatisfiedStar.starMark, 0);
    }

    @Test
    public void shipperRatingIsListedAndOpened() {
        server.addVerifiedDriver("13900000052", "abc12345", "陈师傅", "340104198001010088", "皖A88888");
        Map<String, Object> sh = server.addWaybill("13900000052", 4);
        server.addShipperComment((Integer) sh.get("shippingId"), "司机服务好", 5);
        MainActivity main = logIn("13900000052", "abc12345");
        MyCommentActivity list = openList(main);
        assertEquals(1, list.comments.size());
        OrderSteps.row(list.mRecyclerView, 0).findViewById(R.id.details).performClick();
        MyCommentDetailsActivity got = Robolectric.buildActivity(MyCommentDetailsActivity.class, nextActivity(list, 1000)).setup().get();
        assertEquals("司机服务好", got.etComment.getText().toString());
        assertEquals(5f, got.sbTransportStar.starMark, 0);
        // The bill number is shown after a ": " prefix.
        assertEquals(": " + sh.get("shippingCode"), got.commentBillNo.getText().toString());
    }

    /** Mine tab, 我的评价. */
    static MyCommentActivity openList(MainActivity main) {
        MyCommentActivity list = MineTab.fromMine(main, R.id.tv_comment, MyCommentActivity.class);
        idle(1000);
        return list;
    }

    /** A finger lifted over the given star position (0 = left edge). */
    static void touch(StarBar bar, float stars) {
        long t = SystemClock.uptimeMillis();
        // x = left padding + stars × one star's width. For example, with padding 0 and 40-pixel
        // stars, 3.5 gives x = 140, inside the fourth star.
        float x = bar.getPaddingLeft() + stars * bar.starSize();
        // A DOWN and an UP at the same point and time, with y fixed at 5, stand for one tap at
        // that star position.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
    }
}

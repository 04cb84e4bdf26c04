/*
 * Saves messages into the local notification table the way the push service does, then walks the
 * message centre reached from the mine tab. The centre first lists one row per message kind with
 * its unread count; clicking a kind shows that kind's messages in the same RecyclerView, and
 * clicking a message marks it read. The mine tab's red badge stays while any of the user's
 * messages is unread, and hides once all are read. Messages of another user must not affect the
 * counts or the badge.
 */
package com.belteno.freight.message.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belteno.freight.AppTest;
import com.belteno.freight.MainActivity;
import com.belteno.freight.R;
import com.belteno.freight.fragment.MineTab;
import com.belteno.freight.fragment.NewMineFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import app.notify.NotificationRecord;
import http.utils.Constant;

import static com.belteno.freight.newactivity.OrderSteps.row;
import static org.junit.Assert.assertEquals;

/** The message centre on the local notification table, and the mine tab's unread badge. */
public class MessageCentreTest extends AppTest {
    /** A message saved as the push service saves one, then announced. */
    static void push(int userId, String kind, String title, long time) {
        // Builds an unread record; kind "1" is saved with type 6 and any other kind with type 8,
        // and the kind also goes into notificaTypeBig.
        NotificationRecord r = new NotificationRecord();
        r.setTitle(title);
        r.setMessage(title + "，请及时查看");
        r.setRead(false);
        r.setTime(time);
        r.setUserId(userId + "");
        r.setType(kind.equals("1") ? 6 : 8);
        r.setNotificaTypeBig(kind);
        Constant.ndbUtil.save(r);
        // The "notification" event is what tells listeners such as the mine tab to recount unread
        // messages; saving alone does not refresh the badge.
        EventBus.getDefault().post("notification");
    }

    @Test
    public void openingMessagesMarksThemReadAndTheBadgeFollows() {
        server.addDriver("13900000061", "abc12345", "韩师傅");
        MainActivity main = logIn("13900000061", "abc12345");
        int me = server.userId("13900000061");
        NewMineFragment mine = MineTab.mine(main);
        assertEquals(View.GONE, mine.ivRedIcon.getVisibility());
        push(me, "1", "运单已派车", 1000L);
        push(me, "1", "运单已签收", 2000L);
        push(me, "2", "平台公告", 3000L);
        // A message for the next user id, which must stay out of this user's rows, counts and
        // badge.
        push(me + 1, "1", "别人的运单", 4000L);
        idle(100);
        assertEquals(View.VISIBLE, mine.ivRedIcon.getVisibility());

        MessageArrayActivity centre = MineTab.fromMine(main, R.id.iv_notice, MessageArrayActivity.class);
        RecyclerView list = centre.findViewById(R.id.rlv);
        idle(100);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 is the kind-"1" group with two unread messages, row 1 the kind-"2" group with one.
        assertEquals("2", ((TextView) row(list, 0, R.id.tv_messagenum_item)).getText().toString());
        assertEquals("1", ((TextView) row(list, 1, R.id.tv_messagenum_item)).getText().toString());

        // Clicking the group opens its messages in the same list, newest first, so the message
        // stamped 2000 comes before the one stamped 1000.
        row(list, 0, 0).performClick();
        idle(100);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView first = (TextView) row(list, 0, R.id.tv_messagetype_item);
        assertEquals("运单已签收", first.getText().toString());
        assertEquals("未读", ((TextView) row(list, 0, R.id.tv_read_status)).getText().toString());
        // Clicking each message marks it read; the kind-"2" announcement is still unread, so the
        // badge stays visible.
        row(list, 0, 0).performClick();
        idle(100);
        row(list, 1, 0).performClick();
        idle(100);
        assertEquals("已读", ((TextView) row(list, 0, R.id.tv_read_status)).getText().toString());
        assertEquals("已读", ((TextView) row(list, 1, R.id.tv_read_status)).getText().toString());
        assertEquals(View.VISIBLE, mine.ivRedIcon.getVisibility());

        // Back returns to the kind groups, where the read kind-"1" group hides its count.
        centre.onBackPressed();
        idle(100);
        assertEquals(View.GONE, row(list, 0, R.id.tv_messagenum_item).getVisibility());
        // Opening the announcement group, then its single message, reads the last unread message
        // of this user, so the badge hides.
        row(list, 1, 0).performClick();
        idle(100);
        row(list, 0, 0).performClick();
        idle(100);
        assertEquals(View.GONE, mine.ivRedIcon.getVisibility());
        assertEquals(0, Constant.ndbUtil.countUnreadByUser(me + ""));
        // The other user's message is untouched: one unread remains for that id.
        assertEquals(1, Constant.ndbUtil.countUnreadByUser((me + 1) + ""));
    }
}

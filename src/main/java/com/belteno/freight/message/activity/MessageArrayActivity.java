/*
 * Builds a two-level screen on one RecyclerView by swapping between a kind adapter and a record
 * adapter, with currentType recording which level is on screen. All data comes from
 * NotificationDao, keyed by the user id read from Constant.mPreManager. Every read or clear posts
 * the "notification" string on EventBus, and this screen subscribes to that string too, so its own
 * posts reload the level it shows.
 */
package com.belteno.freight.message.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belteno.freight.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.base.ToolbarBaseActivity;
import app.message.adapter.MessageAdapter;
import app.message.adapter.MessageArrayAdapter;
import app.message.model.MessageItem;
import app.notify.NotificationDao;
import app.notify.NotificationRecord;
import http.utils.Constant;

/**
 * 消息中心: the stored push messages of the signed-in user. First the kinds ("1" waybill messages,
 * "2" broadcast messages) with their unread counts; a kind opens its messages, newest first. A
 * tap marks a message read; a long press offers to clear that kind. Back from a list returns to
 * the kinds. Every change is announced with the "notification" event, which refreshes the red dot.
 */
public class MessageArrayActivity extends ToolbarBaseActivity {

    /**
     * Kind codes are passed to NotificationDao as the type key for counts, lists and deletes.
     */
    public static final String TYPE_WAYBILL = "1";
    public static final String TYPE_BROADCAST = "2";

    public RecyclerView recyclerView;
    public NotificationDao notificationDao;
    /**
     * The adapters are built on these list objects, so the code clears and refills them in place
     * and then notifies instead of replacing them.
     */
    public List<MessageItem> kinds = new ArrayList<>();
    public List<NotificationRecord> records = new ArrayList<>();
    public MessageArrayAdapter kindAdapter;
    public MessageAdapter recordAdapter;
    /**
     * The kind whose messages are shown, or null while the kinds are shown.
     */
    public String currentType;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageArrayActivity.class));
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_array;
    }

    @Override
    public void initViews() {
        // The DAO must exist before showKinds, the last step of initViews, counts unread messages.
        notificationDao = NotificationDao.getInstance(this);
        recyclerView = findViewById(R.id.rlv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        kindAdapter = new MessageArrayAdapter(this, kinds);
        kindAdapter.setOnItemClickListener(new MessageArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String clickType, String clickCar) {
                // The clicked kind becomes currentType and clickCar becomes the toolbar title.
                showRecords(clickType, clickCar);
            }
        });
        recordAdapter = new MessageAdapter(this, records);
        recordAdapter.setOnItemClickListener(new MessageAdapter.OnMessageItemListener() {
            @Override
            public void onItemClick(NotificationRecord record) {
                // Tapping a message already read writes nothing and posts no event.
                if (!record.isRead()) {
                    notificationDao.markReadById(record.getId());
                    // Setting the flag on the in-memory record lets the row redraw without a
                    // reload.
                    record.setRead(true);
                    recordAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post("notification");
                }
            }

            @Override
            public void onItemLongClick(NotificationRecord record) {
                // A long press on any message clears its whole kind, not only that message.
                confirmClear();
            }
        });
        showKinds();
    }

    public String userId() {
        // Appending "" turns the stored id into a String, so an id of 42 becomes "42" for the DAO
        // keys.
        return Constant.mPreManager.getUserId() + "";
    }

    public void showKinds() {
        // Resetting to null first lets onBackPressed and onNotification see that the kinds level
        // is showing.
        currentType = null;
        setToolbarTitle("消息中心");
        // Clearing first keeps the list at exactly two rows after each refresh.
        kinds.clear();
        MessageItem waybill = new MessageItem(TYPE_WAYBILL, "运单消息", R.mipmap.icon_circle_blue);
        waybill.setUnReadNum(notificationDao.countUnread(userId(), TYPE_WAYBILL));
        kinds.add(waybill);
        MessageItem broadcast = new MessageItem(TYPE_BROADCAST, "播报消息", R.mipmap.icon_circles);
        broadcast.setUnReadNum(notificationDao.countUnread(userId(), TYPE_BROADCAST));
        kinds.add(broadcast);
        recyclerView.setAdapter(kindAdapter);
        kindAdapter.notifyDataSetChanged();
    }

    public void showRecords(String type, String title) {
        currentType = type;
        setToolbarTitle(title);
        records.clear();
        records.addAll(notificationDao.listByTypeAndUserOrEmpty(type, userId()));
        recyclerView.setAdapter(recordAdapter);
        recordAdapter.notifyDataSetChanged();
    }

    public void confirmClear() {
        new AlertDialog.Builder(this)
                .setMessage("清空该类全部消息？")
                .setNegativeButton("取消", null)
                .setPositiveButton("清空", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // currentType is set here because the dialog is only opened from a record
                        // long press, which happens on the records level.
                        notificationDao.deleteByTypeAndUser(currentType, userId());
                        records.clear();
                        recordAdapter.notifyDataSetChanged();
                        // While the screen is subscribed, this post also reaches onNotification
                        // below, which reloads the now empty list.
                        EventBus.getDefault().post("notification");
                    }
                })
                .show();
    }

    /**
     * A message that arrives while the screen is open is shown at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotification(String event) {
        // The subscriber takes any String posted, so strings other than "notification" return
        // early.
        if (!"notification".equals(event)) {
            return;
        }
        if (currentType == null) {
            showKinds();
        } else {
            records.clear();
            records.addAll(notificationDao.listByTypeAndUserOrEmpty(currentType, userId()));
            recordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // On the records level, back returns to the kinds instead of closing the screen.
        if (currentType != null) {
            showKinds();
        } else {
            super.onBackPressed();
        }
    }
}

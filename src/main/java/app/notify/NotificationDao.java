package app.notify;

import android.content.Context;

import f.h.a.b.g_2;
import f.h.a.g.k_2;
import f.h.a.g.p_2;
import f.h.a.g.q_2;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every method catches SQLException, prints it and carries on, so callers get no error signal.
 */
public class NotificationDao {
    public static NotificationDbHelper dbHelper;
    public g_2<NotificationRecord, String> dao;
    public static NotificationDao instance;

    public NotificationDao(Context context) {
        init(context);
    }

    /**
     * Only the first call's context is used. Later contexts are ignored.
     */
    public static synchronized NotificationDao getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationDao(context);
        }
        return instance;
    }

    /**
     * Final because the constructor calls it, so a subclass cannot run code before its own fields
     * are set.
     */
    public final void init(Context context) {
        // Static and shared by all instances. The helper keeps whichever database name it was
        // first built with.
        dbHelper = NotificationDbHelper.getInstance(context, "dangerwl");
        try {
            // If this throws, dao stays null.
            this.dao = dbHelper.a(NotificationRecord.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据消息种类和userId获取数据
     */
    public List<NotificationRecord> listByTypeAndUser(String type, String userId) {
        // Stays null when the query fails. listByTypeAndUserOrEmpty returns an empty list instead.
        List<NotificationRecord> data = null;
        try {
            k_2<NotificationRecord, String> queryByPage = dao.e()
                    .b(0L)
                    .a(1L)
                    .a("id", false);
            q_2<NotificationRecord, String> queryBuilder = queryByPage.e();
            // The column strings repeat NotificationRecord field names.
            queryBuilder.a("notificaTypeBig", type);
            queryBuilder.a();
            queryBuilder.a("userId", userId);
            data = queryBuilder.e();
            // Order comes from the in-memory time sort, not from the query.
            NotificationSorter.sortByTime(data);//时间排序
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 获取未读信息------------------A
     */
    public int countUnread(String userId, String type) {
        // A failed query gives 0, which looks the same as having no unread records.
        int count = 0;
        try {
            q_2<NotificationRecord, String> queryBuilder = dao.e()
                    .e();
            queryBuilder.a("userId", userId);
            queryBuilder.a();
            queryBuilder.a("isRead", false);
            queryBuilder.a();
            queryBuilder.a("notificaTypeBig", type);
            count = (int) queryBuilder.b();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 存储数据到数据库
     */
    public void save(NotificationRecord data) {
        try {
            // A failed save is printed and dropped, and the caller is not told.
            dao.c(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void update(NotificationRecord updateData) {
        try {
            //更改对象的属性
            dao.a(updateData);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除数据
     */
    public void deleteByTypeAndUser(String type, String userId) {
        try {
            f.h.a.g.d_2<NotificationRecord, String> d = dao.h();
            q_2<NotificationRecord, String> queryBuilder = d.e();
            queryBuilder.a("notificaTypeBig", type);
            queryBuilder.a();
            queryBuilder.a("userId", userId);
            d.f();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据shippingId更新阅读状态
     */
    public void markReadByShippingId(int shippingId) {
        try {
            p_2<NotificationRecord, String> update = dao.a();
            update.a("isRead", true);

            q_2<NotificationRecord, String> queryBuilder = update.e();
            queryBuilder.a("shipping_Id", shippingId);
            queryBuilder.a();
            queryBuilder.a("isRead", false);
            update.g();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据主键id更新阅读状态
     */
    public void markReadById(int id) {
        try {
            p_2<NotificationRecord, String> update = dao.a();
            update.a("isRead", true);

            q_2<NotificationRecord, String> queryBuilder = update.e();
            queryBuilder.a("id", id);
            queryBuilder.a();
            queryBuilder.a("isRead", false);
            update.g();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据消息种类和userId获取数据
     */
    public List<NotificationRecord> listByTypeAndUserOrEmpty(String type, String userId) {
        List<NotificationRecord> data;
        try {
            q_2<NotificationRecord, String> queryBuilder = dao.e()
                    .e();
            queryBuilder.a("notificaTypeBig", type);
            queryBuilder.a();
            queryBuilder.a("userId", userId);
            data = queryBuilder.e();
            NotificationSorter.sortByTime(data);//时间排序
        } catch (SQLException e) {
            e.printStackTrace();
            // An empty list on failure means callers need no null check.
            data = new ArrayList<>();
        }
        return data;
    }

    /**
     * 获取用户未读信息------------------B
     */
    public int countUnreadByUser(String userId) {
        // Counts over all types, unlike countUnread, which also filters by type.
        int count = 0;
        try {
            q_2<NotificationRecord, String> queryBuilder = dao.e()
                    .e();
            queryBuilder.a("userId", userId);
            queryBuilder.a();
            queryBuilder.a("isRead", false);
            count = (int) queryBuilder.b();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }
}

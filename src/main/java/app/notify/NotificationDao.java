/*
 * Reads and writes notification records in a local SQLite database through an ORMLite DAO,
 * filtering by user, category string, read flag, shipping id or row id. getInstance creates one
 * instance lazily and then reuses it, and the constructor runs init so the DAO exists before any
 * query. The listing methods sort their results newest first with NotificationSorter. Each
 * database method catches SQLException, prints it and falls back: null or an empty list for lists,
 * 0 for counts, and nothing for writes.
 */
package app.notify;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class NotificationDao {
    public static NotificationDbHelper dbHelper;
    public Dao<NotificationRecord, String> dao;
    public static NotificationDao instance;

    public NotificationDao(Context context) {
        init(context);
    }

    /**
     * Synchronized so that two concurrent first calls cannot build two instances; the context only
     * matters on the first call.
     */
    public static synchronized NotificationDao getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationDao(context);
        }
        return instance;
    }

    public final void init(Context context) {
        // The helper is itself a singleton, so this name and context take effect only if no helper
        // exists yet. If getDao throws, dao is left null.
        dbHelper = NotificationDbHelper.getInstance(context, "dangerwl");
        try {
            this.dao = dbHelper.getDao(NotificationRecord.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据消息种类和userId获取数据
     */
    public List<NotificationRecord> listByTypeAndUser(String type, String userId) {
        List<NotificationRecord> data = null;
        try {
            // Rows come back in descending id order, and the time sort that follows is stable, so
            // records with equal times keep that order.
            QueryBuilder<NotificationRecord, String> queryByPage = dao.queryBuilder()
                    .orderBy("id", false);
            Where<NotificationRecord, String> queryBuilder = queryByPage.where();
            // These column names are NotificationRecord field names, so renaming a field there
            // breaks the string filters here.
            queryBuilder.eq("notificaTypeBig", type);
            queryBuilder.and();
            queryBuilder.eq("userId", userId);
            data = queryBuilder.query();
            NotificationSorter.sortByTime(data);//时间排序
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Returns null when the query fails, unlike listByTypeAndUserOrEmpty.
        return data;
    }

    /**
     * 获取未读信息------------------A
     */
    public int countUnread(String userId, String type) {
        int count = 0;
        try {
            Where<NotificationRecord, String> queryBuilder = dao.queryBuilder()
                    .where();
            queryBuilder.eq("userId", userId);
            queryBuilder.and();
            queryBuilder.eq("isRead", false);
            queryBuilder.and();
            queryBuilder.eq("notificaTypeBig", type);
            // countOf returns a long, which is narrowed to int here; a failed query also yields 0,
            // indistinguishable from having no unread rows.
            count = (int) queryBuilder.countOf();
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
            // Inserts a new row, and ORMLite writes the generated id back into the passed record.
            dao.create(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes all columns of an existing row, found by the record's id.
     */
    public void update(NotificationRecord updateData) {
        try {
            //更改对象的属性
            dao.update(updateData);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除数据
     */
    public void deleteByTypeAndUser(String type, String userId) {
        try {
            // The where conditions built on d restrict the delete; without them, delete would
            // remove every row.
            com.j256.ormlite.stmt.DeleteBuilder<NotificationRecord, String> d = dao.deleteBuilder();
            Where<NotificationRecord, String> queryBuilder = d.where();
            queryBuilder.eq("notificaTypeBig", type);
            queryBuilder.and();
            queryBuilder.eq("userId", userId);
            d.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据shippingId更新阅读状态
     */
    public void markReadByShippingId(int shippingId) {
        try {
            UpdateBuilder<NotificationRecord, String> update = dao.updateBuilder();
            update.updateColumnValue("isRead", true);

            Where<NotificationRecord, String> queryBuilder = update.where();
            // The extra isRead = false condition limits the write to rows that are still unread;
            // afterwards every record with this shipping id is read.
            queryBuilder.eq("shipping_Id", shippingId);
            queryBuilder.and();
            queryBuilder.eq("isRead", false);
            update.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据主键id更新阅读状态
     */
    public void markReadById(int id) {
        try {
            UpdateBuilder<NotificationRecord, String> update = dao.updateBuilder();
            update.updateColumnValue("isRead", true);

            Where<NotificationRecord, String> queryBuilder = update.where();
            // Same update as markReadByShippingId, but keyed on the primary key.
            queryBuilder.eq("id", id);
            queryBuilder.and();
            queryBuilder.eq("isRead", false);
            update.update();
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
            // There is no id ordering here, so records with equal times keep whatever order the
            // database returned; a failed query yields an empty list.
            Where<NotificationRecord, String> queryBuilder = dao.queryBuilder()
                    .where();
            queryBuilder.eq("notificaTypeBig", type);
            queryBuilder.and();
            queryBuilder.eq("userId", userId);
            data = queryBuilder.query();
            NotificationSorter.sortByTime(data);//时间排序
        } catch (SQLException e) {
            e.printStackTrace();
            data = new ArrayList<>();
        }
        return data;
    }

    /**
     * 获取用户未读信息------------------B
     */
    public int countUnreadByUser(String userId) {
        int count = 0;
        try {
            Where<NotificationRecord, String> queryBuilder = dao.queryBuilder()
                    .where();
            // Counts unread rows for the user across every category, unlike countUnread.
            queryBuilder.eq("userId", userId);
            queryBuilder.and();
            queryBuilder.eq("isRead", false);
            count = (int) queryBuilder.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }
}

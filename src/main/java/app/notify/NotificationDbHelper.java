/*
 * Opens the notification SQLite database through ORMLite, creating the NotificationRecord table on
 * first open and rebuilding it on schema upgrades. getInstance returns one lazily built helper,
 * which the DAO shares.
 */
package app.notify;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class NotificationDbHelper extends OrmLiteSqliteOpenHelper {
    public static NotificationDbHelper instance;

    public NotificationDbHelper(Context context, String dbName) {
        // Schema version 6; raising it triggers onUpgrade, which drops the table and loses every
        // stored notification.
        super(context, dbName, null, 6);
    }

    /**
     * Double-checked creation: the name from the first call wins, and later calls with another
     * name still get that first database.
     */
    public static NotificationDbHelper getInstance(Context context, String dbName) {
        if (instance == null) {
            synchronized (NotificationDbHelper.class) {
                if (instance == null) {
                    instance = new NotificationDbHelper(context, dbName);
                }
            }
        }
        return instance;
    }

    @Override
    public void close() {
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // A failure here is only printed, which leaves the database without the table.
            TableUtils.createTable(connectionSource, NotificationRecord.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The third argument ignores errors, so a missing table does not stop the recreate.
            TableUtils.dropTable(connectionSource, NotificationRecord.class, true);
            // Runs the two-argument onCreate after the first call, so changes to that method apply here
            // too.
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}

package app.notify;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import f.h.a.a.f.b_2;
import f.h.a.h.c_2;
import f.h.a.i.e_2;

import java.sql.SQLException;

public class NotificationDbHelper extends b_2 {
    public static NotificationDbHelper instance;

    public NotificationDbHelper(Context context, String dbName) {
        // The same instance is reused by later getInstance calls.
        super(context, dbName, null, 6);
    }

    /**
     * The first dbName wins. Later calls with another name get the existing helper.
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
    public void a(SQLiteDatabase sqLiteDatabase, c_2 connectionSource) {
        try {
            // A SQLException is printed and swallowed, so this returns normally even on failure.
            e_2.a(connectionSource, NotificationRecord.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(SQLiteDatabase sqLiteDatabase, c_2 connectionSource, int oldVersion, int newVersion) {
        try {
            e_2.a(connectionSource, NotificationRecord.class, true);
            // Runs the two-argument a after the first call, so changes to that method apply here
            // too.
            a(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Sorts notification lists in place, newest time first.
 */
package app.notify;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class NotificationSorter {
    public static void sortByTime(List<NotificationRecord> notifications) {
        Collections.sort(notifications, new Comparator<NotificationRecord>() {
            @Override
            public int compare(NotificationRecord lhs, NotificationRecord rhs) {
                Date date1, date2;
                try {
                    date1 = new Date(lhs.getTime());
                    date2 = new Date(rhs.getTime());
                    if (date1.getTime() < date2.getTime()) {
                        return 1;
                    } else if (date1.getTime() > date2.getTime()) {
                        return -1;
                    } else {
                        return 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }

        });
    }
}

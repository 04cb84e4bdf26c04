/*
 * Maps one stored notification to a database row through ORMLite annotations, with plain accessors
 * for each column. Column names default to the field names, and NotificationDao repeats them as
 * strings in its filters.
 */
package app.notify;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

@com.j256.ormlite.table.DatabaseTable
public class NotificationRecord implements Serializable {

    /**
     * Assigned by the database on insert; it stays 0 on a record that has not been saved.
     */
    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField()
    public String userId;

    @DatabaseField()
    public String title;

    @DatabaseField()
    public String message;

    @DatabaseField()
    public String accept_id;

    @DatabaseField()
    public int type;

    /**
     * The mark-read updates in NotificationDao set this to true and filter on it by its column
     * name.
     */
    @DatabaseField()
    public boolean isRead;

    @DatabaseField
    public int shipping_Id;

    /**
     * A boxed Long, so it can be null; NotificationSorter then treats such a record as equal to
     * every other.
     */
    @DatabaseField()
    public Long time;

    /**
     * Category string that NotificationDao pairs with userId to list, count and delete records.
     */
    @DatabaseField()
    public String notificaTypeBig;

    @DatabaseField()
    public String content;


    public String getAccept_id() {
        return accept_id;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    /**
     * A null message reads as the empty string, which covers rows loaded with a null column that
     * never passed through setMessage.
     */
    public String getMessage() {
        return message == null ? "" : message;
    }

    public String getNotificaTypeBig() {
        return notificaTypeBig;
    }

    public int getShipping_Id() {
        return shipping_Id;
    }

    public Long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setAccept_id(String accept_id) {
        this.accept_id = accept_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message == null ? "" : message;
    }

    public void setNotificaTypeBig(String notificaTypeBig) {
        this.notificaTypeBig = notificaTypeBig;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setShipping_Id(int shipping_Id) {
        this.shipping_Id = shipping_Id;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

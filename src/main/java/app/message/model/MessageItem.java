/*
 * Holds one message category row for the list adapter: its title, type key, drawable resource id,
 * unread count and a time string. The constructor sets only the first three, so unReadNum starts
 * at 0, which the adapter shows as no badge, and Time stays null until setTime is called.
 */
package app.message.model;

import java.io.Serializable;

public class MessageItem implements Serializable {

    public String mMessageTitle;
    public String mBigType;
    /**
     * Passed straight to ImageView.setImageResource, so it must be a drawable resource id.
     */
    public int mImageId;
    public int  unReadNum;
    public String Time;
    public MessageItem(String mBigType, String messageTitle, int imageId) {
        this.mMessageTitle = messageTitle;
        this.mBigType = mBigType;
        this.mImageId = imageId;
    }

    public String getTime() {
        return Time;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public String getmBigType() {
        return mBigType;
    }

    public int getmImageId() {
        return mImageId;
    }

    public String getmMessageTitle() {
        return mMessageTitle;
    }

    public void setTime(String time) {
        Time = time;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public void setmBigType(String mBigType) {
        this.mBigType = mBigType;
    }

    public void setmImageId(int mImageId) {
        this.mImageId = mImageId;
    }

    public void setmMessageTitle(String mMessageTitle) {
        this.mMessageTitle = mMessageTitle;
    }
}

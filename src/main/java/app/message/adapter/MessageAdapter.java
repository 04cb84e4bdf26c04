package app.message.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.notify.NotificationRecord;
import app.ui.DateFormatter;

import com.belteno.freight.R;

import java.util.List;

/**
 * 消息页面根据大类型
 * <p/>.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Lists NotificationRecord rows; a null list counts as zero rows.
     */
    public List<NotificationRecord> messages;
    public LayoutInflater inflater;

    /**
     * Kept to look up the read and unread text colours while binding.
     */
    public Context context;


    public MessageAdapter(Activity context, List<NotificationRecord> messages) {
        this.messages = messages;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {


        NotificationRecord item = messages.get(position);
        MessageViewHolder.getTypeView(holder).setText(item.getTitle());
        MessageViewHolder.getCarView(holder).setText(item.getMessage());
        // Each branch sets the icon, status text, colour and mark together. A recycled row
        // therefore never mixes the read look of one record with the unread look of another.
        if (item.isRead()) {
            //已读
            MessageViewHolder.getIconView(holder).setImageResource(R.mipmap.message_yidu_icon);
            holder.readStatusView.setText("已读");
            holder.readStatusView.setTextColor(context.getResources().getColor(R.color.TextGrayA0));
            MessageViewHolder.getMarkView(holder).setImageResource(R.mipmap.icon_d_cirlce_gray);
        } else {
            //未读
            MessageViewHolder.getIconView(holder).setImageResource(R.mipmap.message_weidu_icon);
            holder.readStatusView.setText("未读");
            holder.readStatusView.setTextColor(context.getResources().getColor(R.color.orange_FF2323));
            MessageViewHolder.getMarkView(holder).setImageResource(R.mipmap.icon_d_cirlce);
        }

        MessageViewHolder.getTimeView(holder).setText(DateFormatter.format(item.getTime()));
        // The adapter itself handles clicks and long presses for all rows. The record travels in
        // the view tag, which is refreshed on every bind.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(item);
        holder.itemView.setOnLongClickListener(this);

    }

    //点击
    @Override
    public void onClick(View v) {
        if (listener != null) {
            switch (v.getId()) {
                // Clicks from any view id other than rl_item_selectcar are ignored.
                case R.id.rl_item_selectcar:
                    NotificationRecord item = (NotificationRecord) v.getTag();
                    listener.onItemClick(item);
                default:
                    break;
            }
        }
    }

    //长按

    @Override
    public boolean onLongClick(View v) {
        if (listener != null) {
            switch (v.getId()) {
                // Same id filter as onClick.
                case R.id.rl_item_selectcar:
                    NotificationRecord item = (NotificationRecord) v.getTag();
                    listener.onItemLongClick(item);
                default:
                    break;
            }
        }
        // Returning false leaves the long press unconsumed. On release the click listener also
        // fires, so onItemClick follows onItemLongClick.
        return false;
    }

    public interface OnMessageItemListener {
        void onItemClick(NotificationRecord notificationRecord);

        void onItemLongClick(NotificationRecord notificationRecord);
    }

    public OnMessageItemListener listener;

    /**
     * Replaces any earlier listener; passing null turns both callbacks off.
     */
    public void setOnItemClickListener(OnMessageItemListener itemListener) {
        listener = itemListener;
    }


    public static class MessageViewHolder extends RecyclerView.ViewHolder {

        public TextView typeView;
        public TextView carView;
        public TextView readStatusView;
        public TextView timeView;
        public TextView checkView;
        public ImageView iconView;
        public ImageView markView;

        public MessageViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_message_icon);
            markView = itemView.findViewById(R.id.iv_circle_mark);
            readStatusView = itemView.findViewById(R.id.tv_read_status);
            typeView = itemView.findViewById(R.id.tv_messagetype_item);
            carView = itemView.findViewById(R.id.tv_message_caritem);
            timeView = itemView.findViewById(R.id.tv_messagetime_item);
            checkView = itemView.findViewById(R.id.tv_check_typemessage);
        }

        //Get
        public static TextView getTypeView(MessageViewHolder holder) {
            return holder.typeView;
        }

        public static TextView getCarView(MessageViewHolder holder) {
            return holder.carView;
        }

        public static ImageView getIconView(MessageViewHolder holder) {
            return holder.iconView;
        }

        public static ImageView getMarkView(MessageViewHolder holder) {
            return holder.markView;
        }

        public static TextView getTimeView(MessageViewHolder holder) {
            return holder.timeView;
        }
    }


    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_typemessage_item, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (messages != null) return messages.size();
        return 0;
    }

}

/*
 * Shows a list of MessageItem rows in a RecyclerView, each with a title, an icon and an unread
 * badge, and reports a tapped row's type and title to one registered listener. RecyclerView calls
 * onCreateViewHolder to inflate a row and cache its views in a ViewHolder, then calls
 * onBindViewHolder to fill those views from the item at that position. Binding stores the item as
 * the row's tag and makes the adapter the click handler, so onClick reads the item back from the
 * tag.
 */
package app.message.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.message.model.MessageItem;

import com.belteno.freight.R;

import java.util.List;

/**
 * 消息选择车牌
 * <p/>
 */
public class MessageArrayAdapter extends RecyclerView.Adapter<MessageArrayAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * May be null; getItemCount then reports no rows.
     */
    public List<MessageItem> messages;
    public LayoutInflater inflater;

    public MessageArrayAdapter(Activity context, List<MessageItem> messages) {
        this.messages = messages;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MessageItem item = messages.get(position);

        ViewHolder.getTitleView(holder).setText(item.getmMessageTitle());
        ViewHolder.getIconView(holder).setImageResource(item.getmImageId());
        if (item.getUnReadNum() > 0) {
            // The + "" turns the count into text, because passing the int alone would pick the
            // setText overload that expects a string resource id. A count of 3 shows "3"; a count
            // of zero or less hides the badge with GONE so it takes no space.
            ViewHolder.getCountView(holder).setText(item.getUnReadNum() + "");
            ViewHolder.getCountView(holder).setVisibility(View.VISIBLE);
        } else {
            ViewHolder.getCountView(holder).setVisibility(View.GONE);
        }
        // Both are set on every bind because rows are recycled. The tag must point to the item now
        // shown, or a click would report the row's previous item.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(item);

    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            switch (v.getId()) {
                // Only a clicked view with this id reaches the listener, so the row layout's root
                // must carry it. Any other id is ignored, and so is every click while no listener
                // is set.
                case R.id.rl_item_selectcar:
                    MessageItem item = (MessageItem) v.getTag();
                    // Passes the item's type key as clickType and its title as clickCar.
                    itemClickListener.onItemClick(item.getmBigType(), item.getmMessageTitle());
                default:
                    break;
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String clickType, String clickCar);
    }

    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemListener) {
        itemClickListener = itemListener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView iconView;
        public TextView countView;

        public ViewHolder(View itemView) {
            super(itemView);

            // Looks up the three views once per holder, so binding does not repeat findViewById.
            iconView = itemView.findViewById(R.id.iv_circle_type);
            titleView = itemView.findViewById(R.id.tv_messagetype_item);
            countView = itemView.findViewById(R.id.tv_messagenum_item);
        }

        //Get
        public static TextView getTitleView(ViewHolder holder) {
            return holder.titleView;
        }

        public static ImageView getIconView(ViewHolder holder) {
            return holder.iconView;
        }

        public static TextView getCountView(ViewHolder holder) {
            return holder.countView;
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets the row take the parent's layout params while RecyclerView adds
        // the view itself.
        View view = inflater.inflate(R.layout.adapter_messagearray_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (messages != null) return messages.size();
        return 0;
    }


}

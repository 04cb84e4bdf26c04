/*
 * Shows a list of bank cards from DataMaps, followed by one extra add-card row at the end.
 * getItemCount adds one to the list size, and getItemViewType marks that last position with type
 * 2. onCreateViewHolder uses that type to choose the add-card layout over the card layout.
 * onBindViewHolder fills card rows and wires both kinds of row to this adapter. Card rows carry
 * their DataMap as the view tag, so onClick and onLongClick hand the map itself to the
 * BankCardListener, while a click on the add row calls onAddCard.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belteno.freight.R;

import java.util.List;

import app.common.DataMap;
import util.BankCardUtil;

public class BankCardAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    public LayoutInflater inflater;
    public List<DataMap<String, Object>> items;
    public BankCardListener clickListener;

    public BankCardAdapter2(Context context, List<DataMap<String, Object>> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The count is one more than the list, so the add-card row is always present; with a null
        // list the count is 1 and that row is the only one.
        if (items != null) {
            return items.size() + 1;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一项为添加银行卡
        if ((items == null ? 0 : items.size()) == position) {
            // Type 2 must match the check in onCreateViewHolder. Every other position keeps the
            // base adapter's default type, 0, and gets the card layout.
            return 2;
        }
        return super.getItemViewType(position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        if (i == 2) {
            return new AddCardHolder(inflater.inflate(R.layout.add_bankcard_item, parent, false));
        }
        return new BankCardHolder(inflater.inflate(R.layout.item_new_bank_card, parent, false));
    }

    @Override
    public void onClick(View v) {
        if (clickListener == null) {
            return;
        }
        // Dispatch goes by the clicked view's id, so the card layout's root must have id
        // rl_bank_card and the add layout's root must have id cv_add_bank_card for either callback
        // to fire.
        switch (v.getId()) {
            case R.id.rl_bank_card:
                clickListener.onCardClick((DataMap<String, Object>) v.getTag());
                break;
            case R.id.cv_add_bank_card:
                clickListener.onAddCard();
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.rl_bank_card:
                clickListener.onCardLongClick((DataMap<String, Object>) v.getTag());
                break;
        }
        // Returning false leaves the long press unconsumed, so lifting the finger can still
        // deliver a normal click to onClick.
        return false;
    }

    public void setOnItemClickListener(BankCardListener listener) {
        this.clickListener = listener;
    }

    public interface BankCardListener {
        void onCardClick(DataMap<String, Object> map);

        void onCardLongClick(DataMap<String, Object> map);

        void onAddCard();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof BankCardHolder) {
            BankCardHolder cardHolder = (BankCardHolder) holder;
            DataMap<String, Object> map = items.get(position);
            cardHolder.itemView.setOnClickListener(this);
            cardHolder.itemView.setOnLongClickListener(this);
            // The tag is the whole DataMap rather than a position, so listeners receive the card's
            // data directly.
            cardHolder.itemView.setTag(map);
            String carNo = map.getAllString("BANK_ACCOUNT_CODE");
            // Only the last four digits are shown: an account code of 6222021234567890 displays as
            // "**** **** **** 7890". The code needs at least six characters, since both this
            // substring and the six-character prefix below throw on anything shorter.
            cardHolder.cardNoView.setText("**** **** **** " + carNo.substring(carNo.length() - 4, carNo.length()));
            String cardNo = carNo.substring(0, 6);  //截取卡号前六位
            // The prefix is copied character by character into an array, the form passed to
            // BankCardUtil.getBankName below; for the example above the array holds 622202.
            char[] ch = new char[cardNo.length()];
            for (int i = 0; i < cardNo.length(); i++)
                ch[i] = cardNo.charAt(i);
            // Five BANK_ID values each get their own icon and hide the name text. Every other id
            // falls through to a generic icon plus a name looked up from the card prefix. Each
            // branch sets nameView's visibility itself because a recycled row may have been bound
            // by the other branch.
            if (map.getInteger("BANK_ID") == 102) {
                cardHolder.iconView.setBackgroundResource(R.mipmap.icon_finance_bank_gs);  // 工商银行
                cardHolder.nameView.setVisibility(View.GONE);
            } else if (map.getInteger("BANK_ID") == 103) {
                cardHolder.iconView.setBackgroundResource(R.mipmap.icon_finance_bank_ny);  // 农业银行
                cardHolder.nameView.setVisibility(View.GONE);
            } else if (map.getInteger("BANK_ID") == 104) {
                cardHolder.iconView.setBackgroundResource(R.mipmap.icon_finance_bank_zh);  // 中国银行
                cardHolder.nameView.setVisibility(View.GONE);
            } else if (map.getInteger("BANK_ID") == 105) {
                cardHolder.iconView.setBackgroundResource(R.mipmap.icon_finance_bank_js);  // 建设银行
                cardHolder.nameView.setVisibility(View.GONE);
            } else if (map.getInteger("BANK_ID") == 301) {
                cardHolder.iconView.setBackgroundResource(R.mipmap.icon_finance_bank_jt);  // 交通银行
                cardHolder.nameView.setVisibility(View.GONE);
            } else {
                cardHolder.iconView.setBackgroundResource(R.mipmap.yl_bg_icon);
                cardHolder.nameView.setVisibility(View.VISIBLE);
                cardHolder.nameView.setText(BankCardUtil.getBankName(ch, 0));
            }
        }
        // The add row needs no data, only the click listener.
        if (holder instanceof AddCardHolder) {
            AddCardHolder addCardHolder = (AddCardHolder) holder;
            addCardHolder.itemView.setOnClickListener(this);
        }
    }

    public class BankCardHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView, cardNoView;

        public BankCardHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_bank_icon);
            nameView = itemView.findViewById(R.id.tv_bank_name);
            cardNoView = itemView.findViewById(R.id.tv_bank_card_no);
        }
    }

    public class AddCardHolder extends RecyclerView.ViewHolder {
        public AddCardHolder(View itemView) {
            super(itemView);
        }
    }
}

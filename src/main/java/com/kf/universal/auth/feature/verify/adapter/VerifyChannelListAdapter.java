/*
 * Shows payment channels in a RecyclerView as icon, name and checkbox rows with single selection.
 * The adapter owns a copy of the channel list and a selectedPosition index that setChannels, row
 * clicks and clearSelection update. Rows redraw from that index, and a click reports the new
 * position and channel id to the listener. Icons load through the Glide RequestManager bound to
 * the constructor's context.
 */
package com.kf.universal.auth.feature.verify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.kf.universal.auth.api.verify.bean.VerifyBean;
import com.kf.universal.pay.onecar.R;

import java.util.ArrayList;
import java.util.List;

public class VerifyChannelListAdapter extends RecyclerView.Adapter {

    public interface OnChannelSelectListener {
        void onChannelSelected(int position, int channelId);
    }

    public List<VerifyBean.ChannelBean> channels = new ArrayList<>();

    public OnChannelSelectListener listener;

    public RequestManager requestManager;

    /**
     * Index into channels of the checked row; -1 means nothing is selected.
     */
    public int selectedPosition = -1;

    public VerifyChannelListAdapter(Context context) {
        requestManager = Glide.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.auth_verify_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public void setChannels(List<VerifyBean.ChannelBean> channels, int channelId) {
        // A null list is ignored and keeps the current rows and selection; otherwise the old
        // selection is cleared before looking up channelId, so an id not in the new list leaves
        // nothing checked.
        if (channels == null) {
            return;
        }
        this.channels.clear();
        this.channels.addAll(channels);
        selectedPosition = -1;
        selectChannelById(channelId);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public int getSelectedChannelId() {
        // Returns 0 when nothing is selected; for channels with ids 7 and 9 and selectedPosition
        // 1, the loop stops at the second item and returns 9.
        int selectedChannelId = 0;
        int i = 0;
        for (VerifyBean.ChannelBean item : channels) {
            if (i == selectedPosition) {
                selectedChannelId = item.channelID;
                break;
            }
            i++;
        }
        return selectedChannelId;
    }

    public void setOnChannelSelectListener(OnChannelSelectListener onChannelSelectListener) {
        listener = onChannelSelectListener;
    }

    /**
     * Does not reset selectedPosition when no channel matches and does not refresh the rows, so
     * callers such as setChannels must notify afterwards.
     */
    public final void selectChannelById(int channelId) {
        int i = 0;
        for (VerifyBean.ChannelBean item : channels) {
            if (item.channelID == channelId) {
                selectedPosition = i;
                break;
            }
            i++;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView icon;

        public TextView nameView;

        public ImageView checkbox;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            checkbox = itemView.findViewById(R.id.iv_checkbox);
            itemView.setOnClickListener(this);
        }

        public void bind(int position) {
            VerifyBean.ChannelBean channel = channels.get(position);
            nameView.setText(channel.channelName);
            requestManager.load(channel.icon).into(icon);
            checkbox.setImageResource(position == selectedPosition ? R.drawable.auth_btn_check_select : R.drawable.auth_btn_check_unselect);
        }

        @Override
        public void onClick(View v) {
            // A click on the already checked row does nothing, so the listener is not told twice
            // about the same channel.
            if (selectedPosition == getAdapterPosition()) {
                return;
            }
            // The new selection is stored before getSelectedChannelId runs, so the listener
            // receives the id of the clicked row.
            selectedPosition = getAdapterPosition();
            notifyDataSetChanged();
            if (listener != null) {
                listener.onChannelSelected(selectedPosition, getSelectedChannelId());
            }
        }
    }
}

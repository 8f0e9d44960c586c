/*
 * Binds a list of WiFi entries to RecyclerView rows that show each network's name and a strength
 * icon, and reports row clicks by position. onCreateViewHolder inflates item_wifi and ViewHolder
 * caches its views. onBindViewHolder picks the open or locked icon set by type, and one of four
 * icons in that set by signal magnitude. Clicks go to an OnItemClickListener set after
 * construction; the adapter reads the list it holds on every bind and count.
 */
package com.mivinex.qv.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivinex.qv.R;
import com.mivinex.qv.ui.entity.WiFi;

import java.util.ArrayList;

/**
 * wifi列表适配器
 */

public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.ViewHolder> {
    private final Context context;
    /**
     * Stored as given, not copied, so changes the caller makes to this list show up on the next
     * bind.
     */
    private ArrayList<WiFi> wiFiList;
    private OnItemClickListener itemClickListener;

    public WifiListAdapter(Context context, ArrayList<WiFi> wiFiList) {
        this.context = context;
        this.wiFiList = wiFiList;
    }

    /**
     * Only swaps the reference; it makes no notify call of its own.
     */
    public void setWiFiList(ArrayList<WiFi> wiFiList) {
        this.wiFiList = wiFiList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wifi, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {

        // pos must be below getItemCount, which comes from this same list.
        WiFi wifi = wiFiList.get(pos);

        holder.mWifiName.setText(wifi.getWifiName());

        //无加密wifi
        if (wifi.getType() == 1) {
            // Magnitude maps to four icons: above 100 gives icon 1, 71 to 100 give icon 2, 51 to
            // 70 give icon 3, and 50 or less gives icon 4. For example, -75 gives 75, which fails
            // >100 and >80, passes >70 and takes icon 2.
            if (Math.abs(wifi.getLevel()) > 100) {
                holder.mWifiStrength.setImageResource(R.drawable.icon_wifi_no_pwd_1);
            } else if (Math.abs(wifi.getLevel()) > 80) {
                holder.mWifiStrength.setImageResource(R.drawable.icon_wifi_no_pwd_2);
            } else if (Math.abs(wifi.getLevel()) > 70) {
                holder.mWifiStrength.setImageResource(R.drawable.icon_wifi_no_pwd_2);
            } else if (Math.abs(wifi.getLevel()) > 60) {
                holder.mWifiStrength.setImageResource(R.drawable.icon_wifi_no_pwd_3);
            } else if (Math.abs(wifi.getLevel()) > 50) {
                holder.mWifiStrength.setImageResource(R.drawable.icon_wifi_no_pwd_3);
            } else {
                holder.mWifiStrength.setImageResource(R.drawable.icon_wifi_no_pwd_4);
            }
        }
        //加密wifi
        else {
            // Uses the same thresholds as the open set, with the locked icons.
            if (Math.abs(wifi.getLevel()) > 100) {
                holder.mWifiStrength.setImageResource(R.drawable.icon_wifi_pwd_1);
            } else if (Math.abs(wifi.getLevel()) > 80) {
                holder.mWifiStrength.setImageResource(R.drawable.icon_wifi_pwd_2);
            } else if (Math.abs(wifi.getLevel()) > 70) {
                holder.mWifiStrength.setImageResource(R.drawable.icon_wifi_pwd_2);
            } else if (Math.abs(wifi.getLevel()) > 60) {
                holder.mWifiStrength.setImageResource(R.drawable.icon_wifi_pwd_3);
            } else if (Math.abs(wifi.getLevel()) > 50) {
                holder.mWifiStrength.setImageResource(R.drawable.icon_wifi_pwd_3);
            } else {
                holder.mWifiStrength.setImageResource(R.drawable.icon_wifi_pwd_4);
            }
        }

        // itemClickListener is read at click time, so a listener set after binding still gets
        // clicks; pos is the position captured when the row was bound.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows.
        return wiFiList == null ? 0 : wiFiList.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * pos indexes the adapter's current list, so a handler can look the WiFi up with it.
         */
        void onItemClick(int pos);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mWifiName;
        private final ImageView mWifiStrength;
        private final ImageView mWifiSetting;
        private final View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            mWifiName = view.findViewById(R.id.tv_wifi_name);
            mWifiStrength = view.findViewById(R.id.iv_wifi_strength);
            // Cached along with the name and strength views, though onBindViewHolder sets nothing
            // on it.
            mWifiSetting = view.findViewById(R.id.iv_wifi_setting);
        }

    }
}

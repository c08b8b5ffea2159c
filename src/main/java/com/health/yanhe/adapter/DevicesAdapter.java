/*
 * Shows a list of BLE devices in a RecyclerView, one row per entry of the devices list, with each
 * row inflated from adapter_device and showing a single name. The devices list and the name map
 * are kept as the references given to the constructor, so later changes to them appear only when
 * rows are bound again. Row clicks get a DeviceClickListener only when listener is non-null at
 * bind time.
 */
package com.health.yanhe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.yanhe.doctornew.R;
import com.pacewear.blecore.model.BluetoothLeDevice;

import java.util.ArrayList;
import java.util.HashMap;

import ui.DeviceClickListener;

public final class DevicesAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<BluetoothLeDevice> devices;
    /**
     * Names keyed by each device's a() value, used when b() is empty. A missing key yields null,
     * which TextView.setText shows as empty text.
     */
    public HashMap<String, String> deviceNames;
    /**
     * The constructor does not set this, so it stays null until assigned, and rows bound while it
     * is null get no click handler.
     */
    public OnDeviceClickListener listener;

    public interface OnDeviceClickListener {
    }

    public DevicesAdapter(Context context, ArrayList<BluetoothLeDevice> devices, HashMap<String, String> deviceNames) {
        this.context = context;
        this.devices = devices;
        this.deviceNames = deviceNames;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Devices without a name show the name registered for their address
        if (TextUtils.isEmpty(devices.get(position).b())) {
            ((MyViewHolder) holder).bluetoothName.setText(deviceNames.get(devices.get(position).a()));
        } else {
            ((MyViewHolder) holder).bluetoothName.setText(devices.get(position).b());
        }
        // Checked on every bind, so a listener assigned later only reaches rows as they are
        // rebound. The position is captured now, not read at click time.
        if (listener != null) {
            holder.itemView.setOnClickListener(new DeviceClickListener(this, position));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int position) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row layout's params are resolved against it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.adapter_device, view, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        // The row count tracks the size of the shared devices list.
        return devices.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bluetooth_name)
        public TextView bluetoothName;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

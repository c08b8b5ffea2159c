/*
 * Binds the device row's name view into DevicesAdapter.MyViewHolder by finding R.id.bluetooth_name
 * in the item view and casting it to TextView.
 */
package com.health.yanhe.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.health.yanhe.doctornew.R;

import binding.ButterKnifeUtils;

public class DevicesAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder and view are the ones MyViewHolder's constructor passes to ButterKnife.bind, so
     * bluetoothName is set before the holder is returned to the adapter.
     */
    public DevicesAdapter$MyViewHolder_ViewBinding(DevicesAdapter.MyViewHolder holder, View view) {
        holder.bluetoothName = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(view, R.id.bluetooth_name, "field 'bluetoothName'"), R.id.bluetooth_name, "field 'bluetoothName'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}

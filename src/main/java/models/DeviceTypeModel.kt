/*
 * A row model for the device-type list, built through deviceTypeItem. Its setters hold the name
 * and description, setDataBindingVariables writes them into the binding's two text views, and
 * handlePostBind then runs binder for the rest of the row. equals and hashCode add the two texts
 * to the base model's fields and leave binder out.
 */
package models

import androidx.databinding.ViewDataBinding
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.ModelCollector
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import databinding.SearchDeviceTypeItemBinding

/**
 * A device kind row of the device-type screen (/search/type): the kind's name and what it is;
 * [binder] runs after each bind and gives the row its picture and its tap.
 */
class DeviceTypeModel : DataBindingEpoxyModel(), GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    private var deviceName = ""
    private var deviceDes = ""
    private var binder: OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder>? = null

    fun deviceName(deviceName: String) = apply { this.deviceName = deviceName }

    fun deviceDes(deviceDes: String) = apply { this.deviceDes = deviceDes }

    fun binder(binder: OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder>) =
        apply { this.binder = binder }

    override fun getDefaultLayout() = R.layout.search_device_type_item

    /**
     * The cast relies on search_device_type_item, the layout from getDefaultLayout, generating
     * SearchDeviceTypeItemBinding. A different layout would make the cast throw a
     * ClassCastException.
     */
    override fun setDataBindingVariables(binding: ViewDataBinding) {
        (binding as SearchDeviceTypeItemBinding).apply {
            tvName.text = deviceName
            tvDes.text = deviceDes
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: DataBindingEpoxyModel.DataBindingHolder, position: Int) {}

    override fun handlePostBind(objectToBind: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        binder?.onModelBound(this, objectToBind, position)
    }

    /**
     * Because binder is left out, a model whose only change is its binder counts as equal, so
     * Epoxy does not rebind the row for that change.
     */
    override fun equals(other: Any?) =
        other is DeviceTypeModel && super.equals(other) && deviceName == other.deviceName && deviceDes == other.deviceDes

    override fun hashCode() = (super.hashCode() * 31 + deviceName.hashCode()) * 31 + deviceDes.hashCode()
}

fun ModelCollector.deviceTypeItem(block: DeviceTypeModel.() -> Unit) = add(DeviceTypeModel().apply(block))

package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/bp_history_export_send_type.xml: the text of where the export is sent. */
class BpHistoryExportSendTypeBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val sendTypeText: TextView = root.findViewById(R.id.send_type_text)
}

package databinding

import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.SimpleDataBinding

/** Binding of layout/health_report_pdf_image_item.xml: three pictures under a piece of advice in the PDF export. */
class HealthReportPdfImageItemBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    val ivPicFirst: ImageView = root.findViewById(R.id.iv_pic_first)
    val ivPicSecond: ImageView = root.findViewById(R.id.iv_pic_second)
    val ivPicThird: ImageView = root.findViewById(R.id.iv_pic_third)
}

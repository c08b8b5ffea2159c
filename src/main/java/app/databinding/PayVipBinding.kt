/*
 * Inflates the payment layout and resolves the top bar, price and status texts, the two payment
 * check boxes and the pay button once; the private constructor leaves the companion's inflate as
 * the way to build it.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.health.yanhe.doctornew.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/** View binding of layout/pay_vip.xml: an order's price and payment status, the two ways to pay, the pay button. */
class PayVipBinding private constructor(private val rootView: View) : ViewBinding {
    val topBar: QMUITopBarLayout = rootView.findViewById(R.id.top_bar)
    val tvPrice: TextView = rootView.findViewById(R.id.tv_price)
    val tvStatus: TextView = rootView.findViewById(R.id.tv_status)
    val cbAlipay: CheckBox = rootView.findViewById(R.id.cb_alipay)
    @JvmField val cbOther: CheckBox = rootView.findViewById(R.id.cb_other)
    val btnPay: Button = rootView.findViewById(R.id.btn_pay)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PayVipBinding = PayVipBinding(inflater.inflate(R.layout.pay_vip, null, false))
    }
}

/*
 * Inflates the Y006 dial install page with no parent and keeps its views as public fields for the
 * activity to drive. setDialBean is the one piece of binding, and it writes only the dial's name.
 */
package com.health.yanhenew.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.WatchDailInfo
import com.health.yanhe.views.DialProgressBar

/** View binding of layout/activity_dial_install_y006.xml: the Y006 band's dial install page. */
class ActivityDialInstallBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val ivBack: ImageView = rootView.findViewById(R.id.iv_back)
    @JvmField val btnDelete: TextView = rootView.findViewById(R.id.btn_delete)
    @JvmField val ivBackground: View = rootView.findViewById(R.id.iv_background)
    @JvmField val ivDialImage: ImageView = rootView.findViewById(R.id.iv_dial_image)
    @JvmField val dialPlaceholder: View = rootView.findViewById(R.id.dial_placeholder)
    @JvmField val tvDialName: TextView = rootView.findViewById(R.id.tv_dial_name)
    @JvmField val progressBar: DialProgressBar = rootView.findViewById(R.id.progress_bar)
    @JvmField val tvInstallStatus: TextView = rootView.findViewById(R.id.tv_install_status)
    @JvmField val btnInstall: TextView = rootView.findViewById(R.id.btn_install)
    @JvmField val tvInstall: TextView = rootView.findViewById(R.id.tv_install)

    /**
     * Only the name label is touched. A null bean sets the label's text to null, which a TextView
     * shows as empty, and the image, progress and buttons keep whatever they held.
     */
    fun setDialBean(dialBean: WatchDailInfo?) {
        tvDialName.text = dialBean?.name
    }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityDialInstallBinding =
            ActivityDialInstallBinding(inflater.inflate(R.layout.activity_dial_install_y006, null, false))
    }
}

package com.app.core.family.health

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.health.yanhe.doctornew.R
import org.joda.time.DateTime

/**
 * A page of the member health screen (/family/health): the followed member's reading of one kind
 * today, read from the server each time the page shows (FamilyHelper.getDay).
 */
abstract class FamilyHealthPageFragment : Fragment() {

    val userId: Long get() = requireArguments().getInt(USER_ID).toLong()

    /** The start of today in seconds, the day the page reads. */
    val today: Long get() = DateTime.now().withTimeAtStartOfDay().millis / 1000

    abstract val titleRes: Int

    /** Asks the server for today's records and hands them to [show]. */
    abstract fun load()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.family_health_page, container, false).apply {
            findViewById<TextView>(R.id.tv_title).text = getString(titleRes)
        }

    override fun onResume() {
        super.onResume()
        show(null, 0)
        load()
    }

    /** Today's value, or no data; [time] is the reading's time in seconds. */
    fun show(value: String?, time: Long) {
        val root = view ?: return
        root.findViewById<TextView>(R.id.tv_value).text = value ?: getString(R.string.health_default_value)
        root.findViewById<TextView>(R.id.tv_time).text = if (value == null) getString(R.string.family_health_no_data)
        else getString(R.string.family_health_latest, DateTime(time * 1000).toString("HH:mm"))
    }

    companion object {
        const val USER_ID = "user_id"
        const val HEIGHT = "height"

        fun <F : FamilyHealthPageFragment> of(fragment: F, userId: Int): F = fragment.apply {
            arguments = Bundle().apply { putInt(USER_ID, userId) }
        }
    }
}

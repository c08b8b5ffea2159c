package app.binding

import android.widget.TextView
import androidx.databinding.adapters.TextViewBindingAdapter

/** The text setter data-binding layouts use (`android:text="@{…}"`): sets the text only when it changed. */
object BindingAdapters {
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) = TextViewBindingAdapter.setText(view, text)
}

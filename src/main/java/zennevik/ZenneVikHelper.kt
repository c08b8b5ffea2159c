package zennevik

import android.view.View

/** The Y001 page's system-update row action; the row's model binds no tap, so a tap reaches nothing here. */
object ZenneVikHelper : View.OnClickListener {
    override fun onClick(v: View) {
    }
}

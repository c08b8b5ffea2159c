package shadow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

/** A card: its children on a white rounded background, raised by a small shadow. */
class ShadowHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    init {
        val density = resources.displayMetrics.density
        background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = 12 * density
        }
        elevation = 4 * density
    }
}

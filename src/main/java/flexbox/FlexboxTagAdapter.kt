/*
 * Each bind reads selectedMap to decide whether a tag is drawn as picked, and it keeps
 * selectedViews in step with that. A tap first reaches the click listener. It then changes
 * selectedMap according to the mode, passes the picked positions to checkedListener and rebinds
 * every tag.
 */
package flexbox

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import listener.OnTagCheckedListener
import listener.OnTagClickListener

/**
 * The tags of a SmartFlexboxLayout: one text a tag, picked ones in the selected colours. With
 * [selectModel] 1 a tap picks one tag, with 0 it toggles a tag while at most [maxSelection] are
 * picked, with -1 (or [checkEnable] off) taps pick nothing. [selectedMap] holds the picked tags by
 * position.
 */
class FlexboxTagAdapter(val context: Context) : RecyclerView.Adapter<FlexboxTagAdapter.TagHolder>() {
    @JvmField var data: MutableList<Any> = ArrayList()
    /**
     * LinkedHashMap keeps the order in which tags were picked, and onItemChecked receives the keys
     * in that order.
     */
    @JvmField val selectedMap = LinkedHashMap<Int, String>()
    /**
     * Each bind removes the view first, because a recycled holder may have been picked at its old
     * position.
     */
    @JvmField val selectedViews = ArrayList<TextView>()
    @JvmField var selectedKeys: List<Int> = emptyList()
    @JvmField var lastSelected: TextView? = null
    @JvmField var selectedPosition = -1
    /**
     * In toggle mode 0 means there is no limit.
     */
    @JvmField var maxSelection = 0
    @JvmField var selectModel = 0
    @JvmField var defaultTextColor = 0
    @JvmField var selectedTextColor = 0
    @JvmField var defaultDrawable = 0
    @JvmField var selectedDrawable = 0
    @JvmField var textSize = 0f
    @JvmField var checkEnable = true
    @JvmField var lineFeed = true
    @JvmField var checkedListener: OnTagCheckedListener? = null
    @JvmField var listener: OnTagClickListener? = null

    class TagHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder {
        val density = context.resources.displayMetrics.density
        val text = TextView(context)
        text.gravity = Gravity.CENTER
        /**
         * Horizontal padding is 12 dp and vertical padding is 6 dp, converted to pixels.
         */
        text.setPadding((12 * density).toInt(), (6 * density).toInt(), (12 * density).toInt(), (6 * density).toInt())
        return TagHolder(text)
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        val text = holder.textView
        text.text = data[position].toString()
        // textSize is in pixels; 0 keeps the TextView's own size.
        if (textSize > 0) text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        val picked = selectedMap.containsKey(position)
        selectedViews.remove(text)
        if (picked) selectedViews.add(text)
        val color = if (picked) selectedTextColor else defaultTextColor
        // A colour of 0 skips setTextColor.
        if (color != 0) text.setTextColor(color)
        text.setBackgroundResource(if (picked) selectedDrawable else defaultDrawable)
        text.isSelected = picked
        text.setOnClickListener {
            listener?.onItemClick(position)
            // The click listener runs before this check, so it gets taps even while picking is
            // off.
            if (!checkEnable || selectModel == -1) return@setOnClickListener
            if (selectModel == 1) {
                // In single mode, picking 3 after 1 leaves only {3}, and tapping the picked tag
                // again keeps it picked.
                selectedMap.clear()
                selectedMap[position] = data[position].toString()
                selectedPosition = position
            } else if (selectedMap.containsKey(position)) {
                selectedMap.remove(position)
            } else if (maxSelection == 0 || selectedMap.size < maxSelection) {
                selectedMap[position] = data[position].toString()
            }
            checkedListener?.onItemChecked(selectedMap.keys.toList())
            // Rebinds all tags, so the tag that lost its pick is redrawn in the default colours.
            notifyDataSetChanged()
        }
    }
}

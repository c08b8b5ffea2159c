/*
 * Inflates kcal_card_list into this layout once, at construction, and exposes its views through
 * binding. Callers fill in the titles and values and set the detail button's click. Because
 * inflate attaches to this view and returns it, each lookup in Views searches the card's own
 * subtree.
 */
package com.health.yanhe.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.health.yanhe.doctornew.R

/** The calorie pages' card of walking, exercise and basal calories (layout kcal_card_list). */
class KcalCardListView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val binding = Views(LayoutInflater.from(context).inflate(R.layout.kcal_card_list, this, true))

    /**
     * Each lookup runs once. An id that inflate does not find returns null into a non-null
     * property, and construction fails.
     */
    class Views(root: View) {
        val tvMgTitle: TextView = root.findViewById(R.id.tv_mg_title)
        val ivTip: ImageView = root.findViewById(R.id.iv_tip)
        val tvWalkTitle: TextView = root.findViewById(R.id.tv_walk_title)
        val tvWalkValue: TextView = root.findViewById(R.id.tv_walk_value)
        val tvSportTitle: TextView = root.findViewById(R.id.tv_sport_title)
        val tvSportValue: TextView = root.findViewById(R.id.tv_sport_value)
        val tvBaseTitle: TextView = root.findViewById(R.id.tv_base_title)
        val tvBaseValue: TextView = root.findViewById(R.id.tv_base_value)
        val btnDetail: Button = root.findViewById(R.id.btn_detail)
    }
}

/*
 * Binds the relation picker to a FamilyAddState. onVariable reacts only to BR.item and redraws
 * every relation's marks and the custom text from it. The click setters find a row by relation
 * through the rows map and attach the listener to it. The binding keeps no copy of the choice; the
 * bound state is the only record of it.
 */
package com.health.yanhe.doctornew.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.health.yanhe.doctornew.BR
import com.health.yanhe.doctornew.R
import com.health.yanhe.family.viewmodel.FAMILY_TYPE
import com.health.yanhe.family.viewmodel.FamilyAddState
import com.health.yanhenew.databinding.SimpleDataBinding

/**
 * Binding of layout/family_add_fragment_select.xml (the add-member screen's relation picker): the
 * chosen relation ([BR.item], a FamilyAddState) shows its mark and border, the custom row shows the
 * custom remark; one click handler per relation row and one for the next button.
 */
class ItemFamilyAddSelectBinding(component: DataBindingComponent?, root: View) : SimpleDataBinding(component, root) {
    /**
     * Gives the row container id for each relation. row() reads it with getValue, which throws for
     * a relation missing here, so each relation that a click setter names needs an entry.
     */
    private val rows = mapOf(
        FAMILY_TYPE.G_MOTHER to R.id.cl_g_mother, FAMILY_TYPE.G_FATHER to R.id.cl_g_father,
        FAMILY_TYPE.MOTHER to R.id.cl_mother, FAMILY_TYPE.FATHER to R.id.cl_father,
        FAMILY_TYPE.PARTNER to R.id.cl_partner, FAMILY_TYPE.CUSTOM to R.id.cl_custom
    )
    /**
     * Holds two view ids per relation; both show together when that relation is selected, and both
     * hide otherwise.
     */
    private val marks = mapOf(
        FAMILY_TYPE.G_MOTHER to listOf(R.id.v_g_mother, R.id.v_b_g_mother),
        FAMILY_TYPE.G_FATHER to listOf(R.id.v_g_father, R.id.v_b_g_father),
        FAMILY_TYPE.MOTHER to listOf(R.id.v_mother, R.id.v_b_mother),
        FAMILY_TYPE.FATHER to listOf(R.id.v_father, R.id.v_b_father),
        FAMILY_TYPE.PARTNER to listOf(R.id.v_partner, R.id.v_b_partner),
        FAMILY_TYPE.CUSTOM to listOf(R.id.v_custom, R.id.v_b_custom)
    )
    val tvCustom: TextView = root.findViewById(R.id.tv_custom)
    val btnAdd: View = root.findViewById(R.id.btn_add)

    override fun onVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.item) return false
        // A null state still counts as handled, but it leaves the marks and text as they were.
        val state = value as FamilyAddState? ?: return true
        // Every pair is rewritten on each update. For example, select MOTHER shows v_mother and
        // v_b_mother and hides the other ten views.
        marks.forEach { (type, ids) ->
            ids.forEach { root.findViewById<View>(it).visibility = if (state.select == type) View.VISIBLE else View.GONE }
        }
        tvCustom.text = state.customText
        return true
    }

    private fun row(type: FAMILY_TYPE): View = root.findViewById(rows.getValue(type))

    fun setOnGMotherClick(listener: View.OnClickListener?) = row(FAMILY_TYPE.G_MOTHER).setOnClickListener(listener)
    fun setOnGFatherClick(listener: View.OnClickListener?) = row(FAMILY_TYPE.G_FATHER).setOnClickListener(listener)
    fun setOnMotherClick(listener: View.OnClickListener?) = row(FAMILY_TYPE.MOTHER).setOnClickListener(listener)
    fun setOnFatherClick(listener: View.OnClickListener?) = row(FAMILY_TYPE.FATHER).setOnClickListener(listener)
    fun setOnPartnerClick(listener: View.OnClickListener?) = row(FAMILY_TYPE.PARTNER).setOnClickListener(listener)
    fun setOnCustomClick(listener: View.OnClickListener?) = row(FAMILY_TYPE.CUSTOM).setOnClickListener(listener)
    fun setOnNextClick(listener: View.OnClickListener?) = btnAdd.setOnClickListener(listener)
}

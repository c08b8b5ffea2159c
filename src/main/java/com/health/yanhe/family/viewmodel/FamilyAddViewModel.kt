/*
 * Holds the add-member form state: the chosen FAMILY_TYPE, its display label, and separate free
 * text for a custom relation. updateSelect sets select and remarkText in one setState, so after
 * each call the label matches the chosen type. updateCustomText changes only customText and leaves
 * the selection alone.
 */
package com.health.yanhe.family.viewmodel

import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.doctornew.R
import com.health.yanhe.App as AppHolder

class FamilyAddViewModel(initialState: FamilyAddState) :MavericksViewModel<FamilyAddState>(initialState) {
    fun updateCustomText(text: String){
        setState {
            copy(customText = text)
        }
    }

    fun updateSelect(select: FAMILY_TYPE){
        setState {
            copy(select = select ,remarkText = getMark(select))
        }
    }

    companion object{
        /**
         * Reads strings through App.context, so it needs that context set, even for
         * FamilyAddState's default.
         */
        fun getMark(type: FAMILY_TYPE) =
            when (type) {
                FAMILY_TYPE.G_MOTHER -> AppHolder.context.getString(R.string.FA0012)
                FAMILY_TYPE.G_FATHER -> AppHolder.context.getString(R.string.FA0011)
                FAMILY_TYPE.MOTHER -> AppHolder.context.getString(R.string.FA0009)
                FAMILY_TYPE.FATHER -> AppHolder.context.getString(R.string.FA0008)
                FAMILY_TYPE.PARTNER -> AppHolder.context.getString(R.string.FA0010)
                FAMILY_TYPE.CUSTOM -> AppHolder.context.getString(R.string.FA0013)
                // NO maps to an empty label, so selecting it clears remarkText.
                FAMILY_TYPE.NO -> ""
            }
    }


}

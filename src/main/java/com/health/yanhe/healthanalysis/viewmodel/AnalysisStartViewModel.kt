/*
 * Holds the state for starting an analysis and changes it only through setState reducers that
 * return copies. Two setters replace the type or the base report. The other four rebuild one
 * question list by id, putting the new select value (or option1 text for the single list) on
 * matching entries and copying the rest.
 */
package com.health.yanhe.healthanalysis.viewmodel

import com.airbnb.mvrx.MavericksViewModel

class AnalysisStartViewModel(initialState: AnalysisStartState) :
    MavericksViewModel<AnalysisStartState>(initialState) {
    fun updateType(type: Int) {
        setState {
            copy(type = type)
        }
    }
    fun updateNzQuestionSelect(id: Int,select:Int) {
        setState {
            // Every entry with a matching id changes, so duplicate ids all change; an unknown id
            // gives back a list with equal contents.
            copy(nzPr = nzPr.map {
                if (it.id == id) {
                    it.copy(select = select)
                }else{
                    it.copy()
                }
            })
        }
    }
    fun updateBpQuestionSelect(id: Int,select:Int) {
        setState {
            copy(bpPr = bpPr.map {
                if (it.id == id) {
                    it.copy(select = select)
                }else{
                    it.copy()
                }
            })
        }
    }
    fun updateXnxgQuestionSelect(id: Int,select:Int) {
        setState {
            copy(xnxgPr = xnxgPr.map {
                if (it.id == id) {
                    it.copy(select = select)
                }else{
                    it.copy()
                }
            })
        }
    }
    fun updateXnxgSingQuestionSelect(id: Int,option1:String) {
        setState {
            copy(xnxgPrSingle = xnxgPrSingle.map {
                if (it.id == id) {
                    it.copy(option1 = option1)
                }else{
                    it.copy()
                }
            })
        }
    }
    fun updateBaseReport(baseReport: BaseReport) {
        setState {
            copy(baseReport = baseReport)
        }
    }
}

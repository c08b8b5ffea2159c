/*
 * Holds the feedback list in LiveData, which keeps it across configuration changes.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.health.yanhe.feedback.controller.FeedBackHistoryItem

/** The feedback list shown by FeedbackHistoryActivity. */
class FeedbackHistoryViewModel : ViewModel() {
    /**
     * Entries may be null.
     */
    val feedbackLiveData = MutableLiveData<List<FeedBackHistoryItem?>>()
}

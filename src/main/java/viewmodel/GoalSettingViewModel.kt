package viewmodel

import androidx.lifecycle.ViewModel

/** The goal settings screen's view model; the goals themselves live in HealthViewModel2. */
class GoalSettingViewModel : ViewModel()

package healthcard

/** The "edit cards" row at the end of the health tab; it carries no values of its own. */
class HealthEdit

package healthcard

/** The head card of the health tab (user and device row); it carries no values of its own. */
class HealthHead

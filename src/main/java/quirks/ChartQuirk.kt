package quirks

/** Marks a quirk list entry that turns the blood-pressure band chart on. */
interface ChartQuirk

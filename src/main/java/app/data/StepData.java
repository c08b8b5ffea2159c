package app.data;

/** Today's steps as the watch reports them: the count so far and the day's goal. */
public final class StepData {
    public int current;
    public int target;

    @Override
    public String toString() {
        return "StepData{current=" + current + ", target=" + target + "}";
    }
}

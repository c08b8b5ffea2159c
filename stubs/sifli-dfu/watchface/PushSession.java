// Stand-in for the SiFli SDK's push session state (a device maker's SDK no registry serves): the fields the app's
// caller sets and reads.
package watchface;

public class PushSession {
    /** Set for the second kind of watch (local type 2); the stand-in sends the same frames for both. */
    public boolean deviceTypeFlag;
    /** The push under way, or null. */
    public Object currentTask;
}

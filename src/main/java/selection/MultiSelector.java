package selection;

/** A selector that keeps any number of items checked. */
public class MultiSelector extends SingleSelector {
    @Override
    protected boolean allowsMany() {
        return true;
    }
}

package app.collections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Cuts a watch record's numbers into its fixed-size entries. */
public final class ListUtils {
    private ListUtils() {
    }

    /** The list's consecutive groups of size, keyed by their index; a short last group is left out. */
    public static <T> HashMap<Integer, List<T>> groupToMap(int size, List<T> list) {
        HashMap<Integer, List<T>> groups = new HashMap<>();
        for (int start = 0; start + size <= list.size(); start += size) {
            groups.put(start / size, new ArrayList<>(list.subList(start, start + size)));
        }
        return groups;
    }
}

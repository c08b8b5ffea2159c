package app.epoxy.models;

import java.util.List;

/** Each setter returns the builder so calls can chain. */
public interface SportItemTotalModelBuilder {
    SportItemTotalModelBuilder setList(List list);

    SportItemTotalModelBuilder clearOnBindListener();

    SportItemTotalModelBuilder setTotal();
}

/*
 * Abstract RecyclerView.Adapter base with extra H and T type parameters; it adds no members.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class GenericAdapter<H,T,VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>{
}

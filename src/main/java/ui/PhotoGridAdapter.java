/*
 * Feeds a grid of picked photos followed by one trailing add cell. getCount counts the photos plus
 * that cell while the total stays at four or fewer; beyond that, only the photos are counted and
 * the add cell disappears. getView inflates a new cell on every call, loads each photo's compress
 * path with Glide, and gives every cell a kind-0 ActionClickListener on its delete button.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.mine.FeedBackActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * Photo adapter that holds the 'add' view.
 */
public final class PhotoGridAdapter extends BaseAdapter {
    public FeedBackActivity activity;
    public ArrayList mediaList;
    public LayoutInflater inflater;
    public PhotoGridCallback callback;

    public PhotoGridAdapter(FeedBackActivity activity, ArrayList<LocalMedia> mediaList) {
        this.activity = activity;
        this.mediaList = mediaList;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // For example, 2 photos give 3 cells and 3 photos give 4. With 4 photos the count would be
        // 5, which is above 4, so 4 photo cells are shown and the add cell is dropped. A null list
        // counts as the single add cell.
        int count = mediaList != null ? mediaList.size() + 1 : 1;
        if (count > 4) {
            return mediaList.size();
        } else {
            return count;
        }
    }

    @Override
    public Object getItem(int position) {
        // Only photo positions are valid here. The add cell sits at position mediaList.size(),
        // which is outside the list.
        return mediaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = inflater.inflate(R.layout.grid_item, parent, false);

        ImageView photo = item.findViewById(R.id.pic_iv);
        ImageView delete = item.findViewById(R.id.delete_photo);
        delete.setOnClickListener(new ActionClickListener(this, position, 0));

        // Positions below the list size are photos stretched to fill the cell. The position equal
        // to the size is the add cell, which shows a wrapped icon and hides its delete button.
        if (position < mediaList.size()) {
            String path = ((LocalMedia) mediaList.get(position)).getCompressPath();
            Glide.with(activity).load(path).into(photo);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) photo.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            photo.setImageResource(R.drawable.icon_photo);
            delete.setVisibility(View.INVISIBLE);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) photo.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return item;
    }

    public interface PhotoGridCallback {

    }
}

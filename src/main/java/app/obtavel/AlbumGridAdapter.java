/*
 * Fills a grid with one cell per album: the cover image loaded by Glide from the album's data URI,
 * the bucket name and the picture count. The adapter keeps the caller's list itself, not a copy,
 * so later changes to that list show only after the grid is told to refresh.
 */
package app.obtavel;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinora.data.model.GalleryPhotoAlbum;
import com.bumptech.glide.Glide;
import com.nepalimatrimony.R;

import java.util.ArrayList;

/** The album screen's grid (AddPhotoScreenNew): each album's cover, name and picture count. */
public class AlbumGridAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<GalleryPhotoAlbum> albums;

    public AlbumGridAdapter(Context context, ArrayList<GalleryPhotoAlbum> albums) {
        this.context = context;
        this.albums = albums;
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id does not stay with its album once the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is. A new cell is inflated without being attached, because
        // the grid adds it to its parent itself.
        View cell = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.album_grid_item, parent, false);
        GalleryPhotoAlbum album = albums.get(position);
        // The placeholder shows while the cover loads. Glide.with(context) ties the request to
        // that context's lifecycle.
        Glide.with(context).load(Uri.parse(album.data)).placeholder(R.drawable.add_photo_male)
                .into((ImageView) cell.findViewById(R.id.albumCover));
        ((TextView) cell.findViewById(R.id.albumName)).setText(album.bucketName);
        ((TextView) cell.findViewById(R.id.albumCount)).setText(String.valueOf(album.totalCount));
        return cell;
    }
}

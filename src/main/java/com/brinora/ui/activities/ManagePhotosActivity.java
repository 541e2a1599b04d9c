/*
 * Shows the member's photos in a three-column grid and lets the member reorder them by dragging.
 * It loads them with request 23 when the screen opens and again after NoPhotoActivity reports an
 * upload. The reply's PHOTOS array of URLs becomes the adapter's list, with one add slot at the
 * end while there are fewer than nine photos; the add slot is told apart from photos by its
 * android.resource address. When a drag that moved a photo ends, the drag callback sends the file
 * names in their new order as request 24, and that reply goes to the adapter, not to this screen.
 * The callback reorders the list that the adapter's getPhotoUrls returns.
 */
package com.brinora.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.brinora.view.nophoto.NoPhotoActivity;
import com.nepalimatrimony.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

import app.binding.network.listener.ResponseListener;
import app.photo.manage.ManagePhotosAdapter;
import retrofit2.Response;

/**
 * The member's own photos in a grid (ManagePhotosAdapter): loaded from the server (request 23), deleted in the
 * grid (26), dragged into a new order (24; the first one is the profile photo) and added through NoPhotoActivity.
 * It answers 201, on which the menu reloads the profile photo.
 */
public class ManagePhotosActivity extends BaseScreenActivity implements ManagePhotosAdapter.DragListener, ResponseListener {
    /** A full list; below it the grid ends with an add slot, which the adapter counts out of the photos. */
    private static final int MAX_PHOTOS = 9;
    /** NoPhotoActivity's result after an upload. */
    private static final int PHOTO_ADDED = 144;

    public ItemTouchHelper itemTouchHelper;
    public LinearLayout dragInfoLayout;
    public TextView dragInfoText;
    public Button addPhotoButton;
    private RecyclerView photoGrid;
    private ManagePhotosAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_photos);
        setTitle(R.string.manage_photos_title);
        dragInfoLayout = findViewById(R.id.dragInfoLayout);
        dragInfoText = findViewById(R.id.dragInfoText);
        addPhotoButton = findViewById(R.id.addPhotoButton);
        photoGrid = findViewById(R.id.photoGrid);
        photoGrid.setLayoutManager(new GridLayoutManager(this, 3));
        itemTouchHelper = new ItemTouchHelper(new ReorderCallback());
        itemTouchHelper.attachToRecyclerView(photoGrid);
        addPhotoButton.setOnClickListener(v -> addPhoto());
        // Set at the start, so the caller gets 201 however the screen is left, whether or not
        // anything changed.
        setResult(201);
        loadPhotos();
    }

    private void loadPhotos() {
        // The dialog stays up until onReceiveResult or onReceiveError cancels it.
        CommonUtilities.getInstance().showProgressDialog(this, getString(R.string.loading_msg));
        ArrayList<String> values = new ArrayList<>();
        values.add(Constants.MATRIID);
        RetrofitConnect.getInstance().AddToEnqueue(RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20051))
                .getStringData(UrlGenerator.getRetrofitRequestUrlForPost(23),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(values, 23)), this, 23);
    }

    /** The add slot and the adapter's add cell open the add-photo screen. */
    public void addPhoto() {
        startActivityForResult(new Intent(this, NoPhotoActivity.class), PHOTO_ADDED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an upload reloads the grid, and it needs both codes to be 144; backing out of
        // NoPhotoActivity leaves the grid as it is.
        if (requestCode == PHOTO_ADDED && resultCode == PHOTO_ADDED) {
            loadPhotos();
        }
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        try {
            // The body is read as JSON through its text, so an empty body becomes "null", which
            // fails to parse and ends in the catch's service-fail message.
            JSONObject reply = new JSONObject(String.valueOf(response.body()));
            // Any code but "200" shows the server's ERRORDESC and leaves the grid as it was.
            if (!"200".equals(reply.optString("RESPONSECODE"))) {
                CommonUtilities.getInstance().displayToastMessage(reply.optString("ERRORDESC"), this);
                return;
            }
            ArrayList<String> urls = new ArrayList<>();
            ArrayList<String> names = new ArrayList<>();
            // getJSONArray throws when PHOTOS is missing, which also ends in the service-fail
            // message.
            JSONArray photos = reply.getJSONArray("PHOTOS");
            for (int i = 0; i < photos.length(); i++) {
                urls.add(photos.getString(i));
                // The file name is the text after the last slash: ".../photos/ab12.jpg" gives
                // "ab12.jpg". A URL with no slash stays whole, because lastIndexOf gives -1 and
                // substring then starts at 0.
                names.add(photos.getString(i).substring(photos.getString(i).lastIndexOf('/') + 1));
            }
            // With nine photos no slot is added; with four, urls holds five entries, the last
            // being the add slot. names gets no entry for the slot.
            if (urls.size() < MAX_PHOTOS) {
                urls.add("android.resource://" + getPackageName() + "/2131230823");
            }
            // The drag hint needs at least two photos to swap; INVISIBLE keeps its space in the
            // layout.
            int hint = photos.length() > 1 ? View.VISIBLE : View.INVISIBLE;
            dragInfoLayout.setVisibility(hint);
            dragInfoText.setVisibility(hint);
            // GONE also frees the button's space once the grid is full.
            addPhotoButton.setVisibility(photos.length() < MAX_PHOTOS ? View.VISIBLE : View.GONE);
            adapter = new ManagePhotosAdapter(this, urls, new ArrayList<>(), names, this);
            photoGrid.setAdapter(adapter);
        } catch (Exception e) {
            CommonUtilities.getInstance().displayToastMessage(getString(R.string.service_fail), this);
        }
    }

    @Override
    public void onReceiveError(int requestCode, String errorMsg) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        CommonUtilities.getInstance().displayToastMessage(getString(R.string.service_fail), this);
    }

    /** Drags a photo among the photos (not onto the add slot); on drop sends the new order (24) to the adapter's reply. */
    private class ReorderCallback extends ItemTouchHelper.Callback {
        private boolean moved;

        /**
         * A position outside the list, such as RecyclerView.NO_POSITION (-1) while a holder is
         * being removed, counts as not a photo, and so does the add slot.
         */
        private boolean isPhoto(int position) {
            return position >= 0 && position < adapter.getPhotoUrls().size()
                    && !adapter.getPhotoUrls().get(position).contains("android.resource");
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
            int all = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            // A photo may be dragged in all four directions and the add slot in none; the second 0
            // turns off swiping.
            return makeMovementFlags(isPhoto(holder.getAdapterPosition()) ? all : 0, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false; // the adapter starts a drag on a long press of a photo that is not under validation
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
            int source = from.getAdapterPosition();
            int target = to.getAdapterPosition();
            // Refusing a move onto the add slot keeps the slot at the end.
            if (!isPhoto(target)) {
                return false;
            }
            // remove shifts the later items down, then add inserts at target: moving 0 to 2 in
            // [a,b,c,d] gives [b,c,a,d], which matches notifyItemMoved.
            adapter.getPhotoUrls().add(target, adapter.getPhotoUrls().remove(source));
            adapter.notifyItemMoved(source, target);
            // Marks that the drop must send the new order; picking a photo up and dropping it
            // without a move sends nothing.
            moved = true;
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
            super.clearView(recyclerView, holder);
            // clearView runs when each drag ends, so the order is sent once per drop rather than
            // on every step of the move.
            if (!moved) {
                return;
            }
            moved = false;
            StringBuilder order = new StringBuilder();
            for (String url : adapter.getPhotoUrls()) {
                if (!url.contains("android.resource")) {
                    // Joins the file names with commas and skips the add slot: [".../a.jpg",
                    // ".../b.jpg", slot] gives "a.jpg,b.jpg".
                    order.append(order.length() == 0 ? "" : ",").append(url.substring(url.lastIndexOf('/') + 1));
                }
            }
            ArrayList<String> values = new ArrayList<>();
            values.add(Constants.MATRIID);
            values.add(order.toString());
            CommonUtilities.getInstance().showProgressDialog(ManagePhotosActivity.this, getString(R.string.loading_msg));
            // The adapter is the listener for request 24's reply, so cancelling the progress
            // dialog shown above is left to its handling of that reply.
            RetrofitConnect.getInstance().AddToEnqueue(RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20051))
                    .getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(24),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(values, 24)), adapter, 24);
        }
    }
}

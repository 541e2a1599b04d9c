/*
 * Lets the user pick a device photo album from a grid backed by AlbumGridAdapter. onCreate sizes
 * the grid columns from the screen width and shows a blocking progress dialog. After one second on
 * the main dispatcher, it calls loadAlbums, reorders the list and dismisses the dialog. loadAlbums
 * queries MediaStore twice: once for an "All Pictures" entry covering every image, and once to
 * build one entry per bucket display name, with counts from countPhotosInBucket. The albums and
 * bucketNames lists are shared state and must exist before the coroutine runs. Result codes 201
 * and 202 from a child screen pass straight back to the caller, and back also returns 202.
 */
package com.brinora.view.managephoto

import android.app.ProgressDialog
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import app.obtavel.AlbumGridAdapter
import com.brinora.data.model.GalleryPhotoAlbum
import com.brinora.ui.activities.BaseScreenActivity
import com.brinora.utils.ExceptionTrack
import com.nepalimatrimony.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AddPhotoScreenNew : BaseScreenActivity() {

    private var titleView: TextView? = null
    private var albumGrid: GridView? = null
    /**
     * Filled by loadAlbums and reordered in onCreate; the grid adapter is built from it.
     */
    private var albums: ArrayList<GalleryPhotoAlbum>? = null
    /**
     * Holds every non-empty display name seen while scanning, duplicates included; only a name's
     * first occurrence creates an album entry.
     */
    private var bucketNames: ArrayList<String>? = null
    private var albumAdapter: AlbumGridAdapter? = null
    private lateinit var mProgressDialog: ProgressDialog
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Codes 201 and 202 from the launched screen are forwarded unchanged to this activity's
        // caller, and this screen then closes; other codes keep the album list open.
        if (resultCode == 201 || resultCode == 202) {
            try {
                val intent = Intent()
                setResult(resultCode, intent)
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun onBackPressed() {
        val intent = Intent()
        // Back reports 202, one of the two codes forwarded from child screens.
        setResult(202, intent)
        finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_photo_screen)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)


        val actionBar = supportActionBar

        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        titleView = findViewById(R.id.toolbar_title)
        titleView!!.text = "Select Album"
        albumGrid =
            findViewById<View>(R.id.fragment_create_gallery_listview) as GridView
        val dpscale = resources.displayMetrics.density

        val padding = 100 * dpscale

        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        // Each column gets at least 200 dp. Example: a 1080 px wide screen at density 3 gives
        // padding 300 and 1080 / 300 / 2 = 1.8, which truncates to 1 and is raised to 2 below. At
        // 1440 px and density 2 the result is 3.6, so the grid gets 3 columns.
        var max_col = (metrics.widthPixels / padding / 2).toInt()

        if (max_col == 0 || max_col == 1) {
            max_col = 2
        }
        albumGrid?.numColumns = max_col
        albums = ArrayList()
        bucketNames = ArrayList()

        mProgressDialog = ProgressDialog(this)
        mProgressDialog.setCancelable(false)
        mProgressDialog.setTitle(this.getString(R.string.pleaseWait))
        mProgressDialog.setMessage(this.getString(R.string.loading_msg))
        mProgressDialog.setCanceledOnTouchOutside(false)
        mProgressDialog.show()

        // The dialog is already showing when this block starts. After a one-second delay, the
        // MediaStore queries, the reordering and the dismissal run in that order on the main
        // thread, so the dialog stays up until the list is final.
        CoroutineScope(Dispatchers.Main).launch() {
            delay(1000)
            loadAlbums()

            // Move the "Camera" album to the front and "WhatsApp Images" to the third slot
            for (a in 0 until albums!!.size) {
                if ("Camera".equals(albums!![a].bucketName, ignoreCase = true)) {
                    // Inserting at 0 shifts the match from index a to a + 1, so removeAt(a + 1)
                    // drops the old copy and the size stays the same.
                    albums!!.add(0, albums!![a])
                    albums!!.removeAt(a + 1)
                }
                if ("WhatsApp Images".equals(
                        albums!![a].bucketName,
                        ignoreCase = true
                    )
                ) {
                    albums!!.add(2, albums!![a])
                    albums!!.removeAt(a + 1)
                }
            }
            // albumAdapter is still null here if loadAlbums found no albums or failed, and then
            // nothing is refreshed.
            albumAdapter?.notifyDataSetChanged()

            if (mProgressDialog.isShowing) {
                mProgressDialog.dismiss()
            }
        }

    }

    /**
     * Fills albums from MediaStore and attaches the adapter to the grid. Returns true on
     * completion; on any exception it logs it and returns false, keeping whatever entries were
     * already added.
     */
    private fun loadAlbums(): Boolean {
        try {
            val performCount: Cursor?
            val performE: Cursor?
            val allAlbums = GalleryPhotoAlbum()
            val columnsCount = arrayOf(MediaStore.Images.Media._ID)
            performCount = if (contentResolver != null)
                contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    columnsCount, null, null, MediaStore.MediaColumns._ID + " DESC"
                )
            else
                null
            // This query sorts by ID descending, so its first row is the newest image, which
            // becomes the cover of the All Pictures entry; that entry's count is the total number
            // of image rows.
            performCount?.use {
            if (performCount.count > 0) {
                performCount.moveToNext()
                val id =
                    performCount.getLong(performCount.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
                if (id.toString().isNotEmpty()) {
                    allAlbums.bucketName = "All Pictures"
                    allAlbums.data =
                        Uri.withAppendedPath(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "" + id
                        ).toString()
                    allAlbums.totalCount = performCount.count
                }
                albums?.add(0, allAlbums)
            }
            }

            val columns = arrayOf(
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                "datetaken"
            )
            // Rows come newest first, so the first row met for each display name supplies that
            // album's cover image and date taken.
            performE = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.MediaColumns._ID + " DESC"
            )

            performE?.use {
                if (performE.moveToFirst()) {
                    val takenDate =
                        performE.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)

                    val id =
                        performE.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                    val bucketName =
                        performE.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                    do {
                        val photoId = performE.getLong(id)
                        val albumName = performE.getString(bucketName)
                        val albumData = performE.getString(takenDate)
                        val album = GalleryPhotoAlbum()
                        if (albumName != null && albumName.isNotEmpty()) {
                            if (!bucketNames!!.contains(albumName)) {
                                album.bucketName = albumName
                                album.dateTaken = albumData
                                // Runs one extra query for each new album name.
                                val count = countPhotosInBucket(albumName)
                                album.totalCount = count
                                album.data = Uri.withAppendedPath(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    "" + photoId
                                ).toString()
                                albums!!.add(album)
                            }
                            bucketNames!!.add(albumName)
                        }
                    } while (performE.moveToNext())


                    performE.close()
                }
            }
            // The adapter is created once and later calls only notify it. An empty list leaves the
            // grid without an adapter.
            if (albums!!.size > 0) {
                if (albumAdapter == null) {
                    albumAdapter = (AlbumGridAdapter(
                        this,
                        albums
                    ))
                } else {
                    albumAdapter!!.notifyDataSetChanged()
                }
                albumGrid!!.adapter = albumAdapter
            }

            return true
        } catch (e: Exception) {
            ExceptionTrack.getInstance().TrackLog(e)
            return false
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Counts images whose display name equals bucketName, so buckets with the same name in
     * different places are counted together. Returns 0 when nothing matches or the query throws an
     * exception.
     */
    fun countPhotosInBucket(bucketName: String): Int {
        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?", arrayOf(bucketName),
                MediaStore.Images.Media.DATE_TAKEN + " DESC"
            )
            if (cursor != null && cursor.count > 0) {
                val count = cursor.count
                cursor.close()
                return count
            }
            assert(cursor != null)
            cursor!!.close()
        } catch (e: Exception) {
            cursor?.close()
            e.printStackTrace()
        }

        return 0
    }

}

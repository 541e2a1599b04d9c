package app.core.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Picked images: the file behind a Uri, and a private copy of the image to upload. */
public class ImageCopier {
    private static ImageCopier instance;

    public static synchronized ImageCopier getInstant() {
        if (instance == null) {
            instance = new ImageCopier();
        }
        return instance;
    }

    /** The file path of a picked image: a file Uri's path, a content Uri's MediaStore file; null when it has none. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Copies the image at {@code uri} into the app's cache, under the same name; the copy. */
    public File copyImage(Context context, String uri) throws IOException {
        Uri source = Uri.parse(uri);
        File copy = new File(context.getCacheDir(), new File(String.valueOf(source.getLastPathSegment())).getName());
        try (InputStream in = context.getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return copy;
    }
}

package app.core.parse;

import android.content.Context;

import com.brinora.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/** What an upload of a member's photo carries: the member and the image file, as one JSON text for PhotoUploader. */
public class ImageUploadHelper {
    private static ImageUploadHelper instance;

    public static synchronized ImageUploadHelper getInstance() {
        if (instance == null) {
            instance = new ImageUploadHelper();
        }
        return instance;
    }

    /** The upload details of the image at {@code filePath} for the signed-in member. */
    public String getS3BucketDetails(Context context, String filePath) {
        try {
            return new JSONObject().put("ID", Constants.MATRIID).put("FILE", filePath).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

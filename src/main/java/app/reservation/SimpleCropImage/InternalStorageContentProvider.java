/*
 * A minimal content provider whose only working operation is openFile. Every Uri maps to the same
 * file in the app's private files directory. openFile creates that file when it is missing and
 * opens it in the requested mode. The other provider operations return null or 0.
 */
package app.reservation.SimpleCropImage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Serves one temp photo file from the app's files directory, so a camera can write its picture
 * through CONTENT_URI when external storage is not mounted.
 */
public class InternalStorageContentProvider extends ContentProvider {

    public static final String AUTHORITY = "app.reservation.SimpleCropImage";
    /**
     * Uri handed to other apps; it is built from AUTHORITY, so requests for it are routed to this
     * provider.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/");
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The Uri argument is ignored, so any path under the authority opens this one file.
        File file = new File(getContext().getFilesDir(), TEMP_PHOTO_FILE_NAME);
        try {
            if (!file.exists()) {
                // Creating an empty file first lets a read or write open succeed before anything
                // has been stored.
                file.createNewFile();
            }
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
        // parseMode turns strings such as "r", "w" or "rw" into open flags.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        // Reports JPEG for every Uri, matching the single file it serves.
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

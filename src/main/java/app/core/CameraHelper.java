/*
 * Creates a destination file for a full-size camera photo and starts the system camera app to
 * write into it. launchCamera calls createImageFile, wraps the returned file in a FileProvider
 * content URI, and starts the capture intent for a result tagged with the caller's requestCode.
 * createImageFile stores the new file's path in the static lastImagePath, which every instance
 * shares and each call overwrites, and inserts a MediaStore row describing the image.
 */
package app.core;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CameraHelper {

  public static String lastImagePath;
  public Activity activity;

  public CameraHelper(final Activity activity) {
    this.activity = activity;
  }

  public File createImageFile() throws IOException {
    // The pattern gives a 15-character stamp such as digits-underscore-digits; no locale is
    // passed, so the default locale formats it.
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    String imageFileName = "Namkaval_" + timeStamp + "_";
    File mediaStorageDir = new File(
        String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/Namkaval/Namkaval_Images"));
    // Both branches broadcast a media scan of the shared-storage folder; the photo itself is
    // created in the app's own pictures directory below, not in this folder.
    if (!mediaStorageDir.exists()) {
      mediaStorageDir.mkdirs();
      activity.sendBroadcast(
          new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mediaStorageDir)));
    } else {
      activity.sendBroadcast(
          new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mediaStorageDir)));
    }
    // createTempFile inserts generated characters between the prefix and ".jpg", so two calls
    // within the same second still get distinct files.
    File image = File
        .createTempFile(imageFileName, ".jpg", activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    lastImagePath = image.toString();
    ContentValues values = new ContentValues();
    values.put(MediaStore.Images.Media.TITLE, "namkaval_" + timeStamp);
    values.put(MediaStore.Images.Media.DESCRIPTION, "namkaval_des_" + timeStamp);
    values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
    // BUCKET_ID is the hash of the lowercased full path, and BUCKET_DISPLAY_NAME the lowercased
    // file name.
    values
        .put(MediaStore.Images.ImageColumns.BUCKET_ID, image.toString().toLowerCase(Locale.US)
            .hashCode());
    values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
        image.getName().toLowerCase(
            Locale.US));
    activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

    return image;
  }

  public void launchCamera(final int requestCode) {
    try {
      Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      pictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      // The authority must match a FileProvider declared for the app whose paths cover the app
      // pictures directory, or getUriForFile throws.
      Uri photoUri = FileProvider.getUriForFile(activity,
          "com.example.cityguard.provider", createImageFile());
      pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
          photoUri);
      pictureIntent.putExtra("return-data", true);
      activity.startActivityForResult(pictureIntent, requestCode);
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }
}

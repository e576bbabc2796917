/*
 * Click listener for the selfie button that either starts the camera or uploads the captured photo
 * behind a progress dialog.
 */
package app.feature.listener;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.feature.QuatCapActivity;

import app.core.AppPrefs;
import app.core.CameraHelper;
import app.common.TextHelper;

public class QuatCapSaveClickListener implements View.OnClickListener {
    public final QuatCapActivity activity;

    public QuatCapSaveClickListener(QuatCapActivity activity) {
        this.activity = activity;
    }

    /**
     * The selfie label decides the action: unless TextHelper.matchesResource matches it against the Save
     * string, the camera starts instead of an upload.
     */
    @Override
    public void onClick(View v) {
        if(!TextHelper.matchesResource(activity, R.string.Save, activity.selfieLabel.getText().toString())){
            activity.startCamera();
        }else {
            // Uploading needs a stored user name. An empty name shows a "null User" toast and
            // nothing is sent.
            if(!AppPrefs.getUserName(activity.activityContext).equalsIgnoreCase("")) {
                // show is called only when the dialog is not already up.
                if (!activity.progressDialog.isShowing()) {
                    activity.progressDialog.show();
                }
                // The task receives the last saved image path from CameraHelper and the bitmap
                // shown in photoView. photoView must hold a BitmapDrawable for the cast to
                // succeed.
                activity.new UploadTask(activity.activityContext, CameraHelper.lastImagePath, activity.progressDialog, ((BitmapDrawable) activity.photoView.getDrawable()).getBitmap()).execute();
            }else{
                Toast.makeText(activity.activityContext,"null User",Toast.LENGTH_SHORT).show();
            }
        }

    }
}

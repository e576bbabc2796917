/*
 * Camera callback that writes the captured picture bytes unchanged to a new file from
 * QuatCapActivity.createMediaFile.
 */
package app.feature.listener;

import android.hardware.Camera;

import com.selvibex.maduraikavalan.feature.QuatCapActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SavePictureCallback implements Camera.PictureCallback {

    public SavePictureCallback( QuatCapActivity activity )
    {

    }

    @Override
    public void onPictureTaken( byte[] bytes, Camera camera )
    {
        FileOutputStream outStream = null;

        File pictureFile = QuatCapActivity.createMediaFile();
        // With no file, the picture is dropped.
        if( pictureFile == null )
        {
            return;
        }
        try
        {
            // The bytes are written as given; an IOException on open or write is ignored, so the
            // caller gets no signal.
            outStream = new FileOutputStream( pictureFile );
            outStream.write( bytes );
            outStream.close();
        }
        catch( IOException e )
        {

        }
    }
}

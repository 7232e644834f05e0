package com.velverix.app.views.updateprofile;

/**
 * Actions of the new-photo screen: leave without a photo, or keep the photo as framed.
 */
public interface SetNewPhotoListener {
    void cancelPhoto();

    void confirmPhoto();
}

/*
 * Callbacks for reporting a picked path and a request to close.
 */
package com.velverix.app.views.chatgallery;

public interface ChatGalleryImageListener {
    void onImageSelected(String path);
    void onClose();
}

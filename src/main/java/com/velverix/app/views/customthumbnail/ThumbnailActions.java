/*
 * Callbacks for the cancel and confirm actions of the thumbnail screen.
 */
package com.velverix.app.views.customthumbnail;

public interface ThumbnailActions {
  void onCancel();

  void onConfirm();
}

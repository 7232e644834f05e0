/*
 * Shows a local image, upright according to its EXIF orientation, and hands a snapshot of it back
 * to the calling activity. onViewCreated reads the image path and an optional cover title from the
 * arguments, then decodes, rotates and downsizes the image into photoView. onConfirm draws
 * photoView into a bitmap, scales it and returns it as a Parcelable extra. Cancel returns an empty
 * Intent. The cover title, once set, carries over from onViewCreated to onConfirm and picks the
 * larger output size.
 */
package com.velverix.app.views.customthumbnail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.exifinterface.media.ExifInterface;

import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.PhotoViewDialogBinding;
import com.velverix.app.thumbnail.SetCustomThumbnailViewModel;

import java.io.File;
import java.io.IOException;

public final class CustomThumbnailFragment extends VideoUploadFragment implements ThumbnailActions {

  /**
   * Set only by onConfirm, right before returnResultWithImage packs it into the result.
   */
  private Bitmap resultBitmap;
  /**
   * Stays null unless the arguments hold COVER_PHOTO_TITLE; onConfirm uses it to choose a 500 px
   * output over 200 px.
   */
  private String coverTitle;
  private String imageUri;

  private PhotoViewDialogBinding fragmentBinding;
  private SetCustomThumbnailViewModel handler;
  public static final Factory FACTORY = new Factory();

  /**
   * The constructor is private, so FACTORY is the only instance and the only route to a configured
   * fragment.
   */
  public static final class Factory {

    private Factory() {

    }

    /**
     * The bundle becomes the fragment arguments unchanged; onViewCreated calls requireArguments,
     * so a null bundle fails there.
     */
    public CustomThumbnailFragment newInstance(Bundle b) {
      final CustomThumbnailFragment customThumbnailFragment = new CustomThumbnailFragment();
      customThumbnailFragment.setArguments(b);
      return customThumbnailFragment;
    }
  }

  /**
   * Only the three pure rotations give a non-zero angle; normal, undefined and flipped or
   * transposed orientations all give 0, so mirrored images are shown unmirrored.
   */
  private int rotationForOrientation(int exifOrientation) {
    switch (exifOrientation) {
      case ExifInterface.ORIENTATION_ROTATE_90:
        return 90;
      case ExifInterface.ORIENTATION_ROTATE_180:
        return 180;
      case ExifInterface.ORIENTATION_ROTATE_270:
        return 270;
      default:
        return 0;
    }
  }

  /**
   * Fits the bitmap inside a maxWidth square and keeps its aspect ratio; e.g. 1000x500 with 200
   * gives ratio 2 and 200x100, 500x1000 gives 100x200, and a square takes the else branch and
   * gives 200x200.
   */
  private Bitmap scaleToSize(Bitmap bitmap, int maxWidth) {
    int desiredWidth = maxWidth;
    int desiredHeight = maxWidth;
    float widthHeightRatio = (float) bitmap.getWidth() / bitmap.getHeight();
    if (widthHeightRatio > 1) {
      desiredHeight = (int) (desiredWidth / widthHeightRatio);
    } else {
      desiredWidth = (int) (desiredHeight * widthHeightRatio);
    }
    return Bitmap.createScaledBitmap(bitmap, desiredWidth, desiredHeight, true);
  }

  @Override
  public void onCancel() {
    cancelAndClose();
  }


  /**
   * Sends result code 2 with an Intent that has no extras; the image result uses the same code, so
   * callers tell them apart by the PROFILE_PIC_KEY extra.
   */
  private void cancelAndClose() {
    hideKeyboard(requireView());
    Intent intent = new Intent();

    requireActivity().setResult(2, intent);
    requireActivity().finish();
  }

  /**
   * The bitmap goes into the Intent as a Parcelable, so the 500 or 200 px cap set in onConfirm
   * keeps this extra small.
   */
  private void returnResultWithImage() {
    hideKeyboard(requireView());
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putParcelable("PROFILE_PIC_KEY", resultBitmap);
    intent.putExtras(bundle);
    requireActivity().setResult(2, intent);
    requireActivity().finish();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    fragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_set_custom_thumbnail, container, false);
    // The view model is given this fragment, which implements ThumbnailActions, and is bound to
    // the layout before the root view is returned.
    handler = new SetCustomThumbnailViewModel(this);
    fragmentBinding.setViewModel(handler);
    fragmentBinding.executePendingBindings();
    return fragmentBinding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (requireArguments().containsKey("IMAGE_URI")) {
      // The value is treated as a file path, not parsed as a URI, both for the File check and for
      // the ExifInterface read.
      imageUri = (String) getArguments().get("IMAGE_URI");
      loadImageFromPath(imageUri);
    }

    if (requireArguments().containsKey("COVER_PHOTO_TITLE")) {
      coverTitle = (String) getArguments().get("COVER_PHOTO_TITLE");
      fragmentBinding.messageText.setText(coverTitle);
      // The cover is framed in the shape the editor shows it: full width, cover_photo_height high.
      fragmentBinding.photoView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.cover_photo_height);
    } else {
      fragmentBinding.messageText.setText(requireActivity().getString(R.string.set_custom_thumbnail));
    }
  }

  private void loadImageFromPath(String imagePath) {
    final File sourceFile = new File(imagePath);
    final int rotation;
    {
      final ExifInterface exif;
      try {
        // An unreadable EXIF header ends in an unchecked exception rather than a fallback to no
        // rotation.
        exif = new ExifInterface(imagePath);
      } catch (IOException e) {
        throw new RuntimeException(e);
      }
      final int rotationOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
      rotation = rotationForOrientation(rotationOrientation);
    }

    final Matrix matrix = new Matrix();
    if (sourceFile.exists()) {
      Bitmap unscaledBitmap = BitmapFactory.decodeFile(sourceFile.getAbsolutePath());
      matrix.postRotate(rotation);

      // This is the 3000 px limit passed to BitmapResizer.resize.
      int targetWidth = 3000;
      Bitmap rotatedBitmap = unscaledBitmap;
      // With rotation 0 the decoded bitmap is used as it is, which skips an extra full-size copy.
      if (rotation == 90 || rotation == 180 || rotation == 270 || rotation == 180) {
        rotatedBitmap = Bitmap.createBitmap(unscaledBitmap,
            0,
            0,
            unscaledBitmap.getWidth(),
            unscaledBitmap.getHeight(),
            matrix,
            true);
      }

      // The size limit is checked against the longer side of the decoded image
      if (Math.max(unscaledBitmap.getWidth(), unscaledBitmap.getHeight()) > targetWidth)
        rotatedBitmap = app.core.utils.media.bitmap.BitmapResizer.INSTANCE.resize(rotatedBitmap, targetWidth);

      // If the file does not exist, photoView keeps whatever it showed before.
      fragmentBinding.photoView.setImageBitmap(rotatedBitmap);
    }
  }

  @Override
  public void onConfirm() {
    // photoView must already be laid out, because Bitmap.createBitmap rejects a width or height of
    // 0.
    int w = fragmentBinding.photoView.getWidth();
    int h = fragmentBinding.photoView.getHeight();
    // RGB_565 stores no alpha, so any transparent areas of the view come out opaque in the
    // snapshot.
    Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
    Canvas c = new Canvas(b);
    fragmentBinding.photoView.draw(c);
    resultBitmap = b;

    // Scaling happens after the snapshot, so the result has the on-screen aspect ratio; e.g. a
    // 1080x600 view with no cover title becomes 200x111.
    resultBitmap = scaleToSize(resultBitmap, coverTitle != null ? 500 : 200);

    returnResultWithImage();
  }
}

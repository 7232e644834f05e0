package app.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velverix.app.R;

public final class GlideImageLoader extends ImageLoaderBase {

	/**
	 * A null or empty url skips the request, so the view keeps whatever it showed before.
	 */
	public final void load(ImageView imageView, String url) {
		if (!TextUtils.isEmpty(url)) {
			// The same skull_overlay drawable is the error and the placeholder. override asks for a 500 by
			// 500 decode instead of the view's own size.
			Glide.with(imageView.getContext()).load(url).centerCrop().error(R.drawable.skull_overlay).placeholder(R.drawable.skull_overlay).diskCacheStrategy(DiskCacheStrategy.ALL).override(500, 500).into(imageView);
		}
	}
}

/*
 * Stand-in for the afinal library's FinalBitmap, which no registry serves: it loads an image from
 * its URL on a worker thread and shows it in the view, with the loading image meanwhile.
 */
package net.tsz.afinal.bitmap.display;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public final class FinalBitmap {

	private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);

	private final Handler main = new Handler(Looper.getMainLooper());

	private FinalBitmap() {
	}

	public static FinalBitmap create(Context context) {
		return new FinalBitmap();
	}

	public void display(final ImageView view, final String url, Bitmap loadingBitmap) {
		if (loadingBitmap != null) {
			view.setImageBitmap(loadingBitmap);
		}
		view.setTag(url);
		LOADER.execute(() -> {
			Bitmap bitmap = null;
			try (InputStream in = new URL(url).openStream()) {
				bitmap = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				System.err.println("image not loaded: " + url + ": " + e);
			}
			final Bitmap loaded = bitmap;
			if (loaded != null) {
				main.post(() -> {
					if (url.equals(view.getTag())) {
						view.setImageBitmap(loaded);
					}
				});
			}
		});
	}
}

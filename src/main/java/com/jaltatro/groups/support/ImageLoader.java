/*
 * Loads images from URLs into ImageViews with FinalBitmap, showing the loading bitmap until each
 * download finishes. Any URL that StringUtils.isNotEmpty rejects is skipped, and the view is left
 * as it was.
 */
package com.jaltatro.groups.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import net.tsz.afinal.bitmap.display.FinalBitmap;

public final class ImageLoader {
	
	
	private FinalBitmap bitmapLoader;
	private Bitmap loadingBitmap;
	
	
	
	public ImageLoader(Context context,Bitmap loadingBitmap){
		this.loadingBitmap = loadingBitmap;
		bitmapLoader = FinalBitmap.create(context);
	}
	
	public void display(String url, ImageView view){
		
		if (StringUtils.isNotEmpty(url)) {  //加载网络图片
			bitmapLoader.display(view,url,loadingBitmap);
		}
		
	}
}

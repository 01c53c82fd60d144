/*
 * Shows one news item. onCreate reads pid and title from the launching intent, sets the header,
 * and looks up a cover image and four text views. It then requests the item from the p endpoint
 * with cmd=2, and NewsDetailCallback receives the reply. The views, imageHelper and dataHandler
 * are fields so code outside onCreate can reach them.
 */
package com.jaltatro.groups.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatro.groups.app.DrawableRes;
import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.support.ImageLoader;
import com.net.http.NetRequestFactory;
import com.net.http.request.NetRequest;
import com.net.http.core.RequestManager;

public class NewsDetail extends BaseActivity_ {

	private String productId;

	private String title;

	private NetRequestFactory requestFactory;

	ImageView coverImage;

	TextView newsTitleText;
	TextView keywordText;
	TextView addTimeText;
	TextView contentText;

	ImageLoader imageHelper;

	Handler dataHandler = new NewsDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.news_detail);

		setupRadioTabs();

		// The default_image bitmap is decoded once here and handed to ImageLoader together with
		// this activity.
		Bitmap defaultImage = BitmapFactory.decodeResource(getResources(),
				DrawableRes.default_image);
		imageHelper = new ImageLoader(this, defaultImage);

		try {
			// Missing extras make getExtras return null; the resulting exception is only printed,
			// and both fields keep null.
			productId = getIntent().getExtras().getString("pid");
			title = getIntent().getExtras().getString("title");
		} catch (Exception e) {
			e.printStackTrace();
		}

		Button backButton = (Button) findViewById(ViewIds.back_button);
		TextView titleText = (TextView) findViewById(ViewIds.title_text);

		backButton.setOnClickListener(new NewsDetailBackListener(this));
		titleText.setText(title);

		coverImage = (ImageView) findViewById(ViewIds.news_image);
		newsTitleText = (TextView) findViewById(ViewIds.news_text_1);
		keywordText = (TextView) findViewById(ViewIds.news_text_2);
		addTimeText = (TextView) findViewById(ViewIds.news_text_3);
		contentText = (TextView) findViewById(ViewIds.news_text_4);

		requestFactory = NetRequestFactory.getInstance(this);
		String url = "http://app.service.example:8080/appserver/p?cmd=2&pid=" + productId;
		System.out.println("url: " + url);
		RequestManager volleyManager = RequestManager.with(requestFactory);
		volleyManager.send(new NetRequest(url),
				new NewsDetailCallback(this));
	}

}

/*
 * Sets up the answer layout with the first part's default title and content images, starts the two
 * frame animations, then builds resource names from currentLevel and looks up six raw audio ids,
 * six title drawable ids and six content drawable ids, which are only logged. Before the lookups
 * it logs the asset folder "1-2" and opens one asset, so an IOException there skips every lookup.
 */
package com.jaltatro.groups.ui;

import android.content.res.AssetManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.bean.Title;

import java.io.IOException;

public class CopyOfBeganToAnswerAct extends BaseActivity_ {
	private ImageView contentAnimView;
	private ImageView titleAnimView;
	private ImageView titleView;
	private ImageView contentView;
	/**
	 * Six slots each, slot i holding part i's id; getIdentifier gives 0 for a name with no
	 * matching resource.
	 */
	private int[] mp3Ids = new int[6];
	private int[] titleImageIds = new int[6];
	private int[] contentImageIds = new int[6];
	private Title title;
	private String fileName;
	/**
	 * Static level used to build names: level 1 gives "z1a", "z1_1title2x" and "z1a2x" for the
	 * first part.
	 */
	private static int currentLevel = 1;

	/**
	 * Looks up a res/raw entry by name in this package.
	 */
	private int getRawId(String mp3AudioName) {
		return this.getResources().getIdentifier(mp3AudioName, "raw", this.getPackageName());
	}

	private int getDrawableId(String imageViewName) {
		return this.getResources().getIdentifier(imageViewName, "drawable", this.getPackageName());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final int layoutId = Layout.began_to_answer;
		setContentView(layoutId);

		try {
			// Without extras this throws and is caught, leaving title and fileName null; the rest
			// of onCreate still runs.
			title = (Title) this.getIntent().getExtras().getSerializable("title");
			fileName = title.getFileName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		setupRadioTabs();
		this.titleView = ((ImageView) findViewById(ViewIds.part_title_image));
		this.titleAnimView = (ImageView) findViewById(ViewIds.title_anim_image);
		this.contentAnimView = (ImageView) findViewById(ViewIds.content_anim_image);
		this.contentView = ((ImageView) findViewById(ViewIds.part_content_image));

		titleView.setBackgroundResource(getDrawableId("z1_1title2x"));
		contentView.setBackgroundResource(getDrawableId("z1a2x"));

		try {
			this.titleAnimView.setVisibility(View.VISIBLE);
			this.contentAnimView.setVisibility(View.GONE);
			AnimationDrawable animationDrawable = (AnimationDrawable) titleAnimView.getDrawable();
			animationDrawable.setOneShot(false);
			// Stopping and selecting frame 0 restart the loop from its first frame.
			animationDrawable.stop();
			animationDrawable.selectDrawable(0);
			animationDrawable.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Shows the content animation and hides the title one, so after both blocks only the
		// content animation is visible.
		try {
			this.contentAnimView.setVisibility(View.VISIBLE);
			this.titleAnimView.setVisibility(View.GONE);
			AnimationDrawable animationDrawable = (AnimationDrawable) contentAnimView.getDrawable();
			animationDrawable.setOneShot(false);
			animationDrawable.stop();
			animationDrawable.selectDrawable(0);
			animationDrawable.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			AssetManager assm = getAssets();
			String[] str = assm.list("1-2");
			for (int i = 0; i < str.length; i++) {
				System.out.println("mulu: " + str[i]);
			}
			// Only an IOException from this call has an effect here: it skips the id lookups
			// below.
			assm.open("z110001.mp3");

			mp3Ids[0] = getRawId("z" + currentLevel + "a");
			mp3Ids[1] = getRawId("z" + currentLevel + "b");
			mp3Ids[2] = getRawId("z" + currentLevel + "c");
			mp3Ids[3] = getRawId("z" + currentLevel + "d");
			mp3Ids[4] = getRawId("z" + currentLevel + "e");
			mp3Ids[5] = getRawId("z" + currentLevel + "f");
			titleImageIds[0] = getDrawableId("z" + currentLevel + "_1" + "title2x");
			titleImageIds[1] = getDrawableId("z" + currentLevel + "_2" + "title2x");
			titleImageIds[2] = getDrawableId("z" + currentLevel + "_3" + "title2x");
			titleImageIds[3] = getDrawableId("z" + currentLevel + "_4" + "title2x");
			titleImageIds[4] = getDrawableId("z" + currentLevel + "_5" + "title2x");
			titleImageIds[5] = getDrawableId("z" + currentLevel + "_6" + "title2x");
			contentImageIds[0] = getDrawableId("z" + currentLevel + "a" + "2x");
			contentImageIds[1] = getDrawableId("z" + currentLevel + "b" + "2x");
			contentImageIds[2] = getDrawableId("z" + currentLevel + "c" + "2x");
			contentImageIds[3] = getDrawableId("z" + currentLevel + "d" + "2x");
			contentImageIds[4] = getDrawableId("z" + currentLevel + "e" + "2x");
			contentImageIds[5] = getDrawableId("z" + currentLevel + "f" + "2x");

			for (int i = 0; i < mp3Ids.length; i++) {
				System.out.println("MP3 " + mp3Ids[i]);
				System.out.println("partTitileTitlePic " + titleImageIds[i]);
				System.out.println("partTitileContentPic " + contentImageIds[i]);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

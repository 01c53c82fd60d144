/*
 * Shows the detail of one reviewed question. It receives a QuestionNoteBook as the serializable
 * intent extra "questionNoteBook" and copies its fields into a Question. The question text is
 * shown. The picture is read from either the unzipped update directory or the assets, depending on
 * BeganToAnswerAct.useSdCard. The question sound, if there is one, is played from the assets under
 * the note's data file name, and playback stops when the screen pauses.
 */
package com.jaltatro.groups.ui;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.constant.EEEConstant;
import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.bean.QuestionNoteBook;
import com.jaltatro.groups.support.AudioPlayer;
import com.jaltatro.groups.zipdownloader.util.ExternalStorage;
import com.exam.model.Question;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ReviewDetailAct extends BaseActivity_ {

	private AudioPlayer player;
	private QuestionNoteBook questionNoteBook;
	private Question question;
	private ImageView imageView;
	private TextView titleView;
	private String dataFileName;

	/**
	 * 读取sd卡更新目录或assets目录下的图片文件,返回图片Bitmap
	 */
	private Bitmap loadBitmap(String name) {
		Bitmap image = null;
		// For example, with level 3 and name d/p.png the file is
		// 3E/Update/unzipped_3/subject/d/p.png under the cache directory that ExternalStorage
		// returns.
		if (BeganToAnswerAct.useSdCard) {
			File sdFile = ExternalStorage.getSDCacheDir(this, "3E/Update/unzipped_" + EEEConstant.NOW_LEVE + "/subject/"
					+ name);
			String path = sdFile.getAbsolutePath();
			System.out.println("更新：>>>>>>>>>>>   absolutePath: " + path);
			// BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded,
			// so the caller may get null.
			image = BitmapFactory.decodeFile(path);
		} else {
			AssetManager am = getResources().getAssets();
			InputStream is;
			try {
				is = am.open(name);
				image = BitmapFactory.decodeStream(is);
				is.close();
			} catch (IOException e) {
				// An IOException from open or close is only logged; if it came from open, image is
				// still null and null is returned.
				e.printStackTrace();
			}
		}
		return image;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.review_detail);
		setupRadioTabs();

		// 初始化音频播放器
		try {
			player = new AudioPlayer(this);
			// 接收传递过来的数据
			questionNoteBook = (QuestionNoteBook) this.getIntent().getExtras().getSerializable("questionNoteBook");
			question = new Question(questionNoteBook.getId_(), questionNoteBook.getType(),
					questionNoteBook.getRequire(), questionNoteBook.getContent(), questionNoteBook.getPic(),
					questionNoteBook.getSound(), questionNoteBook.getSound_time(), questionNoteBook.getAns_number(),
					questionNoteBook.getAns(), questionNoteBook.getAns_sound(), questionNoteBook.getAns_C(),
					questionNoteBook.getAns_D(), questionNoteBook.getSource(), questionNoteBook.getChapter_pic(),
					questionNoteBook.getText(), questionNoteBook.getChapter_sound(), questionNoteBook.isNeedShowAnsPic());
			dataFileName = questionNoteBook.getData_file_Name();
		} catch (Exception e) {
		}

		imageView = (ImageView) findViewById(ViewIds.questionImage);
		titleView = (TextView) findViewById(ViewIds.questionTitle);

		// 题目内容和图片
		try {
			// 处理题目内容
			titleView.setText(question.getText());
			// 获取图片和音频
			final String pic = question.getPic();
			String voice = question.getSound();

			System.out.println("sound: " + voice);

			// The path is built even when voice is null, giving a name ending in /null, but it is
			// only used inside the voice check below.
			final String questionSoundPath = dataFileName + "/" + voice;

			System.out.println("questionSoundPath: " + questionSoundPath);

			// 题目图片详解

			if (pic != null) {// 内容有图片显示图片
				imageView.setVisibility(View.VISIBLE);
				System.out.println("图片的URL" + "data_file_Name +  + pic: " +
                dataFileName + "/" + pic);
				// The picture uses the same dataFileName prefix as the sound, for example
				// dir/q1.png for pic q1.png.
				Bitmap bmp = loadBitmap(dataFileName + "/" + pic);
				BitmapDrawable bD = new BitmapDrawable(bmp);
				// Setting the bitmap as the background stretches it to the view's bounds.
				imageView.setBackgroundDrawable(bD);
			} else {// 没有图片就什么都不显示
				imageView.setVisibility(View.GONE);
			}

			// ==================播放语音===============================//

			if (voice != null) {// 有语音就播放语音
				// Any sound still playing is stopped first, so only one clip plays at a time.
				if (player.isPlaying()) {
					player.stop();
				}
				player.playAsset(questionSoundPath);
				player.setListener(new ReviewDetailPlaybackListener(this));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();

		// Playback only stops when the screen leaves the foreground; the player object is kept.
		if (player.isPlaying()) {
			// 释放音频资源
			player.stop();
		}
	}

}

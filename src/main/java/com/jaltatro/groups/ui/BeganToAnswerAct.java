/*
 * Runs a spoken-answer exam. onCreate parses a question XML into parts. showNextQuestion shows a
 * part's title and content images and plays its audio. playQuestion shows a sub-question's
 * picture, prepares a recording named after its id, and plays its prompt or a fixed intro sound.
 * Progress is kept in questionIndex and subQuestionIndex against their counts, and the player
 * callbacks and handlers built here receive this activity. The XML and sub-question pictures come
 * from assets or from an unzipped update folder, chosen by useSdCard. Pausing or pressing back
 * halts everything and sets needsResume, so onResume rewinds and replays.
 */
package com.jaltatro.groups.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.app.constant.EEEConstant;
import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.bean.Title;
import com.jaltatro.groups.support.AudioPlayer;
import com.jaltatro.groups.support.AudioRecorder;
import com.jaltatro.groups.support.StringUtils;
import com.jaltatro.groups.support.ToastUtil;
import com.jaltatro.groups.support.ZipUtils;
import com.jaltatro.groups.widget.LoadingDialog;
import com.jaltatro.groups.zipdownloader.util.ExternalStorage;
import com.exam.model.PartQuestion;
import com.exam.model.Question;
import com.exam.parser.QuestionParser;
import com.zf.iosdialog.widget.AlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BeganToAnswerAct extends BaseActivity_ {
	ArrayList questions;
	ImageView partTitleView;
	ImageView partContentView;
	private ImageView playContentAnim;
	private ImageView playTitleAnim;
	/**
	 * Base name taken from the Title extra; it prefixes asset audio and picture paths and also
	 * names the question XML, the recording folder and the zip.
	 */
	private String dataFileName = "";// data_file_Name
	/**
	 * Static, so one value is shared by all instances; onCreate sets it from the "updated"
	 * preference each time and clears it when parsing yields no parts.
	 */
	public static boolean useSdCard = false;
	AudioPlayer player;
	AudioRecorder recorder;
	String recordFilePath;
	String savePath;
	Title title;
	private String levelPath = "Level";
	private List partQuestions = new ArrayList();
	/**
	 * Title and content image asset paths, indexed by the same questionIndex as partQuestions, so
	 * each needs at least questionCount entries; onCreate adds seven of each.
	 */
	private List partTitlePaths = new ArrayList();
	private List partContentPaths = new ArrayList();
	int answerSeconds = 0;
	int elapsedSeconds = 0;
	int questionIndex = 0;
	int questionCount = 0;
	int subQuestionIndex = 0;
	int subQuestionCount = 0;
	boolean finished;
	boolean needsResume = false; // 返回键或 onPause 置位, tryResume 据此退回重放
	public boolean isMockExam = false;

	/**
	 * RecordTimerHandler gets this activity; scheduleAdvance posts message 1 to it and
	 * holdForResume removes everything queued on it.
	 */
	Handler handler = new RecordTimerHandler(this);

	/**
	 * Reads a picture from the update folder through getCacheFilePath when useSdCard is set,
	 * otherwise from assets; returns null if the asset cannot be opened or either source cannot be
	 * decoded.
	 */
	private Bitmap loadBitmap(String imgPath) {
		Bitmap bitmap = null;
		if (useSdCard) {
			String absolutePath = getCacheFilePath(this, imgPath);
			System.out.println("\u66f4\u65b0\uff1a>>>>>>>>>>>   absolutePath: " + absolutePath);
			bitmap = BitmapFactory.decodeFile(absolutePath);
		} else {
			AssetManager am = getResources().getAssets();
			InputStream is;
			try {
				is = am.open(imgPath);
				bitmap = BitmapFactory.decodeStream(is);
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * Resolves a name inside the unzipped update for the current level: with level 2 and "T1.xml"
	 * the relative path is "3E/Update/unzipped_2/subject/T1.xml", which
	 * ExternalStorage.getSDCacheDir turns into a File.
	 */
	public static String getCacheFilePath(Context con, String filename) {
		String path = "3E/Update/unzipped_" + EEEConstant.NOW_LEVE + "/subject/" + filename;
		File f = ExternalStorage.getSDCacheDir(con, path);
		String absolutePath = f.getAbsolutePath();
		return absolutePath;
	}

	/**
	 * Used by playQuestion when a question has no sound: plays the fixed du.mp3 asset, then
	 * installs a RecordStartCallback carrying the question in place of any earlier listener.
	 */
	void playIntroSound(Question partQuestion) {
		System.out.println("\u5f00\u59cb\u64ad\u653eDu");
		player.playAsset("du.mp3");

		player.setListener(new RecordStartCallback(this, partQuestion));
	}

	/**
	 * Unlike loadBitmap, always reads from assets whatever useSdCard says; returns null when the
	 * asset cannot be opened or decoded.
	 */
	final Bitmap loadAssetBitmap(String path) {
		Bitmap bitmap = null;
		AssetManager am = getResources().getAssets();
		try {
			InputStream is = am.open(path);
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	// Zips all recorded mp3 files in the given directory and returns the zip's absolute path
	final String zipRecordings(String savePath) {
		// Returns an empty string when savePath is not a directory or when zipping throws.
		File path = new File(savePath);

		if (path.isDirectory()) {
			String[] fileNames = path.list();
			List files = new ArrayList();

			File file;
			for (int i = 0; i < fileNames.length; i++) {
				String fileName = fileNames[i];
				if (fileName.endsWith(".mp3")) {

					file = new File(savePath, fileName);
					if (file.exists()) {
						files.add(file);
					}
				}
			}
			// Name is prefix_level_dataFileName.zip; with prefix "u1", level 2 and data name "T1"
			// this gives "u1_2_T1.zip".
			String zipfName = new StringBuilder(String.valueOf(PrefsHelper.getFilePrefix(this))).append("_")
					.append(EEEConstant.NOW_LEVE).append("_").append(dataFileName).append(".zip").toString();
			String zipPath = "";
			try {
				int cou = files.size();
				ZipUtils.zipFiles(files, new File(savePath, zipfName));
				zipPath = new File(savePath, zipfName).getAbsolutePath();
				System.out.println("\u538b\u7f29\u5b8c\u6210.");
				ToastUtil.show(this, "\u538b\u7f29\u5b8c\u6210,\u6587\u4ef6\u4e2a\u6570" + cou);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return zipPath;
		}

		return "";
	}

	// Steps back one question and replays it after returning to the screen
	final void tryResume() {
		// Rewinds only when a pause set needsResume and something was shown. Because
		// showNextQuestion already advanced questionIndex, stepping back re-shows the last part:
		// with questionIndex 2 and subQuestionIndex 1, questionIndex becomes 1 and
		// subQuestionIndex 0, part 1 plays again, and questionIndex ends at 2. When
		// subQuestionIndex is above 1, only subQuestionIndex drops.
		if (needsResume) {
			if (questionCount > 0) {
				if ((questionIndex > 0) || (subQuestionIndex > 0)) {
					try {
						if (this.subQuestionIndex <= 1) {
							this.questionIndex = (this.questionIndex - 1 > 0 ? this.questionIndex - 1 : 0);
						}
						this.subQuestionIndex = (this.subQuestionIndex - 1 > 0 ? this.subQuestionIndex - 1 : 0);
						showNextQuestion();
					} catch (Exception e) {
						ToastUtil.show(this, "\u89e3\u6790\u51fa\u9519\uff01");
						try {
							this.stopAndFinish();
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
				}
			}
		}
		// Cleared on every call, so a later onResume without a new pause does not rewind again.
		needsResume = false;
	}

	void startRecording(String fileName) {
		// Nothing is recorded when savePath was never set to a non-empty path.
		if (!StringUtils.isEmpty(savePath)) {
			System.out.println("\u5f00\u59cb\u5f55\u97f3\u3002\u3002\u3002\u3002\u3002" + savePath + "/" + fileName);
			recorder.start(savePath, fileName);
		}
	}

	private int getDrawableId(String imageViewName) {
		return this.getResources().getIdentifier(imageViewName, "drawable", this.getPackageName());
	}

	/**
	 * Moves both indices to their counts and sets finished, so showNextQuestion's index check no
	 * longer passes; player and recorder are null-checked because onCreate creates them inside a
	 * try block.
	 */
	void stopAndFinish() {
		this.questionIndex = this.questionCount;
		this.subQuestionIndex = this.subQuestionCount;
		finished = true;

		if (player != null) {
			player.stop();
		}
		if (recorder != null) {
			recorder.stop();
		}
		finish();
	}

	void stopRecording() {
		System.out.println("stopRecorder start " + recordFilePath);
		recorder.stop();
		System.out.println("stopRecorder recordMp3File: " + recordFilePath);
	}

	final void showNextQuestion() {
		if (this.questionIndex < this.questionCount) {
			final PartQuestion partQuestion = (PartQuestion) this.partQuestions.get(this.questionIndex);
			System.out.println(">>>>>>>>>>>>>>>>>>>>>> partQuestion: " + partQuestion);

			// Paths are relative to assets: with dataFileName "T1" and sound "p1.mp3" the audio
			// path is "T1/p1.mp3".
			final String audioPath = this.dataFileName + "/" + partQuestion.getSound();
			final String contentPic = (String) partContentPaths.get(this.questionIndex);
			final String titePic = (String) partTitlePaths.get(this.questionIndex);

			partQuestion.getPic();
			partQuestion.getText();
			partQuestion.isShowAnsPic();
			partQuestion.getSound();
			final ArrayList items = partQuestion.getQuestions();
			partTitleView.setVisibility(View.GONE);
			partContentView.setVisibility(View.VISIBLE);
			// Both part images come from assets through loadAssetBitmap even when useSdCard is
			// set.
			Bitmap titleBitmap = loadAssetBitmap(titePic);
			BitmapDrawable bitmap = new BitmapDrawable(titleBitmap);
			partTitleView.setBackgroundDrawable(bitmap);
			Bitmap contentBitmap = loadAssetBitmap(contentPic);
			BitmapDrawable bitmaptb = new BitmapDrawable(contentBitmap);
			partContentView.setBackgroundDrawable(bitmaptb);
			findViewById(ViewIds.record_tip).setVisibility(View.GONE);
			playContentAnim.setVisibility(View.GONE);
			playTitleAnim.setVisibility(View.GONE);

			// The listener is set after playback starts; TitlePlayCompleteCallback gets the title
			// picture path and the part's sub-question list.
			player.playAsset(audioPath);
			player.setListener(new TitlePlayCompleteCallback(this, titePic, items));
			// Incremented after the part starts, so questionIndex - 1 is the part on screen, which
			// tryResume relies on.
			this.questionIndex += 1;
		}
	}

	final void playTitleAnimation() {
		try {
			playTitleAnim.setVisibility(View.VISIBLE);
			playContentAnim.setVisibility(View.GONE);
			AnimationDrawable animationDrawable = (AnimationDrawable) playTitleAnim.getDrawable();
			animationDrawable.setOneShot(false);
			// Stopping and selecting frame 0 makes each call restart the loop from its first
			// frame.
			animationDrawable.stop();
			animationDrawable.selectDrawable(0);
			animationDrawable.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void playContentAnimation() {
		// Mirrors playTitleAnimation for the content view; the two methods hide each other's view,
		// so only the last one called stays visible.
		try {
			playContentAnim.setVisibility(View.VISIBLE);
			playTitleAnim.setVisibility(View.GONE);
			AnimationDrawable animationDrawable = (AnimationDrawable) playContentAnim.getDrawable();
			animationDrawable.setOneShot(false);
			animationDrawable.stop();
			animationDrawable.selectDrawable(0);
			animationDrawable.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// All parts answered: show a loading dialog and let the handler process the recordings after 3s
	void onAnswerFinished() {
		System.out.println("\u7b54\u9898\u5b8c\u6210\uff01");
		System.out.println("\u5f00\u59cb\u538b\u7f29");
		// A new RecordResultHandler is built per call; message 1 reaches it after 3000 ms while
		// the loading dialog stays up.
		Handler finishHandler = new RecordResultHandler(this);
		ToastUtil.show(this, "\u5ba1\u6838\u6587\u4ef6");
		LoadingDialog.show(this);
		Message message = new Message();
		message.what = 1;
		finishHandler.sendMessageDelayed(message, 3000L);
	}

	void playQuestion() {
		// Reads questions at subQuestionIndex and changes neither index itself.
		if (subQuestionIndex <= subQuestionCount) {
			Question question = (Question) questions.get(subQuestionIndex);
			System.out.println("index: " + subQuestionIndex + "  question: " + question);
			question.getText();
			String pic = question.getPic();
			String sound = question.getSound();
			// sound_time: 回答(录音)时间, 秒
			question.getSoundTime();
			System.out.println("sound: " + sound);
			String questionSoundPath = dataFileName + "/" + sound;
			System.out.println("questionSoundPath: " + questionSoundPath);
			// With a picture, the content view shows it, loaded through loadBitmap so it follows
			// useSdCard; without one, the content view is hidden.
			if (pic != null) {
				partContentView.setVisibility(View.VISIBLE);
				System.out.println("\u56fe\u7247\u7684URLdata_file_Name +  + pic: " + dataFileName + "/" + pic);
				Bitmap bitmap = loadBitmap(dataFileName + "/" + pic);
				BitmapDrawable drawable = new BitmapDrawable(bitmap);
				partContentView.setBackgroundDrawable(drawable);
			} else {
				partContentView.setVisibility(View.GONE);
			}
			// The recording file is named from the question id, e.g. id 12 gives "12-ans.mp3"
			// inside savePath; the recorder is only prepared here.
			String answerFileName = question.getId() + "-ans.mp3";
			if (!StringUtils.isEmpty(savePath)) {
				System.out.println("\u51c6\u5907\u5f00\u59cb\u5f55\u97f3\u3002\u3002\u3002\u3002\u3002" + savePath + "/"
						+ answerFileName);
				recorder.prepare(savePath, answerFileName);
			}
			// A question with its own sound plays it with the title animation and waits on
			// PromptPlayCompleteCallback; one without plays the intro sound instead.
			if (sound != null) {
				player.playAsset(questionSoundPath);
				playTitleAnimation();
				player.setListener(new PromptPlayCompleteCallback(this, question));
			} else {
				playIntroSound(question);
			}
		}
	}

	void markFinished() {
		finished = true;
	}

	public final void scheduleAdvance() {
		this.handler.sendMessageDelayed(this.handler.obtainMessage(1), 1000L);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final int layoutId = Layout.began_to_answer;
		setContentView(layoutId);
		// When the intent has no extras bundle this throws and is caught, leaving isMockExam false
		// and the practice panel visible.
		try {
			isMockExam = getIntent().getExtras().getBoolean("isToMoKao");
			if (isMockExam) {
				findViewById(ViewIds.practice_panel).setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// Builds the recording folder from the level and dataFileName, e.g.
			// "3E/Recorder/Answer/2/T1/" for level 2 and name "T1".
			if ((getIntent() != null) && (getIntent().getExtras() != null)) {
				title = (Title) getIntent().getExtras().getSerializable("title");
				dataFileName = title.getFileName();
				System.out.println("data_file_Name: " + dataFileName);
				// 没有SD卡时 ExternalStorage 给出内部缓存目录
				File cache = ExternalStorage.getSDCacheDir(this, "3E/Recorder/Answer/" + EEEConstant.NOW_LEVE + "/"
						+ dataFileName + "/");
				savePath = cache.getAbsolutePath();
				if (!cache.exists()) {
					if (!cache.mkdirs()) {
						cache.mkdir();
					}
				}
				System.out.println("initStorageState: savePath " + savePath);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			finished = false;
			player = new AudioPlayer(BeganToAnswerAct.this);
			recorder = new AudioRecorder();
			// 每次进入都按 updated 重新决定读更新包还是内置试题
			useSdCard = false;
			// A stored "updated" of YES, in any letter case, switches the question XML and
			// pictures to the update folder.
			if (PrefsHelper.get(this, "updated", "NO")
					.equalsIgnoreCase("YES")) {
					useSdCard = true;
			}
			InputStream is = null;
			if (useSdCard) {
				try {
					String filePath = getCacheFilePath(this, dataFileName + ".xml");
					is = new FileInputStream(filePath);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				is = getClass().getClassLoader().getResourceAsStream(dataFileName + ".xml");
			}
			partQuestions = QuestionParser.instance.parse(is);
			questionCount = this.partQuestions.size();
			levelPath = levelPath + EEEConstant.NOW_LEVE + "/";
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An empty or null part list, including after a parse failure caught above, takes the else
		// branch.
		if ((partQuestions != null) && (partQuestions.size() > 0)) {
			setupRadioTabs();
			this.partTitleView = ((ImageView) findViewById(ViewIds.part_title_image));
			this.playTitleAnim = ((ImageView) findViewById(ViewIds.title_anim_image));
			this.playContentAnim = ((ImageView) findViewById(ViewIds.content_anim_image));
			this.partContentView = ((ImageView) findViewById(ViewIds.part_content_image));
			this.partTitleView.setBackgroundResource(getDrawableId("z1_1title2x"));
			this.partContentView.setBackgroundResource(getDrawableId("z1a2x"));
			playTitleAnimation();
			playContentAnimation();

			try {
				String str = dataFileName;
				try {
					partTitlePaths.add("Level" + EEEConstant.NOW_LEVE + "/" + EEEConstant.NOW_LEVE + ".1Title@2x.png");
					partTitlePaths.add("Level" + EEEConstant.NOW_LEVE + "/" + EEEConstant.NOW_LEVE + ".2Title@2x.png");
					partTitlePaths.add("Level" + EEEConstant.NOW_LEVE + "/" + EEEConstant.NOW_LEVE + ".3Title@2x.png");
					partTitlePaths.add("Level" + EEEConstant.NOW_LEVE + "/" + EEEConstant.NOW_LEVE + ".4Title@2x.png");
					partTitlePaths.add("Level" + EEEConstant.NOW_LEVE + "/" + EEEConstant.NOW_LEVE + ".5Title@2x.png");
					partTitlePaths.add("Level" + EEEConstant.NOW_LEVE + "/" + EEEConstant.NOW_LEVE + ".6Title@2x.png");
					partTitlePaths.add("Level" + EEEConstant.NOW_LEVE + "/" + EEEConstant.NOW_LEVE + ".7Title@2x.png");
					partContentPaths.add("Level" + EEEConstant.NOW_LEVE + "/" + EEEConstant.NOW_LEVE + "A@2x.png");
					partContentPaths.add("Level" + EEEConstant.NOW_LEVE + "/" + EEEConstant.NOW_LEVE + "B@2x.png");
					partContentPaths.add("Level" + EEEConstant.NOW_LEVE + "/" + EEEConstant.NOW_LEVE + "C@2x.png");
					partContentPaths.add("Level" + EEEConstant.NOW_LEVE + "/" + EEEConstant.NOW_LEVE + "D@2x.png");
					partContentPaths.add("Level" + EEEConstant.NOW_LEVE + "/" + EEEConstant.NOW_LEVE + "E@2x.png");
					partContentPaths.add("Level" + EEEConstant.NOW_LEVE + "/" + EEEConstant.NOW_LEVE + "F@2x.png");
					partContentPaths.add("Level" + EEEConstant.NOW_LEVE + "/" + EEEConstant.NOW_LEVE + "G@2x.png");
				} catch (Exception e) {
					Log.e("tag", e.getMessage());
				}
				showNextQuestion();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			// Resets the preference so the next launch reads the built-in XML instead of the
			// update.
			PrefsHelper.put(this, "updated", "NO");
			useSdCard = false;
			ToastUtil.show(this, "\u6570\u636e\u6709\u9519\uff01\uff01");
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		try {
			stopAndFinish();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	// 返回键和 onPause 都停下计时、播放和录音; onResume 的 tryResume 退回一题重放
	void holdForResume() {
		needsResume = true;
		// Passing null removes every pending callback and message, including the one posted by
		// scheduleAdvance.
		handler.removeCallbacksAndMessages(null);
		if (player != null) {
			player.pause();
		}
		if (recorder != null) {
			recorder.stop();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is consumed and returns true; every other key goes to the superclass.
		boolean processed = keyCode == KeyEvent.KEYCODE_BACK;
		if (processed) {
			// Everything is halted before the dialog appears; confirm goes to AnswerCloseListener
			// and cancel to AnswerClickListener, both given this activity.
			holdForResume();

			new AlertDialog(this).builder().setTitle("\u6e29\u99a8\u63d0\u793a")
					.setMsg("\u662f\u5426\u786e\u8ba4\u9000\u51fa\u6a21\u8003?\u518d\u6b21\u8fdb\u5165\u540e\uff0c\u5c06\u91cd\u65b0\u6d88\u8017\u91d1\u5e01\u505a\u9898!")
					.setPositiveButton("\u786e\u8ba4", new AnswerCloseListener(this))
					.setNegativeButton("\u53d6\u6d88", new AnswerClickListener(this)).show();
		} else {
			processed = super.onKeyDown(keyCode, event);
		}
		return processed;
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			holdForResume();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		tryResume();
	}
}

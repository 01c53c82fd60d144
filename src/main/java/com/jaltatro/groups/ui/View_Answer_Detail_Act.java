/*
 * Steps through the questions of one answer part, showing each question's text, optional picture
 * and optional sound. onCreate reads the updated preference to choose between the unzipped update
 * directory and bundled resources. It then parses the title's XML into parts with QuestionParser,
 * selects the part for the passed index and calls showQuestion. loadBitmap and getUnzippedPath
 * apply the same source choice to pictures and sounds. showQuestion displays the entry at
 * currentIndex, so any code that moves currentIndex must keep it between 0 and lastIndex;
 * otherwise get fails and the exception is only logged.
 */
package com.jaltatro.groups.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.constant.EEEConstant;
import com.jaltatro.groups.app.Layout;
import com.jaltatro.groups.app.PrefsHelper;
import com.jaltatro.groups.app.ViewIds;
import com.jaltatro.groups.bean.Title;
import com.jaltatro.groups.support.AudioPlayer;
import com.jaltatro.groups.zipdownloader.util.ExternalStorage;
import com.exam.model.PartQuestion;
import com.exam.model.Question;
import com.exam.parser.QuestionParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class View_Answer_Detail_Act extends BaseActivity_ {
	
	private String titleName;
	private int index;
	private Title title;
	String fileName;
	private String levelPrefix = "Level";
	private ImageView questionImage;
	private TextView questionText;
	private AudioPlayer soundPlayer;
	private List parts = new ArrayList();
	private PartQuestion part;
	private ArrayList questions;
	Question question;
	int lastIndex = 0;
	int currentIndex = 0;
	/**
	 * Static, so every instance shares the source choice; onCreate resets it from the preference
	 * each time.
	 */
	public static boolean isUpdated = false;
	
	/**
	 * With isUpdated set, the path is resolved under the unzipped update directory and decoded
	 * from a file; otherwise it is opened as an asset. In either branch a failed load yields null.
	 */
	private Bitmap loadBitmap(String path) {
		Bitmap result = null;
		if(isUpdated){
			String absolutePath = getUnzippedPath(this, path);
			System.out.println("更新：>>>>>>>>>>>   absolutePath: " + absolutePath);
			result = BitmapFactory.decodeFile(absolutePath);
		}else{
			AssetManager assetManager = getResources().getAssets();
			try {
				InputStream inputStream = assetManager.open(path);
				result = BitmapFactory.decodeStream(inputStream);
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return result;
	}
	
	/**
	 * Example: level 4 and T01/p1.png give the absolute path of
	 * 3E/Update/unzipped_4/subject/T01/p1.png in the SD cache.
	 */
	private static String getUnzippedPath(Context context, String fileName) {
		File file = ExternalStorage.getSDCacheDir(context , "3E/Update/unzipped_"+EEEConstant.NOW_LEVE+"/subject/" + fileName);
		return file.getAbsolutePath();
	}
	
	final void showQuestion(){ 
		try {
			question = (Question)questions.get(currentIndex); 
			
			String text = question.getText();
			// Turns the literal text \r\n into one line break before it handles \n alone; in the
			// other order, a stray \r would remain.
			text = text.replace("\\r\\n", "\n").replace("\\n", "\n");
			questionText.setText(text);
			
			String note = question.getText();
			String pic = question.getPic(); 
			String sound = question.getSound(); 
			note = question.getAns();
			note = question.getNote();
			
			System.out.println("sound: " + sound);
			
			// Media paths are relative to the title's folder, for example T01/q1.mp3, and are
			// resolved for the chosen source when played.
			String questionSoundPath = fileName + "/" + sound;
			System.out.println("questionSoundPath: " + questionSoundPath);
			
			// A question without a picture hides the image view, so the previous question's
			// picture does not stay visible.
			if(pic != null) {
			questionImage.setVisibility(View.VISIBLE); 
			//根据该题目相对应的图片的URL去set相应的图片内容
			System.out.println("图片的URLdata_file_Name +  + pic: " + fileName + "/" + pic);			
			Bitmap bitmap = loadBitmap(fileName + "/" + pic);
			BitmapDrawable bitMapDrawable = new BitmapDrawable(bitmap);
			questionImage.setBackgroundDrawable(bitMapDrawable);	
			}else {
				questionImage.setVisibility(View.GONE);
			}

			// Any sound still playing from the previous question is stopped before the new one
			// starts. When the question has no sound, current playback is left as it is.
			if(sound != null) {
				if(this.soundPlayer.isPlaying())
					this.soundPlayer.stop(); 
				if(isUpdated){
					// 更新后声音和 xml、图片一样取自解压目录
					this.soundPlayer.playUrl(getUnzippedPath(this, questionSoundPath));
				}else{
					this.soundPlayer.playAsset(questionSoundPath);
				}
				this.soundPlayer.setListener(new AnswerDetailPlayCompleteListener(this));
			}
		} catch (Exception e2) { 
			e2.printStackTrace();
		} 
	}
	@Override 
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		
		
		setContentView(Layout.answer_detail_layout);
		this.setupRadioTabs();
		
		try{
			soundPlayer = new AudioPlayer(this); 
			titleName = this.getIntent().getExtras().getString("titlename");
			index = this.getIntent().getExtras().getInt("index");
			
			title = (Title) this.getIntent().getExtras().getSerializable("title");
			fileName = title.getFileName();

			// Reset first because the static flag may still hold another instance's value; only a
			// stored YES, in any letter case, sets it.
			isUpdated = false;
			if(PrefsHelper.getString(this, "updated", "NO").equalsIgnoreCase("YES")){
				isUpdated = true;
			}

			// 读取要显示的文件
			InputStream xmlInputStream = null;
			// In update mode, a failure to open the file is logged, and the stream stays null when
			// it is handed to the parser.
			if(isUpdated){
				try{

					String absolutePath = getUnzippedPath(this, fileName+".xml");
					xmlInputStream = new FileInputStream(absolutePath);
				}catch(Exception e){e.printStackTrace();}
				
			}else{
				xmlInputStream = this.getClass().getClassLoader().getResourceAsStream(fileName+".xml");
			}
			
			parts = QuestionParser.instance.parse(xmlInputStream); 
			
			int partIndex = index;
			// Level 4 maps list indexes onto parts differently: index 0 shows part 0, index 1
			// shows parts 1 and 2 together, and any higher index k shows part k+1, so index 3
			// shows part 4.
			if(EEEConstant.NOW_LEVE == 4 && index ==1){
				part = (PartQuestion) parts.get(1);
				questions = part.getQuestions();
				questions.addAll(((PartQuestion)parts.get(2)).getQuestions());
			}else{
				if(EEEConstant.NOW_LEVE == 4 && index !=0){
					partIndex += 1;
				}
				part = (PartQuestion) parts.get(partIndex);
				System.out.println("partQuestion: " + part);
				questions = part.getQuestions();
			}
			
			// Highest valid value for currentIndex; a part with no questions gives -1.
			lastIndex= questions.size() - 1;

			// For level 4 this becomes Level4/.
			levelPrefix += EEEConstant.NOW_LEVE + "/";
			
			}catch(Exception e){
				e.printStackTrace();
			}
		
		questionImage = (ImageView) this.findViewById(ViewIds.questionImageId);
		questionText = (TextView) this.findViewById(ViewIds.questionTextId);
		TextView titleText = (TextView) this.findViewById(ViewIds.extraViewId);
		titleText.setText(titleName);
		
		Button closeButton = (Button) this.findViewById(ViewIds.finishButtonId);
		Button prevButton = (Button) this.findViewById(ViewIds.buttonOneId);
		Button nextButton = (Button) this.findViewById(ViewIds.buttonTwoId);
		Button noteSaveButton = (Button) this.findViewById(ViewIds.buttonThreeId);
		
		closeButton.setOnClickListener(new AnswerDetailCloseListener(this));
		noteSaveButton.setOnClickListener(new AddToNoteBookListener(this));
		prevButton.setOnClickListener(new PrevQuestionListener(this));
		nextButton.setOnClickListener(new NextQuestionListener(this)); 
		
		this.showQuestion();
		System.out.println("title: " + title);
	}

	/**
	 * Stops playback when the activity leaves the foreground, so the sound does not keep playing
	 * behind other screens.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if(this.soundPlayer.isPlaying())
		    this.soundPlayer.stop();
	}



}

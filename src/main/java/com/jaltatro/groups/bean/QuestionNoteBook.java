/*
 * Stores a copy of one question's fields, together with the data file it came from and the time it
 * was saved. Every field but _id is set only in the static toQuestionNoteBook, which reads each
 * value from a Question. The class has no setters, so the getters return what was copied at that
 * moment. DeleteNoteClickListener passes getId_ to the review screen to delete a note.
 */
package com.jaltatro.groups.bean;

import com.exam.model.Question;
import com.jaltatro.groups.model.Entity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @description 单词本（错题本）中保存的题目
 */
public class QuestionNoteBook extends Entity {

	/**
	 * Never assigned in this class and has no getter here.
	 */
	private int _id;

	private String id_;
	private String type;
	private String require;
	private String content;
	private String pic;
	private String sound;
	private String sound_time;
	private String ans_number;
	private String ans;
	private String ans_sound;
	private String ans_C;
	private String ans_D;
	private String source;
	private String chapter_pic;
	private String text;
	private String chapter_sound;
	private boolean needShowAnsPic;
	private String data_file_Name;
	private String addTime;

	/**
	 * A null question throws NullPointerException at the first getter; each string field holds the
	 * question's own reference.
	 */
	public static QuestionNoteBook toQuestionNoteBook(Question question, String dataFileName) {
		QuestionNoteBook note = new QuestionNoteBook();
		note.id_ = question.getId();
		note.type = question.getType();
		note.require = question.getRequire();
		note.content = question.getContent();
		note.pic = question.getPic();
		note.sound = question.getSound();
		note.sound_time = question.getSoundTime();
		note.ans_number = question.getAnsNumber();
		note.ans = question.getAns();
		note.ans_sound = question.getAnsSound();
		note.ans_C = question.getAnsC();
		note.ans_D = question.getAnsD();
		note.source = question.getSource();
		note.chapter_pic = question.getChapterPic();
		note.text = question.getText();
		note.chapter_sound = question.getChapterSound();
		note.needShowAnsPic = question.isShowAnsPic();
		// Stored as given, with no check.
		note.data_file_Name = dataFileName;
		// SimpleDateFormat instances must not be shared across threads without locking, so one is
		// made per call. The result uses the device's default time zone, with a four-digit year,
		// then two-digit month, day, 24-hour hour, minute and second, so such strings sort by time
		// as plain text.
		note.addTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		return note;
	}

	public String getId_() {
		return id_;
	}

	public String getType() {
		return type;
	}

	public String getRequire() {
		return require;
	}

	public String getContent() {
		return content;
	}

	public String getPic() {
		return pic;
	}

	public String getSound() {
		return sound;
	}

	public String getSound_time() {
		return sound_time;
	}

	public String getAns_number() {
		return ans_number;
	}

	public String getAns() {
		return ans;
	}

	public String getAns_sound() {
		return ans_sound;
	}

	public String getAns_C() {
		return ans_C;
	}

	public String getAns_D() {
		return ans_D;
	}

	public String getSource() {
		return source;
	}

	public String getChapter_pic() {
		return chapter_pic;
	}

	public String getText() {
		return text;
	}

	public String getChapter_sound() {
		return chapter_sound;
	}

	public boolean isNeedShowAnsPic() {
		return needShowAnsPic;
	}

	public String getData_file_Name() {
		return data_file_Name;
	}

	public String getAddTime() {
		return addTime;
	}
}

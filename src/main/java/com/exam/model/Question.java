/*
 * Plain serializable record of one exam question. ExamParser sets its own fields from the children
 * of a Q element, then copies the enclosing section's picture, text, sound and flag into the
 * chapter fields. All values stay as the raw element text.
 */
package com.exam.model;

import java.io.Serializable;

/**
 * Serializable so that PartQuestion.deepCopy can copy it through object streams; its fields are
 * all Strings or a boolean.
 */
public final class Question implements Serializable{

  private String id; // 题目的id号

  private String type; // 题目类型

  private String require; // 题目要求

  private String content; // 题目内容

  private String pic; // 题目图片

  private String sound; // 题目声音

  /**
   * Kept as text from the sound_time element; nothing here parses it as a number.
   */
  private String soundTime; // 题目声音播放时间

  /**
   * Kept as text from the ans_number element, not parsed.
   */
  private String ansNumber; // 选择题项数

  private String ans; // 正确的答案

  private String ansSound; // 回答声音

  private String ansC; // 答案C的内容

  private String ansD; // 答案D的内容

  private String source; // 题目的来源

  /**
   * This field and the three below are not read from the Q element; ExamParser fills them from the
   * enclosing PART after all of that part's children are read.
   */
  private String chapterPic; // 小节题图片

  private String text; // 小节题的text

  private String chapterSound; // 小节题的声音

  private boolean showAnsPic; // 小节题回答完毕是否需要显示图片

  /**
   * Leaves every field null and the flag false; ExamParser builds questions this way and fills
   * them through the setters.
   */
  public Question() {
    ;
  }

  /**
   * Assigns each argument to the matching field in declaration order; nothing is checked or
   * copied.
   */
  public Question(String id_, String type, String require, String content_, String pic_,
      String sound_, String sound_time, String ans_number, String ans_,
      String ans_sound, String ans_C, String ans_D, String source,
      String chapter_pic, String text_, String chapter_sound, boolean show) {
    this.id = id_;
    this.type = type;
    this.require = require;
    this.content = content_;
    this.pic = pic_;
    this.sound = sound_;
    this.soundTime = sound_time;
    this.ansNumber = ans_number;
    this.ans = ans_;
    this.ansSound = ans_sound;
    this.ansC = ans_C;
    this.ansD = ans_D;
    this.source = source;
    this.chapterPic = chapter_pic;
    this.text = text_;
    this.chapterSound = chapter_sound;
    this.showAnsPic = show;
  }

  public final String getId() {
    return id;
  }

  /**
   * ExamParser sets this from the id child; tag names are matched ignoring case, so an ID element
   * also lands here.
   */
  public final void setId(final String id_) {
    this.id = id_;
  }

  public final String getChapterPic() {
    return chapterPic;
  }

  public final void setType(final String type) {
    this.type = type;
  }

  public final String getText() {
    return text;
  }

  public final void setRequire(final String require) {
    this.require = require;
  }

  public final String getChapterSound() {
    return chapterSound;
  }

  public final void setContent(final String content_) {
    this.content = content_;
  }

  public final void setPic(final String pic_) {
    this.pic = pic_;
  }

  public final boolean isShowAnsPic() {
    return showAnsPic;
  }

  public final String getType() {
    return type;
  }

  public final void setSound(final String sound_) {
    this.sound = sound_;
  }

  public final String getRequire() {
    return require;
  }

  public final void setSoundTime(final String sound_time) {
    this.soundTime = sound_time;
  }

  public final String getContent() {
    return content;
  }

  public final void setAnsNumber(final String ans_number) {
    this.ansNumber = ans_number;
  }

  public final String getPic() {
    return pic;
  }

  public final void setAns(final String ans_) {
    this.ans = ans_;
  }

  public final String getSound() {
    return sound;
  }

  public final void setAnsSound(final String ans_sound) {
    this.ansSound = ans_sound;
  }

  public final String getSoundTime() {
    return soundTime;
  }

  public final void setAnsC(final String ans_C) {
    this.ansC = ans_C;
  }

  public final String getAnsNumber() {
    return ansNumber;
  }

  public final void setAnsD(final String ans_D) {
    this.ansD = ans_D;
  }

  public final String getAns() {
    return ans;
  }

  public final void setSource(final String source) {
    this.source = source;
  }

  public final String getAnsSound() {
    return ansSound;
  }

  public final String getAnsC() {
    return ansC;
  }

  public final String getAnsD() {
    return ansD;
  }

  public final String getSource() {
    return source;
  }

  // 题目的注释：XML 中没有对应的节点，不会被填写
  public final String getNote() {
    // Always returns null whatever the object's state; no field backs it.
    return null;
  }

  /**
   * ExamParser calls this after the whole PART has been read, passing the part's pic, so a part
   * picture listed after its Q elements still reaches every question.
   */
  public final void setChapterPic(final String chapter_pic) {
    this.chapterPic = chapter_pic;
  }

  public final void setText(final String text_) {
    this.text = text_;
  }

  public final void setChapterSound(final String chapter_sound) {
    this.chapterSound = chapter_sound;
  }

  /**
   * Copied from the part's isNeedShowAnsPic result, which is true only for text equal to YES
   * ignoring case.
   */
  public final void setShowAnsPic(final boolean show) {
    this.showAnsPic = show;
  }

  @Override
  public final String toString() {
    // The labels use XML-style spellings such as id_, sound_time and isNeedShowAnsPic rather than
    // the field names; ExamParser's log line prints this for each question of a part.
    StringBuilder builder = new StringBuilder();
    builder.append("Question [id_=");
    builder.append(id);
    builder.append(", type=");
    builder.append(type);
    builder.append(", require=");
    builder.append(require);
    builder.append(", content=");
    builder.append(content);
    builder.append(", pic=");
    builder.append(pic);
    builder.append(", sound=");
    builder.append(sound);
    builder.append(", sound_time=");
    builder.append(soundTime);
    builder.append(", ans_number=");
    builder.append(ansNumber);
    builder.append(", ans=");
    builder.append(ans);
    builder.append(", ans_sound=");
    builder.append(ansSound);
    builder.append(", ans_C=");
    builder.append(ansC);
    builder.append(", ans_D=");
    builder.append(ansD);
    builder.append(", source=");
    builder.append(source);
    builder.append(", chapter_pic=");
    builder.append(chapterPic);
    builder.append(", text=");
    builder.append(text);
    builder.append(", chapter_sound=");
    builder.append(chapterSound);
    builder.append(", isNeedShowAnsPic=");
    builder.append(showAnsPic);
    builder.append("]");
    return builder.toString();
  }
}

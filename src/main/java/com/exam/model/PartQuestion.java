/*
 * Holds one exam section's shared picture, text and sound paths, its show-answer-picture flag and
 * its list of Question objects. ExamParser fills one per PART element, and deepCopy gives each
 * section its own copy of the question list.
 */
package com.exam.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public final class PartQuestion implements Serializable {

  /**
   * Raw list of Question objects; it starts empty and setQuestions replaces it wholesale.
   */
  private ArrayList questions = new ArrayList();

  private String pic; // 片段图片路径

  private String text; // 片段文本

  private String sound; // 片段声音

  private boolean showAnsPic; // 小节题回答完毕是否显示图片
  
  /**
   * Deep Copy操作
   */
  public static ArrayList deepCopy(final ArrayList questionList) throws IOException, ClassNotFoundException{
    ByteArrayOutputStream bo = new ByteArrayOutputStream();
    ObjectOutputStream oo = new ObjectOutputStream(bo);
    oo.writeObject(questionList);
    ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
    ObjectInputStream oi = new ObjectInputStream(bi);
    return (ArrayList) oi.readObject();
  }

  public final String getPic() {
    return pic;
  }

  public final void setPic(final String pic) {
    this.pic = pic;
  }

  /**
   * Stores the given list itself, without copying it.
   */
  public final void setQuestions(final ArrayList questions) {
    this.questions = questions;
  }

  public final void setShowAnsPic(final boolean showAnsPic) {
    this.showAnsPic = showAnsPic;
  }

  public final String getText() {
    return text;
  }

  public final void setText(final String text) {
    this.text = text;
  }

  public final String getSound() {
    return sound;
  }

  public final void setSound(final String sound) {
    this.sound = sound;
  }

  public final boolean isShowAnsPic() {
    return showAnsPic;
  }
  
  public final ArrayList getQuestions() {
    return questions;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("PARTQuestion [part_pic=");
    builder.append(pic);
    builder.append(", part_text=");
    builder.append(text);
    builder.append(", part_sound=");
    builder.append(sound);
    builder.append(", part_isNeedShowAnsPic=");
    builder.append(showAnsPic);
    builder.append(", questions=");
    builder.append(questions);
    builder.append("]");
    return builder.toString();
  }

}

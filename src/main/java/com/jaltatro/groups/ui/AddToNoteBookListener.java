/*
 * Click handler that saves the question shown on the answer-detail screen to the local KJDB note
 * book table. It converts the question and file name into a QuestionNoteBook and looks for a row
 * with the same id_. It then updates that row or saves a new one.
 */
package com.jaltatro.groups.ui;

import android.view.View;

import com.jaltatro.groups.bean.QuestionNoteBook;
import com.jaltatro.groups.support.ToastUtil;

import java.util.List;

import org.kymjs.aframe.database.KJDB;

final class AddToNoteBookListener
  implements View.OnClickListener
{
  final View_Answer_Detail_Act activity;
  
  AddToNoteBookListener(View_Answer_Detail_Act paramAnswerDetail)
  {
    this.activity = paramAnswerDetail;
  }
  
  @Override
  public void onClick(View v) {
    ToastUtil.show(this.activity, "加入到单词本成功！");
    KJDB kjdb = KJDB.create(this.activity);
    QuestionNoteBook note = QuestionNoteBook.toQuestionNoteBook(this.activity.question, this.activity.fileName);
    List questions = kjdb.findAllByWhere(QuestionNoteBook.class, "id_='" + note.getId_() + "'");
    System.out.println("questions.size(): " + questions.size());
    // Update an existing entry, otherwise insert a new one
    if (questions.size() > 0) {
      kjdb.update(note, "id_='" + note.getId_() + "'");
    } else {
      kjdb.save(note);
      System.out.println("保存成功!");
      // The row is read back after saving only to log whether it can now be found; the result does
      // not change the flow.
      List questions_ = kjdb.findAllByWhere(QuestionNoteBook.class, "id_='" + note.getId_() + "'");
      if ((questions_ != null) && (questions_.size() > 0))
        System.out.println("questionNoteBooks_: " + questions_.get(0));
      else
        System.out.println("数据库！没有数据！");
    }
  }
}

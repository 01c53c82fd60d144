/*
 * Turns an exam XML stream into a list of PartQuestion objects. XmlTreeBuilder builds a node tree,
 * each PART child of an EXAM root becomes a PartQuestion, and its Q children become Question
 * objects. The current part's questions collect in the shared questions field, receive the part's
 * media and flag, and are deep-copied into the part. The field is cleared before the next part and
 * on failure.
 */
package com.exam.parser;

import com.exam.model.PartQuestion;
import com.exam.model.Question;
import com.exam.model.XmlTags;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import lombok.SneakyThrows;

public final class ExamParser extends XmlTags {

  // 考试解析
  public static ExamParser instance = new ExamParser();

  // 题目List对象
  ArrayList questions = new ArrayList();

  /**
   * Returns an empty list when the root is not EXAM and skips any non-PART child of the root. Any
   * exception, including one from deepCopy, is logged, empties the shared list and is rethrown as
   * a plain Exception with a fixed message, which SneakyThrows lets escape undeclared.
   */
  @SneakyThrows
  public final List parse(InputStream xmlStream) {
    List parts = new ArrayList();
    // With zero or several top-level elements XmlTreeBuilder returns a root whose name is null;
    // the name check then throws and the catch reports the generic failure.
    try {
      // 构建文档树
      XmlNode rootElement = XmlTreeBuilder.build(xmlStream);
      // 如果根节点不是EXAM, 直接返回空
      if (rootElement.getName().equalsIgnoreCase(examTag)) {
        // 遍历所有的小节节点
        Enumeration partNodes = rootElement.getChildren();
        while (partNodes.hasMoreElements()) {
          XmlNode part_node = (XmlNode) partNodes.nextElement();
          if (part_node.getName().equalsIgnoreCase(partTag)) {
            Enumeration subNode = part_node.getChildren(); // 小节Part的子节点
            // 小节题的哪些信息
            PartQuestion part_question = new PartQuestion();
            // 遍历小节题包含的节点的内容
            while (subNode.hasMoreElements()) {
              // part_subnodes包含的可能有{pic, text, sound, Q, isNeedShowAnsPic}
              XmlNode part_subnode = (XmlNode) subNode.nextElement();
              // Child names are compared ignoring case; an element matching no branch is skipped,
              // and a repeated pic, text or sound overwrites the earlier value.
              String part_subNodeName = part_subnode.getName(); // 小节节点的名字
              if (part_subNodeName.equalsIgnoreCase(picTag)) {
                part_question.setPic(part_subnode.getText());
              } else if (part_subNodeName.equalsIgnoreCase(textTag)) {
                part_question.setText(part_subnode.getText());
              } else if (part_subNodeName.equalsIgnoreCase(soundTag)) {
                part_question.setSound(part_subnode.getText());
              } else if (part_subNodeName.equalsIgnoreCase(questionTag)) {
                // Each Q element yields a new Question, even one with no children, whose fields
                // then all stay null.
                Question question = new Question();
                // 遍历每一个子题的内容
                Enumeration question_subNodes = part_subnode.getChildren();
                // 遍历每一道子题的子节点内容
                while (question_subNodes.hasMoreElements()) {
                  XmlNode question_subnode = (XmlNode) question_subNodes
                      .nextElement();
                  String question_subNodeName = question_subnode.getName();
                  if (question_subNodeName.equalsIgnoreCase("id")) {
                    question.setId(question_subnode.getText());
                  } else if (question_subNodeName.equalsIgnoreCase("type")) {
                    question.setType(question_subnode.getText());
                  } else if (question_subNodeName.equalsIgnoreCase("require")) {
                    question.setRequire(question_subnode.getText());
                  } else if (question_subNodeName.equalsIgnoreCase("content")) {
                    question.setContent(question_subnode.getText());
                  } else if (question_subNodeName.equalsIgnoreCase("pic")) {
                    question.setPic(question_subnode.getText());
                  } else if (question_subNodeName.equalsIgnoreCase("sound")) {
                    question.setSound(question_subnode.getText());
                  } else if (question_subNodeName.equalsIgnoreCase("sound_time")) {
                    question.setSoundTime(question_subnode.getText());
                  } else if (question_subNodeName.equalsIgnoreCase("ans_number")) {
                    question.setAnsNumber(question_subnode.getText());
                  } else if (question_subNodeName.equalsIgnoreCase("ans")) {
                    question.setAns(question_subnode.getText());
                  } else if (question_subNodeName.equalsIgnoreCase("ans_sound")) {
                    question.setAnsSound(question_subnode.getText());
                  } else if (question_subNodeName.equalsIgnoreCase("ans_C")) {
                    question.setAnsC(question_subnode.getText());
                  } else if (question_subNodeName.equalsIgnoreCase("ans_D")) {
                    question.setAnsD(question_subnode.getText());
                  } else if (question_subNodeName.equalsIgnoreCase("source")) {
                    question.setSource(question_subnode.getText());
                  }
                }
                // Questions go to the shared list rather than straight into the part, so the
                // section fields can be applied once every sibling has been read.
                questions.add(question);
              } else if (part_subNodeName.equalsIgnoreCase("isNeedShowAnsPic")) {
                // YES in any case sets true; any other text, including null from an empty element,
                // sets false, and a missing element leaves the default false.
                if ("YES".equalsIgnoreCase(part_subnode.getText())) {
                  part_question.setShowAnsPic(true);
                } else {
                  part_question.setShowAnsPic(false);
                }
              }
            }
            // 小节题的图片、text、声音和是否显示图片取自所在的小节
            for (int i = 0; i < questions.size(); i++) {
              // Every question of this part gets the same section values, taken after the whole
              // PART was read, so element order within the part does not matter.
              Question chapter_question = (Question) questions.get(i);
              chapter_question.setChapterPic(part_question.getPic());
              chapter_question.setText(part_question.getText());
              chapter_question.setChapterSound(part_question.getSound());
              chapter_question.setShowAnsPic(part_question.isShowAnsPic());
            }
            // 设置小节XML剩余的属性
            part_question.setQuestions(PartQuestion.deepCopy(questions));
            parts.add(part_question);
            // Clearing here keeps one part's questions out of the next; the part already holds its
            // deep copy, so it is unaffected.
            questions.clear();
            System.out.println(">>>>>>>>>> partQuestion: " + part_question);
          }
        }
      } else {
        return parts;
      }
    } catch (Exception ex) {
      System.out.println("解析失败。。。。");
      ex.printStackTrace();
      questions.clear();
      // Only the fixed message survives; ex is not attached as a cause.
      throw new Exception("Sorry!Details are not available");
    }
    return parts;
  }
}

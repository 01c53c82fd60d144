/*
 * Logs progress, delegates to ExamParser's shared instance and keeps the last result in its parts
 * field.
 */
package com.exam.parser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import lombok.SneakyThrows;

public final class QuestionParser {

  List parts = new ArrayList();

  public static QuestionParser instance = new QuestionParser();

  @SneakyThrows
  public final List parse(InputStream xmlStream) {
    try {
      System.out.println("开始解析");
      parts = ExamParser.instance.parse(xmlStream);
    } catch (Exception ex) {
      System.out.println("解析错误");
      // Rethrows with only the message, which is ExamParser's fixed text.
      throw new Exception(ex.getMessage());
    }
    System.out.println("解析完成");
    return this.parts;
  }
}

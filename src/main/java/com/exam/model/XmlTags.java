/*
 * ExamParser inherits these element names and compares them ignoring case; because they are static
 * but not final, reassigning one changes what the parser matches.
 */
package com.exam.model;

public class XmlTags {

  public static String examTag = "EXAM"; // 考试根节点
  
  public static String partTag = "PART"; // 小节标记
  
  public static String countTag = "Count"; // 该小节题的数目
  
  public static String picTag = "pic"; // 小节图片的标记
  
  public static String textTag = "text"; // 小节text的标记
  
  public static String soundTag = "sound"; // 小节声音的标记
  
  public static String questionTag = "Q"; // 题目的标记
}

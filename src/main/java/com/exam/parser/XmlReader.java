/*
 * Wraps one XmlPullParser, made by XmlPullParserFactory over the given Reader, and forwards every
 * call to it unchanged: callers step through events with next, then read the name, text or
 * attributes of the event the parser now stands on.
 */
package com.exam.parser;

import java.io.IOException;
import java.io.Reader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 拉式XML读取器: 事件 2 开始标签, 3 结束标签, 4 文本, 1 文档结束 (与 XmlPullParser 一致)
 */
public final class XmlReader {

  private final XmlPullParser parser;

  public XmlReader(final Reader reader) throws IOException {
    try {
      XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
      parser = factory.newPullParser();
      parser.setInput(reader);
    } catch (XmlPullParserException ex) {
      // Factory and input errors come out as IOException carrying only the exception's text, so
      // constructing callers handle one exception type; the original is not attached as cause.
      throw new IOException(ex.toString());
    }
  }

  public final int next() throws XmlPullParserException, IOException {
    return parser.next();
  }

  public final int getEventType() throws XmlPullParserException {
    return parser.getEventType();
  }

  public final String getName() {
    return parser.getName();
  }

  public final String getText() {
    return parser.getText();
  }

  public final int getAttributeCount() {
    return parser.getAttributeCount();
  }

  public final String getAttributeName(final int index) {
    return parser.getAttributeName(index);
  }

  public final String getAttributeValue(final int index) {
    return parser.getAttributeValue(index);
  }
}

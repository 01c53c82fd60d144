package com.exam.parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

public final class XmlTreeBuilder {

  public static XmlNode build(final InputStream stream) {
    InputStreamReader in = null;

    try {
      in = new InputStreamReader(stream, "gb2312");
    } catch (UnsupportedEncodingException ex) {
      in = new InputStreamReader(stream);
    }
    XmlReader parser = null;
    try {
      parser = new XmlReader(in);
    } catch (IOException ex) {
      throw new RuntimeException("Could not create xml parser." + ex);
    }

    XmlNode currentNode = null;
    XmlNode rootNode = null;
    rootNode = currentNode = new XmlNode();

    try {
      // 2: 开始标签, 3: 结束标签, 4: 文本, 1: 文档结束
      while (parser.next() != 1) {
        String name = parser.getName();
        int eventType = parser.getEventType();
        if (eventType == 2) {
          int num = parser.getAttributeCount();
          Hashtable attributes = null;
          if (num > 0) {
            attributes = new Hashtable();
            for (int i = 0; i < num; ++i) {
              attributes.put(parser.getAttributeName(i),
                  parser.getAttributeValue(i));
            }
          }
          currentNode = new XmlNode(currentNode, name, attributes, eventType);
        } else if (eventType == 3) {
          currentNode = currentNode.getParent();
        } else if (eventType == 4) {
          currentNode.setText(parser.getText());
        }
      }
    } catch (Exception ex) {
      throw new RuntimeException("parse error:" + ex);
    }
    return (rootNode.getChildCount() == 1) ? rootNode.getFirstChild()
        : rootNode;
  }
}

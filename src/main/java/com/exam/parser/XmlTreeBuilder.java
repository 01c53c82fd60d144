/*
 * Builds an XmlNode tree from a stream decoded as gb2312, falling back to the default charset if
 * that name is unsupported, by following XmlReader's events with a cursor node.
 */
package com.exam.parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

import org.xmlpull.v1.XmlPullParser;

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
      // A start tag creates a child of the cursor and moves into it, an end tag moves back to the
      // parent, and each text event replaces the cursor's text, so only the last text segment
      // inside an element is kept.
      while (parser.next() != XmlPullParser.END_DOCUMENT) {
        String name = parser.getName();
        int eventType = parser.getEventType();
        if (eventType == XmlPullParser.START_TAG) {
          int num = parser.getAttributeCount();
          // Stays null when the tag has no attributes.
          Hashtable attributes = null;
          if (num > 0) {
            attributes = new Hashtable();
            for (int i = 0; i < num; ++i) {
              attributes.put(parser.getAttributeName(i),
                  parser.getAttributeValue(i));
            }
          }
          currentNode = new XmlNode(currentNode, name, attributes, eventType);
        } else if (eventType == XmlPullParser.END_TAG) {
          currentNode = currentNode.getParent();
        } else if (eventType == XmlPullParser.TEXT) {
          currentNode.setText(parser.getText());
        }
      }
    } catch (Exception ex) {
      throw new RuntimeException("parse error:" + ex);
    }
    // Returns the single top-level element directly; with zero or several, the synthetic root with
    // a null name is returned instead.
    return (rootNode.getChildCount() == 1) ? rootNode.getFirstChild()
        : rootNode;
  }
}

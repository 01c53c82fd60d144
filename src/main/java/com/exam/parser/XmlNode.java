/*
 * Mutable tree node that XmlTreeBuilder builds and ExamParser walks. Each node keeps its parent,
 * name, last text, attributes and an ordered child list.
 */
package com.exam.parser;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class XmlNode {

  private XmlNode parent;

  private int type;

  private String name;

  private String text;

  private Hashtable attributes;

  private final Vector children;

  // 根节点
  public XmlNode() {
    // Parentless node with null name and attributes and type -1, used as the synthetic root.
    this(null, null, null, -1);
  }

  public XmlNode(final XmlNode parent, final String name_,
      final Hashtable attributes_, final int type) {
    // Registering with the parent here means creating a node is what attaches it, in creation
    // order.
    this.parent = parent;
    if (this.parent != null) {
      this.parent.children.addElement(this);
    }
    this.name = name_;
    this.attributes = attributes_;
    this.type = type;
    this.children = new Vector();
  }

  public final XmlNode getFirstChild() {
    // Throws when there are no children.
    return (XmlNode) this.children.elementAt(0);
  }

  public final void setText(final String text_) {
    this.text = text_;
  }

  public final int getChildCount() {
    return this.children.size();
  }

  public final String getText() {
    return this.text;
  }

  public final String getName() {
    return this.name;
  }

  public final XmlNode getParent() {
    return this.parent;
  }

  public final Enumeration getChildren() {
    return this.children.elements();
  }
}

/*
 * Implements the empty LinkCallback marker and only holds its LinkView reference.
 */
package com.jaltatro.groups.widget;

final class LinkViewCallbackImpl implements LinkCallback {

	final LinkView linkView;
	
	LinkViewCallbackImpl(LinkView linkView)
	{
		this.linkView = linkView;
	}
}

/*
 * Singly linked node for one GIF frame, held either as an in-memory bitmap or as a file path, with
 * its display delay.
 */
package com.jaltatro.groups.widget;

import android.graphics.Bitmap;

/**
 * Frame node in GIF list
 */
public final class GifFrame {
    public GifFrame next;
    public Bitmap bitmap;
    public String path;
    public int delay;
    
    public GifFrame(Bitmap image, int delay) {
	path 	   = null;
	next 	   = null;
	this.delay = delay;
	bitmap 	   = image;
    }
    
    /**
     * Leaves bitmap null, so readers must load this frame from path.
     */
    public GifFrame(String fileName, int delay) {
	path 	   = fileName;
	next 	   = null;
	this.delay = delay;
    }
}

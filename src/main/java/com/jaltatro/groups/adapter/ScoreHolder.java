/*
 * Caches a score row's cszh, name and chj text views for recycling.
 */
package com.jaltatro.groups.adapter;

import android.widget.TextView;

final class ScoreHolder {
    
    public TextView cszhView;
    public TextView nameView;
    public TextView chjView;

}

/*
 * Plays sound from a Uri, a URL string or an asset, keeping one MediaPlayer in a field. Each play
 * call replaces that field with a new player, prepares it synchronously on the calling thread,
 * starts it, then attaches a completion listener that calls the shared listener field and resets
 * the player. The completion listeners read that field only when playback ends, so setListener may
 * be called before or during playback. pause and stop act only while the current player is
 * playing.
 */
package com.jaltatro.groups.support;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;

import com.jaltatro.groups.ui.BeganToAnswerAct;

import java.io.File;

public final class AudioPlayer {
	

	//播放完的回调接口
	OnPlaybackCompletedListener listener;
	private MediaPlayer player;
	private Context context;
	
	public AudioPlayer(Context context){
		this.context = context;
	}
	
	//暂停播放
	public void pause(){
		if (player != null && player.isPlaying()) {
			player.pause();
		}	
	}
	
	//播放指定的 Uri。
	//@uri 声音或视频文件指定Uri，如文件路径等。
	public void playUri(Uri uri){
		
		// A null uri creates no player and leaves the current field unchanged.
		if (uri != null) {
					
			player = new MediaPlayer();
			try {
				player.setDataSource(this.context, uri);
								
				try {
					// prepare blocks until the source is ready; if it or start throws, the error
					// is only printed and the completion listener is still attached.
					player.prepare();					
					player.start();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
				
				player.setOnCompletionListener(new UriCompletionListener(this));
				
			} catch (Exception e) {				
				e.printStackTrace();
			}
		}	
		
	}

	
	//设置播放的监听器
	//此参数可以用来执行相关完成播放的其他操作。
	public void setListener(OnPlaybackCompletedListener listener){
		this.listener = listener;
	}



	//播放
	public void playUrl(String url){
		
		System.err.println("attach: " + url);
		
		if (!StringUtils.isEmpty(url)) {
			player = new MediaPlayer();
			
			try {
				player.setDataSource(url);	
				
				try {
					player.prepare();					
					player.start();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
				
				player.setOnCompletionListener(new UrlCompletionListener(this));
				
			} catch (Exception e) {				
				e.printStackTrace();
			}
		}
	}
	
	//停止播放并且释放播放器
	public void stop(){
		// Does nothing once paused or finished, since isPlaying is then false; only a playing
		// player is stopped, released and cleared.
		if (player != null && player.isPlaying()) {
			player.stop();
			player.release();
			player = null;
		}
	}
	
	//播放指定的声音文件。
	//@asset 声音文件路径
	public void playAsset(String asset){	
		
		boolean useSdCard = BeganToAnswerAct.useSdCard;
		
		player = new MediaPlayer();
		
		try {
			// The cached file is used only when the useSdCard flag is set and the name lacks
			// "du.mp3"; otherwise the packaged asset is opened with its offset and length.
			if (useSdCard && !asset.contains("du.mp3")) {
				String absolutePath = BeganToAnswerAct.getCacheFilePath(context, asset);
				System.out.println("播放声音的SDPath>>>>>>>>>>>>>>>>>>>>> absolutePath : "
						+ absolutePath);
				File file = new File(absolutePath);
				if (file.exists()) {
					System.out.println("file:存在");
				} else {
					System.out.println("file:不存在");
				}
				player.setDataSource(absolutePath);
			} else {
				AssetFileDescriptor afd = context.getAssets().openFd(asset);
				player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			}

			try {
				player.prepare();
				player.start();				
			} catch (Exception e2) {				
				e2.printStackTrace();
			}
			
			player.setOnCompletionListener(new AssetCompletionListener(this));			
		} catch (Exception e) {			
			e.printStackTrace();
		}
	}

	//是否正在播放
	public boolean isPlaying(){
		return this.player != null && this.player.isPlaying();
	}
}

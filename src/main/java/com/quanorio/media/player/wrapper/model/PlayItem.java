/*
 * Holds one playable video: display name, a URL string or an Android Uri, duration, start
 * position, source type and frame size. Because playUri is transient, writeObject copies it into
 * playUriString just before default serialization and readObject parses it back just after, so a
 * Uri round-trips as its string form.
 */
package com.quanorio.media.player.wrapper.model;

import android.net.Uri;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 播放项，播放的资源有2种：播放在线视频(ONLINE)和播放本地视频(LOCAL)，
 * 对于在线视频，需要指定视频的在线资源地址，
 * 对于本地视频，需要指定视频的资源地址
 */
public class PlayItem implements Serializable {

	public String displayName;
	public String playUrl;
	public long duration;
	/**
	 * Default serialization skips this field; only the writeObject/readObject pair below carries
	 * it across, as text.
	 */
	public transient Uri playUri;
	/**
	 * Only the serialization hooks use this copy of playUri, and it is refreshed only when an
	 * object is written.
	 */
	private String playUriString;
	
	public int startPosition;
	public PlayType playType = PlayType.LOCAL;//默认是本地视频，需要指定视频资源地址
	
	public int videoWidth;
	public int videoHeight;
	
	public static final long serialVersionUID = 1L;

	public static enum PlayType {
		ONLINE,//在线视频
		LOCAL;//本地视频
	}
	
	public PlayItem() {
		super();
	}

	/**
	 * playType stays LOCAL unless it is set separately.
	 */
	public PlayItem(String url) {
		this.setPlayUrl(url);
	}

	public PlayItem(Uri uri) {
		this.setPlayUri(uri);
	}
	
	public String getDisplayName() {
		return displayName;
	}
	public long getDuration() {
		return duration;
	}
	public PlayType getPlayType() {
		return playType;
	}
	public Uri getPlayUri() {
		return playUri;
	}
	public String getPlayUrl() {
		return playUrl;
	}
	public int getStartPostion() {
		return startPosition;
	}

	public int getVideoHeight() {
		return videoHeight;
	}

	public int getVideoWidth() {
		return videoWidth;
	}
	
	
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public void setDuration(long duration) {
		this.duration = duration;
	}
	public void setPlayType(PlayType playType) {
		this.playType = playType;
	}
	public void setPlayUri(Uri playUri) {
		this.playUri = playUri;
	}
	public void setPlayUrl(String url) {
		this.playUrl = url;
	}
	public void setStartPostion(int startPostion) {
		this.startPosition = startPostion;
	}
	public void setVideoHeight(int videoHeight) {
		this.videoHeight = videoHeight;
	}
	public void setVideoWidth(int videoWidth) {
		this.videoWidth = videoWidth;
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		// Must run before defaultWriteObject, or the stream would hold null or the string from an
		// earlier write.
		playUriString = playUri == null ? null : playUri.toString();
		out.defaultWriteObject();
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// Runs after defaultReadObject has filled playUriString; a null string gives a null
		// playUri.
		playUri = playUriString == null ? null : Uri.parse(playUriString);
	}

}

package com.cylanex;

import android.media.MediaPlayer;

class PlaybackStopListener implements MediaPlayer.OnCompletionListener{

	final
	AlarmRunnable runnable;
	
	PlaybackStopListener(AlarmRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		// Rewinds the player once the alarm sound reaches its end; a stopped player could not be
		// started again for the next alarm.
		player.seekTo(0);
	}
}

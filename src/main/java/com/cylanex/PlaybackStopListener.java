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
		// Stops the player once the alarm sound reaches its end.
		player.stop();		
	}
}

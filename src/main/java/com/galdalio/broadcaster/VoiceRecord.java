/*
 * Records the microphone into an AMR file and plays such files back, reporting to a Handler and an
 * optional OnVoicesStateListener. setVoicesRecord must come first to supply the Handler and the
 * encoder. startRecording launches a VoiceSpeech thread that writes the AMR header, then encodes
 * 320-byte PCM reads and appends them, posting volume (what=1) and elapsed seconds (what=4). The
 * volatile stopSpeech flag is shared between callers and that worker; setStopRecording sets it,
 * waits for the worker, then frees the recorder. Playback runs on the Handler's thread, stops any
 * recording and earlier player first, and sends 121 on completion or 122 on error.
 */
package com.galdalio.broadcaster;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VoiceRecord implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaRecorder.OnErrorListener {

	public static VoiceRecord instance = new VoiceRecord();

	public static VoiceRecord getInstance() {
		return instance;
	}

	private String mCurrentFileName;
	private MediaPlayer mPlayer = null;
	private Handler mHand;
	/**
	 * Starting at -1 guarantees the first setCurrentState call notifies the listener.
	 */
	private static int mCurrentState = -1;
	public static int STATE_START_RECORDING = 0;
	public static int STATE_END_RECORDING = 1;
	public static int STATE_RECORDING_ERROR = 2;
	// 播放
	private static final int STATE_PLAYERING = 120;
	private static final int STATE_PLAYER_STOP = 121;
	private static final int STATE_PLAYER_ERROR = 122;

	private VoiceRecord() {

	}

	/**
	 * If the encoder cannot be built, a toast is shown and mAmrEncoder keeps its previous value,
	 * null on a first call.
	 */
	public void setVoicesRecord(Context act, Handler hand) {
		mHand = hand;
		try {
			mAmrEncoder = new AmrEncoder();
		} catch (Exception e1) {
			e1.printStackTrace();
			Toast.makeText(act, "您的手机暂不支持语音，请您使用文字和图片方式!", Toast.LENGTH_SHORT).show();
		}
	}

	public void startRecording(String voices_file) {
		mCurrentFileName = voices_file;
		// The flag is reset before the thread starts; left true from an earlier stop, the loop
		// would exit at once.
		stopSpeech = false;
		setCurrentState(STATE_START_RECORDING);
		stopBeforeRecording();
		vspeech = new VoiceSpeech();
		vspeech.start();
	}

	public void stopRecording() {

		setStopRecording();
		setCurrentState(STATE_END_RECORDING);
	}

	public void startPlaying(String voices_file) {
		// Setting the flag ends any recording loop; the player itself is created later on the
		// Handler's thread.
		stopSpeech = true;
		if (!TextUtils.isEmpty(voices_file))
			mHand.post(new Playing(voices_file));
	}

	public class Playing implements Runnable {

		public Playing(String voices_file) {
			super();
			// The constructor overwrites the shared file name, so getCurrentFile and
			// deleteCurrentVoice then refer to the played file.
			mCurrentFileName = voices_file;
		}

		@Override
		public void run() {
			if (mCurrentFileName != null && mCurrentFileName.length() > 0)
				setStartPlaying(mCurrentFileName, false);
		}

	}

	public void setStartPlaying(String filePath, boolean isApp) {
		stop();
		setCurrentState(STATE_PLAYERING);
		// With isApp true, the method only stops everything and sets the playing state; no player
		// is made.
		if (!isApp) {

			try {
				mPlayer = new MediaPlayer();
				mPlayer.setDataSource(filePath);
				mPlayer.setOnCompletionListener(this);

				mPlayer.setOnErrorListener(this);
				mPlayer.prepare();
				mPlayer.seekTo(0);
				mPlayer.start();
			} catch (IllegalArgumentException e) {
				// On failure the listener and Handler both get 122, and stopPlayback releases the
				// half-built player.
				setCurrentError(STATE_PLAYER_ERROR);
				stopPlayback();
				mHand.sendEmptyMessage(STATE_PLAYER_ERROR);
				mPlayer = null;
			} catch (IOException e) {
				setCurrentError(STATE_PLAYER_ERROR);
				stopPlayback();
				mHand.sendEmptyMessage(STATE_PLAYER_ERROR);
				mPlayer = null;
			}
		}
	}

	public boolean isPlaying() {
		return mPlayer != null ? mPlayer.isPlaying() : false;
	}

	public void stopPlayback() {
		stopSpeech = true;
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
			setCurrentState(STATE_PLAYER_STOP);
		}

	}

	private VoiceSpeech vspeech;

	public class VoiceSpeech extends Thread {

		@Override
		public void run() {
			super.run();
			File file;
			FileOutputStream fos = null;
			try {
				file = new File(mCurrentFileName);
				if (file.exists()) {
					file.delete();
					file = null;
					file = new File(mCurrentFileName);
				}

				fos = new FileOutputStream(mCurrentFileName);
				// The "#!AMR\n" magic must precede the frames for the file to be read as AMR.
				fos.write(AMR_HEADER.getBytes());
				// The recorder is reused until setStopRecording releases it; its buffer is four
				// times max(2560, minimum), e.g. 10240 bytes when the minimum is below 2560.
				if (mRecorder == null) {
					int bytes = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
					mRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT,
							Math.max(160 * 16, bytes) * 4);

				}
				mRecorder.startRecording();
				int n = 0;
				int secondsValue = 0;
				while (!stopSpeech) {
					// 320 bytes are 160 16-bit samples, one 20 ms frame at 8000 Hz.
					int read = mRecorder.read(data, 0, nFrame * 160);
					if (read >= 0) {

						int sumVolume = 0;
						for (int i = 0; i < data.length; i++) {
							sumVolume += data[i] * data[i];
						}
						n++;
						// n runs 1..4 and resets, so volume is posted on reads 4, 8, 12 and so on.
						if (n >  3) {
							n = 0;
							int volueVolume = sumVolume / read;
							Message msg = new Message();
							msg.what = 1;
							Bundle bud = new Bundle();
							bud.putInt("volueVolume", volueVolume);
							msg.setData(bud);
							mHand.sendMessage(msg);
						}

						// every 50 frames is reported as one elapsed second
						secondsValue++;
						if (secondsValue % 50 == 0) {
							Message msg = new Message();
							msg.what = 4;
							Bundle bud = new Bundle();
							bud.putInt("second", secondsValue /50);
							msg.setData(bud);
							mHand.sendMessage(msg);
						}
						// encode returns how many bytes it wrote into out, and only that many are
						// appended.
						int length = mAmrEncoder.encode(data, 0, read, out, 0);
						fos.write(out, 0, length);
					}
				}

			} catch (Exception e) {
				// Called on the worker itself, setStopRecording skips its join and goes straight
				// to releasing the recorder.
				stopRecording();
				setCurrentError(STATE_RECORDING_ERROR);
			} finally {
				if (fos != null)
					try {
						// Flushing and syncing before close means the file is complete on disk
						// once the worker ends, which setStopRecording waits for.
						fos.flush();
						fos.getFD().sync();
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}

		}

	}

	private volatile boolean stopSpeech = false;

	public void setStopRecording() {
		stopSpeech = true;
		VoiceSpeech worker = vspeech;
		// The join lets the file be closed before the recorder is released; joining the current
		// thread would block forever, so it is skipped there.
		if (worker != null && worker != Thread.currentThread()) {
			try {
				worker.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}

		if (isStopOver) {
			isStopOver = false;
			if (mRecorder != null) {
				try {
					// stop can throw when recording never started; the exception is swallowed so
					// release still runs.
					mRecorder.stop();
				} catch (RuntimeException stopException) {
				}
				mRecorder.release();
				mRecorder = null;
			}
			isStopOver = true;
		}
	}

	private static final String AMR_HEADER = "#!AMR\n";
	private boolean isStopOver = true;
	private AudioRecord mRecorder;
	public int frequency = 8000;
	private AmrEncoder mAmrEncoder;
	final int SampleRateInHz = 8000;
	private int nFrame = 2;
	/**
	 * data holds two 160-byte frames (320 bytes), out holds 64 bytes for their encoded form.
	 */
	private byte[] data = new byte[nFrame * 160];
	private byte[] out = new byte[nFrame * 32];

	private void stopBeforeRecording() {
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}

	public void stop() {
		stopRecording();
		stopPlayback();
	}

	public void reaseInitAmr() {
		if (mAmrEncoder != null)
			mAmrEncoder.finalize();
	}

	public String getCurrentFile() {
		if (mCurrentFileName != null && mCurrentFileName.length() > 0) {
			return mCurrentFileName;
		}
		return null;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		stop();
		setCurrentError(STATE_PLAYER_ERROR);
		mHand.sendEmptyMessage(STATE_PLAYER_ERROR);
		return true;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// stop() already set STATE_PLAYER_STOP via stopPlayback, so the next call sends no second
		// notification.
		stop();
		setCurrentState(STATE_PLAYER_STOP);
		mHand.sendEmptyMessage(STATE_PLAYER_STOP);

	}

	@Override
	public void onError(MediaRecorder mr, int what, int extra) {
		setCurrentState(STATE_RECORDING_ERROR);
	}

	// 录音播放回调接口
	public interface OnVoicesStateListener {
		void onState(int state);

		void setOnError(int error);
	}

	/**
	 * The listener hears only real changes; repeated states are dropped.
	 */
	public void setCurrentState(int state) {
		if (state != mCurrentState) {
			mCurrentState = state;
			callBackStateChanged(mCurrentState);
		}
	}

	private void callBackStateChanged(int state) {
		if (mVoiceStateChangeListener != null) {
			mVoiceStateChangeListener.onState(mCurrentState);
		}

	}

	/**
	 * Errors skip the change check and reach the listener every time.
	 */
	public void setCurrentError(int state) {
		if (mVoiceStateChangeListener != null)
			mVoiceStateChangeListener.setOnError(state);
	}

	private OnVoicesStateListener mVoiceStateChangeListener = null;

	public void setOnStateChangedListener(OnVoicesStateListener onMediaPlayStateChangeListener) {
		mVoiceStateChangeListener = onMediaPlayStateChangeListener;
	}

	public void deleteCurrentVoice() {
		// Deletes whichever file was last set by startRecording or a Playing task.
		if (mCurrentFileName != null && mCurrentFileName.length() > 0) {
			File f = new File(mCurrentFileName);
			if (f.exists()) {
				f.delete();
			}

		}
	}

	public int getDuration() {
		return mPlayer == null ? 0 : mPlayer.getDuration();
	}

	public int getCurrentPosition() {
		return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
	}

}

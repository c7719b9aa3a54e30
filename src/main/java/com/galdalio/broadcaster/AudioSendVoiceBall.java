/*
 * Listens to the microphone on a background thread and tells a Handler when the sound is loud or
 * silent. Recording uses 8000 Hz, mono, 16-bit PCM. start() spawns a worker that reads
 * buffer-sized chunks and takes the mean of the squared byte values. Above 4500 it releases the
 * recorder and posts what=2; at zero it posts what=3 and keeps reading. The mAudioRecordOn flag is
 * shared between callers and the worker, and releaseAudioRecord clears it. start() rebuilds the
 * recorder if an earlier release set it to null.
 */
package com.galdalio.broadcaster;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

public class AudioSendVoiceBall {

	private Handler mHandler;
	private byte[] recordBuffer;
	private AudioRecord mAudioRecord;
	private final int AUDIO_SAMPLE_RATE_IN_HZ = 8000;
	private int mBufSize;
	private boolean mAudioRecordOn = false;

	public AudioSendVoiceBall(Handler hand) {
		mHandler = hand;
		// The platform minimum buffer size for this format sizes both recordBuffer and the
		// recorder's own buffer, so each read fills the whole array.
		mBufSize = AudioRecord.getMinBufferSize(AUDIO_SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
		recordBuffer = new byte[mBufSize];
		mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, AUDIO_SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT,
				mBufSize);
	}

	public void releaseAudioRecord() {
		// Clearing the flag first makes the worker loop end after its current pass; the recorder
		// is nulled even when stop throws, so the next start() builds a fresh one.
		mAudioRecordOn = false;
		try {
			if (mAudioRecord != null) {
				mAudioRecord.stop();
				mAudioRecord.release();
				mAudioRecord = null;
			}
		} catch (Exception e) {
			mAudioRecord = null;
		}
	}

	public void start() {
		mAudioRecordOn = true;
		Thread threadRecord = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					if (mAudioRecord == null) {
						mBufSize = AudioRecord.getMinBufferSize(AUDIO_SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
						recordBuffer = new byte[mBufSize];
						mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, AUDIO_SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT,
								mBufSize);
					}
					mAudioRecord.startRecording();

					while (mAudioRecordOn) {
						mAudioRecord.read(recordBuffer, 0, mBufSize);
						int sumVolume = 0;
						// Each byte squared lies in 0..16384; with 640 bytes all at ±50 the mean
						// is 2500, below 4500, so nothing is sent.
						for (int i = 0; i < recordBuffer.length; i++) {
							sumVolume += recordBuffer[i] * recordBuffer[i];
						}
						int volueVolume = sumVolume / recordBuffer.length;
						if (volueVolume > 4500) {
							// Releasing before posting ends the loop, so a loud chunk is reported
							// once and listening stops until start() is called again.
							releaseAudioRecord();
							Message msg = new Message();
							msg.what = 2;
							msg.arg1 = volueVolume;
							mHandler.sendMessage(msg);
						}
						else if (volueVolume<=0) {
							Message msg = new Message();
							msg.what = 3;
							msg.arg1 = volueVolume;
							mHandler.sendMessage(msg);
						} 
					}
				} catch (Exception e) {
					// Release only happens when a recorder was built and reached an initialized
					// state.
					if (isInitlalized())
						releaseAudioRecord();
				}
			}
		});
		threadRecord.start();
	}

	public boolean isInitlalized() {
		return mAudioRecord != null && mAudioRecord.getState() != AudioRecord.STATE_UNINITIALIZED;
	}

}

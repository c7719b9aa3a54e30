package com.galdalio.broadcaster;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

/**
 * AMR-NB encoder (12.2 kbit/s) over the system's opencore-amrnb library: 8000 Hz 16-bit
 * little-endian mono PCM in, storage-format frames (header byte + 31 bytes) out.
 */
public class AmrEncoder {

	interface AmrNb extends Library {
		Pointer Encoder_Interface_init(int dtx);

		int Encoder_Interface_Encode(Pointer state, int mode, short[] speech, byte[] out, int forceSpeech);

		void Encoder_Interface_exit(Pointer state);
	}

	/** Mode MR122: 12.2 kbit/s, 32 bytes a frame. */
	private static final int MODE_MR122 = 7;
	/** 20 ms at 8000 Hz: 160 samples, 320 bytes. */
	private static final int FRAME_SAMPLES = 160;

	private static AmrNb lib;

	private Pointer state;
	private final short[] speech = new short[FRAME_SAMPLES];
	private final byte[] frame = new byte[32];

	/**
	 * Throws if the library cannot be loaded or the encoder cannot start.
	 */
	public AmrEncoder() throws Exception {
		synchronized (AmrEncoder.class) {
			if (lib == null) {
				try {
					lib = Native.load("opencore-amrnb", AmrNb.class);
				} catch (UnsatisfiedLinkError e) {
					try {
						lib = Native.load("libopencore-amrnb.so.0", AmrNb.class);
					} catch (UnsatisfiedLinkError e2) {
						throw new Exception("no AMR-NB encoder", e2);
					}
				}
			}
		}
		state = lib.Encoder_Interface_init(0);
		if (state == null) {
			throw new Exception("AMR-NB encoder did not start");
		}
	}

	/**
	 * Encodes the whole 320-byte frames of pcm[offset, offset + length) into out from outOffset;
	 * returns the number of bytes written.
	 */
	public synchronized int encode(byte[] pcm, int offset, int length, byte[] out, int outOffset) {
		if (state == null) {
			throw new IllegalStateException("encoder released");
		}
		int written = 0;
		for (int f = 0; f < length / (FRAME_SAMPLES * 2); f++) {
			int base = offset + f * FRAME_SAMPLES * 2;
			for (int i = 0; i < FRAME_SAMPLES; i++) {
				speech[i] = (short) ((pcm[base + 2 * i] & 0xff) | (pcm[base + 2 * i + 1] << 8));
			}
			int n = lib.Encoder_Interface_Encode(state, MODE_MR122, speech, frame, 0);
			System.arraycopy(frame, 0, out, outOffset + written, n);
			written += n;
		}
		return written;
	}

	/** Releases the encoder; called directly by VoiceRecord. */
	@Override
	public synchronized void finalize() {
		if (state != null) {
			lib.Encoder_Interface_exit(state);
			state = null;
		}
	}
}

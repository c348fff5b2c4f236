package com.calrolix.dagps.util;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;

import java.io.IOException;
import java.io.InputStream;

public class JpegAwareImageDecoder extends BaseImageDecoder {


	public JpegAwareImageDecoder(boolean loggingEnabled) {
		super(loggingEnabled);
	}

	@Override
	protected InputStream getImageStream(ImageDecodingInfo decodingInfo) throws IOException {
		InputStream rawStream = decodingInfo.getDownloader().getStream(
				decodingInfo.getImageUri(), decodingInfo.getExtraForDownloader());
		// A null stream from the downloader is passed on unwrapped.
		if (rawStream != null) {
			return new JpegEofStream(rawStream);
		} else {
			return null;
		}
	}

	/*
	 * Wraps the raw stream of an encoded JPEG image. Once the source is
	 * exhausted, it yields 0xFF and then 0xD9 (the JPEG end-of-image marker)
	 * on every further read.
	 */
	private class JpegEofStream extends InputStream {
		private final InputStream source;
		private int eofCount;

		private JpegEofStream(final InputStream source) {
			this.source = source;
			this.eofCount = 0;
		}

		@Override
		public int read() throws IOException {
			int readByte = source.read();
			// End of source is never reported as -1, so a reader must stop at the marker or at its
			// own limit; eofCount only ever reaches 1.
			if (readByte == -1) {
				if (eofCount > 0) {
					readByte = 0xd9;
				} else {
					readByte = 0xff;
					eofCount++;
				}
			}
			return readByte;
		}

		@Override
		public void close() throws IOException {
			source.close();
		}
	}

}

/*
 * Reads an input stream fully into memory when constructed, so its bytes can be replayed as fresh
 * streams as often as needed.
 */
package com.calrolix.dagps.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class StreamBuffer {
	private ByteArrayOutputStream buffer = null;

	public StreamBuffer(InputStream is) {
		buffer = new ByteArrayOutputStream();
		int nRead;
		byte[] data = new byte[1024];
		try {
			// read returns -1 at the end of the stream. If it fails partway, the bytes read so far
			// are kept. The source stream is not closed here.
			while ((nRead = is.read(data)) > -1) {
				buffer.write(data, 0, nRead);
			}
			buffer.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public InputStream toInputStream() {
		return new ByteArrayInputStream(buffer.toByteArray());
	}
}

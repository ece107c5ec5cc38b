package com.velroto.mobilapp.veritabani.activeandroid.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Simple tokenizer over an input stream. The tokenizer
 * provides only basic functionality to read the next character and skip given tokens.
 * 
 * */
public class Tokenizer {
	private final InputStream mStream;
	private boolean mIsNext;
	private int mCurrent;

	public Tokenizer(InputStream stream) {
		mStream = stream;
	}

	/**
	 * Reads one character ahead and caches it, so repeated calls consume nothing until next() is
	 * called.
	 */
	public boolean hasNext() throws IOException {
		if (!mIsNext) {
			mIsNext = true;
			mCurrent = mStream.read();
		}
		return mCurrent != -1;
	}

	/**
	 * Returns the character cached by hasNext(), or reads a fresh one; -1 marks end of stream.
	 */
	public int next() throws IOException {
		if (!mIsNext) {
			mCurrent = mStream.read();
		}
		mIsNext = false;
		return mCurrent;
	}

	public boolean skip(String token) throws IOException {
		if (token == null || token.length() == 0 || token.charAt(0) != mCurrent) {
			return false;
		} else {
			final int length = token.length();
			// Rolling back needs a stream that supports mark/reset.
			mStream.mark(length - 1);
			for (int i = 1; i < length; i++) {
				if (mStream.read() != token.charAt(i)) {
					mStream.reset();
					return false;
				}
			}
			return true;
		}
	}
}

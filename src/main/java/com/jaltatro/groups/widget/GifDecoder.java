package com.jaltatro.groups.widget;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * A class to decode GIF file
 */
public final class GifDecoder extends Thread {

	/**
	 * Decode status code.
	 * <pre>
	 *  0: Not decoded yet or decoding in progress.
	 *  1: Some decode error occurred, such as decoding failure, format not supported
	 *  2: Input stream is null
	 * -1: Decoding finished successfully
	 * </pre>
	 */
	private int mStatus;

	/**
	 * Current frame in playback
	 */
	private GifFrame mCurrentFrame;

	/*
	 * Bitmap of the frame being decoded
	 */
	private Bitmap mCurrentBitmap;

	/**
	 * Width of original GIF file
	 */
	public int width;

	/**
	 * Height of original GIF
	 */
	public int height;

	/**
	 * Source image endpoint.
	 */
	private InputStream mInputStream;

	/**
	 * Source image bytes, used when no input stream is set.
	 */
	private byte[]	mGifCache;

	/**
	 * Frame count of original GIF file
	 */
	private int mFrameCount;

	/**
	 * First frame of the frame list.
	 */
	private GifFrame mFirstFrame;

	/**
	 * Whether the GIF has a global color table
	 */
	private boolean mHasGlobalColorTable;
	
	/**
	 * Size of global color table.
	 */
	private int mGlobalColorSize;
	
	private int mLoopCount;
	private int[] mGlobalColorTable;
	private int[] mLocalColorTable;
	private int[] mActiveColorTable; 

	private int mBgIndex;
	private int mBgColor;
	private int mPreviousBg;
	private int mPixelAspect;

	private boolean mHasLocalColorTable;
	private boolean mInterlaced;
	private int mLocalColorSize;
	private int mFrameX;
	private int mFrameY;
	private int mFrameW;
	private int mFrameH;
	private int mPreviousFrameX;
	private int mPreviousFrameY;
	private int mPreviousFrameW;
	private int mPreviousFrameH;

	private short[] mLzwPrefix;
	private byte[] mLzwSuffix;
	private byte[] mLzwPixelStack;
	private byte[] mLzwIndex;

	private Bitmap mPreviousBitmap;
	private int mPreviousDispose;

	/**
	 * Frame disposal method.
	 * <pre>
	 * *-----------------------*
	 * | Value | Disposal Method |
	 * *-----------------------*
	 * | 0     | is not specified |
	 * | 1     | Do Not Dispose |
	 * | 2     | Restore to background color |
	 * | 3     | Restore to previous |
	 * | 4-7   | To be defined |
	 * *-----------------------*
	 * </pre>
	 */
	private int mDispose;
	private boolean mTransparency;
	private int mDelay;
	private int mTransIndex;

	/**
	 * Whether the first frame has been returned by nextFrame()
	 */
	private boolean firstFrameReturned;
	
	/**
	 * Whether decoded frames are saved as files in the cache folder
	 */
	private boolean keepDecodeCache;
	
	/**
	 * Parse callback.
	 */
	private GifListener	mListener;

	/** Gif cache directory */
	private String	mGifCacheFolder;

	/** Gif decode block buffer */
	private byte[] mBlock = new byte[256];
	private int mBlockSize;

	/**
	 * Decodes the GIF read from the stream once the thread is started, telling the listener of
	 * each frame and of the end.
	 */
	public GifDecoder(InputStream inputStream, GifListener listener) {
		mInputStream = inputStream;
		mListener = listener;
	}

	public void reset() {
		GifFrame currentFrame = mFirstFrame;
		if (!keepDecodeCache) {
			while (currentFrame != null) {
				if (currentFrame.bitmap != null && ! currentFrame.bitmap.isRecycled()) {
					currentFrame.bitmap.recycle();
				}
				currentFrame.bitmap = null;
				mFirstFrame = mFirstFrame.next;
				currentFrame = mFirstFrame;
			}
		} else {
			deleteFile(mGifCacheFolder);
		}

		if (mInputStream != null) {
			try {
				mInputStream.close();
			} catch (Exception e) {}
			mInputStream = null;
		}
		
		mGifCache = null;
		mStatus = 0;
		mCurrentFrame = null;

	}

	/**
	 * Get frame count of gif file.
	 */
	public int getFrameCount() {
		return mFrameCount;
	}

	/**
	 * Get fist frame of gif.
	 * 
	 * @return Bitmap fist frame of gif
	 */
	public Bitmap getFirstBitmap() {
		return getFrameBitmap(0);
	}

	/**
	 * @return Bitmap
	 */
	private Bitmap getFrameBitmap(int index) {
		Bitmap returnBitmap = null;
		GifFrame currentFrame = mFirstFrame;
		for (int i = 0; currentFrame != null; i++, currentFrame = currentFrame.next ) {
			if (i == index) {
				break;
			}
		}
		if (currentFrame != null) {
			returnBitmap = currentFrame.bitmap;
		}

		return returnBitmap;
	}

	/**
	 * Get next gif frame to display or null if no more frame left.
	 * 
	 * @return GifFrame
	 */
	public GifFrame nextFrame() {
		GifFrame returnFrame = null;
		if (!firstFrameReturned) {
			firstFrameReturned = true;
			returnFrame = mFirstFrame;
		} else if (mCurrentFrame != null) {
			if (mStatus != 0) {
				mCurrentFrame = mCurrentFrame.next;
				if (mCurrentFrame == null) {
					mCurrentFrame = mFirstFrame;
				}
			} else {
				if (mCurrentFrame.next != null) {
					mCurrentFrame = mCurrentFrame.next;
				}
			}
			returnFrame = mCurrentFrame;
		}
		return returnFrame;
	}

	/**
	 * Decodes the GIF from the input stream or the cached bytes.
	 */
	@Override
	public void run() {
		if (mInputStream != null) {
			decode();
		} else if (mGifCache != null) {
			mInputStream = new ByteArrayInputStream(mGifCache);
			mGifCache = null;
			decode();
		}
	}

	private void saveBitmap(final Bitmap bitmap, final String bitmapName) {
		try {
			File file = new File(mGifCacheFolder + File.separator + bitmapName + ".png");
			FileOutputStream fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		} catch (Exception e) {}
	}

	private synchronized String timestamp() {
		// 同一毫秒内解出的帧以帧序号区分
		return System.currentTimeMillis() + "_" + mFrameCount;
	}

	/**
	 * Delete a file.
	 */
	private void deleteFile(final String fileName) {
		try {
			clearDirectory(fileName);
			File file = new File(fileName);
			file.delete();
		} catch (Exception e) {}
	}

	/**
	 * Clear all files in directory.
	 */
	private boolean clearDirectory( String dirPath ) {
		boolean hasChild = false;
		File dirFile = new File( dirPath );
		if( dirFile.exists() && dirFile.isDirectory() ) {
			String[] files = dirFile.list();
			File temp = null;
			for( int i = 0; i < files.length; i ++ ) {
				if ( dirPath.endsWith( File.separator ) )
					temp = new File(dirPath + files[ i ]);
				else
					temp = new File(dirPath + File.separator + files[ i ]);
				if ( temp.isFile() )
					temp.delete();
				else if ( temp.isDirectory() ) {
					clearDirectory( dirPath + File.separator + files[ i ] );
					deleteFile( dirPath + File.separator + files[ i ] );
					hasChild = true;
				}
			}
		} else {
			return false;
		}
		return hasChild;
	}

	/**
	 * read necessary byte before actual decode.
	 * 
	 * @param colorCount : color table count to read
	 * 
	 * @return color table array
	 */
	private int[] readColorTable(int colorCount) {
		int nbits = 3;
		int i = 0;
		int n = colorCount * nbits;
		int[] tab = null;
		byte[]	c = new byte[n];

		int rn = 0;
		try {
			rn = mInputStream.read(c);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (rn < n) {
			mStatus = 1;
		} else {
			tab = new int[256];	// max size to avoid bounds checks
			int j = 0;
			while (i < colorCount) {
				int r = c[j++] & 0xff;
				int g = c[j++] & 0xff;
				int b = c[j++] & 0xff;
				tab[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
			}
		}
		return tab;
	}

	/**
	 * Main file parser. Reads GIF content blocks.
	 */
	private int decode() {
		mStatus = 0;
		mFrameCount = 0;
		mFirstFrame = null;

		mGlobalColorTable = null;
		mLocalColorTable = null;

		if (mInputStream != null) {
			// read gif byte of 'GIF87a' or 'GIF89a'
			String id = "";
			for (int i = 0; i < 6; i++) {
				id += (char) readByte();
			}
			if (!id.startsWith("GIF")) {
				mStatus = 1;
			} else {
				// read GIF Logical Screen Descriptor (7 byte start at index 6)
				// GIF width
				// 7-8 byte 
				width = readShort();
				// Gif height
				height = readShort();
				// Colors used, bit per pixel and global color table, three part.
				// 11 byte
				int packed = readByte();
				// has global color table
				mHasGlobalColorTable = (packed & 0x80) != 0;
				// Size of global color table
				mGlobalColorSize = 2 << (packed & 7);
				
				// background color index
				// 12 byte
				mBgIndex = readByte();
				// pixel aspect ratio
				// 13 byte
				mPixelAspect = readByte();
				
				if (width <= 0 || height <= 0 || (long) width * height > Integer.MAX_VALUE) {
					mStatus = 1;
				}
				
				// read Global Color Table (3 * 2^(N+1) Bytes)
				if (mHasGlobalColorTable && !hasError()) {
					mGlobalColorTable = readColorTable(mGlobalColorSize);
					if (mGlobalColorTable != null && mBgIndex >= 0 && mBgIndex < mGlobalColorTable.length) {
						mBgColor = mGlobalColorTable[mBgIndex];
					}
				}
			}
			
			if (!hasError()) {
				readContents();
			}
			// 头部或数据块出错时也告知解码失败
			if (hasError() || mFrameCount < 0) {
				mStatus = 1;
				mListener.onDecodeFinished(false, -1);
			} else {
				mStatus = -1;
				mListener.onDecodeFinished(true, -1);
			}

			try {
				mInputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			mStatus = 2;
			mListener.onDecodeFinished(false, -1);
		}
		return mStatus;
	}

	private boolean hasError() {
		return mStatus != 0;
	}

	/**
	 * Reads single byte from input stream.
	 */
	private int readByte() {
		int curByte = 0;
		try {
			curByte = mInputStream.read();
		} catch (Exception e) {
			mStatus = 1;
		}
		return curByte;
	}

	/**
	 * Reads next variable length block from input.
	 * 
	 * @return number of bytes stored in "buffer"
	 */
	private int readBlock() {
		mBlockSize = readByte();
		int n = 0;
		if (mBlockSize > 0) {
			try {
				int count = 0;
                while (n < mBlockSize) {
                    count = mInputStream.read(mBlock, n, mBlockSize - n);
                    if (count == -1){
                        break;
                    }

                    n += count;
                }
			} catch (Exception e) { 
				e.printStackTrace();
			}

			if (n < mBlockSize) {
				mStatus = 1;
			}
		}
		return n;
	}

	/**
	 * Parse gif content blocks.
	 */
	private void readContents() {
		// read GIF file content blocks
		boolean done = false;
		while (!(done || hasError())) {
			int code = readByte();
			switch (code) {
			// trailer
			case 0x3b:
				done = true;
				break;
			case 0x00:
				break; // 忽略
			// extension
			case 0x21:
				code = readByte();
				switch (code) {				
				case 0xf9: //graphics control extension
					readByte();
					int packed = readByte();
					mDispose = (packed & 0x1c) >> 2; // disposal method
					if (mDispose == 0) {
						mDispose = 1; // elect to keep old image if discretionary
					}
					mTransparency = (packed & 1) != 0;
					mDelay = readShort() * 10; // delay in milliseconds
					mTransIndex = readByte(); // transparent color index
					readByte();
					break;
				case 0xff: //application extension
					readBlock();
					String app = "";
					for (int i = 0; i < 11; i++) {
						app += (char) mBlock[i];
					}
					if (app.equals("NETSCAPE2.0")) {
						readNetscapeExt();
					} else {
						skipBlock(); // don't care
					}
					break;
				default: // unknown extension
					skipBlock();
					break;
				}
				break;
			// image separator
			case 0x2C: 
				// read image table descriptor (10 per item)
				// Image left position
				mFrameX = readShort();
				// Image top position
				mFrameY = readShort();
				// Image width
				mFrameW = readShort();
				// Image height
				mFrameH = readShort();
				int packed = readByte();
				// Per-Frame local Colors table flag.
				mHasLocalColorTable = (packed & 0x80) != 0;
				// interlace flag
				mInterlaced = (packed & 0x40) != 0;
				// 3-bit: the number of bits per pixel
				mLocalColorSize = 2 << (packed & 7);
				
				// read local color table if exist, else uses global color table
				if (mHasLocalColorTable) {
					mLocalColorTable = readColorTable(mLocalColorSize);
					mActiveColorTable = mLocalColorTable;
				} else {
					mActiveColorTable = mGlobalColorTable;
					if (mBgIndex == mTransIndex) {
						mBgColor = 0;
					}
				}
				
				if (mActiveColorTable == null) {
					mStatus = 1; // no color table defined
				}

				if (mFrameX < 0 || mFrameY < 0 || mFrameW < 0 || mFrameH < 0
						|| (long) mFrameW * mFrameH > Integer.MAX_VALUE) {
					mStatus = 1;
				}

				if (hasError()) {
					break;
				}
				
				// save transparent color
				int save = 0;
				boolean hasTransColor = mTransparency && mTransIndex >= 0 && mTransIndex < mActiveColorTable.length;
				if (hasTransColor) {
					save = mActiveColorTable[mTransIndex];
					mActiveColorTable[mTransIndex] = 0; // set transparent color if specified
				}
				
				// 读取逻辑块数据
				int npix = mFrameW * mFrameH;
				if (mLzwIndex == null || mLzwIndex.length < npix) {
					mLzwIndex = new byte[npix]; // allocate new pixel array
				}
				
				if (mLzwPrefix == null) mLzwPrefix = new short[4096];
				if (mLzwSuffix == null) mLzwSuffix = new byte[4096];
				if (mLzwPixelStack == null) mLzwPixelStack = new byte[4096 + 1];
				
				// 解压缩像素编码数据
				int data_size = readByte();
				if (data_size < 0 || data_size > 11) {
					mStatus = 1;
					break;
				}
				int clear = 1 << data_size;
				int end_of_information = clear + 1;
				int available = clear + 2;
				int old_code = -1;
				int code_size = data_size + 1;
				int code_mask = (1 << code_size) - 1;
				for (code = 0; code < clear; code++) {
					mLzwPrefix[code] = 0; // XXX ArrayIndexOutOfBoundsException
					mLzwSuffix[code] = (byte) code;
				}

				int bi = 0; // bi: 输出像素的下标
				int pi = 0; // pi: Local Image Data Section流下标位置
				int top = 0; // top: Local Image Data Section流中像素索引编码的数量
				int block = 0; // 当前数据块剩余字节数
				int bits = 0;
				int datum = 0;
				int first = 0;
				while (bi < npix) {
					if (top == 0) {
						if (bits < code_size) {
							if (block == 0) {
								if ((block = readBlock()) <= 0) {
									break;
								}
								pi = 0;
							}
							datum += (mBlock[pi] & 0xff) << bits;
							bits += 8;
							pi++;
							block--;
							continue;
						}
						
						code = datum & code_mask;
						datum >>= code_size;
						bits -= code_size;
						if ((code > available) || (code == end_of_information)) {
							break;
						}

						// reset dictionary
						if (code == clear) {
							code_size = data_size + 1;
							code_mask = (1 << code_size) - 1;
							available = clear + 2;
							old_code = -1;
							continue;
						}

						// get pixel value from index.
						if (old_code == -1) {
							mLzwPixelStack[top++] = mLzwSuffix[code];
							old_code = code;
							first = code;
							continue;
						}

						int in_code = code;
						if (code == available) {
							in_code = old_code;
							mLzwPixelStack[top++] = (byte) first;
						}

						while (in_code > clear) {
							mLzwPixelStack[top++] = mLzwSuffix[in_code];
							in_code = mLzwPrefix[in_code];
						}

						first = mLzwSuffix[in_code] & 0xff;
						if (available >= 4096) break;

						mLzwPixelStack[top++] = (byte) first;
						mLzwPrefix[available] = (short) old_code;
						mLzwSuffix[available] = (byte) first;
						available++;

						if (((available & code_mask) == 0) && (available < 4096)) {
							code_size++;
							code_mask += available;
						}

						old_code = code;
					}

					// 像素堆栈显示
					top--;
					mLzwIndex[bi++] = mLzwPixelStack[top];
				}
				for (; bi < npix; bi++) {
					mLzwIndex[bi] = 0; // clear missing pixels
				}

				skipBlock();
				if (!hasError()) {
					mFrameCount++;
					// create new image to receive frame data
					mCurrentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
					int[] buffer = new int[width * height];
					
					// create frame
					if (mPreviousDispose > 0) {
						if (mPreviousDispose == 3) {
							// use image before last
							int n = mFrameCount - 2;
							if (n > 0) {
								mPreviousBitmap = getFrameBitmap(n - 1);
							} else {
								mPreviousBitmap = null;
							}
						}
						if (mPreviousBitmap != null) {
							mPreviousBitmap.getPixels(buffer, 0, width, 0, 0,width, height);		
							if (mPreviousDispose == 2) { // fill last image rect area with background color
								int c = 0;
								if (!mTransparency) {
									c = mPreviousBg;
								}
								
								for (int i = 0; i < mPreviousFrameH; i++) {
									int row = mPreviousFrameY + i;
									if (row >= height) {
										break;
									}
									int n1 = row * width + mPreviousFrameX;
									int n2 = n1 + mPreviousFrameW;
									int rowEnd = (row + 1) * width;
									if (n2 > rowEnd) {
										n2 = rowEnd;
									}
									for (int k = n1; k < n2; k++) {
										buffer[k] = c;
									}
								}
							}
						}
					}
					
					int pass = 1;
					int inc = 8;
					int iline = 0;
					for (int i = 0; i < mFrameH; i++) {
						int line = i;
						if (mInterlaced) {
							if (iline >= mFrameH) {
								pass++;
								// use 4 pass interlace pattern
								switch (pass) {
								case 2:
									iline = 4;
									break;
								case 3:
									iline = 2;
									inc = 4;
									break;
								case 4:
									iline = 1;
									inc = 2;
									break;
								default:
									break;
								}
							}
							line = iline;
							iline += inc;
						}
						line += mFrameY;
						if (line < height) {
							int k = line * width;
							int dx = k + mFrameX;
							int dlim = dx + mFrameW;
							if ((k + width) < dlim) {
								dlim = k + width;
							}
							k = i * mFrameW;
							while (dx < dlim) {
								int index = mLzwIndex[k++] & 0xff;
								int c = mActiveColorTable[index];
								if (c != 0) {
									buffer[dx] = c;
								}
								dx++;
							}
						}
					}
					
					// create new image
					mCurrentBitmap = Bitmap.createBitmap(buffer, width, height, Bitmap.Config.ARGB_4444);
					
					// insert into list
					if (mFirstFrame == null) {
						if (keepDecodeCache) {
							String timeStamp = timestamp();
							mFirstFrame = new GifFrame(mGifCacheFolder + File.separator + timeStamp + ".png", mDelay);
							saveBitmap(mCurrentBitmap, timeStamp);
						} else {
							mFirstFrame = new GifFrame(mCurrentBitmap, mDelay);
						}
						mCurrentFrame = mFirstFrame;
					} else {
						GifFrame temp = mFirstFrame;
						while (temp.next != null) { // 遍历尾
							temp = temp.next;
						}
						if (keepDecodeCache) {
							String timeStamp = timestamp();
							temp.next = new GifFrame(mGifCacheFolder + File.separator + timeStamp + ".png", mDelay);
							saveBitmap(mCurrentBitmap, timeStamp);
						} else {
							temp.next = new GifFrame(mCurrentBitmap, mDelay);
						}
					}
					
					if (hasTransColor) {
						mActiveColorTable[mTransIndex] = save;
					}
					
					// set disposal method
					mPreviousDispose = mDispose;
					mPreviousFrameX = mFrameX;
					mPreviousFrameY = mFrameY;
					mPreviousFrameW = mFrameW;
					mPreviousFrameH = mFrameH;
					mPreviousBitmap = mCurrentBitmap;
					mPreviousBg = mBgColor;
					
					// reset for next frame
					mDispose = 0;
					mTransparency = false;
					mDelay = 0;
					mLocalColorTable = null;
					
					// decode finished a frame
					mListener.onDecodeFinished(true, mFrameCount);
				}
				break;
				default:
					mStatus = 1;
					break;
			}
		}
	}

	/**
	 * Reads Netscape extenstion to obtain iteration count.
	 */
	private void readNetscapeExt() {
		do {
			readBlock();
			if (mBlock[0] == 1) {
				// loop count sub-block
				int b1 = mBlock[1] & 0xff;
				int b2 = mBlock[2] & 0xff;
				mLoopCount = (b2 << 8) | b1;
			}
		} while ((mBlockSize > 0) && !hasError());
	}

	/**
	 * Reads next 16-bit value, LSB first.
	 */
	private int readShort() {
		// read 16-bit value, LSB first
		return readByte() | (readByte() << 8);
	}

	/**
	 * Skips variable length blocks up to and including next zero length block.
	 */
	private void skipBlock() {
		do {
			readBlock();
		} while ((mBlockSize > 0) && !hasError());
	}
}

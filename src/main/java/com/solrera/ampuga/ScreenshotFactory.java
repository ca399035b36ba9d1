package com.solrera.ampuga;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;

/**
 * Saves the current frame as the PNG that sharing attaches.
 */
public class ScreenshotFactory {

	public static void saveScreenshot() {
		// Back-buffer size, not logical size, so the image covers every pixel read from the frame
		// buffer.
		int width = Gdx.graphics.getBackBufferWidth();
		int height = Gdx.graphics.getBackBufferHeight();
		// Read flipped, since the frame buffer's first row is the bottom one.
		byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, width, height, true);
		// The frame is shown opaque, so every alpha byte is set to full.
		for (int i = 3; i < pixels.length; i += 4) pixels[i] = (byte) 255;
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		// RGBA8888 holds four bytes per pixel, the layout read above, so the bytes copy straight
		// across.
		BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
		PixmapIO.writePNG(Gdx.files.external(".ampuga/screenshot.png"), pixmap);
		// A Pixmap holds native memory, so it is disposed once written.
		pixmap.dispose();
	}
}

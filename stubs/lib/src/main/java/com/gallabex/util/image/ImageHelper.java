package com.gallabex.util.image;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.ThreadLocalRandom;

import javax.imageio.ImageIO;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 */
public class ImageHelper {

	/**
	 * A JPEG image of the given size with random content (coloured rectangles on a coloured
	 * background), e.g. for test data.
	 */
	public static byte[] buildRandomJPG(int width, int height) {
		ThreadLocalRandom random = ThreadLocalRandom.current();
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		try {
			g.setColor(new Color(random.nextInt(0x1000000)));
			g.fillRect(0, 0, width, height);
			int rectangles = 5 + random.nextInt(20);
			for (int i = 0; i < rectangles; i++) {
				g.setColor(new Color(random.nextInt(0x1000000)));
				int x = random.nextInt(width);
				int y = random.nextInt(height);
				g.fillRect(x, y, 1 + random.nextInt(width - x), 1 + random.nextInt(height - y));
			}
		}
		finally {
			g.dispose();
		}

		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "jpg", out);
			return out.toByteArray();
		}
		catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

}

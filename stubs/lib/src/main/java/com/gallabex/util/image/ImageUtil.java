package com.gallabex.util.image;

import com.gallabex.util.exception.ErrorMessageException;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Decodes an image (any format ImageIO reads), scales it and encodes it as JPG or PNG. Works in a
 * headless JVM: only BufferedImage and ImageIO are used, no display.
 */
public class ImageUtil {

	private BufferedImage image;


	/**
	 * @throws ErrorMessageException if the bytes are no image ImageIO can read
	 */
	public ImageUtil(byte[] content) throws ErrorMessageException {
		if (content == null) {
			throw new ErrorMessageException("No image data");
		}
		try {
			image = ImageIO.read(new ByteArrayInputStream(content));
		}
		catch (IOException e) {
			throw new ErrorMessageException("The image could not be read: " + e.getMessage(), e);
		}
		if (image == null) {
			throw new ErrorMessageException("The image format is not supported");
		}
	}


	public int getWidth() {
		return image.getWidth();
	}


	public int getHeight() {
		return image.getHeight();
	}


	/**
	 * Scales the image to exactly the given size; the aspect ratio changes if the size has another.
	 *
	 * @return this
	 */
	public ImageUtil scaleTo(int width, int height) {
		if (width <= 0 || height <= 0) {
			throw new IllegalArgumentException("Invalid image size " + width + "x" + height);
		}
		if (width != image.getWidth() || height != image.getHeight()) {
			image = scale(image, width, height);
		}
		return this;
	}


	/**
	 * Shrinks the image, keeping its aspect ratio, so that it fits into maxWidth x maxHeight. An
	 * image that fits already stays as it is.
	 *
	 * @return this
	 */
	public ImageUtil scaleIntoBorder(int maxWidth, int maxHeight) {
		if (maxWidth <= 0 || maxHeight <= 0) {
			throw new IllegalArgumentException("Invalid border " + maxWidth + "x" + maxHeight);
		}
		int width = image.getWidth();
		int height = image.getHeight();
		if (width > maxWidth || height > maxHeight) {
			double factor = Math.min((double) maxWidth / width, (double) maxHeight / height);
			int newWidth = Math.max(1, Math.min(maxWidth, (int) Math.round(width * factor)));
			int newHeight = Math.max(1, Math.min(maxHeight, (int) Math.round(height * factor)));
			image = scale(image, newWidth, newHeight);
		}
		return this;
	}


	/**
	 * The image encoded in the given format. For JPG, transparent parts become white.
	 *
	 * @throws ErrorMessageException if the image cannot be encoded
	 */
	public byte[] toImageBytes(ImageFormat imageFormat) throws ErrorMessageException {
		if (imageFormat == null) {
			throw new ErrorMessageException("No image format");
		}
		BufferedImage output = image;
		if (imageFormat == ImageFormat.JPG && image.getType() != BufferedImage.TYPE_INT_RGB) {
			// the JPEG writer takes no alpha channel
			output = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D g = output.createGraphics();
			try {
				g.setColor(Color.WHITE);
				g.fillRect(0, 0, image.getWidth(), image.getHeight());
				g.drawImage(image, 0, 0, null);
			}
			finally {
				g.dispose();
			}
		}

		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if (!ImageIO.write(output, imageFormat.getImageIOFormatName(), out)) {
				throw new ErrorMessageException("No image writer for " + imageFormat);
			}
			return out.toByteArray();
		}
		catch (IOException e) {
			throw new ErrorMessageException("The image could not be written as " + imageFormat + ": " + e.getMessage(), e);
		}
	}


	/**
	 * Bicubic scaling; a large reduction goes in steps of at most half the size, which keeps
	 * details that a single step would skip.
	 */
	private static BufferedImage scale(BufferedImage source, int width, int height) {
		BufferedImage current = source;
		int currentWidth = source.getWidth();
		int currentHeight = source.getHeight();
		do {
			int stepWidth = currentWidth / 2 > width ? currentWidth / 2 : width;
			int stepHeight = currentHeight / 2 > height ? currentHeight / 2 : height;
			current = drawScaled(current, stepWidth, stepHeight);
			currentWidth = stepWidth;
			currentHeight = stepHeight;
		}
		while (currentWidth != width || currentHeight != height);
		return current;
	}


	private static BufferedImage drawScaled(BufferedImage source, int width, int height) {
		int type = source.getColorModel().hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB;
		BufferedImage target = new BufferedImage(width, height, type);
		Graphics2D g = target.createGraphics();
		try {
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
			g.drawImage(source, 0, 0, width, height, null);
		}
		finally {
			g.dispose();
		}
		return target;
	}

}

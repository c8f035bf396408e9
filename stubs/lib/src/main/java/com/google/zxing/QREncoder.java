package com.google.zxing;

/*
 * Replacement of the maker's helper library, written from its callers in this code base: the QR
 * code helper that the e-mail templates get as the variable "qrEncoder". Not part of zxing, built
 * on zxing core.
 */

import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.EnumMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Makes QR code images as PNG, for example in an e-mail script:
 * <pre>
 * attachments.addAttachment(qrEncoder.encode(p.code, 200), "qr.png", "image/png")
 * </pre>
 * or in a template: {@code <img src="${qrEncoder.encodeAsDataURI(p.code, 200)}">}. The text is
 * encoded as UTF-8.
 */
public class QREncoder {

	private static final QREncoder INSTANCE = new QREncoder();

	private static final int BLACK = 0x000000;
	private static final int WHITE = 0xFFFFFF;


	public static QREncoder getInstance() {
		return INSTANCE;
	}


	/**
	 * @param content the text to encode
	 * @param size width and height of the image in pixels, including the quiet zone
	 * @return the image as PNG
	 */
	public byte[] encode(String content, int size) {
		Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
		hints.put(EncodeHintType.CHARACTER_SET, StandardCharsets.UTF_8.name());

		BitMatrix matrix;
		try {
			matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
		}
		catch (WriterException e) {
			throw new IllegalArgumentException("Can't encode as QR code: " + content, e);
		}

		BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
		for (int y = 0; y < matrix.getHeight(); y++) {
			for (int x = 0; x < matrix.getWidth(); x++) {
				image.setRGB(x, y, matrix.get(x, y) ? BLACK : WHITE);
			}
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		}
		catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	/**
	 * @return the PNG of {@link #encode(String, int)} as data URI, "data:image/png;base64,..."
	 */
	public String encodeAsDataURI(String content, int size) {
		return "data:image/png;base64," + Base64.getEncoder().encodeToString(encode(content, size));
	}

}

package com.gallabex.util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 */
public class HtmlHelper {

	private static final Pattern COMMENT_PATTERN = Pattern.compile("<!--.*?-->", Pattern.DOTALL);

	private static final Pattern SCRIPT_OR_STYLE_PATTERN = Pattern.compile("<(script|style)\\b[^>]*>.*?</\\1\\s*>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

	/**
	 * Tags that end a line of text: line breaks and the ends of block elements.
	 */
	private static final Pattern LINE_BREAK_TAG_PATTERN = Pattern.compile("<br\\s*/?>|</(p|div|li|tr|h[1-6]|blockquote|pre|table|ul|ol)\\s*>", Pattern.CASE_INSENSITIVE);

	private static final Pattern TAG_PATTERN = Pattern.compile("<[^>]*>");

	private static final Pattern ENTITY_PATTERN = Pattern.compile("&(#[0-9]+|#[xX][0-9a-fA-F]+|[a-zA-Z][a-zA-Z0-9]*);");

	private static final Map<String, String> ENTITIES = new HashMap<>();

	static {
		String[] entities = {
			"amp", "&", "lt", "<", "gt", ">", "quot", "\"", "apos", "'", "nbsp", "\u00a0",
			"auml", "\u00e4", "ouml", "\u00f6", "uuml", "\u00fc", "Auml", "\u00c4", "Ouml", "\u00d6", "Uuml", "\u00dc", "szlig", "\u00df",
			"aacute", "\u00e1", "agrave", "\u00e0", "acirc", "\u00e2", "eacute", "\u00e9", "egrave", "\u00e8", "ecirc", "\u00ea",
			"iacute", "\u00ed", "oacute", "\u00f3", "ocirc", "\u00f4", "uacute", "\u00fa", "ccedil", "\u00e7", "ntilde", "\u00f1",
			"Eacute", "\u00c9", "euro", "\u20ac", "copy", "\u00a9", "reg", "\u00ae", "trade", "\u2122", "deg", "\u00b0",
			"ndash", "\u2013", "mdash", "\u2014", "hellip", "\u2026", "laquo", "\u00ab", "raquo", "\u00bb",
			"bdquo", "\u201e", "ldquo", "\u201c", "rdquo", "\u201d", "sbquo", "\u201a", "lsquo", "\u2018", "rsquo", "\u2019", "middot", "\u00b7",
		};
		for (int i = 0; i < entities.length; i += 2) {
			ENTITIES.put(entities[i], entities[i + 1]);
		}
	}


	/**
	 * Escapes the characters with a meaning in HTML (&amp;, &lt;, &gt;, &quot;, &#39;). Null gives
	 * null.
	 */
	public static String escape(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length() + 16);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&':
					sb.append("&amp;");
					break;
				case '<':
					sb.append("&lt;");
					break;
				case '>':
					sb.append("&gt;");
					break;
				case '"':
					sb.append("&quot;");
					break;
				case '\'':
					sb.append("&#39;");
					break;
				default:
					sb.append(c);
			}
		}
		return sb.toString();
	}


	/**
	 * The text of an HTML fragment: comments, scripts, styles and tags are removed, line breaks and
	 * ends of block elements become line breaks, entities are decoded, white space within a line
	 * is collapsed to single blanks and empty lines are dropped. Null gives null.
	 */
	public static String html2Text(String html) {
		if (html == null) {
			return null;
		}
		String s = COMMENT_PATTERN.matcher(html).replaceAll("");
		s = SCRIPT_OR_STYLE_PATTERN.matcher(s).replaceAll("");
		// line breaks of the source are white space in HTML
		s = s.replaceAll("[\\r\\n]+", " ");
		s = LINE_BREAK_TAG_PATTERN.matcher(s).replaceAll("\n");
		s = TAG_PATTERN.matcher(s).replaceAll("");
		s = decodeEntities(s);

		StringBuilder text = new StringBuilder(s.length());
		for (String line : s.split("\n")) {
			line = line.replaceAll("[\\s\\u00a0]+", " ").trim();
			if (!line.isEmpty()) {
				if (text.length() > 0) {
					text.append('\n');
				}
				text.append(line);
			}
		}
		return text.toString();
	}


	/**
	 * Decodes numeric entities and the named entities in {@link #ENTITIES}; unknown ones are kept.
	 */
	private static String decodeEntities(String s) {
		Matcher matcher = ENTITY_PATTERN.matcher(s);
		StringBuilder sb = new StringBuilder(s.length());
		while (matcher.find()) {
			String entity = matcher.group(1);
			String replacement = null;
			if (entity.startsWith("#x") || entity.startsWith("#X")) {
				replacement = codePointToString(entity.substring(2), 16);
			}
			else if (entity.startsWith("#")) {
				replacement = codePointToString(entity.substring(1), 10);
			}
			else {
				replacement = ENTITIES.get(entity);
			}
			if (replacement == null) {
				replacement = matcher.group();
			}
			matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
		}
		matcher.appendTail(sb);
		return sb.toString();
	}


	private static String codePointToString(String digits, int radix) {
		try {
			int codePoint = Integer.parseInt(digits, radix);
			if (Character.isValidCodePoint(codePoint)) {
				return new String(Character.toChars(codePoint));
			}
		}
		catch (NumberFormatException e) {
			// too large: keep the entity as it is
		}
		return null;
	}

}

package com.gallabex.util.html;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Carries the inline style of an e-mail template over to HTML that a variable inserts into it:
 * the style of the element surrounding the variable is applied to the paragraph, list item, bold
 * and line break elements of the inserted HTML (the elements BookingInfoBuilder styles).
 */
public class StyleHelper {

	private static final Pattern TAG_PATTERN = Pattern.compile("<!--.*?-->|<(/?)([a-zA-Z][a-zA-Z0-9]*)((?:\"[^\"]*\"|'[^']*'|[^'\">])*)>", Pattern.DOTALL);

	private static final Pattern STYLE_ATTRIBUTE_PATTERN = Pattern.compile("(?:^|\\s)style\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')", Pattern.CASE_INSENSITIVE);

	/**
	 * Elements without end tag.
	 */
	private static final Set<String> VOID_ELEMENTS = Set.of(
		"area", "base", "br", "col", "embed", "hr", "img", "input", "link", "meta", "param", "source", "track", "wbr"
	);

	/**
	 * Elements of the inserted HTML that get the style.
	 */
	private static final Set<String> STYLED_ELEMENTS = Set.of("p", "li", "b", "br");


	/**
	 * The value of the style attribute of the innermost element that encloses the first
	 * occurrence of prefixText in html and has a style attribute, e.g. "margin:0" for
	 * {@code <p style="margin:0">${bookingInfo.build()}</p>} and the prefix "${bookingInfo".
	 *
	 * @return null if html is null, the prefix does not occur or no enclosing element has a style
	 */
	public static String findSurroundingStyleOfPrefixText(String prefixText, String html) {
		if (html == null || prefixText == null) {
			return null;
		}
		int position = html.indexOf(prefixText);
		if (position < 0) {
			return null;
		}

		// open elements before the position, innermost first; each entry: name and style
		Deque<String[]> openElements = new ArrayDeque<>();
		Matcher matcher = TAG_PATTERN.matcher(html);
		while (matcher.find() && matcher.end() <= position) {
			String name = matcher.group(2);
			if (name == null) {
				// comment
				continue;
			}
			name = name.toLowerCase(Locale.ROOT);
			String attributes = matcher.group(3);
			boolean endTag = "/".equals(matcher.group(1));
			if (endTag) {
				// close the innermost open element of that name and everything opened inside it
				Iterator<String[]> iterator = openElements.iterator();
				int depth = 0;
				boolean found = false;
				while (iterator.hasNext()) {
					depth++;
					if (iterator.next()[0].equals(name)) {
						found = true;
						break;
					}
				}
				if (found) {
					for (int i = 0; i < depth; i++) {
						openElements.pop();
					}
				}
			}
			else if (!VOID_ELEMENTS.contains(name) && !attributes.trim().endsWith("/")) {
				openElements.push(new String[] { name, getStyle(attributes) });
			}
		}

		for (String[] element : openElements) {
			if (element[1] != null) {
				return element[1];
			}
		}
		return null;
	}


	/**
	 * Adds the style surrounding placeholder in outerHtml (see
	 * {@link #findSurroundingStyleOfPrefixText(String, String)}) to the p, li, b and br elements of
	 * plainInnerHtml that have no style attribute yet.
	 *
	 * @return plainInnerHtml unchanged if there is no such style
	 */
	public static String enrichPlainInnerHtmlWithStyleFromOuterHtml(String placeholder, String plainInnerHtml, String outerHtml) {
		if (plainInnerHtml == null) {
			return null;
		}
		String style = findSurroundingStyleOfPrefixText(placeholder, outerHtml);
		if (style == null || style.trim().isEmpty()) {
			return plainInnerHtml;
		}

		String styleAttribute = " style=\"" + style.replace("\"", "&quot;") + "\"";
		Matcher matcher = TAG_PATTERN.matcher(plainInnerHtml);
		StringBuilder sb = new StringBuilder(plainInnerHtml.length() + 256);
		while (matcher.find()) {
			String replacement = matcher.group();
			String name = matcher.group(2);
			boolean endTag = "/".equals(matcher.group(1));
			if (name != null && !endTag && STYLED_ELEMENTS.contains(name.toLowerCase(Locale.ROOT))
				&& getStyle(matcher.group(3)) == null) {
				String attributes = matcher.group(3);
				String selfClosing = "";
				if (attributes.trim().endsWith("/")) {
					attributes = attributes.substring(0, attributes.lastIndexOf('/'));
					selfClosing = " /";
				}
				replacement = "<" + name + attributes.replaceAll("\\s+$", "") + styleAttribute + selfClosing + ">";
			}
			matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
		}
		matcher.appendTail(sb);
		return sb.toString();
	}


	private static String getStyle(String attributes) {
		if (attributes == null) {
			return null;
		}
		Matcher matcher = STYLE_ATTRIBUTE_PATTERN.matcher(attributes);
		if (matcher.find()) {
			return matcher.group(1) != null ? matcher.group(1) : matcher.group(2);
		}
		return null;
	}

}

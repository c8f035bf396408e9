package com.gallabex.report.od;

import static com.gallabex.report.od.ODNamespaces.OFFICE;
import static com.gallabex.report.od.ODNamespaces.TEXT;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Content;
import org.jdom2.Element;
import org.jdom2.Text;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Reads and writes the text of OpenDocument paragraphs: text:s, text:tab and text:line-break
 * stand for runs of spaces, tabs and line breaks; notes, annotations and frames are no part of
 * a paragraph's text.
 */
final class ODText {

	private ODText() {
	}


	/**
	 * The text of the paragraphs (text:p, text:h, also inside text:list) that are children of
	 * the element, one line per paragraph; null if it has no paragraph.
	 */
	static String getText(Element element) {
		List<String> lines = new ArrayList<>();
		collectParagraphTexts(element, lines);
		return lines.isEmpty() ? null : String.join("\n", lines);
	}


	private static void collectParagraphTexts(Element element, List<String> lines) {
		for (Element child : element.getChildren()) {
			if (TEXT.equals(child.getNamespace())) {
				String name = child.getName();
				if ("p".equals(name) || "h".equals(name)) {
					lines.add(getParagraphText(child));
				}
				else if ("list".equals(name) || "list-item".equals(name) || "list-header".equals(name)) {
					collectParagraphTexts(child, lines);
				}
			}
		}
	}


	/**
	 * The text of one paragraph or of an inline element in it.
	 */
	static String getParagraphText(Element element) {
		StringBuilder sb = new StringBuilder();
		appendParagraphText(element, sb);
		return sb.toString();
	}


	private static void appendParagraphText(Element element, StringBuilder sb) {
		for (Content content : element.getContent()) {
			if (content instanceof Text) {
				sb.append(((Text) content).getText());
			}
			else if (content instanceof Element) {
				Element child = (Element) content;
				if (TEXT.equals(child.getNamespace()) && "s".equals(child.getName())) {
					int count = getSpaceCount(child);
					for (int i = 0; i < count; i++) {
						sb.append(' ');
					}
				}
				else if (TEXT.equals(child.getNamespace()) && "tab".equals(child.getName())) {
					sb.append('\t');
				}
				else if (TEXT.equals(child.getNamespace()) && "line-break".equals(child.getName())) {
					sb.append('\n');
				}
				else if (!isOutsideText(child)) {
					appendParagraphText(child, sb);
				}
			}
		}
	}


	/**
	 * True for the elements inside a paragraph that hold no text of the paragraph: notes,
	 * annotations, frames and shapes.
	 */
	static boolean isOutsideText(Element element) {
		String name = element.getName();
		if (TEXT.equals(element.getNamespace())) {
			return "note".equals(name) || "note-citation".equals(name) || "note-body".equals(name);
		}
		if (OFFICE.equals(element.getNamespace())) {
			return "annotation".equals(name) || "annotation-end".equals(name);
		}
		return ODNamespaces.DRAW.equals(element.getNamespace());
	}


	static int getSpaceCount(Element s) {
		String c = s.getAttributeValue("c", TEXT);
		if (c != null) {
			try {
				return Math.max(1, Integer.parseInt(c.trim()));
			}
			catch (NumberFormatException e) {
				return 1;
			}
		}
		return 1;
	}


	/**
	 * The content nodes that show the text in a paragraph: runs of spaces become text:s, tabs
	 * text:tab and line breaks text:line-break.
	 *
	 * @param atLineStart true if the text starts a line, where a space must be written as text:s
	 */
	static List<Content> toContent(String text, boolean atLineStart) {
		List<Content> contents = new ArrayList<>();
		StringBuilder sb = new StringBuilder();
		boolean lineStart = atLineStart;
		int i = 0;
		while (i < text.length()) {
			char c = text.charAt(i);
			if (c == ' ') {
				int end = i;
				while (end < text.length() && text.charAt(end) == ' ') {
					end++;
				}
				int count = end - i;
				if (!lineStart) {
					sb.append(' ');
					count--;
				}
				if (count > 0) {
					flush(sb, contents);
					Element s = new Element("s", TEXT);
					if (count > 1) {
						s.setAttribute("c", String.valueOf(count), TEXT);
					}
					contents.add(s);
				}
				lineStart = false;
				i = end;
				continue;
			}
			if (c == '\t') {
				flush(sb, contents);
				contents.add(new Element("tab", TEXT));
				lineStart = false;
			}
			else if (c == '\n') {
				flush(sb, contents);
				contents.add(new Element("line-break", TEXT));
				lineStart = true;
			}
			else if (c != '\r') {
				sb.append(c);
				lineStart = false;
			}
			i++;
		}
		flush(sb, contents);
		return contents;
	}


	private static void flush(StringBuilder sb, List<Content> contents) {
		if (sb.length() > 0) {
			contents.add(new Text(sb.toString()));
			sb.setLength(0);
		}
	}


	/**
	 * Adds the text to the element as paragraphs (text:p), one per line.
	 */
	static void addParagraphs(Element element, String text) {
		for (String line : text.split("\n", -1)) {
			Element p = new Element("p", TEXT);
			p.addContent(toContent(line, true));
			element.addContent(p);
		}
	}

}

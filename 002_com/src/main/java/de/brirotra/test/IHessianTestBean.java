/*
 * Declares conversions between a JDOM Document and a string, and from a string to a BigDecimal or
 * a URL.
 */
package de.brirotra.test;

import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;

import org.jdom2.Document;

public interface IHessianTestBean {

	String docToStr(Document doc);

	Document strToDoc(String s);


	BigDecimal strToBigDecimal(String s);

	URL strToUrl(String u) throws MalformedURLException;


}

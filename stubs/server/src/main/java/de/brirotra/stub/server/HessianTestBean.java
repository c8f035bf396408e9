package de.brirotra.stub.server;

import de.brirotra.test.IHessianTestBean;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;

import org.jdom2.Document;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.input.sax.XMLReaders;
import org.jdom2.output.Format;
import org.jdom2.output.LineSeparator;
import org.jdom2.output.XMLOutputter;

/**
 * Stand-in of the app server: the IHessianTestBean, whose values cross the wire through the
 * ClientSerializerFactory of both sides.
 */
class HessianTestBean implements IHessianTestBean {

	@Override
	public String docToStr(Document doc) {
		Format format = Format.getRawFormat();
		format.setOmitDeclaration(true);
		format.setLineSeparator(LineSeparator.NONE);
		return new XMLOutputter(format).outputString(doc);
	}


	@Override
	public Document strToDoc(String s) {
		try {
			SAXBuilder builder = new SAXBuilder(XMLReaders.NONVALIDATING);
			// do not resolve external entities or DTDs
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			return builder.build(new StringReader(s));
		}
		catch (JDOMException | IOException e) {
			throw new IllegalArgumentException("Not an XML document: " + s, e);
		}
	}


	@Override
	public BigDecimal strToBigDecimal(String s) {
		return new BigDecimal(s);
	}


	@Override
	public URL strToUrl(String u) throws MalformedURLException {
		return new URL(u);
	}

}

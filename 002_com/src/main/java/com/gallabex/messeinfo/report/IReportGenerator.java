package com.gallabex.messeinfo.report;

import com.gallabex.i18n.I18NMessageException;
import com.gallabex.report.DocumentContainer;
import com.gallabex.report.od.ReportGenerationException;
import com.gallabex.xml.XMLContainer;

/**
 * generate() accepts a null template. AbstractReportGenerator then falls back to
 * getDefaultTemplate().
 */
public interface IReportGenerator {

	public DocumentContainer generate(XMLContainer reportRequest, DocumentContainer template)
	throws I18NMessageException, ReportGenerationException;


	/**
	 * May return null. AbstractReportGenerator then fails with "No template found".
	 */
	public DocumentContainer getDefaultTemplate();


	/**
	 * This method is supposed to give the possibility to pose useful criteria
	 * to the Report request
	 * @param reportRequest
	 */
	public void validate(XMLContainer reportRequest);


	/**
	 * Null unless setClassLoader() was called.
	 */
	public ClassLoader getClassLoader();


	/**
	 * A ReportGenerator may need a special ClassLoader in some cases.
	 * This method allows to set an arbitrary ClassLoader before  {@link #generate(XMLContainer, DocumentContainer)} will be called.
	 * The default ClassLoader is null. In this case ResourceBundles are loaded by the default JVM ClassLoader.
	 *
	 * @param classLoader
	 */
	public void setClassLoader(ClassLoader classLoader);
}

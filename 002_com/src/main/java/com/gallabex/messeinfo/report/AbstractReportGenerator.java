package com.gallabex.messeinfo.report;

import com.gallabex.i18n.I18NMessageException;
import com.gallabex.report.DocumentContainer;
import com.gallabex.report.od.ChartRefreshParameter;
import com.gallabex.report.od.DrawingDocument;
import com.gallabex.report.od.ReportGenerationException;
import com.gallabex.report.od.SpreadsheetDocument;
import com.gallabex.report.od.TextDocument;
import com.gallabex.report.oo.DirectOpenOfficeProxy;
import com.gallabex.report.oo.OpenOfficeConstants;
import com.gallabex.report.oo.OpenOfficeHelper;
import com.gallabex.report.oo.OpenOfficeProxy;
import com.gallabex.report.ooservice.OOJob;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.util.StreamHelper;
import com.gallabex.util.exception.ErrorMessageException;
import com.gallabex.xml.XMLContainer;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

/**
 * Fills an ODS, ODT or ODG template with the data from getReportData(). The result goes through an
 * OpenOfficeProxy only when the requested format differs from the template's format, or when chart
 * refresh is enabled and parameters exist.
 */
public abstract class AbstractReportGenerator implements IReportGenerator {

	private static final Logger log = Logger.getLogger(AbstractReportGenerator.class.getName());


	/**
	 * Name of the spreadsheet table that is removed from ODS output after the values are filled
	 * in.
	 */
	public static final String SAMPLE_DATA_TABLE = "SampleData";


	/**
	 * This method is supposed to be implemented by child classes to return the report Data
	 * @param reportRequest
	 * @return something like a HashMap containing data which follows an entity contract
	 * (NOT a JDOM Document!)
	 * @throws ErrorMessageException
	 * @throws ReportGenerationException
	 */
	public Object getReportData(XMLContainer reportRequest) throws ErrorMessageException, ReportGenerationException {
		// The default supplies no data. Subclasses override this to provide the map handed to the
		// document's setValues().
		return null;
	}

	/**
	 * Subclasses return true to pass chart refresh parameters to the conversion job. With the
	 * default false, an ODS template in the requested format is never sent to the proxy.
	 */
	protected boolean refreshChart() {
		return false;
	}

	/**
	 * Creates a new proxy on every call. MIAbstractReportGenerator overrides this to use the
	 * configured proxy.
	 */
	protected OpenOfficeProxy getOpenOfficeProxy() throws I18NMessageException, ReportGenerationException {
		return new DirectOpenOfficeProxy();
	}


	/**
	 * This method is supposed to validate the XML request Document
	 * @param reportRequest
	 */
	@Override
	public void validate(XMLContainer reportRequest)  {
		// at the moment no validation is done
	}

	private ClassLoader classLoader;

	@Override
	public ClassLoader getClassLoader()
	{
		return classLoader;
	}

	@Override
	public void setClassLoader(final ClassLoader classLoader)
	{
		this.classLoader = classLoader;
	}





	@Override
	public DocumentContainer generate(XMLContainer reportRequest, DocumentContainer templateDocument) throws I18NMessageException, ReportGenerationException	{
		try {
			DefaultReportParameter reportParameter = new DefaultReportParameter(reportRequest);
			byte[] data = null;
			// A null template selects getDefaultTemplate(). If that is null too, generation fails
			// with "No template found".
			boolean useDefaultTemplate = templateDocument == null;

			if (useDefaultTemplate) {
				//  use default template
				templateDocument = getDefaultTemplate();
				if (templateDocument == null) {
					throw new ReportGenerationException("No template found");
				}

				log.info("Use template from ReportGenerator");
			}

			validate(reportRequest);
			String language = reportParameter.getLanguage();
			Object reportData = getReportData(reportRequest);

			String extension = templateDocument.getFilePostfix();
			// Only the ODS branch sets these. For ODT and ODG they stay null, so chart refresh
			// never forces a conversion for those formats.
			ChartRefreshParameter chartRefreshParameters[] = null;
			String logInfo = "Creating report, creating class: " + this.getClass().getName() + ", method: generate(XMLContainer, DocumentContainer, useDefaultTemplate: " + useDefaultTemplate + ", templateDocument: " + templateDocument.getFileName() + ", userReportPK: " + reportParameter.getUserReportPK() + "";

			// The extension is compared case-insensitively. For any other extension data stays
			// null.
			if (OpenOfficeConstants.DOC_FORMAT_ODS.getExtension().equalsIgnoreCase(extension))	{
				SpreadsheetDocument ssd = new SpreadsheetDocument(templateDocument.getContent(), language, classLoader);
				ssd.setValues(reportData, logInfo);
				chartRefreshParameters = ssd.getChartRefreshParameters();
				ssd.removeTable(SAMPLE_DATA_TABLE);
				data = ssd.getDocumentData();
			}
			else if (OpenOfficeConstants.DOC_FORMAT_ODT.getExtension().equalsIgnoreCase(extension)) {
				TextDocument td = new TextDocument(templateDocument.getContent(), language, classLoader);
				td.setValues(reportData, logInfo);
				data = td.getDocumentData();
			}
			else if (OpenOfficeConstants.DOC_FORMAT_ODG.getExtension().equalsIgnoreCase(extension)) {
				DrawingDocument dd = new DrawingDocument(templateDocument.getContent(), language, classLoader);
				dd.setValues(reportData, logInfo);
				data = dd.getDocumentData();
			}

			// The request decides the output format. The template's format is derived from its
			// file extension.
			String requestedFormatKey = reportParameter.getFormat();
			String templateFormatKey = OpenOfficeHelper.getFormatKeyByFileExtension(templateDocument.getFilePostfix());

			// We have to create a document in the requested format
			if (
				( !templateFormatKey.equals(requestedFormatKey) ) ||
				( refreshChart() && chartRefreshParameters != null )
			){
				// Without a format change or a chart refresh, the filled template bytes are
				// returned unchanged and no proxy is created.
				try {
					OOJob ooJob = new OOJob();
					ooJob.setInputFormat(templateFormatKey);
					ooJob.setOutputFormat(requestedFormatKey);
					ooJob.setData(data);
					// The full request XML travels with the job as meta info.
					ooJob.setMetaInfo(reportRequest.toString());
					if (refreshChart() && chartRefreshParameters != null) {
						ooJob.setChartRefreshParameters(chartRefreshParameters);
					}

					data = getOpenOfficeProxy().prepareDocument(ooJob);
				}
				catch (Exception e) {
					e.printStackTrace();
					throw new ReportGenerationException(e);
				}
			}

			// Convert internal file extension to external file extension
			String requestedExtension = OpenOfficeHelper.getFileExtensionByFormatKey(requestedFormatKey);
			// Compute name for result file to show on client. Normally this is the template file name, but maybe also something different
			String resultFileName = getBaseFileName(templateDocument, reportData);
			DocumentContainer documentContainer = new DocumentContainer(data, resultFileName, requestedExtension);
			return documentContainer;

		} catch (Exception e) {
			// Every exception is wrapped here, including the ReportGenerationException thrown
			// above, so that one reaches the caller as a cause inside another.
			throw new ReportGenerationException(e);
		}
	}



	/**
	 * Loads a resource relative to clazz. On IOException it returns null, which generate() reports
	 * as "No template found" when it is used as the default template.
	 */
	protected DocumentContainer getTemplate(Class<?> clazz, String filename) {
		DocumentContainer template = null;

		try ( InputStream is = clazz.getResourceAsStream(filename); ) {
			byte[] templateData = StreamHelper.getByteArray(is);
			template = new DocumentContainer(templateData, filename);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		return template;
	}


	/**
	 * Resolves the file relative to the runtime class, so a subclass in another package finds
	 * templates in its own package.
	 */
	protected DocumentContainer getTemplate(String filename) {
		DocumentContainer template = getTemplate(this.getClass(), filename);
		return template;
	}


	/**
	 * Default behaviour: File name == template file name without extension
	 * Override this method, if you have another naming strategy.
	 *
	 * @param templateDocument
	 * @param reportData
	 * @return
	 */
	protected String getBaseFileName(DocumentContainer templateDocument, Object reportData) {
		// Override to name the result after reportData instead of the template.
		return templateDocument.getBaseFileName();
	}

}

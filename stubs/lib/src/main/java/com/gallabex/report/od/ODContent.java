package com.gallabex.report.od;

import com.gallabex.report.script.ScriptContext;

import java.util.Map;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * The content of an OpenDocument file that a template is filled in, with the ScriptContext whose
 * variables its expressions see (see {@link ODDocument} for how it is filled).
 */
public class ODContent {

	private final ODDocument document;

	private ScriptContext scriptContext;


	ODContent(ODDocument document) {
		this.document = document;
	}


	ODDocument getDocument() {
		return document;
	}


	/**
	 * Sets the context to evaluate the expressions in: its variables are known to them, besides
	 * those of the data. Without it, filling makes a new one in the document's language.
	 */
	public void setScriptContext(ScriptContext scriptContext) {
		this.scriptContext = scriptContext;
	}


	void setValues(Object data, String logInfo) throws ReportGenerationException {
		if (scriptContext == null) {
			scriptContext = new ScriptContext(document.getLanguage(), document.getClassLoader());
		}
		scriptContext.setContextInfo(logInfo);
		if (data instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
				scriptContext.setVariable(String.valueOf(entry.getKey()), entry.getValue());
			}
		}
		else if (data != null) {
			scriptContext.setVariable("data", data);
		}
		new TemplateFiller(document, logInfo).fill(scriptContext);
		contentChanged();
	}


	/**
	 * Called after filling, when the elements of the content may have changed.
	 */
	void contentChanged() throws ReportGenerationException {
	}

}

/*
 * Converts a flat list of key-value Property objects to an SmtpSettingsVO and back.
 * createFromProperties copies each recognized smtp.* value into a new VO and remembers which
 * Property carried each key. setInPropertyVOs then writes a VO's values into those remembered
 * properties, or appends new ones for keys that were absent. Calling setInPropertyVOs without
 * first calling createFromProperties therefore appends every key, even where the list already
 * holds it.
 */
package com.gallabex.messeinfo.email;

import com.gallabex.messeinfo.email.data.SmtpSettingsVO;
import com.gallabex.util.StringHelper;
import com.gallabex.util.TypeHelper;

import de.brirotra.common.Property;

import java.lang.invoke.MethodHandles;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmtpSettingsVOHelper {

	private static final Logger log = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());
	
	/**
	 * Each field is set only when createFromProperties meets its key; null means the key was
	 * absent, and addOrReplace uses that to choose between updating and appending.
	 */
	private Property smtpHostProperty;
	private Property smtpPortProperty;
	private Property smtpUserProperty;
	private Property smtpPasswordProperty;
	private Property smtpSslProperty;
	private Property smtpSslPortProperty;
	private Property smtpTslProperty;
	private Property smtpChunkSizeProperty;
	private Property smtpTimeIntervalProperty;

	private List<Property> propertyList;


	public SmtpSettingsVOHelper(Collection<Property> propertyCol) {
		// The list is a shallow copy, so appends change only this list, but setValue on a shared
		// Property is visible to the caller.
		this.propertyList = new ArrayList<Property>(propertyCol);
	}


	public SmtpSettingsVO createFromProperties() {
		SmtpSettingsVO smtpSettingsVO = new SmtpSettingsVO();
		for (Property property : propertyList) {
			// Keys are compared exactly; if a key occurs twice, the later Property supplies both
			// the VO value and the remembered reference.
			if (property.getKey().equals("smtp.host")) {
				this.smtpHostProperty = property;
				smtpSettingsVO.setHost(property.getValue());
			}
			else if (property.getKey().equals("smtp.user")) {
				this.smtpUserProperty = property;
				smtpSettingsVO.setUser(property.getValue());
			}
			else if (property.getKey().equals("smtp.password")) {
				smtpPasswordProperty = property;
				smtpSettingsVO.setPassword(property.getValue());
			}
			else if (property.getKey().equals("smtp.ssl")) {
				smtpSslProperty = property;
				smtpSettingsVO.setSsl(TypeHelper.toBoolean(property.getValue(), false));
			}
			else if (property.getKey().equals("smtp.tls")) {
				smtpTslProperty = property;
				smtpSettingsVO.setTsl(TypeHelper.toBoolean(property.getValue(), false));
			}
			else if (property.getKey().equals("smtp.port")) {
				smtpPortProperty = property;
				// An empty or unparsable port leaves the VO's port unset; a parse failure is only
				// logged.
				if (StringHelper.isNotEmpty(property.getValue())) {
					try {
						smtpSettingsVO.setPort(TypeHelper.toInteger( property.getValue() ) );
					}
					catch (ParseException e) {
						log.warn("Invalid Property value for smtpPort: "+property.getValue());
					}
				}
			}
			else if (property.getKey().equals("smtp.ssl.port")) {
				smtpSslPortProperty = property;
				if (StringHelper.isNotEmpty(property.getValue())) {
					try {
						smtpSettingsVO.setSslPort(TypeHelper.toInteger( property.getValue() ) );
					}
					catch (ParseException e) {
						log.warn("Invalid Property value for smtpSslPort: "+property.getValue());
					}
				}
			}
			else if (property.getKey().equals("smtp.chunkSize")) {
				smtpChunkSizeProperty = property;
				if (StringHelper.isNotEmpty(property.getValue())) {
					// Unlike port, chunk size is always set for a non-empty value: a parse failure
					// keeps 100, and null, below 1 or above 100000 also becomes 100, e.g. "0"
					// gives 100 and "250" gives 250.
					Integer chunkSize = 100;
					try {
						chunkSize = TypeHelper.toInteger( property.getValue() );
					}
					catch (ParseException e) {
						log.warn("Invalid Property value for smtpChunkSizeProperty: "+property.getValue());
					}
					if (chunkSize == null || chunkSize < 1 || chunkSize > 100000) {
						chunkSize = 100;
					}
					smtpSettingsVO.setChunkSize(chunkSize);
				}
			}
			else if (property.getKey().equals("smtp.timeInterval")) {
				smtpTimeIntervalProperty = property;
				if (StringHelper.isNotEmpty(property.getValue())) {
					Integer timeInterval = 0;
					try {
						timeInterval = TypeHelper.toInteger( property.getValue() );
					}
					catch (ParseException e) {
						log.warn("Invalid Property value for smtpTimeIntervalProperty: "+property.getValue());
					}
					// Allowed range is 0 to 3600; anything outside it or unparsable becomes 0,
					// e.g. "3601" gives 0 and "60" gives 60.
					if (timeInterval == null || timeInterval < 0 || timeInterval > 3600) {
						timeInterval = 0;
					}
					smtpSettingsVO.setTimeInterval(timeInterval);
				}
			}
		}
		return smtpSettingsVO;
	}


	/**
	 * Returns the helper's own list, which now holds all nine keys.
	 */
	public List<Property> setInPropertyVOs(SmtpSettingsVO settings) {
		addOrReplace(settings, smtpUserProperty, "smtp.user", settings.getUser());
		addOrReplace(settings, smtpPasswordProperty, "smtp.password", settings.getPassword());
		addOrReplace(settings, smtpHostProperty, "smtp.host", settings.getHost());
		addOrReplace(settings, smtpSslProperty, "smtp.ssl", settings.isSsl());
		addOrReplace(settings, smtpTslProperty, "smtp.tls", settings.isTsl());
		addOrReplace(settings, smtpPortProperty, "smtp.port", settings.getPort());
		addOrReplace(settings, smtpSslPortProperty, "smtp.ssl.port", settings.getSslPort());
		addOrReplace(settings, smtpChunkSizeProperty, "smtp.chunkSize", settings.getChunkSize());
		addOrReplace(settings, smtpTimeIntervalProperty, "smtp.timeInterval", settings.getTimeInterval());

		return propertyList;
	}


	private void addOrReplace(SmtpSettingsVO settings, Property property, String key, Object value) {
		String valueString;
		// A null value becomes an empty string rather than "null", so an unset port is stored
		// empty and skipped on the next createFromProperties.
		if (value == null) {
			valueString = "";
		}
		else {
			valueString = String.valueOf(value);
		}
		if (property == null) {
			propertyList.add( new Property(key, valueString) );
		}
		else {
			property.setValue(valueString);
		}
	}

}

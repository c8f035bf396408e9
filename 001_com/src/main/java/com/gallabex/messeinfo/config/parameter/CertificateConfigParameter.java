package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Certificate parameters.
 * 
 */
@XmlRootElement(name=CertificateConfigParameter.ELEMENT_CERTIFICATE) 
@XmlAccessorType(XmlAccessType.NONE) 
public class CertificateConfigParameter extends FieldConfigParameter
{
	private static final long serialVersionUID = 1L;
	
	
	public static final String ELEMENT_CERTIFICATE = "certificate";
	
	public static final String FIELD_EMAIL = "email";
	
	
    /**
     * Email configurable parameter.
     */
    @XmlElement(name=FIELD_EMAIL)
    private FieldConfigParameter emailConfigParameter = null;
    

	/**
	 * Complete the settings with the default values.
	 * It suffices to complete the settings, the flags main, own and mandatory are inherited. 
	 * 
	 */
	public void complete(boolean defaultValue)
	{
		// The inherited settings come first, then the email child. The getter creates the child if
		// needed, so it is non-null and completed afterwards.
		super.complete(defaultValue);
		getEmailConfigParameter().complete(defaultValue);
	}

	
    /**
	 * Complete the settings with the default values of the given configuration parameter.
	 * It suffices to complete the settings, the flags main, own and mandatory are inherited. 
	 * 
	 */
    public void complete(CertificateConfigParameter defaultValue)
    {
    	// defaultValue must not be null. Its email child is created on it if missing.
    	super.complete(defaultValue);
    	getEmailConfigParameter().complete(defaultValue.getEmailConfigParameter());
    }


    /**
     * Adapts the settings of this parameter and its field parameters to the given admin configuration parameter.
     * 
     * @param adminConfigParameter
     * 			the admin configuration parameter to adapt to
     */
    public void adaptToAdminConfigParameter(CertificateConfigParameter adminConfigParameter)
    {
    	super.adaptToAdminConfigParameter(adminConfigParameter);

    	getEmailConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getEmailConfigParameter());
    }



	/**
     * Determines whether all settings have default values. 
     * If this returns true, there are no settings to apply.
     * 
     * @return
     * 			true if all settings have default values
     */
    protected boolean isDefault()
    {
    	// Reads the field directly so checking never creates the email child. A null child counts
    	// as default.
    	boolean result =
    		super.isDefault() &&
    		(emailConfigParameter == null || emailConfigParameter.isDefault()) &&
    		true;
    	return result;
    }



    /**
     * Get the email parameter.
     * 
     * @return 
     * 			email parameter
     */
    public FieldConfigParameter getEmailConfigParameter()
    {
    	// Created on first access, so this never returns null. Once created, the child is
    	// marshalled with this element.
    	if (emailConfigParameter == null) {
    		emailConfigParameter = new FieldConfigParameter();
    	}
    	return emailConfigParameter;
    }
}

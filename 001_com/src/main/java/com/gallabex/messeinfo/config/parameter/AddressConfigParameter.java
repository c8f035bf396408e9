package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Address configurable parameter. 
 * 
 */
@XmlRootElement(name=AddressConfigParameter.ELEMENT_ADDRESS) 
@XmlAccessorType(XmlAccessType.NONE) 
public class AddressConfigParameter extends FieldConfigParameter
{
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Root element name used for XML binding. Changing it stops existing stored configurations
	 * from being read.
	 */
	public static final String ELEMENT_ADDRESS = "address";
	
	/**
	 * These names are the XML element names of the child parameters. Renaming one means stored XML
	 * no longer maps to its field.
	 */
	public static final String FIELD_ADDRESS_1 = "address1";
	public static final String FIELD_ADDRESS_2 = "address2";
	public static final String FIELD_ADDRESS_3 = "address3";
	public static final String FIELD_ADDRESS_4 = "address4";
	public static final String FIELD_ADDRESS_ROLE = "addressRole";
	public static final String FIELD_ORGANISATION = "organisation";
	public static final String FIELD_DEPARTMENT = "department";
	public static final String FIELD_ADDRESSEE = "addressee";
	public static final String FIELD_FUNCTION = "function";
	public static final String FIELD_STATE = "state";			// Bundesland, California, ...
	
	
    /**
     * First configurable address field parameter.
     */
    @XmlElement(name=FIELD_ADDRESS_1)
    private FieldConfigParameter address1ConfigParameter = null;
    
    /**
     * Second configurable address field parameter.
     */
    @XmlElement(name=FIELD_ADDRESS_2)
    private FieldConfigParameter address2ConfigParameter = null;
    
    /**
     * Third configurable address field parameter.
     */
    @XmlElement(name=FIELD_ADDRESS_3)
    private FieldConfigParameter address3ConfigParameter = null;
    
    /**
     * Fourth configurable address field parameter.
     */
    @XmlElement(name=FIELD_ADDRESS_4)
    private FieldConfigParameter address4ConfigParameter = null;
    
    /**
     * Address role configurable parameter.
     */
    @XmlElement(name=FIELD_ADDRESS_ROLE)
    private FieldConfigParameter addressRoleConfigParameter = null;

    /**
     * Organisation configurable parameter.
     */
    @XmlElement(name=FIELD_ORGANISATION)
    private FieldConfigParameter organisationConfigParameter = null;

    /**
     * Department configurable parameter.
     */
    @XmlElement(name=FIELD_DEPARTMENT)
    private FieldConfigParameter departmentConfigParameter = null;

    /**
     * Addressee configurable parameter.
     */
    @XmlElement(name=FIELD_ADDRESSEE)
    private FieldConfigParameter addresseeConfigParameter = null;

    /**
     * Function configurable parameter.
     */
    @XmlElement(name=FIELD_FUNCTION)
    private FieldConfigParameter functionConfigParameter = null;

    /**
     * State configurable parameter.
     */
    @XmlElement(name=FIELD_STATE)
    private FieldConfigParameter stateConfigParameter = null;

    /**
	 * Complete the settings with the default values.
	 * It suffices to complete the settings, the flags main, own and mandatory are inherited. 
	 * 
	 */
    public void complete(boolean defaultValue)
    {
    	// The inherited settings come first, then each child. Going through the getters means
    	// every one of the ten children exists and is completed afterwards, even if the XML held
    	// none of them.
    	super.complete(defaultValue);
    	getAddress1ConfigParameter().complete(defaultValue);
    	getAddress2ConfigParameter().complete(defaultValue);
    	getAddress3ConfigParameter().complete(defaultValue);
    	getAddress4ConfigParameter().complete(defaultValue);
    	getAddressRoleConfigParameter().complete(defaultValue);
    	getOrganisationConfigParameter().complete(defaultValue);
    	getDepartmentConfigParameter().complete(defaultValue);
    	getAddresseeConfigParameter().complete(defaultValue);
    	getFunctionConfigParameter().complete(defaultValue);
    	getStateConfigParameter().complete(defaultValue);
    }

    
    /**
	 * Complete the settings with the default values of the given configuration parameter.
	 * It suffices to complete the settings, the flags main, own and mandatory are inherited. 
	 * 
	 */
    public void complete(AddressConfigParameter defaultValue)
    {
    	// defaultValue must not be null. Its getters create any children it lacks, so the given
    	// default object gains empty children as a side effect.
    	super.complete(defaultValue);
    	getAddress1ConfigParameter().complete(defaultValue.getAddress1ConfigParameter());
    	getAddress2ConfigParameter().complete(defaultValue.getAddress2ConfigParameter());
    	getAddress3ConfigParameter().complete(defaultValue.getAddress3ConfigParameter());
    	getAddress4ConfigParameter().complete(defaultValue.getAddress4ConfigParameter());
    	getAddressRoleConfigParameter().complete(defaultValue.getAddressRoleConfigParameter());
    	getOrganisationConfigParameter().complete(defaultValue.getOrganisationConfigParameter());
    	getDepartmentConfigParameter().complete(defaultValue.getDepartmentConfigParameter());
    	getAddresseeConfigParameter().complete(defaultValue.getAddresseeConfigParameter());
    	getFunctionConfigParameter().complete(defaultValue.getFunctionConfigParameter());
    	getStateConfigParameter().complete(defaultValue.getStateConfigParameter());
    }
    
    
    /**
     * Adapts the settings of this parameter and its field parameters to the given admin configuration parameter.
     * 
     * @param adminConfigParameter
     * 			the admin configuration parameter to adapt to
     */
    public void adaptToAdminConfigParameter(AddressConfigParameter adminConfigParameter)
    {
    	// adminConfigParameter must not be null. As in complete, missing children are created on
    	// both this object and the admin object before adapting.
    	super.adaptToAdminConfigParameter(adminConfigParameter);

    	getAddress1ConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getAddress1ConfigParameter());
    	getAddress2ConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getAddress2ConfigParameter());
    	getAddress3ConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getAddress3ConfigParameter());
    	getAddress4ConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getAddress4ConfigParameter());
    	getAddressRoleConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getAddressRoleConfigParameter());
    	getOrganisationConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getOrganisationConfigParameter());
    	getDepartmentConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getDepartmentConfigParameter());
    	getAddresseeConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getAddresseeConfigParameter());
    	getFunctionConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getFunctionConfigParameter());
    	getStateConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getStateConfigParameter());
    }



	/**
     * Determines whether all settings have default values. 
     * If this returns true, there are no settings to apply.
     * 
     * @return
     * 			true if all settings have default values
     */
    public boolean isDefault()
    {
    	// Reads the fields directly instead of using the getters, so checking never creates child
    	// parameters as a side effect. A child that is still null counts as default. The trailing
    	// true lets every child line end with && the same way.
    	boolean result =
    		super.isDefault() &&
    		(address1ConfigParameter == null || address1ConfigParameter.isDefault()) &&
    		(address2ConfigParameter == null || address2ConfigParameter.isDefault()) &&
    		(address3ConfigParameter == null || address3ConfigParameter.isDefault()) &&
    		(address4ConfigParameter == null || address4ConfigParameter.isDefault()) &&
    		(addressRoleConfigParameter == null || addressRoleConfigParameter.isDefault()) &&
    		(organisationConfigParameter == null || organisationConfigParameter.isDefault()) &&
    		(departmentConfigParameter == null || departmentConfigParameter.isDefault()) &&
    		(addresseeConfigParameter == null || addresseeConfigParameter.isDefault()) &&
    		(functionConfigParameter == null || functionConfigParameter.isDefault()) &&
    		(stateConfigParameter == null || stateConfigParameter.isDefault()) &&
    		true;
    	return result;
    }



    /**
     * Get the first address field parameter.
     * 
     * @return 
     * 			first address field parameter
     */
    public FieldConfigParameter getAddress1ConfigParameter()
    {
    	// Created on first access, so this getter never returns null even when the XML had no such
    	// element. Access is NONE and the field carries @XmlElement, so once created the child is
    	// also written when this object is marshalled.
    	if (address1ConfigParameter == null) {
    		address1ConfigParameter = new FieldConfigParameter();
    	}
    	return address1ConfigParameter;
    }



    /**
     * Get the second address field parameter.
     * 
     * @return 
     * 			second address field parameter
     */
    public FieldConfigParameter getAddress2ConfigParameter()
    {
    	// Same lazy creation as getAddress1ConfigParameter.
    	if (address2ConfigParameter == null) {
    		address2ConfigParameter = new FieldConfigParameter();
    	}
    	return address2ConfigParameter;
    }



    /**
     * Get the third address field parameter.
     * 
     * @return 
     * 			third address field parameter
     */
    public FieldConfigParameter getAddress3ConfigParameter()
    {
    	// Same lazy creation as getAddress1ConfigParameter.
    	if (address3ConfigParameter == null) {
    		address3ConfigParameter = new FieldConfigParameter();
    	}
    	return address3ConfigParameter;
    }



    /**
     * Get the fourth address field parameter.
     * 
     * @return 
     * 			fourth address field parameter
     */
    public FieldConfigParameter getAddress4ConfigParameter()
    {
    	// Same lazy creation as getAddress1ConfigParameter.
    	if (address4ConfigParameter == null) {
    		address4ConfigParameter = new FieldConfigParameter();
    	}
    	return address4ConfigParameter;
    }



    /**
     * Get the address role parameter.
     * 
     * @return 
     * 			address role parameter
     */
    public FieldConfigParameter getAddressRoleConfigParameter()
    {
    	// Same lazy creation as getAddress1ConfigParameter.
    	if (addressRoleConfigParameter == null) {
    		addressRoleConfigParameter = new FieldConfigParameter();
    	}
    	return addressRoleConfigParameter;
    }



    /**
     * Get the organisation parameter.
     * 
     * @return 
     * 			organisation parameter
     */
    public FieldConfigParameter getOrganisationConfigParameter()
    {
    	// Same lazy creation as getAddress1ConfigParameter.
    	if (organisationConfigParameter == null) {
    		organisationConfigParameter = new FieldConfigParameter();
    	}
    	return organisationConfigParameter;
    }



    /**
     * Get the department parameter.
     * 
     * @return 
     * 			department parameter
     */
    public FieldConfigParameter getDepartmentConfigParameter()
    {
    	// Same lazy creation as getAddress1ConfigParameter.
    	if (departmentConfigParameter == null) {
    		departmentConfigParameter = new FieldConfigParameter();
    	}
    	return departmentConfigParameter;
    }



    /**
     * Get the addressee parameter.
     * 
     * @return 
     * 			addressee parameter
     */
    public FieldConfigParameter getAddresseeConfigParameter()
    {
    	// Same lazy creation as getAddress1ConfigParameter.
    	if (addresseeConfigParameter == null) {
    		addresseeConfigParameter = new FieldConfigParameter();
    	}
    	return addresseeConfigParameter;
    }



    /**
     * Get the function parameter.
     * 
     * @return 
     * 			function parameter
     */
    public FieldConfigParameter getFunctionConfigParameter()
    {
    	// Same lazy creation as getAddress1ConfigParameter.
    	if (functionConfigParameter == null) {
    		functionConfigParameter = new FieldConfigParameter();
    	}
    	return functionConfigParameter;
    }



    /**
     * Get the state parameter.
     * 
     * @return 
     * 			state parameter
     */
    public FieldConfigParameter getStateConfigParameter()
    {
    	// Same lazy creation as getAddress1ConfigParameter.
    	if (stateConfigParameter == null) {
    		stateConfigParameter = new FieldConfigParameter();
    	}
    	return stateConfigParameter;
    }


}

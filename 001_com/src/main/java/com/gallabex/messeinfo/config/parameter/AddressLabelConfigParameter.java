package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.NONE) 
public class AddressLabelConfigParameter implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	
	public static final String ELEMENT_ADDRESS_LABEL = "addressLabel";
	
	/**
	 * Ignore a degree that is typically not written out, like "M.A." or "B.Sc.". 
	 * Like "John T. Smith, Ph.D."
	 */
	public static final String ATTRIBUTE_IGNORE_SIMPLE_DEGREE= "ignoreSimpleDregree";
	/**
	 * These defaults are used by complete() when the matching attribute is null. The attribute
	 * name string above must match stored XML exactly as spelled.
	 */
	public static final boolean DEFAULT_IGNORE_SIMPLE_DEGREE = true;
	
	/**
	 * Professor is written out as prefix.
	 * E.g. "To Professor John T. Smith, Ph.D."
	 */
	public static final String ATTRIBUTE_WRITE_OUT_PROF = "writeOutProf";
	public static final boolean DEFAULT_WRITE_OUT_PROF = false;
	
	/**
	 * Doctor is written out as separate title.
	 * E.g. "To Doctor John T. Smith"
	 */
	public static final String ATTRIBUTE_WRITE_OUT_DR = "writeOutDr";
	public static final boolean DEFAULT_WRITE_OUT_DR = false;
	
	/**
	 * Nobility is written out, separated by a space.
	 * E.g. "To Wolfgang Graf von Amadeus Mozart"
	 */
	public static final String ATTRIBUTE_WRITE_OUT_NOBILITY = "writeOutNobility";
	public static final boolean DEFAULT_WRITE_OUT_NOBILITY = true;
	
	/**
	 * Empty lines before German cities, for example like this:
	 * <blockquote><pre><code>
	 * {@code <name>}
	 * {@code <function>}
	 * {@code <street>}
	 * {@code <empty line>}
	 * {@code <empty line>}
	 * {@code <postal code> <city>}
	 * Germany
	 * </code></pre></blockquote>
	 */
	public static final String ATTRIBUTE_EMPTY_LINE_BEFORE_GERMAN_CITY = "emptyLineBeforeGermanCity";
	public static final boolean DEFAULT_EMPTY_LINE_BEFORE_GERMAN_CITY = true;
	

    /**
     * Ignore a degree that is typically not written out, like "M.A." or "B.Sc."
     */
    @XmlAttribute(name=ATTRIBUTE_IGNORE_SIMPLE_DEGREE)
    private Boolean ignoreSimpleDregree;

    /**
     * We write out the professor as prefix (German: Professor)
     */
    @XmlAttribute(name=ATTRIBUTE_WRITE_OUT_PROF)
    private Boolean writeOutProf;

    /**
     * We write out the doctor as separate title (German: Doktor)
     */
    @XmlAttribute(name=ATTRIBUTE_WRITE_OUT_DR)
    private Boolean writeOutDr;

    /**
     * We write out the nobility (separated by space, not connected to Prof, Dr or other titles)
     */
    @XmlAttribute(name=ATTRIBUTE_WRITE_OUT_NOBILITY)
    private Boolean writeOutNobility;

    /**
     * Empty lines before German cities
     */
    @XmlAttribute(name=ATTRIBUTE_EMPTY_LINE_BEFORE_GERMAN_CITY)
    private Boolean emptyLineBeforeGermanCity;

	
	
	/**
	 * Complete the settings with the default values. 
	 * 
	 */
	public void complete()
    {
    	// The fields are Boolean so that null can mean the attribute was not set, as distinct from
    	// false. Only null fields get a default, so an explicit false read from XML is kept.
    	if (ignoreSimpleDregree == null) {
    		ignoreSimpleDregree = DEFAULT_IGNORE_SIMPLE_DEGREE;
    	}
    	if (writeOutProf == null) {
    		writeOutProf = DEFAULT_WRITE_OUT_PROF;
    	}
    	if (writeOutDr == null) {
    		writeOutDr = DEFAULT_WRITE_OUT_DR;
    	}
    	if (writeOutNobility == null) {
    		writeOutNobility = DEFAULT_WRITE_OUT_NOBILITY;
    	}
    	if (emptyLineBeforeGermanCity == null) {
    		emptyLineBeforeGermanCity = DEFAULT_EMPTY_LINE_BEFORE_GERMAN_CITY;
    	}
    }

	
	/**
	 * Complete the settings with the default values of the given configuration parameter.
	 * 
	 */
	public void complete(AddressLabelConfigParameter defaultValue)
    {
    	// defaultValue must not be null. Its values are copied as they are, so if the default
    	// object has not been completed itself, a field here can stay null. For example, a default
    	// with writeOutDr null leaves writeOutDr null here too.
    	if (ignoreSimpleDregree == null) {
    		ignoreSimpleDregree = defaultValue.getIgnoreSimpleDregree();
    	}
    	if (writeOutProf == null) {
    		writeOutProf = defaultValue.getWriteOutProf();
    	}
    	if (writeOutDr == null) {
    		writeOutDr = defaultValue.getWriteOutDr();
    	}
    	if (writeOutNobility == null) {
    		writeOutNobility = defaultValue.getWriteOutNobility();
    	}
    	if (emptyLineBeforeGermanCity == null) {
    		emptyLineBeforeGermanCity = defaultValue.getEmptyLineBeforeGermanCity();
    	}
    }



    /**
     * Adapts the settings to the given admin configuration parameter.
     * 
     * @param adminConfigParameter
     * 			the admin configuration parameter to adapt to
     */
    public void adaptToAdminConfigParameter(AddressLabelConfigParameter adminConfigParameter)
    {
    	// Adapting does not apply here.
    }



    /**
     * Ignore a degree that is typically not written out, like "M.A." or "B.Sc.". 
     * Like "John T. Smith, Ph.D."
     * 
     * @return
     * 			true if to ignore simple degree
     */
	public Boolean getIgnoreSimpleDregree()
	{
		// Returns null until complete has run when the attribute was absent, so unboxing this to
		// boolean can throw a NullPointerException.
		return ignoreSimpleDregree;
	}

	
	
    /**
     * Ignore a degree that is typically not written out, like "M.A." or "B.Sc." 
     * Like "John T. Smith, Ph.D."
     * 
     * @param flag
     * 			true if to ignore simple degree
     */
	public void setIgnoreSimpleDregree(Boolean flag)
	{
		// Passing null resets the setting to unset, so the next complete fills in the default
		// again.
		this.ignoreSimpleDregree = flag;
	}



    /**
     * Get if professor is written out as prefix.
     * e.g. "To Professor John T. Smith, Ph.D."
     * 
     * @return
     * 			true if professor is written out as prefix
     */
	public Boolean getWriteOutProf()
	{
		return writeOutProf;
	}



    /**
     * Set if professor is written out as prefix.
     * e.g. "To Professor John T. Smith, Ph.D."
     * 
     * @param flag
     * 			the new state
     */
	public void setWriteOutProf(Boolean flag)
	{
		this.writeOutProf = flag;
	}



    /**
     * Get if doctor is written out as separate title.
     * e.g. "To Doctor John T. Smith, Ph.D."
     * 
     * @return
     * 			true if doctor is written out as separate title
     */
	public Boolean getWriteOutDr()
	{
		return writeOutDr;
	}



    /**
     * Set if doctor is written out as separate title.
     * e.g. "To Doctor John T. Smith, Ph.D."
     * 
     * @param flag
     * 			the new state
     */
	public void setWriteOutDr(Boolean flag)
	{
		this.writeOutDr = flag;
	}



    /**
     * Get if nobility is written out.
     * e.g. "To Wolfgang Graf von Amadeus Mozart"
     * 
     * @return
     * 			true if nobility is written out
     */
	public Boolean getWriteOutNobility()
	{
		return writeOutNobility;
	}



    /**
     * Set if nobility is written out.
     * e.g. "To Wolfgang Graf von Amadeus Mozart"
     * 
     * @param flag
     * 			the new state
     */
	public void setWriteOutNobility(Boolean flag)
	{
		this.writeOutNobility = flag;
	}

	
	
	/**
	 * Empty line before German city
	 */
	public Boolean getEmptyLineBeforeGermanCity()
	{
		return emptyLineBeforeGermanCity;
	}



	/**
	 * Empty line before German city
	 */
	public void setEmptyLineBeforeGermanCity(Boolean emptyLineBeforeGermanCity)
	{
		this.emptyLineBeforeGermanCity = emptyLineBeforeGermanCity;
	}
}

/*
 * JPA entity for one row of the CONFIG table: a configuration document identified by a scope and a
 * key. Only the encrypted text is mapped to a column. The plain XML lives in a transient field
 * that the constructors and setConfigData fill and getConfigData reads, and nothing here converts
 * between the two forms. setKey never stores null; it puts "*" in its place.
 */
package com.gallabex.messeinfo.config;

import com.gallabex.messeinfo.config.parameter.ConfigParameter;

import de.brirotra.core.EditTrackingEntity;
import de.brirotra.core.validation.FieldMetadata;

import java.lang.invoke.MethodHandles;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

@Entity
@Table(name = "CONFIG")
public class Config extends EditTrackingEntity<Long> {

	private static final long serialVersionUID = 1L;
	/**
	 * lookupClass() yields Config.class, which the field metadata below uses as its owner.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	
	
	// **********************************************************************
	// Field metadata
	public static final FieldMetadata SCOPE = new FieldMetadata(Config.CLASS, "scope");
	public static final FieldMetadata KEY = new FieldMetadata(Config.CLASS, "key");
	public static final FieldMetadata CONFIG_DATA = new FieldMetadata(Config.CLASS, "configData");

	
	// **********************************************************************
	// Constants
	public static final String EMPTY_KEY = "*";

	
	@Id
    @GeneratedValue(generator = "Default")
	protected Long id;
	
	@Column(name = "SCOPE")
    @Enumerated(EnumType.STRING)
	@NotNull
	protected ConfigScope scope;
	
	/**
	 * The column name is quoted because key is a reserved word in some SQL dialects.
	 */
	@Column(name = "\"key\"")
	@NotNull
	protected String key = EMPTY_KEY;

	@Column(name = "CONFIG_DATA")
	@NotNull
	protected String encryptedConfigData;

	@Transient
	protected String decryptedConfigData;
	
	
	
	public Config() {
		super();
	}
	
	
	public Config(ConfigScope scope, String key, String config) {
		super();
		
		// Going through setKey turns a null key into "*"; for example, new
		// Config(ConfigScope.USER, null, xml) gets the key "*".
		setKey(key);
		this.scope = scope;
		this.decryptedConfigData = config;
	}


	public Config(ConfigScope scope, String key) {
		// Starts the document with the XML of the default parameters.
		this(scope, key, ConfigParameter.createDefault().toXML());
	}
	
	
	@Override
	public Long getId() {
		return this.id;
	}

	
	public ConfigScope getScope() {
		return this.scope;
	}
	
	public void setScope(ConfigScope scope) {
		this.scope = scope;
	}
	
	
	public String getKey() {
		return this.key;
	}
	
	public void setKey(String key) {
		if (key == null) {
			key = EMPTY_KEY;
		}
		this.key = key;
	}
	
	
	public String getEncryptedConfigData() {
		return this.encryptedConfigData;
	}
	
	
	public void setEncryptedConfigData(String encryptedConfigData) {
		this.encryptedConfigData = encryptedConfigData;
	}
	
	
	@Transient
	public String getConfigData() {
		return this.decryptedConfigData;
	}
	
	public void setConfigData(String xml) {
		this.decryptedConfigData = xml;
	}
	
	
	@Override
    public Config clone() {
		return (Config) super.clone();
    }

	
	@Override
	public String toString() {
		// Leaves out both forms of the configuration data, so neither appears in the text.
		StringBuilder sb = new StringBuilder(256);
		sb.append(getClass().getSimpleName()).append(" [")
			.append("id=").append(this.id).append(", ")
			.append("scope=").append(this.scope).append(", ")
			.append("key=").append(this.key)
			.append("]");
		return sb.toString();
	}


}

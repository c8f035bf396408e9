package de.brirotra.portal.component;

import com.gallabex.util.StringHelper;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.lang.invoke.MethodHandles;
import java.util.UUID;

import javax.validation.constraints.NotNull;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ScriptComponent extends Component {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Each string names a field declared below and must be changed together with that field's
	 * name.
	 */
	public final static FieldMetadata NAME = new FieldMetadata(CLASS, "name");
	public final static FieldMetadata DESCRIPTION = new FieldMetadata(CLASS, "description");
	public final static FieldMetadata SCRIPT = new FieldMetadata(CLASS, "script");
	public final static FieldMetadata RUN_ON_RENDER = new FieldMetadata(CLASS, "runOnRender");
	public final static FieldMetadata RUN_ON_EXIT = new FieldMetadata(CLASS, "runOnExit");

	/**
	 * Stays null after build() without arguments, so set a name before calling validate().
	 */
	@NotNull
	@XmlElement
	protected String name;

	@XmlElement
	protected String description;

	@XmlElement
	protected String script;

	@XmlElement
	protected boolean runOnRender;

	@XmlElement
	protected boolean runOnExit;


	/**
	 * <b>NEVER</b> use the default constructor explicitly! <br>
	 * Deserialization only!
	 */
	@SuppressWarnings("unused")
	private ScriptComponent() {
	}


	/**
	 * <b>ALWAYS</b> use this method for creating new instances of {@link ScriptComponent}!
	 */
	public static ScriptComponent build() {
		ScriptComponent scriptComponent = new ScriptComponent();
		// Every built instance gets a fresh random id; deserialized instances keep the id they
		// were stored with.
		scriptComponent.id = UUID.randomUUID().toString();
		return scriptComponent;
	}

	public static ScriptComponent build(String htmlId, String name) {
		ScriptComponent scriptComponent = build();
		scriptComponent.htmlId = htmlId;
		scriptComponent.name = name;
		return scriptComponent;
	}


	@Override
	public String getDisplayLabel() {
		StringBuilder displayLabel = new StringBuilder(128);

		// show at most 50 characters of the name
		String s = name;
		if (s != null) {
			// A 60-character name becomes its first 50 characters plus an ellipsis, 51 in all.
			if (s.length() > 50) {
				s = s.substring(0, 50) + '\u2026';
			}
		}

		displayLabel.append(SCRIPT.getString());

		// A null or empty name leaves only the field label, without ": ".
		if ( StringHelper.isNotEmpty(s) ) {
			displayLabel.append(": ").append(s);
		}

		return displayLabel.toString();
	}


	// - - - - - - - - - - - - - - -  Component Implementation - - - - - - - - - - - - - -

	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public ScriptComponent clone() {
		// A shallow copy is enough here, since all fields are Strings or primitives.
		ScriptComponent clone = (ScriptComponent) super.clone();
		// no need to clone String objects
		return clone;
	}


	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b
		.append(this.getClass().getSimpleName())
		.append(" [")
		.append("htmlId=").append(getHtmlId())
		.append(", name=").append(getName())
		.append("]");
		return b.toString();
	}


	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}


	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}


	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}


	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}


	/**
	 * @return the script
	 */
	public String getScript() {
		return script;
	}


	/**
	 * @param script the script to set
	 */
	public void setScript(String script) {
		this.script = script;
	}


	/**
	 * @return the runOnRender
	 */
	public boolean isRunOnRender() {
		return runOnRender;
	}


	/**
	 * @param runOnRender the runOnRender to set
	 */
	public void setRunOnRender(boolean runOnRender) {
		this.runOnRender = runOnRender;
	}


	/**
	 * @return the runOnExit
	 */
	public boolean isRunOnExit() {
		return runOnExit;
	}


	/**
	 * @param runOnExit the runOnExit to set
	 */
	public void setRunOnExit(boolean runOnExit) {
		this.runOnExit = runOnExit;
	}

}

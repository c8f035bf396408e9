package com.gallabex.report.script;

/*
 * Replacement of the maker's helper library, written from its callers in this code base.
 */

import groovy.lang.Binding;
import groovy.lang.GroovyClassLoader;
import groovy.lang.Script;
import groovy.text.SimpleTemplateEngine;
import groovy.text.Template;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.codehaus.groovy.runtime.InvokerHelper;

/**
 * Variables, and the Groovy scripts and text templates evaluated with them.
 * <p>
 * A script is Groovy code run with the variables as its binding: it reads them, and a value it
 * assigns to an undeclared name becomes a variable of this context.
 * <p>
 * A template is text in which
 * <ul>
 * <li>{@code $name}, {@code $name.property} and {@code ${expression}} are replaced by their
 * values,</li>
 * <li>{@code <%= expression %>} is replaced by the value of the expression,</li>
 * <li>{@code <% code %>} is run and leaves nothing, e.g. {@code <% if (p.vip) { %>text<% } %>},</li>
 * <li>{@code \$} gives a dollar sign.</li>
 * </ul>
 * Templates are Groovy's SimpleTemplateEngine templates.
 * A template sees the variables, but what it assigns does not change them. A null value is written
 * as "null".
 * <p>
 * Scripts and templates are compiled to classes. The runCached methods keep the compiled script or
 * template of each text (for all contexts with the same class loader), so a text run for many recipients is
 * compiled once. The evaluate methods compile every time; evaluateStringRemoveScript also clears
 * the compiled class out of Groovy's registries afterwards, so that evaluating many different
 * texts does not fill the memory with classes.
 * <p>
 * A failing compilation or evaluation throws an IllegalArgumentException whose message names the
 * context info.
 */
public class ScriptContext implements Cloneable {

	private static final int CACHE_SIZE = 256;

	/**
	 * The compiled classes of the runCached methods, by class loader and text, the least recently
	 * used dropped first.
	 */
	private static final Map<CacheKey, Class<?>> CACHE = newCache();

	/**
	 * The compiled templates of runCachedGroovyTemplate, kept like the scripts.
	 */
	private static final Map<CacheKey, Template> TEMPLATES = newCache();


	/**
	 * The language of the texts evaluated in this context; carried over to clones.
	 */
	private String language;

	private ClassLoader classLoader;

	private String contextInfo;

	private Map<String, Object> variables = new HashMap<>();


	/**
	 * A context on the thread's context class loader.
	 */
	public ScriptContext() {
		this(null, null);
	}

	/**
	 * @param language the language of the texts evaluated in this context
	 * @param classLoader the class loader for the scripts' classes; null for the thread's context
	 * class loader
	 */
	public ScriptContext(String language, ClassLoader classLoader) {
		this.language = language;
		if (classLoader == null) {
			classLoader = Thread.currentThread().getContextClassLoader();
		}
		if (classLoader == null) {
			classLoader = ScriptContext.class.getClassLoader();
		}
		this.classLoader = classLoader;
	}


	/**
	 * A text naming where this context is used, for the messages of failures.
	 */
	public void setContextInfo(String contextInfo) {
		this.contextInfo = contextInfo;
	}

	public void setVariable(String name, Object value) {
		variables.put(name, value);
	}

	public boolean containsVariable(String name) {
		return variables.containsKey(name);
	}

	/**
	 * @return the variables themselves, by name
	 */
	public Map<String, Object> getVariables() {
		return variables;
	}


	/**
	 * Runs a Groovy script with the variables.
	 *
	 * @return the value of the script; null for a null or blank script, which is not run
	 */
	public Object runCachedGroovyScript(String script) {
		if (script == null || script.trim().isEmpty()) {
			return null;
		}
		Class<?> scriptClass = getCachedClass(script);
		try {
			return InvokerHelper.createScript(scriptClass, new Binding(variables)).run();
		}
		catch (Exception e) {
			throw failure("Running the script", e);
		}
	}

	/**
	 * Evaluates a template.
	 *
	 * @return the text; null for null
	 */
	public String runCachedGroovyTemplate(String template) {
		if (template == null) {
			return null;
		}
		CacheKey key = new CacheKey(classLoader, template);
		Template compiled = TEMPLATES.get(key);
		if (compiled == null) {
			compiled = compileTemplate(new GroovyClassLoader(classLoader), template);
			TEMPLATES.put(key, compiled);
		}
		return runTemplate(compiled);
	}

	/**
	 * Evaluates a template.
	 *
	 * @return the text; null for null
	 */
	public String evaluateString(String template) {
		if (template == null) {
			return null;
		}
		return runTemplate(compileTemplate(new GroovyClassLoader(classLoader), template));
	}

	/**
	 * Evaluates a template, then removes its compiled class.
	 *
	 * @return the text; null for null
	 */
	public String evaluateStringRemoveScript(String template) {
		if (template == null) {
			return null;
		}
		GroovyClassLoader loader = new GroovyClassLoader(classLoader);
		try {
			return runTemplate(compileTemplate(loader, template));
		}
		finally {
			for (Class<?> loadedClass : loader.getLoadedClasses()) {
				InvokerHelper.removeClass(loadedClass);
			}
			loader.clearCache();
			try {
				loader.close();
			}
			catch (IOException e) {
				// nothing left to free
			}
		}
	}


	/**
	 * A context with the same language, class loader and context info, and its own map of the same
	 * variables.
	 */
	@Override
	public ScriptContext clone() {
		try {
			ScriptContext clone = (ScriptContext) super.clone();
			clone.variables = new HashMap<>(variables);
			return clone;
		}
		catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}


	// ---------------------------------------------------------------------------------------------

	/**
	 * A synchronized map of at most CACHE_SIZE entries that drops the least recently used first.
	 */
	private static <V> Map<CacheKey, V> newCache() {
		return Collections.synchronizedMap(new LinkedHashMap<CacheKey, V>(16, 0.75f, true) {
			private static final long serialVersionUID = 1L;

			@Override
			protected boolean removeEldestEntry(Map.Entry<CacheKey, V> eldest) {
				return size() > CACHE_SIZE;
			}
		});
	}

	private String runTemplate(Template template) {
		try {
			return template.make(new HashMap<>(variables)).toString();
		}
		catch (Exception e) {
			throw failure("Evaluating the template", e);
		}
	}

	private Template compileTemplate(GroovyClassLoader loader, String template) {
		try {
			return new SimpleTemplateEngine(loader).createTemplate(template);
		}
		catch (Exception e) {
			throw failure("Compiling", e);
		}
	}

	private Class<?> getCachedClass(String scriptText) {
		CacheKey key = new CacheKey(classLoader, scriptText);
		Class<?> scriptClass = CACHE.get(key);
		if (scriptClass == null) {
			scriptClass = compile(new GroovyClassLoader(classLoader), scriptText);
			CACHE.put(key, scriptClass);
		}
		return scriptClass;
	}

	private Class<?> compile(GroovyClassLoader loader, String scriptText) {
		try {
			Class<?> scriptClass = loader.parseClass(scriptText);
			if (!Script.class.isAssignableFrom(scriptClass)) {
				throw new IllegalArgumentException("Not a script: " + scriptClass.getName());
			}
			return scriptClass;
		}
		catch (Exception e) {
			throw failure("Compiling", e);
		}
	}

	private IllegalArgumentException failure(String action, Exception e) {
		StringBuilder message = new StringBuilder(action).append(" failed");
		if (contextInfo != null) {
			message.append(" (").append(contextInfo).append(")");
		}
		message.append(": ").append(e.getMessage());
		return new IllegalArgumentException(message.toString(), e);
	}


	private static final class CacheKey {
		private final ClassLoader classLoader;
		private final String text;

		CacheKey(ClassLoader classLoader, String text) {
			this.classLoader = classLoader;
			this.text = text;
		}

		@Override
		public boolean equals(Object obj) {
			if (!(obj instanceof CacheKey)) {
				return false;
			}
			CacheKey other = (CacheKey) obj;
			return classLoader == other.classLoader && text.equals(other.text);
		}

		@Override
		public int hashCode() {
			return Objects.hash(System.identityHashCode(classLoader), text);
		}
	}

}

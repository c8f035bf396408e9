package com.gallabex.report.script;

/*
 * Replacement of the maker's helper library, written from its callers in this code base.
 */

import groovy.lang.Binding;
import groovy.lang.GroovyClassLoader;
import groovy.lang.Script;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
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
 * <li>{@code \$} gives a dollar sign; so does a {@code $} that no name or brace follows.</li>
 * </ul>
 * A template sees the variables, but what it assigns does not change them. A null value is written
 * as "null".
 * <p>
 * Scripts and templates are compiled to classes. The runCached methods keep the compiled class of
 * each text (for all contexts with the same class loader), so a text run for many recipients is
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
	private static final Map<CacheKey, Class<?>> CACHE = Collections.synchronizedMap(
		new LinkedHashMap<CacheKey, Class<?>>(16, 0.75f, true) {
			private static final long serialVersionUID = 1L;

			@Override
			protected boolean removeEldestEntry(Map.Entry<CacheKey, Class<?>> eldest) {
				return size() > CACHE_SIZE;
			}
		}
	);

	/**
	 * The variable by which a template writes its output.
	 */
	private static final String OUT = "out";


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
		return runTemplate(getCachedClass(toScript(template)));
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
		GroovyClassLoader loader = new GroovyClassLoader(classLoader);
		return runTemplate(compile(loader, toScript(template)));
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
			return runTemplate(compile(loader, toScript(template)));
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

	private String runTemplate(Class<?> scriptClass) {
		StringWriter stringWriter = new StringWriter();
		PrintWriter out = new PrintWriter(stringWriter);
		Binding binding = new Binding(new HashMap<>(variables));
		binding.setVariable(OUT, out);
		try {
			InvokerHelper.createScript(scriptClass, binding).run();
		}
		catch (Exception e) {
			throw failure("Evaluating the template", e);
		}
		out.flush();
		return stringWriter.toString();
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


	/**
	 * Turns a template into a script that writes the text to the variable "out": text parts become
	 * GString prints, {@code <%= %>} a print of the expression, {@code <% %>} stays code.
	 */
	static String toScript(String template) {
		StringBuilder script = new StringBuilder(template.length() + 64);
		StringBuilder text = new StringBuilder();
		int i = 0;
		while (i < template.length()) {
			if (template.startsWith("<%", i)) {
				appendPrint(script, text);
				int end = template.indexOf("%>", i + 2);
				if (end < 0) {
					throw new IllegalArgumentException("Missing %> to the <% at " + i);
				}
				if (template.startsWith("<%=", i)) {
					script.append(OUT).append(".print(").append(template, i + 3, end).append(");\n");
				}
				else {
					script.append(template, i + 2, end).append("\n");
				}
				i = end + 2;
			}
			else {
				text.append(template.charAt(i));
				i++;
			}
		}
		appendPrint(script, text);
		return script.toString();
	}

	/**
	 * Appends the text as a print of a triple-quoted GString and empties it.
	 */
	private static void appendPrint(StringBuilder script, StringBuilder text) {
		if (text.length() == 0) {
			return;
		}
		StringBuilder literal = new StringBuilder(text.length() + 16);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			char next = i + 1 < text.length() ? text.charAt(i + 1) : 0;
			if (c == '\\') {
				if (next == '$') {
					literal.append("\\$");
					i++;
				}
				else {
					literal.append("\\\\");
				}
			}
			else if (c == '"') {
				literal.append("\\\"");
			}
			else if (c == '$' && next != '{' && (next == '$' || !Character.isJavaIdentifierStart(next))) {
				literal.append("\\$");
			}
			else {
				literal.append(c);
			}
		}
		script.append(OUT).append(".print(\"\"\"").append(literal).append("\"\"\");\n");
		text.setLength(0);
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

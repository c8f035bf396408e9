/*
 * Gathers the property names under which invoice file naming, payment provider endpoints and
 * redirects, exchange rate access and the finance export strategy are configured. Each constant is
 * only the key; the values are read from a configuration by code that uses these names.
 */
package de.brirotra.invoice;

public interface InvoicePropertyKey {

	/**
	 * Each document kind has its own file name pattern key; reminders are numbered by suffix from
	 * 1 to 5, so a sixth reminder level would need a new key here.
	 */
	public static final String FILE_NAME_PATTERN_INVOICE  = "fileNamePattern.invoice";
	public static final String FILE_NAME_PATTERN_CREDIT    = "fileNamePattern.credit";
	public static final String FILE_NAME_PATTERN_REMINDER_1    = "fileNamePattern.reminder1";
	public static final String FILE_NAME_PATTERN_REMINDER_2    = "fileNamePattern.reminder2";
	public static final String FILE_NAME_PATTERN_REMINDER_3    = "fileNamePattern.reminder3";
	public static final String FILE_NAME_PATTERN_REMINDER_4    = "fileNamePattern.reminder4";
	public static final String FILE_NAME_PATTERN_REMINDER_5    = "fileNamePattern.reminder5";


	/* PayEngine */
	public static final String PAY_ENGINE_ORDER_ID_TEMPLATE = "payEngine.orderIdTemplate";

	/**
	 * Every endpoint comes as a pair of keys ending in ".prod" and ".test"; the caller picks one
	 * of the two, and both must be configured if either environment is used.
	 */
	public static final String PAY_ENGINE_E_COMMERCE_URL_PROD = "payEngine.eCommerceURL.prod";
	public static final String PAY_ENGINE_E_COMMERCE_URL_TEST = "payEngine.eCommerceURL.test";
	public static final String PAY_ENGINE_DIRECT_LINK_URL_PROD = "payEngine.directLinkURL.prod";
	public static final String PAY_ENGINE_DIRECT_LINK_URL_TEST = "payEngine.directLinkURL.test";
	public static final String PAY_ENGINE_MAINTENANCE_DIRECT_URL_PROD = "payEngine.maintenanceDirectURL.prod";
	public static final String PAY_ENGINE_MAINTENANCE_DIRECT_URL_TEST = "payEngine.maintenanceDirectURL.test";

	/** Redirection URL in case of success */
	public static final String PAY_ENGINE_SUCCESS_KEY = "payEngine.successUrl";

	/** Redirection URL in case of decline */
	public static final String PAY_ENGINE_DECLINE_KEY = "payEngine.declineUrl";

	/** Redirection URL in case of error */
	public static final String PAY_ENGINE_ERROR_KEY = "payEngine.errorUrl";

	/** Redirection URL in case of cancellation */
	public static final String PAY_ENGINE_CANCEL_KEY = "payEngine.cancelUrl";


	/**
	 * This property stores the URL for the EasyCheckout Servlet-callback.
	 */
	public static final String EASY_CHECKOUT_SERVLET_URL = "easyCheckout.servlet.url";

	// Datatrans URL
	public static final String DATATRANS_URL = "datatrans.url";

	/**
	 * FIXER_API_KEY names the property that holds a key, not the key itself; FIXER_LAST_UPDATE is
	 * the name of a property, whose value format is set by the code that writes it.
	 */
	public static final String FIXER_URL = "fixer.url";
	public static final String FIXER_API_KEY = "fixer.apiKey";
	public static final String FIXER_LAST_UPDATE = "fixer.lastUpdate";


	// Finance export strategy class name
	public static final String FINANCE_EXPORT_STRATEGY_CLASS = "finance.export.strategyClass";

}

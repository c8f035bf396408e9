/*
 * Lists the pages of the React profile portal, each pairing a key with a relative path.
 * ReactProfilePortalConfig.getEnabledPageKeys collects these keys, and getPagePath turns the
 * relative path into a full path under "/react/profile/". For example, SOCIAL_PAGE has the key
 * "SocialPage" and the full path "/react/profile/socialBooking". Keys start with a capital letter
 * and paths with a lower-case one, and the two need not match, as OAUTH_LOGIN_PAGE shows with its
 * path "login".
 */
package de.brirotra.portal.type.react.profile;

public enum ReactProfilePortalPageConfig {

	START_PAGE( 					"StartPage", 							"start" ),
	PERSONAL_PAGE(					"PersonalPage", 						"personal" ),
	PASSWORD_PAGE(					"PasswordPage",							"password" ),
	FORGOT_PASSWORD_PAGE(			"ForgotPasswordPage",					"forgotPassword" ),
	PAYMENT_PAGE(					"PaymentPage",							"payment" ),

	REGISTRATION_PAGE( 				"RegistrationPage", 					"registration" ),
	SOCIAL_PAGE( 					"SocialPage", 							"socialBooking" ),
	SCHOLARSHIP_PAGE( 				"ScholarshipPage", 						"scholarshipBooking" ),
	HOTEL_PAGE(						"HotelPage",							"hotel" ),

	MANAGE_ABSTRACT_PAYMENT_PAGE(	"ManageAbstractPaymentPage", 			"manageAbstractPayment" ),
	MANAGE_ABSTRACT_SUBMISSION_PAGE("ManageAbstractSubmissionPage",			"manageAbstractSubmission" ),

	DOCUMEDIAS_ABSTRACT_PAYMENT_PAGE(		"DocumediasAbstractPaymentPage", 		"documediasAbstractPayment" ),
	DOCUMEDIAS_ABSTRACT_SUBMISSION_PAGE(	"DocumediasAbstractSubmissionPage",		"documediasAbstractSubmission" ),

	JOIN_TOGETHER_PAGE_1(			"JoinTogetherPage1",					"joinTogetherPage1" ),
	JOIN_TOGETHER_PAGE_2(			"JoinTogetherPage2",					"joinTogetherPage2" ),
	JOIN_TOGETHER_PAGE_3(			"JoinTogetherPage3",					"joinTogetherPage3" ),

	OAUTH_LOGIN_PAGE( 				"OAuthLoginPage", 						"login" ),

	FOO_PAGE(						"FooPage",								"foo" );


	//---------------------------------------------------------------------------


	private static final String PORTAL_URL_BASE_PATH = "/react/profile/";


	//---------------------------------------------------------------------------

	private String key;

	/**
	 * Stored without the base path, which getPagePath adds on each call.
	 */
	private String pagePath;


	//---------------------------------------------------------------------------

	ReactProfilePortalPageConfig(String key, String pagePath) {
		this.key = key;
		this.pagePath = pagePath;
	}



	//---------------------------------------------------------------------------


	public String getKey() {
		return key;
	}



	public String getPagePath() {
		// Builds a new string on each call, for example "/react/profile/login" for
		// OAUTH_LOGIN_PAGE; 128 is only the starting buffer size, so longer paths still work.
		return new StringBuilder(128)
				.append(PORTAL_URL_BASE_PATH ).append(pagePath)
				.toString();
	}

}

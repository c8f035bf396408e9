/*
 * Provides static access to manager beans, each obtained through getBean, which routes on the
 * shared static mode either to a local bean from LookupServiceApplication or to a remote Hessian
 * proxy from LookupServiceHessian. login stores the mode first and performs the Hessian login only
 * in REMOTE mode. It then proves the connection by calling getUser on the kernel manager under a
 * shortened read timeout, and only after that sets loggedIn. logout and a failed login both clear
 * loggedIn. The getXxxMgr methods each call getBean once per invocation, and each deprecated
 * getXxxManager twin forwards to its Mgr counterpart, so both names take the same route.
 */
package de.brirotra;

import com.gallabex.messeinfo.account.interfaces.IUserManager;
import com.gallabex.messeinfo.contact.interfaces.IAbstractPersonManager;
import com.gallabex.messeinfo.contact.interfaces.IAnonymizeManager;
import com.gallabex.messeinfo.contact.interfaces.IContactManager;
import com.gallabex.messeinfo.email.interfaces.IEmailDispatchManager;
import com.gallabex.messeinfo.email.interfaces.IEmailDispatchOrderManager;
import com.gallabex.messeinfo.email.interfaces.IEmailTemplateManager;
import com.gallabex.messeinfo.email.interfaces.IScheduledEmailDispatchTimer;
import com.gallabex.messeinfo.hotel.interfaces.IEventHotelInfoManager;
import com.gallabex.messeinfo.hotel.interfaces.IHotelBookingManager;
import com.gallabex.messeinfo.hotel.interfaces.IHotelCancelationTermManager;
import com.gallabex.messeinfo.hotel.interfaces.IHotelContingentManager;
import com.gallabex.messeinfo.hotel.interfaces.IHotelManager;
import com.gallabex.messeinfo.hotel.interfaces.IHotelOfferingManager;
import com.gallabex.messeinfo.hotel.interfaces.IRoomDefinitionManager;
import com.gallabex.messeinfo.invoice.interfaces.ICurrencyManager;
import com.gallabex.messeinfo.invoice.interfaces.IDatatransManager;
import com.gallabex.messeinfo.invoice.interfaces.IFinanceExportManager;
import com.gallabex.messeinfo.invoice.interfaces.IInvoiceExporterTimer;
import com.gallabex.messeinfo.invoice.interfaces.IInvoiceManager;
import com.gallabex.messeinfo.invoice.interfaces.IInvoiceNoRangeManager;
import com.gallabex.messeinfo.invoice.interfaces.IPayEngineManager;
import com.gallabex.messeinfo.invoice.interfaces.IPaymentManager;
import com.gallabex.messeinfo.kernel.interfaces.IBinaryContentManager;
import com.gallabex.messeinfo.kernel.interfaces.IDataStoreManager;
import com.gallabex.messeinfo.kernel.interfaces.IExportManager;
import com.gallabex.messeinfo.kernel.interfaces.IImportManager;
import com.gallabex.messeinfo.kernel.interfaces.IKernelManager;
import com.gallabex.messeinfo.kernel.interfaces.IPKGenerator;
import com.gallabex.messeinfo.kernel.interfaces.ISessionManager;
import com.gallabex.messeinfo.pack.interfaces.IPackageBookingManager;
import com.gallabex.messeinfo.pack.interfaces.IPackageManager;
import com.gallabex.messeinfo.participant.interfaces.IBadgeManager;
import com.gallabex.messeinfo.participant.interfaces.IEIVTeilnehmerDAO;
import com.gallabex.messeinfo.participant.interfaces.IEventManager;
import com.gallabex.messeinfo.participant.interfaces.IFormProgrammePointTypeConfigManager;
import com.gallabex.messeinfo.participant.interfaces.IGateDeviceManager;
import com.gallabex.messeinfo.participant.interfaces.IGateManager;
import com.gallabex.messeinfo.participant.interfaces.ILocationManager;
import com.gallabex.messeinfo.participant.interfaces.IParticipantCorrespondenceManager;
import com.gallabex.messeinfo.participant.interfaces.IParticipantCustomFieldGroupManager;
import com.gallabex.messeinfo.participant.interfaces.IParticipantCustomFieldManager;
import com.gallabex.messeinfo.participant.interfaces.IParticipantCustomFieldValueManager;
import com.gallabex.messeinfo.participant.interfaces.IParticipantManager;
import com.gallabex.messeinfo.participant.interfaces.IParticipantStateManager;
import com.gallabex.messeinfo.participant.interfaces.IProgrammeBookingManager;
import com.gallabex.messeinfo.participant.interfaces.IProgrammeCancelationTermManager;
import com.gallabex.messeinfo.participant.interfaces.IProgrammeOfferingManager;
import com.gallabex.messeinfo.participant.interfaces.IProgrammePointManager;
import com.gallabex.messeinfo.participant.interfaces.IProgrammePointTypeManager;
import com.gallabex.messeinfo.participant.interfaces.IWorkGroupManager;
import com.gallabex.messeinfo.participant.interfaces.LeadManager;
import com.gallabex.messeinfo.participant.interfaces.NoteManager;
import com.gallabex.messeinfo.profile.interfaces.IProfileCustomFieldGroupManager;
import com.gallabex.messeinfo.profile.interfaces.IProfileCustomFieldManager;
import com.gallabex.messeinfo.profile.interfaces.IProfileCustomFieldValueManager;
import com.gallabex.messeinfo.profile.interfaces.IProfileManager;
import com.gallabex.messeinfo.profile.interfaces.IProfileRelationManager;
import com.gallabex.messeinfo.profile.interfaces.IProfileRelationTypeManager;
import com.gallabex.messeinfo.profile.interfaces.IProfileRoleManager;
import com.gallabex.messeinfo.brirotra.interfaces.IRegistrationFormConfigManager;
import com.gallabex.messeinfo.report.interfaces.IReportManager;

import de.brirotra.auth.AuthClientManager;
import de.brirotra.auth.oidc.AuthCodeManager;
import de.brirotra.common.CountryManager;
import de.brirotra.common.FileManager;
import de.brirotra.common.LanguageManager;
import de.brirotra.common.PropertyManager;
import de.brirotra.common.photo.PhotoManager;
import de.brirotra.config.ConfigManager;
import de.brirotra.core.LookupServiceApplication;
import de.brirotra.core.LookupServiceHessian;
import de.brirotra.event.EventGroupManager;
import de.brirotra.event.OnlineManager;
import de.brirotra.event.ParticipantTypeManager;
import de.brirotra.finance.PaymentSystemSetupManager;
import de.brirotra.finance.easycheckout.EasyCheckoutManager;
import de.brirotra.finance.easycheckout.EasyCheckoutRequestManager;
import de.brirotra.finance.easycheckout.EasyCheckoutResponseManager;
import de.brirotra.finance.payengine.PayEngineRequestManager;
import de.brirotra.finance.payengine.PayEngineResponseManager;
import de.brirotra.hotel.HotelChainManager;
import de.brirotra.portal.PageLayoutManager;
import de.brirotra.portal.PageManager;
import de.brirotra.portal.PortalManager;
import de.brirotra.portal.PortalParticipantFieldsManager;
import de.brirotra.portal.PortalProfileFieldsManager;
import de.brirotra.portal.PortalTypeManager;
import de.brirotra.portal.react.membership.EsicmMembershipManager;
import de.brirotra.portal.react.profile.ReactProfileManager;
import de.brirotra.push.PushJobManager;
import de.brirotra.push.PushSettingManager;
import de.brirotra.test.ITestManager;

import javax.security.auth.login.LoginException;

/**
 * A static Facade for often needed manager beans.<br/>
 * Depending on the LookupServiceMode the beans are either local beans or remote Hessian proxies.
 * The remote proxies must be initialized by calling LookupService.login(...).<br/>
 * Local beans can be obtained without login.<br/>
 */
public class LookupService {

	/**
	 * Shared by every getter and by both timeout methods. It starts as LOCAL, so beans resolve
	 * locally until login stores another mode, and it is never reset, neither by logout nor by a
	 * failed login.
	 */
	private static LookupServiceMode mode = LookupServiceMode.LOCAL;

	/**
	 * Set only after the kernel check in login succeeds, and cleared by logout. getBean never
	 * reads it, so beans can still be requested while this is false.
	 */
	private static boolean loggedIn = false;

	/**
	 * Initializing of Hessian Proxies
	 */
	public static void login(
		LookupServiceMode mode,
		String user,
		String password,
		String servlet
	) throws LoginException {
		// Stored before anything else because setReadTimeout, initReadTimeout and getKernelMgr
		// below all branch on this static field. With a null mode the switch in getBean throws
		// NullPointerException, which the catch below turns into a LoginException.
		LookupService.mode = mode;

		// In LOCAL mode no credentials are sent; user, password and servlet are ignored, and the
		// check below runs against the local kernel bean.
		if (mode == LookupServiceMode.REMOTE) {
			// Called outside the try, so an exception here propagates directly. logout is not
			// called, loggedIn keeps its previous value, the read timeout is not touched, and mode
			// is already REMOTE.
			LookupServiceHessian.login(user, password, servlet);
		}

		// Example in REMOTE mode: the timeout drops to 60000 ms (60 s) for the getUser call, and
		// the finally block sets it back to 300000 ms whether the check succeeds or fails. In
		// LOCAL mode both timeout calls do nothing.
		try {
			// use a shorter readTimeout for the login check
			setReadTimeout(60000);

			// call any remote method to check the login
			getKernelMgr().getUser();

			// Reached only when getUser returned without throwing. Its return value is not
			// inspected, so any non-throwing answer counts as a successful login.
			loggedIn = true;
		}
		catch (Exception e) {
			e.printStackTrace();
			// Resets the Hessian side even in LOCAL mode and clears loggedIn, so a failed login
			// also ends an earlier successful one.
			logout();
			// Only the message of the cause is carried over and the original exception is not
			// attached, so its stack trace survives only in the printStackTrace output above.
			throw new LoginException(e.getMessage());
		}
		finally{
			// restore the normal long read timeout
			initReadTimeout();
		}
	}


	/**
	 * Logout and mark the LookupService as not logged in
	 */
	public static void logout() {
		// Delegated without checking mode, so it runs in LOCAL mode too. mode itself is left
		// unchanged, so getBean keeps routing as before.
		LookupServiceHessian.logout();
		loggedIn = false;
	}


	/**
	 * Reports the flag left by the last login or logout without contacting anything, so a
	 * connection lost afterwards is not reflected here.
	 */
	public static boolean isLoggedIn() {
		return loggedIn;
	}


	/**
	 * Does nothing in LOCAL mode. In REMOTE mode the value lasts until the next setReadTimeout or
	 * initReadTimeout call, and a login that reaches its kernel check ends with initReadTimeout,
	 * which replaces any value set here earlier.
	 */
	public static void setReadTimeout(int timeInMillis) {
		if (mode == LookupServiceMode.REMOTE) {
			LookupServiceHessian.setReadTimeout(timeInMillis);
		}
	}


	/**
	 * 5 Minute Timeout
	 */
	public static void initReadTimeout() {
		if (mode == LookupServiceMode.REMOTE) {
			// 5 * 60 * 1000 = 300000 ms. Applied only in REMOTE mode, matching setReadTimeout.
			LookupServiceHessian.setReadTimeout(5 * 60 * 1000);
		}
	}


	// ---------------------------------------------------- Beans --------------------------------------------------- //

	public static <BeanType> BeanType getBean(Class<BeanType> beanInterfaceClass) {
		BeanType bean = null;
		// Dispatches on the mode current at call time. A bean fetched while in LOCAL mode stays a
		// local bean after login switches to REMOTE; only a new call picks up the new route.
		switch (mode) {
			case LOCAL:
				// Used in LOCAL mode, including before any login call, since mode starts as LOCAL.
				bean = LookupServiceApplication.getLocalBean(beanInterfaceClass);
				break;

			case REMOTE:
				// Passes the interface class to LookupServiceHessian; this path does not check
				// loggedIn itself.
				bean = LookupServiceHessian.getBean(beanInterfaceClass);
				break;

			default:
				// Reached for any enum constant other than LOCAL and REMOTE. A null mode fails
				// earlier, at the switch itself, with NullPointerException.
				throw new RuntimeException("Unexpected LookupServiceMode: " + mode);
		}

		return bean;
	}


	public static final String LOOKUP_SERVICE = "lookupService";


	/**
	 * Like every getter below, this resolves through getBean on each call. Nothing is stored in
	 * this class, so the result follows the mode at the moment of the call.
	 */
	public static AuthCodeManager getAuthCodeMgr() {
		return getBean(AuthCodeManager.class);
	}


	/**
	 * Deprecated alias that forwards to getAuthClientMgr, so both names resolve the same bean
	 * under the current mode.
	 */
	@Deprecated
	public static AuthClientManager getAuthClientManager() {
		return getAuthClientMgr();
	}


	public static AuthClientManager getAuthClientMgr() {
		return getBean(AuthClientManager.class);
	}


	@Deprecated
	public static final String LOAD_HELPER = "loadHelper";


	/**
	 * Forwards to getUserMgr. Like the other deprecated getXxxManager methods, it adds no
	 * behaviour of its own, so changes belong in the Mgr counterpart.
	 */
	@Deprecated
	public static IUserManager getUserManager() {
		return getUserMgr();
	}

	public static IUserManager getUserMgr() {
		// The type parameter of getBean ties the returned value to IUserManager, so callers need
		// no cast.
		return getBean(IUserManager.class);
	}



	@Deprecated
	public static IAbstractPersonManager getAbstractPersonManager() {
		return getAbstractPersonMgr();
	}


	public static IAbstractPersonManager getAbstractPersonMgr() {
		return getBean(IAbstractPersonManager.class);
	}


	@Deprecated
	public static IContactManager getContactManager() {
		return getContactMgr();
	}


	public static IContactManager getContactMgr() {
		return getBean(IContactManager.class);
	}


	/**
	 * Passes a class from de.brirotra.common instead of an I-prefixed interface; the LOCAL or
	 * REMOTE routing in getBean is the same.
	 */
	public static CountryManager getCountryMgr() {
		return getBean(CountryManager.class);
	}


	public static LanguageManager getLanguageMgr() {
		return getBean(LanguageManager.class);
	}


	public static PropertyManager getPropertyMgr() {
		return getBean(PropertyManager.class);
	}


	public static FileManager getFileMgr() {
		return getBean(FileManager.class);
	}


	public static PhotoManager getPhotoMgr() {
		return getBean(PhotoManager.class);
	}


	@Deprecated
	public static HotelChainManager getHotelChainManager() {
		return getHotelChainMgr();
	}


	public static HotelChainManager getHotelChainMgr() {
		return getBean(HotelChainManager.class);
	}


	@Deprecated
	public static IHotelManager getHotelManager() {
		return getHotelMgr();
	}


	public static IHotelManager getHotelMgr() {
		return getBean(IHotelManager.class);
	}


	@Deprecated
	public static IHotelBookingManager getHotelBookingManager() {
		return getHotelBookingMgr();
	}


	public static IHotelBookingManager getHotelBookingMgr() {
		// Each call makes a fresh getBean lookup, so holding the returned reference across a mode
		// change keeps the old route.
		return getBean(IHotelBookingManager.class);
	}


	@Deprecated
	public static IHotelContingentManager getHotelContingentManager() {
		return getHotelContingentMgr();
	}


	public static IHotelContingentManager getHotelContingentMgr() {
		return getBean(IHotelContingentManager.class);
	}


	@Deprecated
	public static IHotelOfferingManager getHotelOfferingManager() {
		return getHotelOfferingMgr();
	}


	public static IHotelOfferingManager getHotelOfferingMgr() {
		return getBean(IHotelOfferingManager.class);
	}


	@Deprecated
	public static IEventHotelInfoManager getEventHotelInfoManager() {
		return getEventHotelInfoMgr();
	}


	public static IEventHotelInfoManager getEventHotelInfoMgr() {
		return getBean(IEventHotelInfoManager.class);
	}


	@Deprecated
	public static IRoomDefinitionManager getRoomDefinitionManager() {
		return getRoomDefinitionMgr();
	}


	public static IRoomDefinitionManager getRoomDefinitionMgr() {
		return getBean(IRoomDefinitionManager.class);
	}


	@Deprecated
	public static IHotelCancelationTermManager getHotelCancelationTermManager() {
		return getHotelCancelationTermMgr();
	}


	public static IHotelCancelationTermManager getHotelCancelationTermMgr() {
		return getBean(IHotelCancelationTermManager.class);
	}


	@Deprecated
	public static IDatatransManager getDatatransManager() {
		return getDatatransMgr();
	}


	public static IDatatransManager getDatatransMgr() {
		return getBean(IDatatransManager.class);
	}


	/**
	 * Has no deprecated alias, so getPayEngineMgr is its only accessor here.
	 */
	public static IPayEngineManager getPayEngineMgr() {
		return getBean(IPayEngineManager.class);
	}


	public static PayEngineRequestManager getPayEngineRequestMgr() {
		return getBean(PayEngineRequestManager.class);
	}


	public static PayEngineResponseManager getPayEngineResponseMgr() {
		return getBean(PayEngineResponseManager.class);
	}


	public static PaymentSystemSetupManager getPaymentSystemSetupMgr() {
		return getBean(PaymentSystemSetupManager.class);
	}


	public static ICurrencyManager getCurrencyMgr() {
		return getBean(ICurrencyManager.class);
	}


	@Deprecated
	public static IInvoiceManager getInvoiceManager() {
		return getInvoiceMgr();
	}


	public static IInvoiceManager getInvoiceMgr() {
		return getBean(IInvoiceManager.class);
	}


	@Deprecated
	public static IFinanceExportManager getFinanceExportManager() {
		return getFinanceExportMgr();
	}


	public static IFinanceExportManager getFinanceExportMgr() {
		return getBean(IFinanceExportManager.class);
	}


	/**
	 * A timer bean fetched like the managers; whether calls on it run locally or over Hessian
	 * depends only on mode at fetch time.
	 */
	public static IInvoiceExporterTimer getInvoiceExporterTimer() {
		return getBean(IInvoiceExporterTimer.class);
	}


	@Deprecated
	public static IInvoiceNoRangeManager getInvoiceNoRangeManager() {
		return getInvoiceNoRangeMgr();
	}


	public static IInvoiceNoRangeManager getInvoiceNoRangeMgr() {
		return getBean(IInvoiceNoRangeManager.class);
	}


	@Deprecated
	public static IPaymentManager getPaymentManager() {
		return getPaymentMgr();
	}


	public static IPaymentManager getPaymentMgr() {
		return getBean(IPaymentManager.class);
	}


	public static EasyCheckoutManager getEasyCheckoutMgr() {
		return getBean(EasyCheckoutManager.class);
	}


	public static EasyCheckoutRequestManager getEasyCheckoutRequestMgr() {
		return getBean(EasyCheckoutRequestManager.class);
	}


	public static EasyCheckoutResponseManager getEasyCheckoutResponseMgr() {
		return getBean(EasyCheckoutResponseManager.class);
	}


	public static IBinaryContentManager getBinaryContentMgr() {
		return getBean(IBinaryContentManager.class);
	}


	@Deprecated
	public static IDataStoreManager getDataStoreManager() {
		return getDataStoreMgr();
	}


	public static IDataStoreManager getDataStoreMgr() {
		return getBean(IDataStoreManager.class);
	}


	@Deprecated
	public static IExportManager getExportManager() {
		return getExportMgr();
	}


	public static IExportManager getExportMgr() {
		return getBean(IExportManager.class);
	}


	@Deprecated
	public static IImportManager getImportManager() {
		return getImportMgr();
	}


	public static IImportManager getImportMgr() {
		return getBean(IImportManager.class);
	}


	/**
	 * Named without the Mgr suffix and without a deprecated twin, but it resolves through getBean
	 * like the others.
	 */
	public static IPKGenerator getPKGenerator() {
		return getBean(IPKGenerator.class);
	}


	@Deprecated
	public static ConfigManager getConfigManager() {
		return getConfigMgr();
	}


	public static ConfigManager getConfigMgr() {
		return getBean(ConfigManager.class);
	}


	@Deprecated
	public static IKernelManager getKernelManager() {
		return getKernelMgr();
	}


	public static IKernelManager getKernelMgr() {
		// login calls this getter for its connection check, so a change in how this bean is
		// resolved also changes whether login can succeed.
		return getBean(IKernelManager.class);
	}


	@Deprecated
	public static ISessionManager getSessionManager() {
		return getSessionMgr();
	}


	public static ISessionManager getSessionMgr() {
		return getBean(ISessionManager.class);
	}


	@Deprecated
	public static IEventManager getEventManager() {
		return getEventMgr();
	}


	public static IEventManager getEventMgr() {
		// The deprecated getEventManager above returns exactly what this method returns.
		return getBean(IEventManager.class);
	}


	@Deprecated
	public static IGateManager getGateManager() {
		return getGateMgr();
	}


	public static IGateManager getGateMgr() {
		return getBean(IGateManager.class);
	}


	@Deprecated
	public static IGateDeviceManager getGateDeviceManager() {
		return getGateDeviceMgr();
	}


	public static IGateDeviceManager getGateDeviceMgr() {
		return getBean(IGateDeviceManager.class);
	}


	@Deprecated
	public static ILocationManager getLocationManager() {
		return getLocationMgr();
	}


	public static ILocationManager getLocationMgr() {
		return getBean(ILocationManager.class);
	}


	@Deprecated
	public static IParticipantCorrespondenceManager getParticipantCorrespondenceManager() {
		return getParticipantCorrespondenceMgr();
	}


	public static IParticipantCorrespondenceManager getParticipantCorrespondenceMgr() {
		return getBean(IParticipantCorrespondenceManager.class);
	}


	@Deprecated
	public static IParticipantManager getParticipantManager() {
		return getParticipantMgr();
	}


	public static IParticipantManager getParticipantMgr() {
		// Resolves through getBean with the participant manager interface; there is no extra check
		// of loggedIn before the lookup.
		return getBean(IParticipantManager.class);
	}


	public static NoteManager getNoteMgr() {
		return getBean(NoteManager.class);
	}


	/**
	 * One of the accessors without a deprecated alias; a single getBean call per invocation.
	 */
	public static IAnonymizeManager getAnonymizeMgr() {
		return getBean(IAnonymizeManager.class);
	}
	
	
	@Deprecated
	public static IBadgeManager getBadgeManager() {
		return getBadgeMgr();
	}


	public static IBadgeManager getBadgeMgr() {
		return getBean(IBadgeManager.class);
	}


	@Deprecated
	public static ParticipantTypeManager getParticipantTypeManager() {
		return getParticipantTypeMgr();
	}


	public static ParticipantTypeManager getParticipantTypeMgr() {
		return getBean(ParticipantTypeManager.class);
	}


	/**
	 * Like getCountryMgr, this passes a de.brirotra class rather than an I-prefixed interface to
	 * getBean.
	 */
	public static EventGroupManager getEventGroupMgr() {
		return getBean(EventGroupManager.class);
	}


	@Deprecated
	public static IParticipantStateManager getParticipantStateManager() {
		return getParticipantStateMgr();
	}


	public static IParticipantStateManager getParticipantStateMgr() {
		return getBean(IParticipantStateManager.class);
	}


	@Deprecated
	public static IProgrammeBookingManager getProgrammeBookingManager() {
		return getProgrammeBookingMgr();
	}


	public static IProgrammeBookingManager getProgrammeBookingMgr() {
		return getBean(IProgrammeBookingManager.class);
	}


	@Deprecated
	public static IProgrammeOfferingManager getProgrammeOfferingManager() {
		return getProgrammeOfferingMgr();
	}


	public static IProgrammeOfferingManager getProgrammeOfferingMgr() {
		return getBean(IProgrammeOfferingManager.class);
	}


	@Deprecated
	public static IProgrammeCancelationTermManager getProgrammeCancelationTermManager() {
		return getProgrammeCancelationTermMgr();
	}


	public static IProgrammeCancelationTermManager getProgrammeCancelationTermMgr() {
		return getBean(IProgrammeCancelationTermManager.class);
	}


	@Deprecated
	public static IProgrammePointManager getProgrammePointManager() {
		return getProgrammePointMgr();
	}


	public static IProgrammePointManager getProgrammePointMgr() {
		return getBean(IProgrammePointManager.class);
	}


	@Deprecated
	public static IProgrammePointTypeManager getProgrammePointTypeManager() {
		return getProgrammePointTypeMgr();
	}


	public static IProgrammePointTypeManager getProgrammePointTypeMgr() {
		return getBean(IProgrammePointTypeManager.class);
	}


	@Deprecated
	public static IWorkGroupManager getWorkGroupManager() {
		return getWorkGroupMgr();
	}


	public static IWorkGroupManager getWorkGroupMgr() {
		return getBean(IWorkGroupManager.class);
	}


	@Deprecated
	public static IFormProgrammePointTypeConfigManager getFormProgrammePointTypeConfigManager() {
		return getFormProgrammePointTypeConfigMgr();
	}


	public static IFormProgrammePointTypeConfigManager getFormProgrammePointTypeConfigMgr() {
		return getBean(IFormProgrammePointTypeConfigManager.class);
	}


	@Deprecated
	public static IParticipantCustomFieldGroupManager getParticipantCustomFieldGroupManager() {
		return getParticipantCustomFieldGroupMgr();
	}


	public static IParticipantCustomFieldGroupManager getParticipantCustomFieldGroupMgr() {
		return getBean(IParticipantCustomFieldGroupManager.class);
	}


	@Deprecated
	public static IParticipantCustomFieldManager getParticipantCustomFieldManager() {
		return getParticipantCustomFieldMgr();
	}


	public static IParticipantCustomFieldManager getParticipantCustomFieldMgr() {
		return getBean(IParticipantCustomFieldManager.class);
	}


	@Deprecated
	public static IParticipantCustomFieldValueManager getParticipantCustomFieldValueManager() {
		return getParticipantCustomFieldValueMgr();
	}


	public static IParticipantCustomFieldValueManager getParticipantCustomFieldValueMgr() {
		return getBean(IParticipantCustomFieldValueManager.class);
	}


	@Deprecated
	public static LeadManager getLeadManager() {
		return getLeadMgr();
	}


	public static LeadManager getLeadMgr() {
		return getBean(LeadManager.class);
	}


	@Deprecated
	public static IProfileManager getProfileManager() {
		return getProfileMgr();
	}


	public static IProfileManager getProfileMgr() {
		// getProfileManager forwards here, so both names resolve the same way.
		return getBean(IProfileManager.class);
	}


	@Deprecated
	public static IProfileRoleManager getProfileRoleManager() {
		return getProfileRoleMgr();
	}


	public static IProfileRoleManager getProfileRoleMgr() {
		return getBean(IProfileRoleManager.class);
	}


	@Deprecated
	public static IProfileRelationTypeManager getProfileRelationTypeManager() {
		return getProfileRelationTypeMgr();
	}


	public static IProfileRelationTypeManager getProfileRelationTypeMgr() {
		return getBean(IProfileRelationTypeManager.class);
	}


	@Deprecated
	public static IProfileRelationManager getProfileRelationManager() {
		return getProfileRelationMgr();
	}


	public static IProfileRelationManager getProfileRelationMgr() {
		return getBean(IProfileRelationManager.class);
	}


	@Deprecated
	public static IProfileCustomFieldGroupManager getProfileCustomFieldGroupManager() {
		return getProfileCustomFieldGroupMgr();
	}


	public static IProfileCustomFieldGroupManager getProfileCustomFieldGroupMgr() {
		return getBean(IProfileCustomFieldGroupManager.class);
	}


	@Deprecated
	public static IProfileCustomFieldManager getProfileCustomFieldManager() {
		return getProfileCustomFieldMgr();
	}


	public static IProfileCustomFieldManager getProfileCustomFieldMgr() {
		return getBean(IProfileCustomFieldManager.class);
	}


	@Deprecated
	public static IProfileCustomFieldValueManager getProfileCustomFieldValueManager() {
		return getProfileCustomFieldValueMgr();
	}


	public static IProfileCustomFieldValueManager getProfileCustomFieldValueMgr() {
		return getBean(IProfileCustomFieldValueManager.class);
	}


	/**
	 * Returns a DAO type rather than a manager and has no Mgr variant, but it resolves through
	 * getBean in the same way.
	 */
	public static IEIVTeilnehmerDAO getEIVTeilnehmerDAO() {
		return getBean(IEIVTeilnehmerDAO.class);
	}


	public static OnlineManager getOnlineMgr() {
		return getBean(OnlineManager.class);
	}

	
	@Deprecated
	public static IReportManager getReportManager() {
		return getReportMgr();
	}


	public static IReportManager getReportMgr() {
		return getBean(IReportManager.class);
	}


	@Deprecated
	public static IEmailTemplateManager getEmailTemplateManager() {
		return getEmailTemplateMgr();
	}


	public static IEmailTemplateManager getEmailTemplateMgr() {
		// The deprecated getEmailTemplateManager forwards here; only this method calls getBean.
		return getBean(IEmailTemplateManager.class);
	}


	@Deprecated
	public static IEmailDispatchOrderManager getEmailDispatchOrderManager() {
		return getEmailDispatchOrderMgr();
	}


	public static IEmailDispatchOrderManager getEmailDispatchOrderMgr() {
		return getBean(IEmailDispatchOrderManager.class);
	}


	@Deprecated
	public static IEmailDispatchManager getEmailDispatchManager() {
		return getEmailDispatchMgr();
	}


	public static IEmailDispatchManager getEmailDispatchMgr() {
		return getBean(IEmailDispatchManager.class);
	}


	public static IScheduledEmailDispatchTimer getScheduledEmailDispatchTimer() {
		// Like getInvoiceExporterTimer, a timer bean exposed only under its full name.
		return getBean(IScheduledEmailDispatchTimer.class);
	}


	@Deprecated
	public static IRegistrationFormConfigManager getRegistrationFormConfigManager() {
		return getRegistrationFormConfigMgr();
	}


	public static IRegistrationFormConfigManager getRegistrationFormConfigMgr() {
		return getBean(IRegistrationFormConfigManager.class);
	}

	@Deprecated
	public static IPackageManager getPackageManager() {
		return getPackageMgr();
	}


	public static IPackageManager getPackageMgr() {
		// getPackageManager above forwards here, so both names follow the same mode-based routing.
		return getBean(IPackageManager.class);
	}


	@Deprecated
	public static IPackageBookingManager getPackageBookingManager() {
		return getPackageBookingMgr();
	}


	public static IPackageBookingManager getPackageBookingMgr() {
		return getBean(IPackageBookingManager.class);
	}


	/**
	 * The portal, push and test getters from here to the end have no deprecated aliases; each is a
	 * single getBean call.
	 */
	public static PortalTypeManager getPortalTypeMgr() {
		return getBean(PortalTypeManager.class);
	}


	public static PortalManager getPortalMgr() {
		return getBean(PortalManager.class);
	}


	public static PageLayoutManager getPageLayoutMgr() {
		return getBean(PageLayoutManager.class);
	}


	public static PageManager getPageMgr() {
		return getBean(PageManager.class);
	}


	public static PortalProfileFieldsManager getPortalProfileFieldsMgr() {
		return getBean(PortalProfileFieldsManager.class);
	}


	public static PortalParticipantFieldsManager getPortalParticipantFieldsMgr() {
		return getBean(PortalParticipantFieldsManager.class);
	}

	
	/**
	 * Routes like the rest: to LookupServiceApplication in LOCAL mode and to LookupServiceHessian
	 * in REMOTE mode.
	 */
	public static ReactProfileManager getReactProfileMgr() {
		return getBean(ReactProfileManager.class);
	}

	
	public static EsicmMembershipManager getEsicmMembershipMgr() {
		return getBean(EsicmMembershipManager.class);
	}

	
	public static PushSettingManager getPushSettingMgr() {
		// Resolved fresh on each call, so a caller that stores the result keeps the route of the
		// mode active at that time.
		return getBean(PushSettingManager.class);
	}

	
	public static PushJobManager getPushJobMgr() {
		return getBean(PushJobManager.class);
	}
	
	
	public static ITestManager getTestMgr() {
		// Follows the same getBean routing as the others; nothing in this class limits it to
		// either mode.
		return getBean(ITestManager.class);
	}

}

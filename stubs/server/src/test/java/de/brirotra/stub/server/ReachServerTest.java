package de.brirotra.stub.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.profile.Profile;
import com.gallabex.messeinfo.profile.ProfileStatus;
import com.gallabex.messeinfo.profile.interfaces.ProfileSettings;
import com.gallabex.time.I18NDate;

import de.brirotra.LookupService;
import de.brirotra.LookupServiceMode;
import de.brirotra.auth.api.DisplayUser;
import de.brirotra.auth.oidc.AuthorizationCodeData;
import de.brirotra.auth.oidc.OpenIdConnectScope;
import de.brirotra.event.EventGroup;
import de.brirotra.test.IHessianTestBean;

import java.math.BigDecimal;
import java.net.URI;
import java.net.URL;
import java.util.List;

import javax.security.auth.login.LoginException;

import org.jdom2.Document;
import org.jdom2.Element;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Reaching the server through the library's LookupService, as a caller does it, against the
 * server stand-in.
 */
class ReachServerTest {

	private static StandInServer server;

	private static final String USER = StandInServer.getUser();
	private static final String PASSWORD = StandInServer.getPassword();


	@BeforeAll
	static void startServer() throws Exception {
		server = StandInServer.start(0);
	}


	@AfterAll
	static void stopServer() {
		server.stop();
	}


	@AfterEach
	void logout() {
		if (LookupService.isLoggedIn()) {
			LookupService.logout();
		}
	}


	@Test
	void remoteLoginAndLogout() throws Exception {
		LookupService.login(LookupServiceMode.REMOTE, USER, PASSWORD, server.getUrl());
		assertTrue(LookupService.isLoggedIn());
		assertEquals(USER, LookupService.getKernelMgr().getUser());

		LookupService.logout();
		assertFalse(LookupService.isLoggedIn());
		RuntimeException e = assertThrows(RuntimeException.class, () -> LookupService.getKernelMgr());
		assertEquals("Not logged in.", e.getMessage());
	}


	@Test
	void wrongPasswordEndsInLoginException() {
		assertThrows(LoginException.class, () -> LookupService.login(LookupServiceMode.REMOTE, USER, PASSWORD + "-wrong", server.getUrl()));
		assertFalse(LookupService.isLoggedIn());
	}


	@Test
	void valuesCrossTheWire() throws Exception {
		LookupService.login(LookupServiceMode.REMOTE, USER, PASSWORD, server.getUrl());
		IHessianTestBean bean = LookupService.getBean(IHessianTestBean.class);

		Element root = new Element("event").setAttribute("id", "17");
		root.addContent(new Element("name").setText("Tagung \u00e4\u00f6\u00fc"));
		Document document = new Document(root);
		String xml = bean.docToStr(document);
		assertEquals("<event id=\"17\"><name>Tagung \u00e4\u00f6\u00fc</name></event>", xml);
		Document parsed = bean.strToDoc(xml);
		assertEquals("17", parsed.getRootElement().getAttributeValue("id"));
		assertEquals("Tagung \u00e4\u00f6\u00fc", parsed.getRootElement().getChildText("name"));

		BigDecimal amount = bean.strToBigDecimal("1234.50");
		assertEquals(new BigDecimal("1234.50"), amount);
		assertEquals(2, amount.scale());

		assertEquals(new URL("https://example.org/portal?mnemonic=abc"), bean.strToUrl("https://example.org/portal?mnemonic=abc"));
	}


	@Test
	void entityComesBackUnchanged() throws Exception {
		LookupService.login(LookupServiceMode.REMOTE, USER, PASSWORD, server.getUrl());

		Profile profile = new Profile();
		profile.setLastName("M\u00fcller");
		profile.setFirstName("Anna");
		profile.setDateOfBirth(I18NDate.of(1970, 5, 17));
		profile.setProfileStatus(ProfileStatus.ACTIVE);

		Profile created = LookupService.getProfileMgr().create(profile, null);
		assertNotNull(created.getID());
		Profile read = LookupService.getProfileMgr().find(created.getID(), new ProfileSettings());

		assertEquals(I18NDate.of(1970, 5, 17), read.getDateOfBirth());
		assertEquals("M\u00fcller", read.getLastName());
		assertEquals("Anna", read.getFirstName());
		assertEquals(ProfileStatus.ACTIVE, read.getProfileStatus());
		// the audit stamp names the logged-in user
		assertEquals(USER, new DisplayUser(read.getNewUser()).getUser());
		assertEquals(created.getNewTime(), read.getNewTime());

		// an authorization code with its redirect URI, issued and taken back through the wire
		URI redirectUri = new URI("https://portal.example.org/callback?x=a%20b");
		String code = LookupService.getAuthCodeMgr().buildAuthorizationCodeForParticipant("client-1", redirectUri, "openid email", "n-1", 4711L);
		AuthorizationCodeData data = LookupService.getAuthCodeMgr().removeAuthorizationCode(code, "client-1");
		assertEquals(redirectUri, data.getRedirectUri());
		assertEquals(List.of(OpenIdConnectScope.openid, OpenIdConnectScope.email), data.getScopeList());
		assertEquals(4711L, data.getParticipantId());
		assertNull(LookupService.getAuthCodeMgr().removeAuthorizationCode(code, "client-1"));
	}


	@Test
	void localLoginReachesTheBeans() throws Exception {
		LookupService.login(LookupServiceMode.LOCAL, USER, PASSWORD, null);
		assertTrue(LookupService.isLoggedIn());

		List<EventGroup> created = LookupService.getTestMgr().createEventGroups(1, 0);
		EventGroup read = LookupService.getEventGroupMgr().read(created.get(0).getId());
		assertEquals(created.get(0).getName(), read.getName());
		// the audit stamp of the LOCAL caller, through the CurrentUser bean of the JNDI stand-in
		assertEquals(USER, read.getNewUser());
	}

}

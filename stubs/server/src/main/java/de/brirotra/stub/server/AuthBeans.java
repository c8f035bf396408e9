package de.brirotra.stub.server;

import com.gallabex.time.I18NTimestamp;

import de.brirotra.auth.oidc.AuthCodeManager;
import de.brirotra.auth.oidc.AuthorizationCodeData;
import de.brirotra.auth.oidc.InvalidScopeException;
import de.brirotra.auth.oidc.OpenIdConnectScope;

import java.net.URI;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in of the app server: the OpenID Connect authorization codes of LookupService.getAuthCodeMgr(),
 * issued for a participant and taken back once by the client they were issued to, within
 * AuthCodeManager.HOLD_TIME_MILLIS.
 */
final class AuthBeans {

	private AuthBeans() {
	}


	static void register() {
		Map<String, AuthorizationCodeData> codes = new ConcurrentHashMap<>();

		Beans.serve(new BeanTable<>(AuthCodeManager.class)
			.on("buildAuthorizationCodeForParticipant(String,URI,String,String,Long)", a -> {
				AuthorizationCodeData data = new AuthorizationCodeData();
				data.setCode(UUID.randomUUID().toString());
				data.setClientId((String) a[0]);
				data.setRedirectUri((URI) a[1]);
				data.setScopeList(scopes((String) a[2]));
				data.setNonce((String) a[3]);
				data.setParticipantId((Long) a[4]);
				data.setExpiration(I18NTimestamp.from(LocalDateTime.now().plusNanos(AuthCodeManager.HOLD_TIME_MILLIS * 1_000_000L)));
				codes.put(data.getCode(), Store.copy(data));
				return data.getCode();
			})
			.on("removeAuthorizationCode(String,String)", a -> {
				AuthorizationCodeData data = codes.remove(a[0]);
				boolean valid = data != null
					&& Objects.equals(data.getClientId(), a[1])
					&& I18NTimestamp.now().isBefore(data.getExpiration());
				return valid ? data : null;
			}));
	}


	/**
	 * The scopes of a blank-separated scope parameter.
	 */
	private static List<OpenIdConnectScope> scopes(String scope) throws InvalidScopeException {
		List<OpenIdConnectScope> scopes = new ArrayList<>();
		if (scope != null) {
			for (String name : scope.trim().split("\\s+")) {
				try {
					scopes.add(OpenIdConnectScope.valueOf(name));
				}
				catch (IllegalArgumentException e) {
					throw new InvalidScopeException(name);
				}
			}
		}
		return scopes;
	}

}

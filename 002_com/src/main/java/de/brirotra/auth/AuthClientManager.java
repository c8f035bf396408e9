/*
 * Create, read, update and delete of AuthClient records; read and delete are keyed by client ID,
 * and failures surface as ErrorMessageException.
 */
package de.brirotra.auth;

import com.gallabex.util.exception.ErrorMessageException;

public interface AuthClientManager {

	AuthClient create(AuthClient authClient) throws ErrorMessageException;


	AuthClient read(String clientId) throws ErrorMessageException;


	AuthClient update(AuthClient authClient) throws ErrorMessageException;


	void delete(String clientId) throws ErrorMessageException;

}

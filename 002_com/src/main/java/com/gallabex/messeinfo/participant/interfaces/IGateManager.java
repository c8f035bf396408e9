package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.participant.data.GateCVO;
import com.gallabex.messeinfo.participant.data.GateCVOSettings;
import com.gallabex.messeinfo.participant.data.GateVO;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;

import java.util.Collection;
import java.util.List;

/**
 * Gate create, read, update and delete, plus lookups by location. VOs carry the plain data. CVOs
 * carry the parts chosen by GateCVOSettings.
 */
public interface IGateManager {

	GateVO getGateVO(Long gatePK)
	throws AuthorizationException;


	/**
	 * Batch form of getGateVO(Long) with the same AuthorizationException.
	 */
	List<GateVO> getGateVOs(Collection<Long> gatePKs)
	throws AuthorizationException;


	/**
	 * @param gatePK
	 * @param settings
	 * @return
	 * @throws AuthorizationException
	 * @throws ErrorMessageException
	 */
	GateCVO getGateCVO(Long gatePK, GateCVOSettings settings)
	throws AuthorizationException, ErrorMessageException;


	/**
	 * Plain VO form of getGateCVOsByLocationPK, without settings.
	 */
	List<GateVO> getGateVOsByLocationPK(Long locationPK)
	throws AuthorizationException;


	/**
	 * @param locationPK
	 * @param settings
	 * @return
	 * @throws AuthorizationException
	 */
	List<GateCVO> getGateCVOsByLocationPK(Long locationPK, GateCVOSettings settings)
	throws AuthorizationException;


	/**
	 * Create a new {@link Gate}.
	 *
	 * @param gateVO
	 * @return              GateVO representing the new {@link Gate}
	 * @throws InvalidValuesException
	 * @throws AuthorizationException
	 */
	GateVO createGate(GateVO gateVO)
	throws InvalidValuesException, AuthorizationException;


	/**
	 * Declares the same InvalidValuesException and AuthorizationException as createGate.
	 */
	GateVO updateGate(GateVO gateVO)
	throws InvalidValuesException, AuthorizationException;


	/**
	 * Takes only the PK and declares InvalidValuesException like create and update.
	 */
	void deleteGate(Long gatePK)
	throws InvalidValuesException, AuthorizationException;
}

/*
 * Declares the operations on gate devices: lookups by PK, name, serial number or event, create,
 * update and delete of GateDeviceVO, two purge methods, and linking a device to a gate. Most
 * methods declare AuthorizationException; the two purge methods declare no checked exceptions.
 */
package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.participant.data.GateDeviceVO;

import de.brirotra.auth.AuthorizationException;

import java.util.List;

public interface IGateDeviceManager {

	/**
	 * The flag chooses whether devices in a forbidden state are included in the returned list.
	 */
	List<GateDeviceVO> getGateDeviceVOs(boolean includeForbidden)
	throws AuthorizationException;


	GateDeviceVO getGateDeviceVO(Long gateDevicePK)
	throws AuthorizationException;


	GateDeviceVO getGateDeviceVOByName(String name)
	throws AuthorizationException;

	GateDeviceVO getGateDeviceVOBySerialNo(String serialNo)
	throws AuthorizationException;


	List<GateDeviceVO> getGateDeviceVOsByEventPK(Long eventPK)
	throws AuthorizationException;

	GateDeviceVO createGateDevice(GateDeviceVO gateDeviceVO)
	throws InvalidValuesException, AuthorizationException;


	GateDeviceVO updateGateDevice(GateDeviceVO gateDeviceVO)
	throws InvalidValuesException, AuthorizationException;


	void deleteGateDevice(Long gateDevicePK)
	throws InvalidValuesException, AuthorizationException;


	void purgeGateDevices();


	void purgeGateDevice(Long gateDevicePK);


	/**
	 * connectGate and disconnectGate identify the device by its PK, while connect and disconnect
	 * further down identify it by serial number. Disconnecting needs no gate PK.
	 */
	boolean connectGate(Long gateDevicePK, Long gatePK)
	throws AuthorizationException, InvalidValuesException;


	boolean disconnectGate(Long gateDevicePK)
	throws AuthorizationException, InvalidValuesException;


	boolean connect(String serialNo, Long gatePK)
	throws AuthorizationException, InvalidValuesException;


	boolean disconnect(String serialNo)
	throws AuthorizationException, InvalidValuesException;

}

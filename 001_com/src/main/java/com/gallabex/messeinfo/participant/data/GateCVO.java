/*
 * Wraps a GateVO and adds an optionally set current gate device; convertGateVO2CVO builds bare
 * wrappers in input order, and a device has to be set on each one separately.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;

import java.util.ArrayList;
import java.util.List;

public class GateCVO extends AbstractCVO<Long, GateVO>
{


	private static final long serialVersionUID = 1L;


	protected GateDeviceVO currentGateDeviceVO;


	public static List<GateCVO> convertGateVO2CVO(List<GateVO> gateVOs)
	{
		// The list is presized to the input size; a null input list fails on size().
		List<GateCVO> gateCVOs = new ArrayList<GateCVO>(gateVOs.size());
		for (GateVO gateVO : gateVOs)
		{
			GateCVO gateCVO = new GateCVO();
			gateCVO.setGateVO(gateVO);
			gateCVOs.add(gateCVO);
		}
		return gateCVOs;
	}


	public GateVO getGateVO()
	{
		return this.getVO();
	}


	public GateDeviceVO getCurrentGateDeviceVO()
	{
		return currentGateDeviceVO;
	}


	public void setGateVO(GateVO value)
	{
		this.setVO(value);
	}


	public void setCurrentGateDeviceVO(GateDeviceVO gateDeviceVO)
	{
		this.currentGateDeviceVO = gateDeviceVO;
	}


}

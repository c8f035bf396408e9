/*
 * Wraps one hotel as the composite's VO and collects the hotel contingent composites attached to
 * it.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;

import java.util.ArrayList;
import java.util.List;

public class HotelEventStatisticCVO
    extends AbstractCVO<Long, HotelVO>
{
    private static final long serialVersionUID = 1L;

    private List<HotelContingentCVO> hotelContingentCVOs;

    public HotelEventStatisticCVO(HotelVO hotelVO)
    {
        this.setVO(hotelVO);
    }

    public List<HotelContingentCVO> getHotelContingentCVOs()
    {
        return hotelContingentCVOs;
    }

    public void setHotelContingentCVOs(List<HotelContingentCVO> hotelContingentCVOs)
    {
        this.hotelContingentCVOs = hotelContingentCVOs;
    }

    /**
     * The list is created on the first add, so getHotelContingentCVOs returns null until a list is
     * set or an element is added; duplicates and null entries are accepted.
     */
    public void addHotelContingentCVO(HotelContingentCVO hotelContingentCVO)
    {
        if (hotelContingentCVOs == null)
        {
            hotelContingentCVOs = new ArrayList<>();
        }
        hotelContingentCVOs.add(hotelContingentCVO);
    }

    public HotelVO getHotelVO()
    {
        return this.getVO();
    }
}

/*
 * Lists the kinds of hotel invoice position, ties each one to a fixed string key used for storage,
 * and offers a reverse lookup from key to constant.
 */
package com.gallabex.messeinfo.hotel.data;

public enum HotelInvoicePositionType
{

    LODGE("hb.lodge"),
    BREAKFAST("hb.breakFast"),
    CANCEL_FEE("hb.cancelFee"),
    ADD_1("hb.add1"),
    ADD_2("hb.add2");

    private String dbKey;

    HotelInvoicePositionType(String dbKey)
    {
        this.dbKey = dbKey;
    }

    public String getDbKey()
    {
        return dbKey;
    }

    /**
     * A linear search with an exact, case-sensitive match; an unknown or null key gives null
     * rather than an exception.
     */
    public static HotelInvoicePositionType valueOfDbKey(String dbKey)
    {
        HotelInvoicePositionType[] values = HotelInvoicePositionType.values();
        for (int i = 0; i < HotelInvoicePositionType.values().length; i++)
        {
            if (values[i].getDbKey().equals(dbKey))
            {
                return values[i];
            }
        }
        return null;
    }
}

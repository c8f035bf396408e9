package com.gallabex.messeinfo.hotelcontignent.sql;

import com.gallabex.messeinfo.hotel.HotelLabel;
import com.gallabex.messeinfo.hotel.data.HotelContingentType;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.StringIDSQLField;
import com.gallabex.util.MapHelper;

import java.util.List;
import java.util.Map;

/**
 * Filter on the TYPE column. The choices come from the HotelContingentType enum values.
 */
public class HotelContingentTypeSQLField extends StringIDSQLField {

    private static final long serialVersionUID = 1L;


    /**
     * Constructor for SQLField.
     */
    public HotelContingentTypeSQLField(List<SQLFieldPath> paths) {
        super("type", "TYPE", false, true, HotelLabel.HotelContingent_Type, paths);
    }

    /**
     * Gets all possible values for a HotelContingentType.
     *
     * @return a map with all possible values for a HotelContingentType
     */
    @Override
    @SuppressWarnings("rawtypes")
    public Map getValues() {
        // initialize the return value
        if (this.values == null) {

            // LinkedHashMaps maintain insertion order
            this.values = MapHelper.createLinkedHashMap(HotelContingentType.values().length + 1);

            // insert an additional initial element (label="", value="")
            this.values.put("", "");

            // fill map with all elements of HotelContingentType
            for (HotelContingentType value : HotelContingentType.values()) {
                // Keys are the database keys matched against TYPE, map values the display strings.
                // The blank entry ahead of them is why the capacity is values().length + 1.
                this.values.put(value.getDbKey(), value.getString());
            }
        }
        // Built on the first call only; every later call returns the same cached map.
        return this.values;
    }
}

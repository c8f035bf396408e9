/*
 * Supplies a field's selectable values as an insertion-ordered map, with yes/no keys mirrored from
 * SQLField.
 */
package com.gallabex.messeinfo.kernel.sql;

import com.gallabex.messeinfo.kernel.interfaces.SQLField;

import java.util.LinkedHashMap;

public interface SearchValuesProvider {

    Long YES_KEY = SQLField.YES_KEY;
    Long NO_KEY = SQLField.NO_KEY;

    LinkedHashMap<?, ?> getValues() throws Exception;

}

/*
 * Exposes the inherited person field list, the same list object, as the profile fields.
 */
package de.brirotra.portal;

import de.brirotra.portal.component.Field;

import java.util.List;

public class ProfileFieldProvider extends PersonFieldProvider {

    public static final List<Field> PROFILE_FIELDS = PERSON_FIELDS;
}

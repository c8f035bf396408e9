/*
 * Copies the cells of imported spreadsheet table rows into person records, one column at a time.
 * initColumnNameSet registers the column headers this importer accepts. Each set overload then
 * maps one cell onto the matching setter, on a PersonVO value object in one case and on a Person
 * in the other. Both overloads first let the superclass try the column and handle it here only
 * when the superclass reports it unhandled. Their boolean result tells the caller whether the
 * column was recognised.
 */
package com.gallabex.messeinfo.impex;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.AbstractPerson;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.messeinfo.contact.data.AbstractPersonVO;
import com.gallabex.messeinfo.contact.data.DoubleOptInStatus;
import com.gallabex.messeinfo.contact.data.PersonVO;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.report.od.IncompatibleCellTypeException;
import com.gallabex.report.od.TableCell;
import com.gallabex.report.od.TableRow;
import com.gallabex.util.StringHelper;
import com.gallabex.util.TypeHelper;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.common.Gender;

import java.rmi.RemoteException;

/**
 * Accepts the person-specific columns on top of the shared contact columns the superclass handles,
 * and writes each one through the same mapping to either a value object or a Person.
 */
public abstract class ODSPersonImportHelper extends ODSAbstractPersonImportHelper {

    // pseudo column names
    public static final String FIELD_SALUTATION = "salutation";
    /**
     * Extra header spellings beside the Person property names: a column headed with either
     * FIELD_SALUTATION or Person.SALUTATION's property reaches the same salutation branch, and
     * this name or Person.NATIONALITY's property reaches the nationality branch.
     */
    public static final String FIELD_NATIONALITY = "nationality";

    /**
     * Both arguments go straight to the superclass; getLanguage() later supplies the language for
     * the salutation and invitation-card texts built in the set methods.
     */
    public ODSPersonImportHelper(final String path, String language) {
        super(path, language);
    }


    @Override
    protected void initColumnNameSet() {
        // The superclass columns are registered first, so this set only adds to them and never
        // replaces the inherited headers.
        super.initColumnNameSet();

        // Person.ID has no branch in either set chain below, so a value in this column lands only
        // if the superclass set handles it; otherwise set returns false for it.
        addColumnName(Person.ID.getProperty());
        addColumnName(Person.GENDER.getProperty());
        addColumnName(Person.DEGREE.getProperty());
        addColumnName(Person.NOBILITY.getProperty());
        addColumnName(Person.NOBILITY_PREFIX.getProperty());
        addColumnName(Person.ADMIN_TITLE.getProperty());
        addColumnName(Person.FIRST_NAME.getProperty());
        addColumnName(Person.MIDDLE_NAME.getProperty());
        addColumnName(Person.LAST_NAME.getProperty());
        addColumnName(Person.MANDATE.getProperty());
        addColumnName(Person.FUNCTION.getProperty());
        addColumnName(Person.SALUTATION.getProperty());
        // Registering the pseudo name next to the real property lets a sheet use either header. If
        // a sheet has both columns, each non-empty cell overwrites the salutation, so whichever
        // one is set last wins.
        addColumnName(FIELD_SALUTATION);
        addColumnName(Person.INVITATION_CARD.getProperty());
        addColumnName(Person.DATE_OF_BIRTH.getProperty());
        addColumnName(Person.PLACE_OF_BIRTH.getProperty());
        addColumnName(Person.NATIONALITY.getProperty());
        addColumnName(FIELD_NATIONALITY);
        addColumnName(Person.CUSTOMER_NO.getProperty());
        addColumnName(Person.CME_NO.getProperty());
        addColumnName(Person.PASSPORT_ID.getProperty());
        addColumnName(Person.PRIVACY_ACCEPTED.getProperty());
        addColumnName(Person.PROMOTION.getProperty());
        addColumnName(Person.PROGRAMME_CONDITIONS_ACCEPTED.getProperty());
        addColumnName(Person.PROGRAMME_CANCEL_CONDITIONS_ACCEPTED.getProperty());
        addColumnName(Person.HOTEL_CONDITIONS_ACCEPTED.getProperty());
        addColumnName(Person.HOTEL_CANCEL_CONDITIONS_ACCEPTED.getProperty());
        addColumnName(Person.FACEBOOK_ID.getProperty());
        addColumnName(Person.TWITTER_ID.getProperty());
        addColumnName(Person.LINKED_IN_ID.getProperty());
    }


    /**
     * Writes one cell onto a PersonVO and returns true when the column was recognised, either by
     * the superclass or by one of the branches below. It returns false for an unknown column, or
     * when the superclass declined and the cell or the column name is null. Failures in reading a
     * cell come out as ErrorMessageException.
     */
    @Override
    protected boolean set(
        AbstractPersonVO abstractPersonVO,
        int columnIdx,
        String columnName,
        TableRow tableRow,
        TableCell tableCell
    )
    throws ErrorMessageException {
        // The superclass gets first claim on every column, so a name it handles never reaches the
        // person branches here, even if one of them also matches.
        boolean success = super.set(abstractPersonVO, columnIdx, columnName, tableRow, tableCell);
        // With a null cell or name nothing is written and the superclass result, false, is
        // returned unchanged.
        if (!success && tableCell != null && columnName != null) {
            // Assumed handled; only the final else branch for an unknown column resets this to
            // false.
            success = true;
            try {
                // Precondition: the object passed in must really be a PersonVO, or this cast
                // throws ClassCastException before any field is touched.
                PersonVO personVO = (PersonVO) abstractPersonVO;
                if (Person.GENDER.getProperty().equals(columnName)) {
                    String genderWord = tableCell.getValueAsString();
                    // The cell text is turned into a Gender; a word that Gender.toGender cannot
                    // map yields null.
                    Gender gender = Gender.toGender(genderWord);
                    // Unmapped word: the gender stays as it was and InvalidValuesException is
                    // thrown. For a cell reading "xyz" the message is "Unbekanntes Geschlecht:
                    // 'xyz'".
                    if (gender == null) {
                    	throw new InvalidValuesException("Unbekanntes Geschlecht: '" + genderWord + "'");
                    }
                    personVO.setGender(gender);

                }
                else if (Person.DEGREE.getProperty().equals(columnName)) {
                    personVO.setDegree( tableCell.getValueAsString() );
                }
                else if (Person.NOBILITY.getProperty().equals(columnName)) {
                    personVO.setNobility( tableCell.getValueAsString() );
                }
                else if (Person.ADMIN_TITLE.getProperty().equals(columnName)) {
                    personVO.setAdminTitle( tableCell.getValueAsString() );
                }
                else if (Person.FIRST_NAME.getProperty().equals(columnName)) {
                    personVO.setFirstName( tableCell.getValueAsString() );
                }
                else if (Person.MIDDLE_NAME.getProperty().equals(columnName)) {
                    personVO.setMiddleName( tableCell.getValueAsString() );
                }
                else if (Person.NOBILITY_PREFIX.getProperty().equals(columnName)) {
                    personVO.setNobilityPrefix( tableCell.getValueAsString() );
                }
                else if (Person.LAST_NAME.getProperty().equals(columnName)) {
                    personVO.setLastName( tableCell.getValueAsString() );
                }
                else if (Person.MANDATE.getProperty().equals(columnName)) {
                    personVO.setMandate( tableCell.getValueAsString() );
                }
                else if (Person.FUNCTION.getProperty().equals(columnName)) {
                    personVO.setFunction( tableCell.getValueAsString() );
                }
                else if (Person.SALUTATION.getProperty().equals(columnName) || FIELD_SALUTATION.equals(columnName)) {
                    String s = tableCell.getValueAsString();
                    // An empty or null cell keeps any salutation already on the value object
                    // instead of clearing it. Non-empty text is wrapped in a LanguageString under
                    // the import language.
                    if (StringHelper.isNotEmpty(s)) {
                        LanguageString ls = new LanguageString(getLanguage(), s);
                        personVO.setIndividualSalutation(ls);
                    }
                }
                else if (Person.INVITATION_CARD.getProperty().equals(columnName)) {
                    // getValueAsString() kann null oder leer sein
                    String s = tableCell.getValueAsString();
                    if (StringHelper.isNotEmpty(s)) {
                        LanguageString ls = new LanguageString(getLanguage(), s);
                        personVO.setIndividualInvitationCard(ls);
                    }
                }
                else if (Person.DATE_OF_BIRTH.getProperty().equals(columnName)) {
                    // Reads the cell as a date, not as text, and converts it with
                    // TypeHelper.toI18NDate before storing it.
                    personVO.setDateOfBirth( TypeHelper.toI18NDate(tableCell.getValueAsDate()) );

                }
                else if (Person.PLACE_OF_BIRTH.getProperty().equals(columnName)) {
                    personVO.setPlaceOfBirth( tableCell.getValueAsString() );
                }
                else if (Person.NATIONALITY.getProperty().equals(columnName) || FIELD_NATIONALITY.equals(columnName)) {
                    // Unlike the salutation branch, this one has no emptiness check, so the cell
                    // text goes to the country lookup as it is.
                    String name = tableCell.getValueAsString();
                    // Resolves the country name through the inherited importHelper and stores the
                    // returned key, not the name, as the nationality.
                    String pk = importHelper.getCountryPK(name);
                    personVO.setNationalityPK(pk);
                }
                else if (Person.CUSTOMER_NO.getProperty().equals(columnName)) {
                    personVO.setCustomerNo( tableCell.getValueAsString() );
                }
                else if (Person.CME_NO.getProperty().equals(columnName)) {
                    personVO.setCmeNo( tableCell.getValueAsString() );
                }
                else if (Person.PASSPORT_ID.getProperty().equals(columnName)) {
                    personVO.setPassportID( tableCell.getValueAsString() );
                }
                else if (Person.PRIVACY_ACCEPTED.getProperty().equals(columnName)) {
                    // This flag and the four condition flags below read the cell as a boolean, not
                    // as text, and store the result directly.
                    personVO.setPrivacyAccepted( tableCell.getValueAsBoolean() );
                }
                else if (Person.PROMOTION.getProperty().equals(columnName)) {
                    // The cell text is passed unchanged to DoubleOptInStatus.valueOf, with no
                    // trimming or case mapping.
                    // An empty or null cell leaves the promotion unset.
                    String s = tableCell.getValueAsString();
                    if (StringHelper.isNotEmpty(s)) {
                        personVO.setPromotion( DoubleOptInStatus.valueOf(s) );
                    }
                }
                else if (Person.PROGRAMME_CONDITIONS_ACCEPTED.getProperty().equals(columnName)) {
                    personVO.setProgrammeConditionsAccepted( tableCell.getValueAsBoolean() );
                }
                else if (Person.PROGRAMME_CANCEL_CONDITIONS_ACCEPTED.getProperty().equals(columnName)) {
                    personVO.setProgrammeCancelConditionsAccepted( tableCell.getValueAsBoolean() );
                }
                else if (Person.HOTEL_CONDITIONS_ACCEPTED.getProperty().equals(columnName)) {
                    personVO.setHotelConditionsAccepted( tableCell.getValueAsBoolean() );
                }
                else if (Person.HOTEL_CANCEL_CONDITIONS_ACCEPTED.getProperty().equals(columnName)) {
                    personVO.setHotelCancelConditionsAccepted( tableCell.getValueAsBoolean() );
                }
                else if (Person.FACEBOOK_ID.getProperty().equals(columnName)) {
                    personVO.setFacebookID( tableCell.getValueAsString() );
                }
                else if (Person.TWITTER_ID.getProperty().equals(columnName)) {
                    personVO.setTwitterID( tableCell.getValueAsString() );
                }
                else if (Person.LINKED_IN_ID.getProperty().equals(columnName)) {
                    personVO.setLinkedInID( tableCell.getValueAsString() );
                }
                else {
                    // unbekannte Spalte
                    success = false;
                }
            }
            catch (RemoteException | IncompatibleCellTypeException e) {
                // Reading a cell or calling a setter can fail with RemoteException or
                // IncompatibleCellTypeException; either one is wrapped below.
                success = false;
                // Both failure types leave the method as the one checked ErrorMessageException the
                // signature declares, with the original as cause.
                throw new ErrorMessageException(e);
            }
        }

        // True when this class or the superclass applied the column, false when no branch matched
        // it.
        return success;
    }

    /**
     * Same column mapping as the PersonVO overload, but writes onto a Person. A change to one
     * chain of branches has to be made in the other as well, or imports through the two overloads
     * store different fields.
     */
    @Override
    protected boolean set(
        AbstractPerson abstractPerson,
        int columnIdx,
        String columnName,
        TableRow tableRow,
        TableCell tableCell
    )
    throws ErrorMessageException {
        // As in the other overload, a column the superclass claims never reaches the branches
        // below.
        boolean success = super.set(abstractPerson, columnIdx, columnName, tableRow, tableCell);
        // Null cell or null column name: nothing is written and false comes back, since the
        // superclass already returned false.
        if (!success && tableCell != null && columnName != null) {
            success = true;
            try {
                // Precondition: the caller must pass a Person here; any other AbstractPerson
                // subtype makes this cast throw ClassCastException.
                Person person = (Person) abstractPerson;

                if (Person.GENDER.getProperty().equals(columnName)) {
                    String genderWord = tableCell.getValueAsString();
                    // A word that Gender.toGender cannot map gives null, and the check below then
                    // rejects the row.
                    Gender gender = Gender.toGender(genderWord);
                    if (gender == null) {
                    	// The person's gender is left unchanged; the message quotes the rejected
                    	// cell text, for example "Unbekanntes Geschlecht: 'xyz'".
                    	throw new InvalidValuesException("Unbekanntes Geschlecht: '" + genderWord + "'");
                    }
                    person.setGender(gender);

                }
                else if (Person.DEGREE.getProperty().equals(columnName)) {
                    person.setDegree( tableCell.getValueAsString() );
                }
                else if (Person.NOBILITY.getProperty().equals(columnName)) {
                    person.setNobility( tableCell.getValueAsString() );
                }
                else if (Person.ADMIN_TITLE.getProperty().equals(columnName)) {
                    person.setAdminTitle( tableCell.getValueAsString() );
                }
                else if (Person.FIRST_NAME.getProperty().equals(columnName)) {
                    person.setFirstName( tableCell.getValueAsString() );
                }
                else if (Person.MIDDLE_NAME.getProperty().equals(columnName)) {
                    person.setMiddleName( tableCell.getValueAsString() );
                }
                else if (Person.NOBILITY_PREFIX.getProperty().equals(columnName)) {
                    person.setNobilityPrefix( tableCell.getValueAsString() );
                }
                else if (Person.LAST_NAME.getProperty().equals(columnName)) {
                    person.setLastName( tableCell.getValueAsString() );
                }
                else if (Person.MANDATE.getProperty().equals(columnName)) {
                    person.setMandate( tableCell.getValueAsString() );
                }
                else if (Person.FUNCTION.getProperty().equals(columnName)) {
                    person.setFunction( tableCell.getValueAsString() );
                }
                else if (Person.SALUTATION.getProperty().equals(columnName) || FIELD_SALUTATION.equals(columnName)) {
                    String s = tableCell.getValueAsString();
                    // An empty or null cell keeps any existing individual salutation. Otherwise
                    // the text is stored under the import language given to the constructor.
                    if (StringHelper.isNotEmpty(s)) {
                        LanguageString ls = new LanguageString(getLanguage(), s);
                        person.setIndividualSalutation(ls);
                    }
                }
                else if (Person.INVITATION_CARD.getProperty().equals(columnName)) {
                    // getValueAsString() kann null oder leer sein
                    String s = tableCell.getValueAsString();
                    // Same rule as the salutation: empty text keeps any existing invitation card,
                    // and non-empty text is stored under the import language.
                    if (StringHelper.isNotEmpty(s)) {
                        LanguageString ls = new LanguageString(getLanguage(), s);
                        person.setIndividualInvitationCard(ls);
                    }
                }
                else if (Person.DATE_OF_BIRTH.getProperty().equals(columnName)) {
                    // The cell is read with getValueAsDate, not getValueAsString, then converted
                    // through TypeHelper.toI18NDate.
                    person.setDateOfBirth( TypeHelper.toI18NDate(tableCell.getValueAsDate()) );
                }
                else if (Person.PLACE_OF_BIRTH.getProperty().equals(columnName)) {
                    person.setPlaceOfBirth( tableCell.getValueAsString() );
                }
                else if (Person.NATIONALITY.getProperty().equals(columnName) || FIELD_NATIONALITY.equals(columnName)) {
                    // No emptiness check here, so an empty or null cell is still passed to the
                    // country lookup, and the person gets whatever key it returns.
                    String name = tableCell.getValueAsString();
                    // The person stores the key returned by the inherited importHelper, not the
                    // country name read from the cell.
                    String pk = importHelper.getCountryPK(name);
                    person.setNationalityPK(pk);
                }
                else if (Person.CUSTOMER_NO.getProperty().equals(columnName)) {
                    person.setCustomerNo( tableCell.getValueAsString() );
                }
                else if (Person.CME_NO.getProperty().equals(columnName)) {
                    person.setCmeNo( tableCell.getValueAsString() );
                }
                else if (Person.PASSPORT_ID.getProperty().equals(columnName)) {
                    person.setPassportID( tableCell.getValueAsString() );
                }
                else if (Person.PRIVACY_ACCEPTED.getProperty().equals(columnName)) {
                    // Boolean columns go through getValueAsBoolean, so they depend on the cell
                    // yielding a boolean rather than on parsing text here.
                    person.setPrivacyAccepted( tableCell.getValueAsBoolean() );
                }
                else if (Person.PROMOTION.getProperty().equals(columnName)) {
                    // The raw cell text goes to DoubleOptInStatus.valueOf without trimming or case
                    // mapping.
                    // An empty or null cell leaves the promotion unset.
                    String s = tableCell.getValueAsString();
                    if (StringHelper.isNotEmpty(s)) {
                        person.setPromotion( DoubleOptInStatus.valueOf(s) );
                    }
                }
                else if (Person.PROGRAMME_CONDITIONS_ACCEPTED.getProperty().equals(columnName)) {
                    person.setProgrammeConditionsAccepted( tableCell.getValueAsBoolean() );
                }
                else if (Person.PROGRAMME_CANCEL_CONDITIONS_ACCEPTED.getProperty().equals(columnName)) {
                    person.setProgrammeCancelConditionsAccepted( tableCell.getValueAsBoolean() );
                }
                else if (Person.HOTEL_CONDITIONS_ACCEPTED.getProperty().equals(columnName)) {
                    person.setHotelConditionsAccepted( tableCell.getValueAsBoolean() );
                }
                else if (Person.HOTEL_CANCEL_CONDITIONS_ACCEPTED.getProperty().equals(columnName)) {
                    person.setHotelCancelConditionsAccepted( tableCell.getValueAsBoolean() );
                }
                else if (Person.FACEBOOK_ID.getProperty().equals(columnName)) {
                    person.setFacebookID( tableCell.getValueAsString() );
                }
                else if (Person.TWITTER_ID.getProperty().equals(columnName)) {
                    person.setTwitterID( tableCell.getValueAsString() );
                }
                else if (Person.LINKED_IN_ID.getProperty().equals(columnName)) {
                    person.setLinkedInID( tableCell.getValueAsString() );
                }
                else {
                    // unbekannte Spalte
                    success = false;
                }
            }
            catch (RemoteException | IncompatibleCellTypeException e) {
                // RemoteException and IncompatibleCellTypeException are both wrapped with the
                // original as cause, so callers only handle ErrorMessageException.
                throw new ErrorMessageException(e);
            }
        }

        // True means the column was applied, by this class or by the superclass. False means no
        // branch matched, or the cell or name was null.
        return success;
    }

}

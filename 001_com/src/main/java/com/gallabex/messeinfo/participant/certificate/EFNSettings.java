/*
 * Holds one EFN rule: three flags, an optional list of participant type IDs, and an optional
 * custom-field condition made of a name, an operator and a value. Each property lives in a field
 * and is mirrored into an attribute of the root element by its setter, so the field and the XML
 * stay in step. The XML constructor reads all attributes once. The copy constructor starts from a
 * fresh element and goes through the setters, so the copy writes its own attributes. Type IDs are
 * stored as one comma-separated attribute.
 */
package com.gallabex.messeinfo.participant.certificate;

import com.gallabex.util.TypeHelper;
import com.gallabex.xml.XMLContainer;
import com.gallabex.xml.XMLParameter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.jdom2.Element;

public class EFNSettings extends XMLParameter implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Used both to parse the IDs attribute and to join the IDs when writing it back.
     */
    private static final String PK_LIST_SEPARATOR = ",";

    public static final String ROOT_NAME = "efnSettings";

    /**
     * Names of the root attributes that hold each property.
     */
    public static String ACCEPT_EFN_ATTRIBUTE = "acceptEFN";
    public static String ASK_FOR_EFN_ATTRIBUTE = "askForEFN";
    public static String DEMANDS_EFN_ATTRIBUTE = "demandsEFN";
    public static String PARTICIPANT_TYPE_IDS_ATTRIBUTE = "participantTypeIDs";
    public static String CUSTOM_FIELD_NAME_ATTRIBUTE = "cfName";
    public static String CUSTOM_FIELD_OPERATOR_ATTRIBUTE = "cfOperator";
    public static String CUSTOM_FIELD_VALUE_ATTRIBUTE = "cfValue";


    private boolean acceptEFN = false;
    private boolean askForEFN = false;
    private boolean demandsEFN = false;
    /**
     * Null means the attribute gave no IDs; CertificatePolicy treats null and empty alike as
     * matching every participant type.
     */
    private List<Long> participantTypeIDs = null;
    private String customFieldName;
    private Operator customFieldOperator;
    private String customFieldValue;



    public EFNSettings() {
        super();
    }

    public EFNSettings(XMLContainer xmlContainer, Element element) {
        super(xmlContainer, element);

        // An absent flag attribute reads as false, the same as the field defaults.
        acceptEFN = getRootAttributeAsBoolean(ACCEPT_EFN_ATTRIBUTE, false);
        askForEFN = getRootAttributeAsBoolean(ASK_FOR_EFN_ATTRIBUTE, false);
        demandsEFN = getRootAttributeAsBoolean(DEMANDS_EFN_ATTRIBUTE, false);

        String strParticipantTypeIDs = getRootAttribute(PARTICIPANT_TYPE_IDS_ATTRIBUTE);
        List<Long> longList = TypeHelper.toLongList(strParticipantTypeIDs, PK_LIST_SEPARATOR);
        participantTypeIDs = longList;

        customFieldName = getRootAttribute(CUSTOM_FIELD_NAME_ATTRIBUTE);

        String operatorStr = getRootAttribute(CUSTOM_FIELD_OPERATOR_ATTRIBUTE);
        if (operatorStr != null) {
            // Upper-casing with a fixed locale keeps the mapping the same under every default
            // locale, so "greater_or_equal" becomes GREATER_OR_EQUAL. An unknown name makes
            // valueOf throw IllegalArgumentException, and construction fails.
            customFieldOperator = Operator.valueOf(operatorStr.toUpperCase(Locale.ENGLISH));
        }
        // An absent operator attribute leaves the operator null; name and value are kept exactly
        // as written.
        customFieldValue = getRootAttribute(CUSTOM_FIELD_VALUE_ATTRIBUTE);
    }

    /**
     * The source's fields are read directly rather than through getters, and the new object gets
     * its own element through super().
     */
    public EFNSettings(EFNSettings efnSettings) {
        super();

        setAcceptEFN(efnSettings.acceptEFN);
        setAskForEFN(efnSettings.askForEFN);
        setDemandsEFN(efnSettings.demandsEFN);

        // A new list is built so the copy never shares the source's list; a source with null IDs
        // yields an empty list, which still matches any type.
        participantTypeIDs = new ArrayList<Long>();
        if (efnSettings.participantTypeIDs != null) {
            participantTypeIDs.addAll(efnSettings.participantTypeIDs);
        }
        setParticipantTypeIDs(participantTypeIDs);

        setCustomFieldName(efnSettings.customFieldName);
        setCustomFieldOperator(efnSettings.customFieldOperator);
        setCustomFieldValue(efnSettings.customFieldValue);
    }


    @Override
    public String getRootName() {
        return ROOT_NAME;
    }

    public boolean isAcceptEFN() {
        return acceptEFN;
    }

    public void setAcceptEFN(boolean value) {
        this.acceptEFN = value;

        setRootAttribute(ACCEPT_EFN_ATTRIBUTE, value);
    }

    /**
     * Ask user for EFN
     */
    public boolean isAskForEFN() {
        return askForEFN;
    }

    /**
     * Ask user for EFN
     */
    public void setAskForEFN(boolean value) {
        this.askForEFN = value;

        setRootAttribute(ASK_FOR_EFN_ATTRIBUTE, value);
    }

    public boolean isDemandsEFN() {
        return demandsEFN;
    }

    public void setDemandsEFN(boolean value) {
        this.demandsEFN = value;

        setRootAttribute(DEMANDS_EFN_ATTRIBUTE, value);
    }


    /**
     * Read-only view over the stored list; null stays null so callers can tell no IDs from an
     * empty list.
     */
    public List<Long> getParticipantTypeIDs() {
        if (participantTypeIDs == null) {
            return null;
        }
        return Collections.unmodifiableList(participantTypeIDs);
    }

    /**
     * The given list is stored as it is, so later edits by the caller change the field but not the
     * attribute.
     */
    public void setParticipantTypeIDs(List<Long> participantTypeIDs) {
        this.participantTypeIDs = participantTypeIDs;

        if (participantTypeIDs != null) {
            // Twenty characters per ID covers the longest long, up to nineteen digits, plus a
            // separator.
            StringBuilder sb = new StringBuilder(participantTypeIDs.size() * 20);

            for (Long pk : participantTypeIDs) {
                // The separator goes only between entries, so [3, 7] is written as "3,7".
                if (sb.length() > 0) {
                    sb.append(PK_LIST_SEPARATOR);
                }
                sb.append(pk);
            }

            // With null only the field changes, and any existing attribute keeps its old text.
            setRootAttribute(PARTICIPANT_TYPE_IDS_ATTRIBUTE, sb.toString());
        }
    }


    public String getCustomFieldName() {
        return customFieldName;
    }

    /**
     * The name of the custom field.
     *
     * @param customFieldName
     */
    public void setCustomFieldName(String customFieldName) {
        this.customFieldName = customFieldName;

        setRootAttribute(CUSTOM_FIELD_NAME_ATTRIBUTE, customFieldName);
    }


    public Operator getCustomFieldOperator() {
        return customFieldOperator;
    }

    /**
     * The operator which needs to yield true for the CustomField val compared with the customFieldValue.
     *
     * @param operator
     */
    public void setCustomFieldOperator(Operator operator) {
        customFieldOperator = operator;

        // The enum's name is written, which the XML constructor turns back into the same constant
        // after upper-casing.
        setRootAttribute(CUSTOM_FIELD_OPERATOR_ATTRIBUTE, operator != null ? operator.name() : null);
    }


    public String getCustomFieldValue() {
        return customFieldValue;
    }

    /**
     * The value to compare with the custom field value.
     *
     * @param customFieldValue
     */
    public void setCustomFieldValue(String customFieldValue) {
        this.customFieldValue = customFieldValue;

        setRootAttribute(CUSTOM_FIELD_VALUE_ATTRIBUTE, customFieldValue);
    }


    @Override
    public String toString() {
        // Participant type IDs are left out, and each custom-field part is shown only when set.
        StringBuilder sb = new StringBuilder(256);

        sb.append("EFNSettings [");

        sb.append("acceptEFN=").append(acceptEFN);
        sb.append(", askForEFN=").append(askForEFN);
        sb.append(", demandsEFN=").append(demandsEFN);

        if (customFieldName != null) {
            sb.append(", customFieldName=").append(customFieldName);
        }

        if (customFieldOperator != null) {
            sb.append(", customFieldOperator=").append(customFieldOperator);
        }

        if (customFieldValue != null) {
            sb.append(", customFieldValue=").append(customFieldValue);
        }

        sb.append("]");

        return sb.toString();
    }


    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = prime * result + (acceptEFN ? 1231 : 1237);
        result = prime * result + (askForEFN ? 1231 : 1237);
        result = prime * result + (demandsEFN ? 1231 : 1237);
        // Participant type IDs take no part here, just as in equals, so the two stay consistent.
        result = prime * result + ((customFieldName == null) ? 0 : customFieldName.hashCode());
        result = prime * result + ((customFieldOperator == null) ? 0 : customFieldOperator.hashCode());
        result = prime * result + ((customFieldValue == null) ? 0 : customFieldValue.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // instanceof rather than getClass, so subclass instances can compare equal to plain ones.
        if (!(obj instanceof EFNSettings))
            return false;
        EFNSettings other = (EFNSettings)obj;
        if (acceptEFN != other.acceptEFN)
            return false;
        if (askForEFN != other.askForEFN)
            return false;
        if (demandsEFN != other.demandsEFN)
            return false;
        // Two rules that differ only in their type IDs, or only in their XML elements, are equal,
        // since neither is compared.
        if (customFieldName == null) {
            if (other.customFieldName != null)
                return false;
        } else if (!customFieldName.equals(other.customFieldName))
            return false;
        if (customFieldOperator == null) {
            if (other.customFieldOperator != null)
                return false;
        } else if (!customFieldOperator.equals(other.customFieldOperator))
            return false;
        if (customFieldValue == null) {
            if (other.customFieldValue != null)
                return false;
        } else if (!customFieldValue.equals(other.customFieldValue))
            return false;
        return true;
    }

}

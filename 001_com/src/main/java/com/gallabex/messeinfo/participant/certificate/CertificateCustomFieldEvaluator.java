/*
 * Decides whether one participant custom-field rule, made of a field name, an Operator and an
 * expected value given as text, holds for a participant. isMatching first rejects rules whose
 * name, operator and value are set in an inconsistent combination, then looks up the field
 * definition and the participant's stored value and dispatches on the field type to one typed
 * checker. The checkers handle strings, BigDecimal numbers, Booleans, I18NTemporal dates and
 * comma-separated lists. Each checker converts the expected text into its own type and compares it
 * with the stored value under the operator. Reasons for a false result are passed to log, which
 * writes them to the debug logger and appends them to the messages buffer, so a buffer handed in
 * by the caller gathers the explanations from every call on this evaluator.
 */
package com.gallabex.messeinfo.participant.certificate;

import com.gallabex.messeinfo.contact.CustomFieldType;
import com.gallabex.messeinfo.participant.ParticipantCustomField;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldValue;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.time.DateTimeTypeHelper;
import com.gallabex.time.I18NTemporal;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.StringHelper;
import com.gallabex.util.TypeHelper;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;
import java.math.BigDecimal;
import java.text.ParseException;
import java.time.DateTimeException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The messages buffer is the only per-instance state, so one evaluator shared between rules
 * accumulates all their messages in order.
 */
public class CertificateCustomFieldEvaluator implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final Logger log = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());

	/**
	 * Starts as a buffer owned by this instance; setMessages can replace it, and replacing it with
	 * null turns off collecting while debug logging goes on.
	 */
	private StringBuilder messages = new StringBuilder();

	public CertificateCustomFieldEvaluator() {
	}

	/**
	 * Lets the caller keep a reference to the buffer so it can read the collected explanations
	 * after calling isMatching.
	 */
	public CertificateCustomFieldEvaluator(StringBuilder messages) {
		this.setMessages(messages);
	}

	public void setMessages(StringBuilder messages) {
		this.messages = messages;
	}

	/**
	 * A newline goes before a message only when the buffer already holds text, so entries are
	 * separated without a leading newline in an empty buffer.
	 */
	private void log(String msg) {
		log.debug(msg);

		if (messages != null) {
			if (messages.length() > 0) {
				messages.append('\n');
			}
			messages.append(msg);
		}
	}

	/**
	 * Checks, if the given customFieldName, operator and customFieldValue match
	 * the settings of the given customField of the given participantCVO.
	 * 
	 * @param participantCVO
	 *            Participant to check.
	 * @param customFieldName
	 *            Name of customField that should be checked.
	 * @param customFieldOperator
	 *            Operator used to compare the customField's value.
	 * @param customFieldValue
	 *            Value that should be checked.
	 * @return <code>true</code>, if the given customField-Settings are valid for
	 *         the customField without any issues, <code>false</code> otherwise.
	 */
	public boolean isMatching(ParticipantCVO participantCVO, String customFieldName, Operator customFieldOperator,
			String customFieldValue) {
		// Rule matches by default if there are no restrictions
		if (customFieldName == null && customFieldOperator == null && customFieldValue == null) {
			return true;
		}

		// Check for invalid rule
		if (customFieldName != null && customFieldOperator == null
				|| customFieldName == null && customFieldOperator != null) {
			log("The rule cannot be applied because it is invalid: If one of the attributes "
					+ "'customFieldName' and 'operator' is set, the other one has to be set as well.");
			return false;
		}
		// After the previous check, name and operator are either both set or both null; both null
		// with a value set is the only remaining invalid shape.
		if (customFieldName == null && customFieldOperator == null && customFieldValue != null) {
			log("The rule cannot be applied because it is invalid: " + "If the attribute 'customFieldValue' is set, "
					+ "the attributes 'customFieldName' and 'operator' have to be set as well.");
			return false;
		}

		boolean result = false;
		// From here name and operator are both non-null, while customFieldValue may still be null,
		// which the IS_NULL and IS_NOT_NULL branches of the checkers do not need. The field
		// definition supplies the type, and the participant value object supplies the raw value
		// read in that type's form.
		ParticipantCustomField customField = participantCVO.getParticipantCustomFieldByName(customFieldName);

		ParticipantCustomFieldValue participantCustomFieldValue = participantCVO
				.getParticipantCustomFieldValue(customFieldName);
		CustomFieldType customFieldType = customField.getCustomFieldType();
		try {
			// Types not listed fall into default and leave result false without any message being
			// logged.
			switch (customFieldType) {
			case SLT:
			case MLT:
				String givenString = participantCustomFieldValue.getValue();
				result = isValidString(givenString, customFieldOperator, customFieldValue);
				break;
			case NUM:
				Number givenNumber = participantCustomFieldValue.getValueAsNumber();
				result = isValidNumber(givenNumber, customFieldOperator, customFieldValue);
				break;
			case BST:
			case BSW:
				Boolean givenBoolean = participantCustomFieldValue.getValueAsBoolean();
				result = isValidBoolean(givenBoolean, customFieldOperator, customFieldValue);
				break;
			case DAT:
			case DTM:
				I18NTemporal givenTemporal = participantCustomFieldValue.getValueAsTemporal();
				result = isValidTemporal(givenTemporal, customFieldOperator, customFieldValue);
				break;
			// Single-choice fields are compared as plain strings, so EQUAL and NOT_EQUAL apply
			// here and CONTAINS is rejected as an unsupported operator.
			case COM:
			case RAD:
				String givenListValue = participantCustomFieldValue.getValue();
				result = isValidString(givenListValue, customFieldOperator, customFieldValue);
				break;
			case LIS:
			case CHK:
				List<String> givenListValues = null;
				// Multi-value fields hold one comma-joined string. A null stored value stays a
				// null list, which isValidList treats as empty. Items are split here but not
				// trimmed.
				if (participantCustomFieldValue.getValue() != null) {
					// e.g. 'value1,value2,value3'
					givenListValues = Arrays.asList(participantCustomFieldValue.getValue().split(","));
				}
				result = isValidList(givenListValues, customFieldOperator, customFieldValue);
				break;
			default:
				break;
			}
		} catch (ParseException e) {
			// A ParseException raised inside the switch ends the check with result still false,
			// and only its message is recorded.
			log("ParseException: " + e.getMessage());
		}

		return result;
	}

	/**
	 * Both sides pass through StringHelper.trim before any branch, so the null tests and the
	 * comparison see the trimmed forms. Equality is String.equals, which is exact and
	 * case-sensitive. A null given value is never equal, so NOT_EQUAL with an unset participant
	 * value and a set expected value succeeds.
	 */
	private boolean isValidString(String givenValue, Operator operator, String expectedValue) {
		boolean result = false;

		givenValue = StringHelper.trim(givenValue);
		expectedValue = StringHelper.trim(expectedValue);

		if (operator == Operator.IS_NULL) {
			if (givenValue == null) {
				// givenValue is null: valid.
				result = true;
			} else {
				log("The rule cannot be applied because the parameter " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE
						+ " is set to " + Operator.IS_NULL + " but the participant's custom field value is not null.");
			}
		} else if (operator == Operator.IS_NOT_NULL) {
			if (givenValue != null) {
				// givenValue is not null: valid.
				result = true;
			} else {
				log("The rule cannot be applied because the parameter " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE
						+ " is set to " + Operator.IS_NOT_NULL + " but the participant's custom field value is null.");
			}
		} else if (expectedValue == null) {
			// expectedValue missing.
			log("The rule cannot be applied because the " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " "
					+ operator + " requires a non-empty value for the parameter "
					+ EFNSettings.CUSTOM_FIELD_VALUE_ATTRIBUTE + ".");
		} else {
			boolean equal = false;
			if (givenValue != null) {
				equal = givenValue.equals(expectedValue);
			}

			if (operator == Operator.EQUAL) {
				if (equal) {
					// givenValue is equal to expectedValue: valid.
					result = true;
				} else {
					log("The rule cannot be applied because the parameter " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE
							+ " is set to " + Operator.EQUAL + " but the participant's custom field value '"
							+ givenValue + "' is not equal to the expected value '" + expectedValue + "'.");
				}
			} else if (operator == Operator.NOT_EQUAL) {
				if (!equal) {
					// givenValue is not equal to expectedValue: valid.
					result = true;
				} else {
					log("The rule cannot be applied because the parameter " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE
							+ " is set to " + Operator.NOT_EQUAL + " but the participant's custom field value '"
							+ givenValue + "' is equal to the expected value.");
				}
			} else {
				// Invalid operator for string
				log("The rule cannot be applied because the " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " '"
						+ operator + "' can not be used for the custom field types SLT, MLT, COM and RAD");
			}
		}

		return result;
	}

	/**
	 * Both sides are converted before any branch, so an expected value that cannot be converted
	 * fails the rule even for IS_NULL and IS_NOT_NULL, which never use it.
	 */
	private boolean isValidNumber(Number givenValue, Operator operator, String expectedValue) {
		BigDecimal givenBigDecimal;
		BigDecimal expectedBigDecimal;
		try {
			givenBigDecimal = TypeHelper.toBigDecimal(givenValue);
			expectedBigDecimal = TypeHelper.toBigDecimal(expectedValue);
		} catch (ParseException e) {
			// expectedValue is not an valid BigDecimal.
			log("The rule cannot be applied because the expected value '" + expectedValue
					+ "' is not a valid number.");
			return false;
		}

		boolean result = false;

		if (operator == Operator.IS_NULL) {
			if (givenBigDecimal == null) {
				// givenValue is null: valid.
				result = true;
			} else {
				log("The rule cannot be applied because the parameter " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE
						+ " is set to " + Operator.IS_NULL + " but the participant's custom field value is not null.");
			}
		} else if (operator == Operator.IS_NOT_NULL) {
			if (givenBigDecimal != null) {
				// givenValue is not null: valid.
				result = true;
			} else {
				log("The rule cannot be applied because the parameter " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE
						+ " is set to " + Operator.IS_NOT_NULL + " but the participant's custom field value is null.");
			}
		} else if (expectedBigDecimal == null) {
			// expectedValue missing.
			log("The rule cannot be applied because the " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " "
					+ operator + " requires a non-empty value for the parameter "
					+ EFNSettings.CUSTOM_FIELD_VALUE_ATTRIBUTE + ".");
		} else {
			// With a null given value all three flags stay false. As a result EQUAL, LESS, GREATER
			// and their or-equal forms all fail, and only NOT_EQUAL succeeds.
			boolean equal = false;
			boolean less = false;
			boolean greater = false;
			if (givenBigDecimal != null) {
				// compareTo ignores scale, unlike BigDecimal.equals: 5.0 and 5.00 give 0, so
				// EQUAL, LESS_OR_EQUAL and GREATER_OR_EQUAL hold, while 4.99 against 5 gives a
				// negative result and satisfies LESS.
				int compareResult = givenBigDecimal.compareTo(expectedBigDecimal);
				equal = (compareResult == 0);
				less = (compareResult < 0);
				greater = (compareResult > 0);
			}

			if (operator == Operator.EQUAL) {
				if (equal) {
					// givenValue is equal to expectedValue: valid.
					result = true;
				} else {
					log("The rule cannot be applied because the parameter " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE
							+ " is set to " + Operator.EQUAL + " but the participant's custom field value "
							+ givenBigDecimal + " is not equal to the expected value " + expectedBigDecimal + ".");
				}
			} else if (operator == Operator.NOT_EQUAL) {
				if (!equal) {
					// givenValue is not equal to expectedValue: valid.
					result = true;
				} else {
					log("The rule cannot be applied because the parameter " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE
							+ " is set to " + Operator.NOT_EQUAL + " but the participant's custom field value "
							+ givenBigDecimal + " is equal to the expected value " + expectedBigDecimal + ".");
				}
			} else if (operator == Operator.LESS) {
				if (less) {
					// givenValue is less than expectedValue: valid.
					result = true;
				} else {
					log("The rule cannot be applied because the parameter " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE
							+ " is set to " + Operator.LESS + " but the participant's custom field value "
							+ givenBigDecimal + " is not less than the expected value " + expectedBigDecimal + ".");
				}
			} else if (operator == Operator.LESS_OR_EQUAL) {
				if (less || equal) {
					// givenValue is less or equal than expectedValue: valid.
					result = true;
				} else {
					log("The rule cannot be applied because the parameter " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE
							+ " is set to " + Operator.LESS_OR_EQUAL + " but the participant's custom field value "
							+ givenBigDecimal + " is not less or equal than the expected value " + expectedBigDecimal
							+ ".");
				}
			} else if (operator == Operator.GREATER) {
				if (greater) {
					// givenValue is greater than expectedValue: valid.
					result = true;
				} else {
					log("The rule cannot be applied because the parameter " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE
							+ " is set to " + Operator.GREATER + " but the participant's custom field value "
							+ givenBigDecimal + " is not greater than the expected value " + expectedBigDecimal + ".");
				}
			} else if (operator == Operator.GREATER_OR_EQUAL) {
				if (greater || equal) {
					// givenValue is greater or equal than expectedValue: valid.
					result = true;
				} else {
					log("The rule cannot be applied because the parameter " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE
							+ " is set to " + Operator.GREATER_OR_EQUAL + " but the participant's custom field value "
							+ givenBigDecimal + " is not greater or equal than the expected value "
							+ expectedBigDecimal + ".");
				}
			} else {
				// Invalid operator for number
				log("The rule cannot be applied because the " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " '"
						+ operator + "' can not be used for the custom field type NUM");
			}
		}

		return result;
	}

	/**
	 * An expected value is required for every operator here, since there is no IS_NULL or
	 * IS_NOT_NULL branch; when one is set, those two operators reach the unsupported-operator
	 * message.
	 */
	private boolean isValidBoolean(Boolean givenBoolean, Operator operator, String expectedValue) {
		Boolean expectedBoolean;
		try {
			expectedBoolean = TypeHelper.toBoolean(expectedValue);
		} catch (ParseException e) {
			// expectedValue is not an valid Boolean.
			log("The rule cannot be applied because the expected value '" + expectedValue
					+ "' is not a valid boolean.");
			return false;
		}

		boolean result = false;

		if (expectedBoolean == null) {
			// expectedValue missing.
			log("The rule cannot be applied because the " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " "
					+ operator + " requires a non-empty value for the parameter "
					+ EFNSettings.CUSTOM_FIELD_VALUE_ATTRIBUTE + ".");
		} else {
			boolean equal = false;
			if (givenBoolean != null) {
				// equals is called on the non-null expected side. With a null given Boolean, equal
				// stays false, so NOT_EQUAL with expected true passes when the field is unset.
				equal = expectedBoolean.equals(givenBoolean);
			}

			if (operator == Operator.EQUAL) {
				if (equal) {
					// givenValue is equal to expectedValue: valid.
					result = true;
				} else {
					log("The rule cannot be applied because the parameter " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE
							+ " is set to " + Operator.EQUAL + " but the participant's custom field value '"
							+ givenBoolean + "' is not equal to the expected value " + expectedBoolean + ".");
				}
			} else if (operator == Operator.NOT_EQUAL) {
				if (!equal) {
					// givenValue is not equal to expectedValue: valid.
					result = true;
				} else {
					log("The rule cannot be applied because the parameter " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE
							+ " is set to " + Operator.NOT_EQUAL + " but the participant's custom field value '"
							+ givenBoolean + "' is equal to the expected value " + expectedBoolean + ".");
				}
			} else {
				// Invalid operator for boolean
				log("The rule cannot be applied because the " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " '"
						+ operator + "' can not be used for the custom field types BST or BSW");
			}
		}

		return result;
	}

	/**
	 * Only DateTimeException is caught from converting the expected text. As with numbers, a
	 * conversion failure fails the rule before the operator is looked at.
	 */
	private boolean isValidTemporal(I18NTemporal givenTemporal, Operator operator, String expectedValue) {
		I18NTemporal expectedTemporal;
		try {
			expectedTemporal = TypeHelper.toI18NTemporal(expectedValue);
		} catch (DateTimeException e) {
			// expectedValue is not a valid date or date/time.
			log("The rule cannot be applied because the expected value '" + expectedValue
					+ "' is not a valid date or date/time value.");
			return false;
		}

		boolean result = false;

		if (operator == Operator.IS_NULL) {
			if (givenTemporal == null) {
				// givenValue is null: valid.
				result = true;
			} else {
				log("The rule cannot be applied because the parameter " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE
						+ " is set to " + Operator.IS_NULL + " but the participant's custom field value is not null.");
			}
		} else if (operator == Operator.IS_NOT_NULL) {
			if (givenTemporal != null) {
				// givenValue is not null: valid.
				result = true;
			} else {
				log("The rule cannot be applied because the parameter " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE
						+ " is set to " + Operator.IS_NOT_NULL + " but the participant's custom field value is null.");
			}
		} else if (expectedTemporal == null) {
			// expectedValue missing.
			log("The rule cannot be applied because the " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " "
					+ operator + " requires a non-empty value for the parameter "
					+ EFNSettings.CUSTOM_FIELD_VALUE_ATTRIBUTE + ".");
		} else {
			boolean equal = false;
			boolean less = false;
			boolean greater = false;
			if (givenTemporal != null) {
				// Ordering comes from DateTimeTypeHelper.compare, and only the sign of its result
				// is used. As in the number checker, a null given value leaves every flag false,
				// so only NOT_EQUAL can succeed.
				int compareResult = DateTimeTypeHelper.compare(givenTemporal, expectedTemporal);
				equal = (compareResult == 0);
				less = (compareResult < 0);
				greater = (compareResult > 0);
			}

			if (operator == Operator.EQUAL) {
				if (equal) {
					// givenValue is equal to expectedValue: valid.
					result = true;
				} else {
					log("The rule cannot be applied because the parameter " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE
							+ " is set to " + Operator.EQUAL + " but the participant's custom field value '"
							+ givenTemporal + "' is not equal to the expected value " + expectedTemporal + ".");
				}
			} else if (operator == Operator.NOT_EQUAL) {
				if (!equal) {
					// givenValue is not equal to expectedValue: valid.
					result = true;
				} else {
					log("The rule cannot be applied because the parameter " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE
							+ " is set to " + Operator.NOT_EQUAL + " but the participant's custom field value '"
							+ givenTemporal + "' is equal to the expected value " + expectedTemporal + ".");
				}
			} else if (operator == Operator.LESS) {
				if (less) {
					// givenValue is less than expectedValue: valid.
					result = true;
				} else {
					log("The rule cannot be applied because the parameter " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE
							+ " is set to " + Operator.LESS + " but the participant's custom field value "
							+ givenTemporal + " is not less than the expected value " + expectedTemporal + ".");
				}
			} else if (operator == Operator.LESS_OR_EQUAL) {
				if (less || equal) {
					// givenValue is less or equal than expectedValue: valid.
					result = true;
				} else {
					log("The rule cannot be applied because the parameter " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE
							+ " is set to " + Operator.LESS_OR_EQUAL + " but the participant's custom field value "
							+ givenTemporal + " is not less or equal than the expected value " + expectedTemporal
							+ ".");
				}
			} else if (operator == Operator.GREATER) {
				if (greater) {
					// givenValue is greater than expectedValue: valid.
					result = true;
				} else {
					log("The rule cannot be applied because the parameter " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE
							+ " is set to " + Operator.GREATER + " but the participant's custom field value "
							+ givenTemporal + " is not greater than the expected value " + expectedTemporal + ".");
				}
			} else if (operator == Operator.GREATER_OR_EQUAL) {
				if (greater || equal) {
					// givenValue is greater or equal than expectedValue: valid.
					result = true;
				} else {
					log("The rule cannot be applied because the parameter " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE
							+ " is set to " + Operator.GREATER_OR_EQUAL + " but the participant's custom field value "
							+ givenTemporal + " is not greater or equal than the expected value " + expectedTemporal
							+ ".");
				}
			} else {
				// Invalid operator for date/time
				log("The rule cannot be applied because the " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " '"
						+ operator + "' can not be used for the custom field types DAT or DTM");
			}
		}

		return result;
	}

	/**
	 * A null given list becomes empty, so IS_NULL here means that nothing is stored and
	 * IS_NOT_NULL means that at least one item is present.
	 */
	private boolean isValidList(List<String> givenList, Operator operator, String expectedValue) {
		// Transform null-values to empty list
		if (givenList == null) {
			givenList = CollectionsHelper.emptyList();
		}

		// Create expectedList by splitting the expectedValue and trim all
		// values of the expectedList
		List<String> expectedList = CollectionsHelper.emptyList();
		if (expectedValue != null) {
			// The list is copied into an ArrayList because the list from Arrays.asList is
			// fixed-size, and the cleanup loop below may remove items.
			expectedList = new ArrayList<>(Arrays.asList(expectedValue.split(",")));
		}
		// Each expected item is replaced by its trimmed form, and any item for which trim returns
		// null is dropped. If every item drops out, the size check below rejects the rule as
		// missing a value.
		ListIterator<String> it = expectedList.listIterator();
		while (it.hasNext()) {
			String value = it.next();
			value = StringHelper.trim(value);
			if (value != null) {
				it.set(value);
			} else {
				it.remove();
			}
		}

		boolean result = false;

		if (operator == Operator.IS_NULL) {
			// Only a null stored value gives size 0: an empty stored string split on commas yields
			// a list with one empty item, which counts as not empty.
			if (givenList.size() == 0) {
				// givenList is empty: valid.
				result = true;
			} else {
				log("The rule cannot be applied because the parameter " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE
						+ " is set to " + Operator.IS_NULL + " but the participant's custom field value " + givenList
						+ " is not empty.");
			}
		} else if (operator == Operator.IS_NOT_NULL) {
			if (givenList.size() > 0) {
				// givenList is not empty: valid.
				result = true;
			} else {
				log("The rule cannot be applied because the parameter " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE
						+ " is set to " + Operator.IS_NOT_NULL + " but the participant's custom field value "
						+ givenList + " is empty.");
			}
		} else if (expectedList.size() == 0) {
			// expectedList missing.
			log("The rule cannot be applied because the " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " "
					+ operator + " requires a non-empty value for the parameter "
					+ EFNSettings.CUSTOM_FIELD_VALUE_ATTRIBUTE + ".");
		} else {
			if (operator == Operator.CONTAINS) {
				// Order and duplicates do not matter to containsAll. For example, stored "a,b,c"
				// with expected "c,a" passes, and expected "a,d" fails. Given items are compared
				// untrimmed, so stored "a, b" yields " b", which does not equal an expected "b".
				if (givenList.containsAll(expectedList)) {
					// All expected values are contained by the customFieldValue
					// of the participant: valid.
					result = true;
				} else {
					log("The rule cannot be applied because the parameter " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE
							+ " is set to " + Operator.CONTAINS + " but the participant's custom field value "
							+ givenList + " does not contain all expected values " + expectedList + ".");
				}
			} else if (operator == Operator.NOT_CONTAINS) {
				// Passes only when no expected item occurs in the given list. For example, stored
				// "a,b,c" with expected "d,e" passes, while expected "d,c" fails because of c.
				if (!CollectionsHelper.containsAny(givenList, expectedList)) {
					// None of the expected values is contained by the
					// participants customFieldValue: valid.
					result = true;
				} else {
					log("The rule cannot be applied because the parameter " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE
							+ " is set to " + Operator.NOT_CONTAINS + " but the participant's custom field value "
							+ givenList + " contains one or more values of the expected values " + expectedList + ".");
				}
			} else {
				// Invalid operator for list
				log("The rule cannot be applied because the " + EFNSettings.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " '"
						+ operator + "' can not be used for the custom field types LIS or CHK");
			}
		}

		return result;
	}
}

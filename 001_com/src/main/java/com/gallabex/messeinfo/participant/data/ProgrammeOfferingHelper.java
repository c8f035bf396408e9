package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.invoice.InvoiceLabel;

import java.util.Collection;

/**
 * General methods for ProgrammeOfferingVO
 */
public class ProgrammeOfferingHelper {


	/**
	 * Returns the common PriceName for 'Add1Price' of the given list of ProgrammeOfferingVOs in the given language.<br>
	 * I.e. check if for every ProgrammeOfferingVO<br>
	 * - add1 is set and<br>
	 * - add1 longName is set (does not need to be equal, each translation should do) and<br>
	 * - the priceName is the same for all ProgrammeOfferingVOs for the given language.
	 *
	 * If inconsistency arise a default translation will be returned.
	 *
	 * @param programmeOfferingVOs the ProgrammeOfferingVOs of which the common priceName for 'Add1Price' should be retrieved.
	 * @param language the language code of which the priceName for 'Add1Price' should be retrieved.
	 * @return the common PriceName for 'Add1Price' of the given ProgrammeOfferingVOs in the given language.
	 */
	public static String getAddPrice1Name(Collection<ProgrammeOfferingVO> programmeOfferingVOs, String language) {
		String addPriceName = null;
		if (programmeOfferingVOs != null) {
			// Offerings without an add1 price are skipped, so they neither supply nor contradict
			// the common name.
			for (ProgrammeOfferingVO programmeOfferingVO : programmeOfferingVOs) {
				if (programmeOfferingVO.isWithAdd1Price()) {
					String name = null;
					if (programmeOfferingVO.getAdd1PriceName() != null) {
						name = programmeOfferingVO.getAdd1PriceName().getString(language);
					}

					// The first offering with the flag set but no name in this language ends the
					// search with the default label.
					if (name == null) {
						// a) no name has been translated or
						// b) invalid language has been used
						// in both cases we should use the default translation
						addPriceName = InvoiceLabel.Add1Price.getString(language);
						// Stopping here keeps the default even if the later offerings would agree
						// among themselves.
						break;
					}
					else if (addPriceName == null) {
						// there was a name for the first entry, let's continue
						addPriceName = name;
					}
					else if (!addPriceName.equals(name)) {
						// Inconsistency, name is not the same for all ProgrammeOfferingVOs
						// we have to abort, because no matter which name we chose, we will have inconsistencies later on.
						addPriceName = InvoiceLabel.Add1Price.getString(language);
						break;
					}
					// else name and addPriceName are the same as the previous
					// => nothing to do
				}
			}
		}

		// Example: names "Dinner" and "Dinner" give "Dinner", while "Dinner" and "Lunch" give the
		// default label. A null collection also ends up here.
		if (addPriceName == null) {
			// Probably there are no ProgrammeOfferingVOs at all
			// OR
			// every ProgrammeOfferingVO.withAdd1Price == false.
			addPriceName = InvoiceLabel.Add1Price.getString(language);
		}

		return addPriceName;
	}


	/**
	 * Returns the common PriceName for 'Add2Price' of the given list of ProgrammeOfferingVOs in the given language.<br>
	 * I.e. check if for every ProgrammeOfferingVO<br>
	 * - add2 is set and<br>
	 * - add2 longName is set (does not need to be equal, each translation should do) and<br>
	 * - the priceName is the same for all ProgrammeOfferingVOs for the given language.
	 *
	 * If inconsistency arise a default translation will be returned.
	 *
	 * @param programmeOfferingVOs the ProgrammeOfferingVOs of which the common priceName for 'Add2Price' should be retrieved.
	 * @param language the language code of which the priceName for 'Add2Price' should be retrieved.
	 * @return the common PriceName for 'Add2Price' of the given ProgrammeOfferingVOs in the given language.
	 */
	public static String getAddPrice2Name(Collection<ProgrammeOfferingVO> programmeOfferingVOs, String language) {
		String addPriceName = null;
		if (programmeOfferingVOs != null) {
			// Same rules as getAddPrice1Name, applied to the add2 flag, add2 name and add2 default
			// label.
			for (ProgrammeOfferingVO programmeOfferingVO : programmeOfferingVOs) {
				if (programmeOfferingVO.isWithAdd2Price()) {
					String name = null;
					if (programmeOfferingVO.getAdd2PriceName() != null) {
						name = programmeOfferingVO.getAdd2PriceName().getString(language);
					}

					if (name == null) {
						// a) no name has been translated or
						// b) invalid language has been used
						// in both cases we should use the default translation
						addPriceName = InvoiceLabel.Add2Price.getString(language);
						break;
					}
					else if (addPriceName == null) {
						// there was a name for the first entry, let's continue
						addPriceName = name;
					}
					else if (!addPriceName.equals(name)) {
						// Inconsistency, name is not the same for all ProgrammeOfferingVOs
						// we have to abort, because no matter which name we chose, we will have inconsistencies later on.
						addPriceName = InvoiceLabel.Add2Price.getString(language);
						break;
					}
					// else name and addPriceName are the same as the previous
					// => nothing to do
				}
			}
		}

		if (addPriceName == null) {
			// Probably there are no ProgrammeOfferingVOs at all
			// OR
			// every ProgrammeOfferingVO.withAdd2Price == false.
			addPriceName = InvoiceLabel.Add2Price.getString(language);
		}

		return addPriceName;
	}

}

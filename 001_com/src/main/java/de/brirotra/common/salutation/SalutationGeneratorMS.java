/*
 * Inherits every salutation rule and phrase of SalutationGeneratorID unchanged and differs only in
 * reporting the language code "ms".
 */
package de.brirotra.common.salutation;

import com.gallabex.messeinfo.config.parameterset.SalutationConfigParameterSet;

public class SalutationGeneratorMS extends SalutationGeneratorID {

	private static final long serialVersionUID = 1L;


	@Override
	public String getLanguage() {
		return "ms";
	}


	public SalutationGeneratorMS(SalutationConfigParameterSet salutationConfigParameterSet) {
		super(salutationConfigParameterSet);
	}



}

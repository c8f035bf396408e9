/*
 * Declares the contact lookups: city names and postal code records for a postal code, function
 * strings, and reading, creating, updating and deleting credit card types.
 */
package com.gallabex.messeinfo.contact.interfaces;

import com.gallabex.messeinfo.contact.data.CreditCardTypeVO;
import com.gallabex.messeinfo.contact.data.PostalCodeVO;
import com.gallabex.messeinfo.exception.InvalidValuesException;

import de.brirotra.auth.AuthorizationException;

import java.util.Collection;
import java.util.List;

public interface IContactManager {

	/**
	 * Returns city names for a postal code; the login language is passed in, as it is for
	 * getPostalCodeVO.
	 */
	List<String> getPostalCities(String loginLanguage, String postalCode);


	/**
	 * get a list of PostalCodeVOs for the given postalCode;
	 *
	 * @param loginLanguage	 needed for localization
	 * @param postalCode
	 *
	 * @return a List with the found PostalCodeVOs
	 *
	 */
	List<PostalCodeVO> getPostalCodeVO(String loginLanguage, String postalCode);


	List<String> getFunctions() throws Exception;


	List<CreditCardTypeVO> getCreditCardTypeVOs();


	List<CreditCardTypeVO> getCreditCardTypeVOs(Collection<Long> creditCardTypePKs) throws AuthorizationException;


	CreditCardTypeVO getCreditCardTypeVO(Long creditCardTypePK) throws AuthorizationException;


	/**
	 * Each of these three maps a payment provider's method or brand string to the primary key of a
	 * credit card type.
	 */
	Long getCreditCardTypePKByDatatransPaymentMethod(String paymentMethod) throws Exception;
	Long getCreditCardTypePKByPayEngineBrand(String brand) throws Exception;
	Long getCreditCardTypePKByEasyCheckoutPaymentMethod(String paymentMethod) throws Exception;


	CreditCardTypeVO createCreditCardType(CreditCardTypeVO creditCardTypeVO) throws InvalidValuesException, AuthorizationException;


	CreditCardTypeVO updateCreditCardType(CreditCardTypeVO creditCardTypeVO) throws InvalidValuesException, AuthorizationException;


	void deleteCreditCardType(Long creditCardTypePK) throws InvalidValuesException, AuthorizationException;

}

package de.brirotra.finance;

import com.gallabex.util.exception.ErrorMessageException;

import java.util.Collection;
import java.util.List;

/**
 * Local interface of EJB PaymentSystemSetupManager
 */

public interface PaymentSystemSetupManager {
	
	/**
	 * Create a PaymentSystemSetup.
	 * @param 	paymentSystemSetup
	 * @return	returns a copy with a new ID
	 * @throws ErrorMessageException 
	 */
	public PaymentSystemSetup create(PaymentSystemSetup paymentSystemSetup) throws ErrorMessageException;
	
	
	/**
	 * Read a PaymentSystemSetup.
	 * 
	 * @param ID
	 * @return PaymentSystemSetup
	 */
	public PaymentSystemSetup read(Long ID);
	
	
	/**
	 * Read a list of PaymentSystemSetups.
	 * 
	 * @param IDs	set of IDs of PaymentSystemSetups to be read
	 * @return List<PaymentSystemSetup>
	 */
	public List<PaymentSystemSetup> read(Collection<Long> IDs);
	
	
	/**
	 * Read all PaymentSystemSetups that exist in the database.
	 * 
	 * @return List<PaymentSystemSetup>
	 */
	public List<PaymentSystemSetup> readAll();
	

	/**
	 * Updates a PaymentSystemSetup.
	 * @param paymentSystemSetup	existing paymentSystemSetup that has been changed
	 * @return	returns a copy, which has to be used further on
	 * @throws ErrorMessageException 
	 */
	public PaymentSystemSetup update(PaymentSystemSetup paymentSystemSetup) throws ErrorMessageException;
	
	
	/**
	 * Deletes a PaymentSystemSetup.
	 * @param ID
	 * @throws ErrorMessageException 
	 */
	public void delete(Long ID) throws ErrorMessageException;
	
	/**
	 * Deletes _all_ PaymentSystemSetups with the IDs in the list. Or nothing at all.
	 * 
	 * @param IDs
	 * @throws ErrorMessageException 
	 */
	public void delete(Collection<Long> IDs) throws ErrorMessageException;

}

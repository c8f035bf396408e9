/*
 * Declares create, read by one ID, by a collection of IDs or all, update and delete for HotelChain
 * objects; create, update and delete may throw ErrorMessageException.
 */
package de.brirotra.hotel;

import com.gallabex.util.exception.ErrorMessageException;

import java.util.Collection;
import java.util.List;

public interface HotelChainManager {
	
	public HotelChain create(HotelChain hotelChain) throws ErrorMessageException;
	
	public HotelChain read(Long ID);
	
	public List<HotelChain> read(Collection<Long> IDs);
	
	public List<HotelChain> readAll();

	public HotelChain update(HotelChain hotelChain) throws ErrorMessageException;
	
	public void delete(Long ID) throws ErrorMessageException;
}

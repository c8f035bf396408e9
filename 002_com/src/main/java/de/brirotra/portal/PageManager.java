/*
 * Declares the service operations for portal pages: create, read by key or key collection, read by
 * portal (each optionally with PageSettings), update, reorder, delete, and upload or removal of a
 * page icon. Failures surface as ErrorMessageException.
 */
package de.brirotra.portal;

import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.common.FileSummary;
import de.brirotra.core.OrderPosition;

import java.util.Collection;
import java.util.List;

public interface PageManager {

	Page create(Page page) throws ErrorMessageException;

	Page read(Long pk) throws ErrorMessageException;
	
	Page read(Long pk, PageSettings settings) throws ErrorMessageException;

	List<Page> read(Collection<Long> pks) throws ErrorMessageException;
	
	List<Page> read(Collection<Long> pks, PageSettings settings) throws ErrorMessageException;
	
	List<Page> readByPortal(Long portalPK) throws ErrorMessageException;
	
	List<Page> readByPortal(Long portalPK, PageSettings settings) throws ErrorMessageException;

	Page update(Page page) throws ErrorMessageException;

	/**
	 * Positions the page relative to a reference page using an OrderPosition, and returns a list
	 * of pages rather than only the moved page.
	 */
	List<Page> move(Long pageToMovePK, OrderPosition position, Long referencePagePK) throws ErrorMessageException;
	
	void delete(Long pk) throws ErrorMessageException;

	FileSummary uploadIcon(Long pagePK, byte[] imageData, String metaDataJsonWrapper) throws ErrorMessageException;

	void deleteIcon(Long pagePK) throws ErrorMessageException;

}

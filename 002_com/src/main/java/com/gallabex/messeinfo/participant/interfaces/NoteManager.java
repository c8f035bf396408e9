package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.messeinfo.contact.data.NoteCVO;
import com.gallabex.report.DocumentContainer;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;

import java.util.Collection;
import java.util.List;

/**
 * Reads notes as NoteCVOs and renders them into report documents. Both lookups signal a note that
 * cannot be retrieved with ErrorMessageException, so callers handle a missing note there, not by
 * checking for null.
 */
public interface NoteManager {

	/**
	 * Retrieve the <code>NoteCVO</code> belonging to the given primary key.
	 * 
	 * @param notePK Primary key of the <code>Note</code> for which the <code>NoteCVO</code> is to be retrieved.
	 * @throws ErrorMessageException Used if no entity could have been retrieved.
	 * 
	 * @return <code>NoteCVO</code> belonging to the given primary key.
	 */
	NoteCVO getNoteCVOs(Long notePK) throws AuthorizationException, ErrorMessageException;

	/**
	 * Get {@link NoteCVO}s of the given {@link Note} primary keys.
	 *
	 * @param notePKs
	 * @return
	 * @throws AuthorizationException
	 * @throws ErrorMessageException Used if no entity could have been retrieved.
	 */
	List<NoteCVO> getNoteCVOs(Collection<Long> notePKs)	throws AuthorizationException, ErrorMessageException;

	/**
	 * Creates report for a given <code>Note</code>.
	 * 
	 * <br>
	 * 
	 * The primary keys of the
	 * <code>Person</code>s is used to render the report and to read the data. If
	 * more than one <code>Person</code> primary key is given, the report data of the
	 * persons are appended to the result.
	 * 
	 * @param notePKs
	 * @param personPKs
	 * @param language
	 * @return
	 * @throws ErrorMessageException 
	 */
	List<DocumentContainer> getNoteDocument(
		List<Long> notePKs,
		List<Long> personPKs,
		String language
	)
		throws ErrorMessageException;

}

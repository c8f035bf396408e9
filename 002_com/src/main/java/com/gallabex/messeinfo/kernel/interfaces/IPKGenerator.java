package com.gallabex.messeinfo.kernel.interfaces;

/**
 * Call initGUID before getValue, so new keys continue from the last GUID PK and no used key is
 * issued again.
 */
public interface IPKGenerator {

	/**
	 * Initializes the Next PK, i.e. the last GUID PK.
	 */
	public void initGUID();


	/**
	 * Gets a new Primary Key.
	 *
	 * @return The primary key as Long Number.
	 */
	public Long getValue();


	/**
	 * Returns the given pk if it is not <code>null</code>. Otherwise a new value is generated.
	 * @param pk The primary key to considered.
	 * @return The given pk or a new one, if the given one is <code>null</code>.
	 */
	public Long getValue(Long pk);

}

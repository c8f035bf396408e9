package com.gallabex.messeinfo.kernel.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;

/**
 * public VO class to handle large object data.
 */
public class BinaryBlockVO extends AbstractVO<Long>
{
	/**
	 * Blocks are checked by validate() before use: id and data must be present, blockNo lies in
	 * 0..99999999, and data holds at most 32767 bytes.
	 */
	private static final long serialVersionUID = 1L;

	/** The primary key of the large object */
	public static final String FIELD_ID         = "id";
	public static final boolean NULL_ALLOWED_ID = false;
	
	/** the block number of the data from the large object */
	public static final String FIELD_BLOCK_NO		      = "blockNo";
	public static final boolean NULL_ALLOWED_BLOCK_NO = false;
	public static final int MIN_BLOCK_NO			  	= 0;
	public static final int MAX_BLOCK_NO             	= 99999999;
	
	/** the data of the block */
	public static final String FIELD_DATA		 = "data";
	public static final boolean NULL_ALLOWED_DATA = false;
	public static final int MAX_LENGTH_DATA       = 32767;
	
	
	/**
	 * Caches a successful validate(). Every setter clears it, so the next validate() checks the
	 * changed values again.
	 */
	private boolean valid = false;
	
	protected Long id;
    protected Integer blockNo;

    protected byte[] data;
	
	/**
	 * Default Constructor
	 */
	public BinaryBlockVO()
	{
	}


	/**
	 * Constructor with all attributes
	 */
    public BinaryBlockVO(Long id, Integer blockNo, byte[] data)
	{
		super();
		this.id = id;
		this.blockNo = blockNo;
		this.data = data; 
	}
    
    
	/**
	 * @see com.gallabex.messeinfo.kernel.data.AbstractVO#getPrimaryKey()
	 */
	@Override
	public Long getPrimaryKey()
	{
		return id;
	}


	public boolean isValid()
	{
		return this.valid;
	}


	/**
	 * @see com.gallabex.messeinfo.kernel.data.AbstractVO#validate()
	 */
	@Override
	public void validate() throws InvalidValuesException
	{
		// already valid -> do nothing
		if (isValid()){
			return;
		}
		
		// All failed checks are gathered in this one exception and thrown together, so the caller
		// sees every bad field at once.
		InvalidValuesException ive = new InvalidValuesException();
		
		InvalidValue.checkNull(ive, this.id, FIELD_ID, NULL_ALLOWED_ID);
		InvalidValue.checkInteger(ive, this.blockNo, FIELD_BLOCK_NO, NULL_ALLOWED_BLOCK_NO, MAX_BLOCK_NO, MIN_BLOCK_NO);
		
		InvalidValue.checkNull(ive, this.data, FIELD_DATA, NULL_ALLOWED_DATA);
		
		// A null array is already reported by checkNull above, so only the length of a present
		// array is checked here.
		if (this.data != null && this.data.length > MAX_LENGTH_DATA) {
			ive.add(new InvalidValue("valueToLong", FIELD_DATA));
		}

		if (ive.count() == 0) {
			this.valid = true;
		}
		else {
			throw ive;
		}
	}

	
	/*
	 * Getter
	 */
	public Long getID()
	{
		return id;
	}

	
	/**
	 * @return Returns the blockNo.
	 */
	public Integer getBlockNo()
	{
		return blockNo;
	}

	
	/**
	 * @return Returns the data.
	 */
	public byte[] getData()
	{
		return data;
	}

	/*
	 * Setter
	 */
	public void setID(Long pk)
	{
		this.valid = false;
		this.id = pk;
	}

	
	/**
	 * @param blockNo The blockNo to set.
	 */
	public void setBlockNo(Integer blockNo)
	{
		this.valid = false;
		this.blockNo = blockNo;
	}

	
	/**
	 * @param data The data to set.
	 */
	public void setData(byte[] data)
	{
		this.valid = false;
		this.data = data;
	}


	
}
